/*
 * Starts the app the way its host does and checks the result: the package's launch intent must
 * name MainActivity, the app's label must be the app_name string, and the activity built from that
 * intent must carry a theme whose colorPrimary is the app's own colour, so AppTheme is in force
 * once onCreate has run.
 */
package com.selneno.geottenlecturer;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start as its host makes it: the launcher intent starts the activity that it names. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  @Test
  public void launcherIntentStartsMainActivityUnderTheAppTheme() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    String name = launch.getComponent().getClassName();
    assertEquals(MainActivity.class.getName(), name);
    assertEquals(app.getString(R.string.app_name),
        app.getApplicationInfo().loadLabel(app.getPackageManager()).toString());

    // The class is loaded from the name the intent carries, not taken from MainActivity directly;
    // setup() drives the activity through create, start and resume.
    Activity activity =
        Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch).setup().get();
    // If the theme lacks colorPrimary, the default 0 comes back and the comparison below fails.
    int primary = activity.getTheme()
        .obtainStyledAttributes(new int[] {android.R.attr.colorPrimary}).getColor(0, 0);
    assertEquals(app.getColor(R.color.colorPrimary), primary);
  }
}
