/*
 * Keeps one process-wide instance, captured in onCreate, along with a purchase flag and ad unit id
 * set from elsewhere; getApplication returns null until the framework has run onCreate.
 */
package com.crystalconsulting.common;

import android.app.Application;

// The app's Application, named in the manifest. It keeps the flavour's ad unit and purchase state.
public class TrafficApplication extends Application
{
  private static TrafficApplication application;
  private boolean purchased;
  private String adunitId;

  @Override
  public void onCreate() {
      super.onCreate();
      // The framework constructs this object, so the static reference can only be captured here.
      application = this;
  }

  public static TrafficApplication getApplication() {
      return application;
  }

  public void setPurchased(boolean purchased) {
      this.purchased = purchased;
  }

  public void setAdunitId(String adunitId) {
      this.adunitId = adunitId;
  }
}
