/*
 * Tests USCandaAreasAdapter against contexts whose package name is swapped, so one build can act
 * as each flavour. The adapter reads its areas list, alist, through that context. assertRow and
 * awaitCount are shared with AreasActivityTest, and a wait must follow every filter call because
 * results arrive later.
 */
package com.velrario.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.crystalconsulting.kentucky.R;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class USCandaAreasAdapterTest
{
  // The app's context, as the flavour that the package name picks.
  private static Context flavour(String packageName) {
      Context app = RuntimeEnvironment.getApplication();
      // The info is copied so that changing packageName leaves the real application's info
      // untouched.
      ApplicationInfo info = new ApplicationInfo(app.getApplicationInfo());
      info.packageName = packageName;
      // Only getApplicationInfo is overridden; resources and inflation still come from the real
      // application.
      return new ContextWrapper(app) {
          @Override
          public ApplicationInfo getApplicationInfo() {
              return info;
          }
      };
  }

  static void assertRow(View row, String name, int flag) {
      assertEquals(name, ((TextView) row.findViewById(R.id.state_view)).getText().toString());
      ImageView iv = row.findViewById(R.id.flag_view);
      // The shadow reports which resource the drawable came from, so the flag is compared by id,
      // not by pixels.
      assertEquals(flag, shadowOf(iv.getDrawable()).getCreatedFromResId());
  }

  private static void filter(USCandaAreasAdapter adapter, String text, int count) {
      adapter.getFilter().filter(text);
      awaitCount(adapter, count);
  }

  // The filter's worker thread filters and the main looper publishes: idle it until the count
  // is reached, within a bound.
  static void awaitCount(Adapter adapter, int count) {
      // At most 500 passes of about 10 ms, roughly five seconds, before the assertion below
      // reports whatever count was reached.
      for (int i = 0; i < 500 && adapter.getCount() != count; i++) {
          shadowOf(Looper.getMainLooper()).idle();
          // The sleep gives the filter's worker thread time to finish before the looper is idled
          // again.
          try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
      }
      assertEquals(count, adapter.getCount());
  }

  @Test
  public void packageNamePicksTheAreas() {
      assertEquals(Arrays.asList("Ohio"), new USCandaAreasAdapter(flavour("com.crystalconsulting.ohio")).alist);
      assertEquals(Arrays.asList("California", "Oregon", "Washington"),
              new USCandaAreasAdapter(flavour("com.crystalconsulting.i5")).alist);
      // Idaho must appear exactly once in the i90 list, with no duplicate entry.
      assertEquals(1, Collections.frequency(new USCandaAreasAdapter(flavour("com.crystalconsulting.i90")).alist, "Idaho"));
      // An unknown package name gives every area: 28 of them, from Arizona first to Wyoming last.
      USCandaAreasAdapter all = new USCandaAreasAdapter(flavour("com.example.traffic"));
      assertEquals(28, all.getCount());
      assertEquals("Arizona", all.getItem(0));
      assertEquals("Wyoming", all.getItem(27));
  }

  @Test
  public void rowsShowNameAndFlagAndRecycledRowsChangeBoth() {
      Context context = flavour("com.example.traffic");
      USCandaAreasAdapter adapter = new USCandaAreasAdapter(context);
      FrameLayout parent = new FrameLayout(context);
      // Positions come from alist instead of being hard-coded, so the test does not depend on list
      // order.
      View row = adapter.getView(adapter.alist.indexOf("Tennessee"), null, parent);
      assertRow(row, "Tennessee", R.drawable.tennessee);
      // Passing the old row as convertView must return that same view with both text and flag
      // rebound; Toronto maps to the Ontario flag and Houston to the Texas one.
      assertSame(row, adapter.getView(adapter.alist.indexOf("Toronto"), row, parent));
      assertRow(row, "Toronto", R.drawable.ontario);
      adapter.getView(adapter.alist.indexOf("Houston"), row, parent);
      assertRow(row, "Houston", R.drawable.texas);
  }

  @Test
  public void filterNarrowsInAnyCaseAndEmptyTextBringsBackEveryArea() {
      Context context = flavour("com.example.traffic");
      USCandaAreasAdapter adapter = new USCandaAreasAdapter(context);
      // The mixed-case "nEW" still matches the two names containing "New", so matching ignores
      // case.
      filter(adapter, "nEW", 2);
      assertEquals(Arrays.asList("New Mexico", "New York"), adapter.alist);
      assertEquals("New York", adapter.getItem(1));
      // Id 1 was California's before filtering, so ids are not stable.
      assertFalse(adapter.hasStableIds());
      assertRow(adapter.getView(0, null, new FrameLayout(context)), "New Mexico", R.drawable.new_mexico);
      filter(adapter, "zzz", 0);
      // Empty text brings back all 28 areas right after a zero-match filter, so each filter starts
      // from the full list, not the last result.
      filter(adapter, "", 28);
  }
}
