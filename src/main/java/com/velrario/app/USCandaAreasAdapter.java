/*
 * Supplies the list of area names shown in a selectable list and lets the user narrow it by
 * typing. The Context constructor reads the app's package name once, picks which areas to list,
 * and stores a purchase flag and an ad unit id on the shared application object. getView inflates
 * one row per area and fills in its name and a flag image chosen from that name. getFilter hands
 * out a single reused filter that matches typed text against the full list kept in allAreas, then
 * swaps the matching subset into alist. Every count, item and view call reads alist.
 */
package com.velrario.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.crystalconsulting.common.TrafficApplication;
import com.crystalconsulting.kentucky.R;

import java.util.ArrayList;

public class USCandaAreasAdapter extends BaseAdapter implements Filterable
{     
	/**
	 * The list the adapter currently displays. It starts as the full area list, and each published
	 * filter result replaces it. It is public, so outside code can also replace it.
	 */
	public ArrayList<String> alist = new ArrayList<String>();
	/**
	 * This constructor leaves the list empty and allAreas null, so filtering only works on an adapter
	 * built with a Context.
	 */
	public USCandaAreasAdapter(){

	}
  // The app flavor (package name) decides which areas are listed and which ad unit is used
  public USCandaAreasAdapter(Context context) {
	  
      // Only the package name of the running app is used here. Nothing else about the Context is
      // kept after the constructor returns.
      ApplicationInfo appInfo = context.getApplicationInfo();
      // Any package name containing "pro" anywhere marks the app as purchased. This check is
      // separate from the area branches below, so one package can both set the flag and pick an
      // area list.
      if(appInfo.packageName.contains("pro")){
    	  TrafficApplication.getApplication().setPurchased(true);
      }
      // The area branches are tested in order, and only the first match runs. Each one adds its
      // areas to alist in display order and sets one ad unit id. Matching uses a case-sensitive
      // substring test on the whole package name, so a name only needs to contain the fragment,
      // not end with it.
      if(appInfo.packageName.contains("crystalconsulting.maryland")){
    	  alist.add("Maryland");
    	  TrafficApplication.getApplication().setAdunitId("ca-app-pub-0000000000000000/0000000001");
      }
      else if(appInfo.packageName.contains("crystalconsulting.ohio")){
    	  alist.add("Ohio");
    	  TrafficApplication.getApplication().setAdunitId("ca-app-pub-0000000000000000/0000000002");
      }
      else if(appInfo.packageName.contains("crystalconsulting.co")){
    	  alist.add("Colorado");
    	  alist.add("CO Live");
    	  TrafficApplication.getApplication().setAdunitId("ca-app-pub-0000000000000000/0000000003");
      }
      else if(appInfo.packageName.contains("crystalconsulting.nyc")){
    	  // The NYC test must stay before the New York test. A package name containing ".nyc" also
    	  // contains ".ny", so with the order swapped an NYC build would list "New York" instead
    	  // of "NYC".
    	  alist.add("NYC");
    	  TrafficApplication.getApplication().setAdunitId("ca-app-pub-0000000000000000/0000000004");
      }
       else if(appInfo.packageName.contains("crystalconsulting.ny")){
    	  alist.add("New York");
    	  TrafficApplication.getApplication().setAdunitId("ca-app-pub-0000000000000000/0000000004");
      }
      else if(appInfo.packageName.contains("crystalconsulting.oregon")){
    	  alist.add("Oregon");
    	  TrafficApplication.getApplication().setAdunitId("ca-app-pub-0000000000000000/0000000005");
      }
      else if(appInfo.packageName.contains("crystalconsulting.wsdot")){
    	  alist.add("Washington");
    	  TrafficApplication.getApplication().setAdunitId("ca-app-pub-0000000000000000/0000000004");
      }
      else if(appInfo.packageName.contains("crystalconsulting.california")){
    	  alist.add("California");
    	  TrafficApplication.getApplication().setAdunitId("ca-app-pub-0000000000000000/0000000004");
      }
      
      else if(appInfo.packageName.contains("crystalconsulting.i5")){
    	  // Builds covering several areas add more than one name. Here three areas appear in the
    	  // order they are added, and the user picks among them in the list.
    	  alist.add("California");
    	  alist.add("Oregon");
    	  alist.add("Washington");
    	  TrafficApplication.getApplication().setAdunitId("ca-app-pub-0000000000000000/0000000004");
      }
      else if(appInfo.packageName.contains("crystalconsulting.i90")){
    	  // This set of ten areas overlaps with the single-area builds below. The same name can
    	  // reach alist from either kind of branch, and getView handles it the same way.
    	  alist.add("Idaho");
    	  alist.add("Illinois");
          alist.add("Indiana");
          alist.add("Massachusetts");
          alist.add("Minnesota");
    	  alist.add("New York");
    	  alist.add("Ohio");
    	  alist.add("Washington");
    	  alist.add("Wisconsin");
    	  alist.add("Wyoming");
    	  TrafficApplication.getApplication().setAdunitId("ca-app-pub-0000000000000000/0000000004");
      }
      else if(appInfo.packageName.contains("crystalconsulting.ontario")){
    	  alist.add("Ontario");
    	  TrafficApplication.getApplication().setAdunitId("ca-app-pub-0000000000000000/0000000004");
      }
      else if(appInfo.packageName.contains("crystalconsulting.wisconsin")){
    	  alist.add("Wisconsin");
    	  TrafficApplication.getApplication().setAdunitId("ca-app-pub-0000000000000000/0000000004");
      }
      else if(appInfo.packageName.contains("crystalconsulting.indiana")){
    	  alist.add("Indiana");
    	  TrafficApplication.getApplication().setAdunitId("ca-app-pub-0000000000000000/0000000004");
      }
      else if(appInfo.packageName.contains("crystalconsulting.pennsylvania")){
    	  alist.add("Pennsylvania");
    	  TrafficApplication.getApplication().setAdunitId("ca-app-pub-0000000000000000/0000000004");
      }
      else if(appInfo.packageName.contains("crystalconsulting.minnesota")){
    	  alist.add("Minnesota");
    	  TrafficApplication.getApplication().setAdunitId("ca-app-pub-0000000000000000/0000000004");
      }
      else if(appInfo.packageName.contains("crystalconsulting.michigan")){
    	  alist.add("Michigan");
    	  TrafficApplication.getApplication().setAdunitId("ca-app-pub-0000000000000000/0000000004");
      }
      else if(appInfo.packageName.contains("crystalconsulting.illinois")){
    	  alist.add("Illinois");
    	  TrafficApplication.getApplication().setAdunitId("ca-app-pub-0000000000000000/0000000004");
      }
      else if(appInfo.packageName.contains("crystalconsulting.wyoming")){
    	  alist.add("Wyoming");
    	  TrafficApplication.getApplication().setAdunitId("ca-app-pub-0000000000000000/0000000004");
      }
      else if(appInfo.packageName.contains("crystalconsulting.nj")){
    	  alist.add("New Jersey");
    	  TrafficApplication.getApplication().setAdunitId("ca-app-pub-0000000000000000/0000000004");
      }
      else if(appInfo.packageName.contains("crystalconsulting.houston")){
    	  alist.add("Houston");
    	  TrafficApplication.getApplication().setAdunitId("ca-app-pub-0000000000000000/0000000004");
      }
      else if(appInfo.packageName.contains("crystalconsulting.mass")){
    	  alist.add("Massachusetts");
    	  TrafficApplication.getApplication().setAdunitId("ca-app-pub-0000000000000000/0000000004");
      }
      else if(appInfo.packageName.contains("crystalconsulting.iowa")){
    	  alist.add("Iowa");
    	  TrafficApplication.getApplication().setAdunitId("ca-app-pub-0000000000000000/0000000004");
      }
      else if(appInfo.packageName.contains("crystalconsulting.kentucky")){
    	  alist.add("Kentucky");
    	  TrafficApplication.getApplication().setAdunitId("ca-app-pub-0000000000000000/0000000004");
      }
      else if(appInfo.packageName.contains("crystalconsulting.Kansas")){
    	  alist.add("Kansas");
    	  TrafficApplication.getApplication().setAdunitId("ca-app-pub-0000000000000000/0000000004");
      }
      else if(appInfo.packageName.contains("crystalconsulting.virginia")){
    	  alist.add("Virginia");
    	  TrafficApplication.getApplication().setAdunitId("ca-app-pub-0000000000000000/0000000004");
      }
      else if(appInfo.packageName.contains("crystalconsulting.louisiana")){
    	  alist.add("Louisiana");
    	  TrafficApplication.getApplication().setAdunitId("ca-app-pub-0000000000000000/0000000004");
      }
      
      else if(appInfo.packageName.contains("crystalconsulting.delaware")){
    	  alist.add("Delaware");
    	  TrafficApplication.getApplication().setAdunitId("ca-app-pub-0000000000000000/0000000004");
      }
      else if(appInfo.packageName.contains("crystalconsulting.idaho")){
    	  alist.add("Idaho");
    	  TrafficApplication.getApplication().setAdunitId("ca-app-pub-0000000000000000/0000000004");
      }
      else if(appInfo.packageName.contains("crystalconsulting.tennessee")){
    	  alist.add("Tennessee");
    	  TrafficApplication.getApplication().setAdunitId("ca-app-pub-0000000000000000/0000000004");
      }
      
      else if(appInfo.packageName.contains("crystalconsulting.greatlakes")){
    	  // Seven areas are listed here, including Ontario, which shows the Ontario flag in
    	  // getView.
    	  alist.add("Illinois");
    	  alist.add("Indiana");
    	  alist.add("Michigan");
    	  alist.add("Minnesota");
    	  alist.add("Ohio");
    	  alist.add("Ontario");
    	  alist.add("Wisconsin");
    	  TrafficApplication.getApplication().setAdunitId("ca-app-pub-0000000000000000/0000000004");
      }
     
      else{
    	  // When no branch matches, all 28 areas in this block are listed, and setAdunitId is not
    	  // called. So the ad unit id stays whatever the application object already held. Arizona,
    	  // New Mexico and Toronto appear only in this fallback list.
    	  alist.add("Arizona");
    	  alist.add("California");
    	  alist.add("Colorado");
  	      alist.add("Delaware");
  	      alist.add("Houston");
  	      alist.add("Idaho");
   	      alist.add("Illinois");
          alist.add("Indiana");
          alist.add("Iowa");
          alist.add("Kansas");
          alist.add("Kentucky");
          alist.add("Louisiana");
          alist.add("Maryland");
    	  alist.add("Massachusetts");
    	  alist.add("Michigan");
    	  alist.add("Minnesota");
    	  alist.add("New Mexico");
    	  alist.add("New York");
          alist.add("NYC");
	      alist.add("Ohio");
	      alist.add("Ontario");
	      alist.add("Oregon");
          alist.add("Tennessee");	      
	      alist.add("Toronto");
	      alist.add("Virginia");
          alist.add("Washington");
          alist.add("Wisconsin");
          alist.add("Wyoming");
      }
        // allAreas and alist start as the same list object. publishResults later points alist at a new
        // list, but nothing changes allAreas, so every filter pass starts from the full area list
        // built above.
        allAreas = alist;
  }
 
 

  public int getCount() {
      // The count comes from alist, so after a filter pass it is the number of matches, not the
      // number of all areas. For example, filtering the fallback list by "new" gives 2.
      return alist.size();
  }

  public Object getItem(int position) {
      // Positions come from the list view and fall in 0 to getCount() minus 1, so they index the
      // current, possibly filtered, alist.
      return alist!=null ? alist.get(position) : null;
  }

  public long getItemId(int position) {
      // The id is just the row position, so the same area gets a different id once filtering moves
      // it. That is why hasStableIds reports false.
      return position;
  }
  
  @Override
  public boolean hasStableIds() {
      // Because ids are positions, an id does not follow its area across a filter pass.
      return false;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
      // A recycled row is reused as it is, and a new row is inflated only when none is offered.
      // Passing false for attach leaves it to the list view to add the row to the parent.
      if( convertView==null ) {
          LayoutInflater inflater = LayoutInflater.from( parent.getContext() );
          convertView = inflater.inflate( R.layout.state_list, parent, false );
      }
      // The name is read from the current alist at this position, so after filtering row 0 is the
      // first match, not the first area overall.
      String state = alist.get(position);
      TextView tv = convertView.findViewById( R.id.state_view );
      tv.setText( state );     

      ImageView iv = convertView.findViewById( R.id.flag_view );
      // The flag is picked by exact, case-sensitive name. Every name the Context constructor can
      // add has a case here. A name with no case leaves the ImageView as it was, which on a
      // recycled row is the previous row's flag, so a new area needs a matching case.
      switch(state){
	      case "Arizona":
	    	  iv.setImageResource(R.drawable.arizona);
	    	  break;
	      case "Alabama":
	    	  iv.setImageResource(R.drawable.alabama);
	    	  break;
	      case "California":
	    	  iv.setImageResource(R.drawable.california);
	    	  break;
	      case "Alaska":
	    	  iv.setImageResource(R.drawable.alaska);
	    	  break;
	      case "Hawaii":
	    	  iv.setImageResource(R.drawable.hawaii);
	    	  break;
	      case "Nevada":
	    	  iv.setImageResource(R.drawable.nevada);
	    	  break;
	      case "New Mexico":
	    	  iv.setImageResource(R.drawable.new_mexico);
	    	  break;
	      case "Utah":
	    	  iv.setImageResource(R.drawable.utah);
	    	  break;
	      case "Oregon":
	    	  iv.setImageResource(R.drawable.oregon);
	    	  break;
	      case "Colorado":
	    	  iv.setImageResource(R.drawable.colorado);
	    	  break;
	      // "CO Live" is listed as its own area but uses the Colorado flag. "NYC" and "New York"
	      // share a flag, "Toronto" uses the Ontario flag, and "Houston", "Dallas" and "Texas" all
	      // use the Texas flag.
	      case "CO Live":
	    	  iv.setImageResource(R.drawable.colorado);
	    	  break;
	      case "Delaware":
	    	  iv.setImageResource(R.drawable.delaware);
	    	  break;
	      case "Idaho":
	    	  iv.setImageResource(R.drawable.idaho);
	    	  break;
	      case "Houston":
	    	  iv.setImageResource(R.drawable.texas);
	    	  break;
	      case "Dallas":
	    	  iv.setImageResource(R.drawable.texas);
	    	  break;
	      case "Texas":
	    	  iv.setImageResource(R.drawable.texas);
	    	  break;
	      case "Georgia":
	    	  iv.setImageResource(R.drawable.georgia);
	    	  break;
	      case "Florida":
	    	  iv.setImageResource(R.drawable.florida);
	    	  break;
	      
	      case "Wisconsin":
	    	  iv.setImageResource(R.drawable.wisconsin);
	    	  break;
	    	  
	      case "NYC":
	    	  iv.setImageResource(R.drawable.new_york);
	    	  break;
	      case "New York": 
	    	  iv.setImageResource(R.drawable.new_york);
	    	  break;
	      case "Ohio": 
	    	  iv.setImageResource(R.drawable.ohio);
	    	  break;
	      case "Illinois": 
	    	  iv.setImageResource(R.drawable.illinois);
	    	  break;
	      case "Indiana": 
	    	  iv.setImageResource(R.drawable.indiana);
	    	  break;
	      case "New Jersey": 
	    	  iv.setImageResource(R.drawable.new_jersey);
	    	  break;
	      case "Maryland": 
	    	  iv.setImageResource(R.drawable.maryland);
	    	  break;
	      case "Pennsylvania": 
	    	  iv.setImageResource(R.drawable.pennsylvania);
	    	  break;
	      case "Virginia": 
	    	  iv.setImageResource(R.drawable.virginia);
	    	  break;
	      case "Washington": 
	    	  iv.setImageResource(R.drawable.washington);
	    	  break;
	      case "Massachusetts": 
	    	  iv.setImageResource(R.drawable.massachusetts);
	    	  break;
	      case "Michigan": 
	    	  iv.setImageResource(R.drawable.michigan);
	    	  break;
	      case "Iowa": 
	    	  iv.setImageResource(R.drawable.iowa);
	    	  break;
	      case "Minnesota": 
	    	  iv.setImageResource(R.drawable.minnesota);
	    	  break;
	      case "Wyoming": 
	    	  iv.setImageResource(R.drawable.wyoming);
	    	  break;
	      case "Louisiana": 
	    	  iv.setImageResource(R.drawable.louisiana);
	    	  break;
	      case "North Carolina": 
	    	  iv.setImageResource(R.drawable.north_carolina);
	    	  break;
	      case "South Carolina": 
	    	  iv.setImageResource(R.drawable.south_carolina);
	    	  break; 
	      case "Tennessee": 
	    	  iv.setImageResource(R.drawable.tennessee);
	    	  break;
	      case "Ontario": 
	    	  iv.setImageResource(R.drawable.ontario);
	    	  break; 
	      case "Toronto":
	    	  iv.setImageResource(R.drawable.ontario);
	    	  break;
	      case "New Hampshire":
	    	  iv.setImageResource(R.drawable.new_hampshire);
	    	  break;
	      case "South Dakota":
	    	  iv.setImageResource(R.drawable.south_dakota);
	    	  break;
	      case "North Dakota":
	    	  iv.setImageResource(R.drawable.north_dakota);
	    	  break;
	    	  
	      case "Kentucky":
	    	  iv.setImageResource(R.drawable.kentucky);
	    	  break;
	      case "Nebraska":
	    	  iv.setImageResource(R.drawable.nebraska);
	    	  break;
	      case "Montana":
	    	  iv.setImageResource(R.drawable.montana);
	    	  break;
	      case "Missouri":
	    	  iv.setImageResource(R.drawable.missouri);
	    	  break;
	      case "Rhode Island":
	    	  iv.setImageResource(R.drawable.rhode_island);
	    	  break;
	      case "Arkansas":
	    	  iv.setImageResource(R.drawable.arkansas);
	    	  break;
	      case "West Virginia":
	    	  iv.setImageResource(R.drawable.west_virginia);
	    	  break;
	      case "Vermont":
	    	  iv.setImageResource(R.drawable.vermont);
	    	  break; 
	      case "Maine":
	    	  iv.setImageResource(R.drawable.maine);
	    	  break;    
	      case "Connecticut":
	    	  iv.setImageResource(R.drawable.connecticut);
	    	  break;    
	      case "Kansas":
	    	  iv.setImageResource(R.drawable.kansas);
	    	  break;  
	      case "Mississippi":
	    	  iv.setImageResource(R.drawable.mississippi);
	    	  break;  
	      case "Oklahoma":
	    	  iv.setImageResource(R.drawable.oklahoma);
	    	  break;  
      }    
      
      // The same view object is returned whether it was recycled or newly inflated.
      return convertView;
  }
  /**
   * Holds the list built by the most recent filter pass. It is the same object that publishResults
   * then assigns to alist.
   */
  ArrayList<String> filterStateList;
  /**
   * Created on the first getFilter call and reused after that, so every caller shares one filter.
   */
  private QueryFilter queryFilter;
  /**
   * The unfiltered area list that each filter pass searches. Only the Context constructor sets it.
   */
  ArrayList<String> allAreas;

  @Override
  public Filter getFilter() {
	       // Lazy creation keeps one filter per adapter, so repeated getFilter calls share its
	       // queued work instead of starting a separate filter each time.
	       if (queryFilter == null) {
	          queryFilter = new QueryFilter();
	       }
	      return queryFilter;
  } 

	/**
	 * As an Android Filter, its performFiltering runs on a worker thread and publishResults runs
	 * on the UI thread. Only publishResults changes alist, which keeps changes to the displayed
	 * list on the UI thread.
	 */
	private class QueryFilter extends Filter {
		
		@Override
        protected FilterResults performFiltering(CharSequence inConstraint) {
                // The results object carries the matching list and its size from the worker thread
                // to publishResults.
                FilterResults results = new FilterResults();
                if(inConstraint != null && inConstraint.length() >= 0){ 
                	// A fresh list is built on each pass, so the list currently shown through
                	// alist is never changed in place while the adapter is displaying it.
                	filterStateList = new ArrayList<String>();
                        for(int i=0; i<allAreas.size(); i++) {
                                // Matching is a case-insensitive substring test against every
                                // entry of allAreas, keeping their original order. For example,
                                // with the fallback list, "io" keeps Iowa, Ohio and Ontario, "new"
                                // keeps New Mexico and New York, and an empty string matches every
                                // area, giving a full copy.
                                if(allAreas.get(i).toLowerCase().contains(inConstraint.toString().toLowerCase()) ) {                 	
                                	filterStateList.add(allAreas.get(i));
                                }
                        }
                        // The count must match the size of values. The count is the number of
                        // areas that passed the test, so it is zero when nothing matches, and the
                        // list then shows no rows.
                        results.count = filterStateList.size();
                        results.values = filterStateList;
                        } 
                else{
                        // A null constraint returns the current alist, which may already be a
                        // filtered list rather than the full one held in allAreas.
                        results.count = alist.size();
                        results.values = alist;
                }
                return results;
              }

              @Override
              protected void publishResults(CharSequence constraint, FilterResults results) {
                // The adapter now shows the filtered list, so positions passed to getItem,
                // getItemId and getView refer to that list and not to allAreas.
                alist= (ArrayList<String>)results.values;
                // Telling the list view that the data changed makes it ask getCount and getView
                // again, so the rows redraw from the new alist.
                notifyDataSetChanged();
              }

	}  
}
