/*
 * Builds the list adapter with this activity as its context, so the package name decides which
 * areas the launcher lists.
 */
package com.velrario.app;

import android.app.ListActivity;
import android.os.Bundle;

// The launcher: lists the flavour's areas; typing filters them through the adapter's getFilter().
public class AreasActivity extends ListActivity
{
  @Override
  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setListAdapter(new USCandaAreasAdapter(this));
      getListView().setTextFilterEnabled(true);
  }
}
