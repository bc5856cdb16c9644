/*
 * Launches the activity under Robolectric and checks that the single row it shows names Kentucky.
 * It then types text that matches nothing and waits for the list's adapter to report zero rows,
 * reusing the row and wait helpers from USCandaAreasAdapterTest.
 */
package com.velrario.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.crystalconsulting.kentucky.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AreasActivityTest
{
  @Test
  public void launchShowsTheKentuckyRowAndFiltersWhatIsTyped() {
      AreasActivity activity = Robolectric.buildActivity(AreasActivity.class).setup().get();
      ListView list = activity.getListView();
      // Idling the main looper runs any queued layout, so the list has child rows to inspect.
      shadowOf(Looper.getMainLooper()).idle();

      // Exactly one area is expected for the package this test runs under.
      assertEquals(1, list.getChildCount());
      View row = list.getChildAt(0);
      System.out.println("Areas shown: " + ((TextView) row.findViewById(R.id.state_view)).getText());
      USCandaAreasAdapterTest.assertRow(row, "Kentucky", R.drawable.kentucky);

      list.setFilterText("zzz");
      // Filtering is asynchronous, so this polls the count instead of asserting at once.
      USCandaAreasAdapterTest.awaitCount(list.getAdapter(), 0);
  }
}
