package com.selneno.geottenlecturer;

import android.app.Activity;
import android.os.Bundle;

/** The launcher: it starts under the splash theme and goes on under the app's own. */
public class MainActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    setTheme(R.style.AppTheme);
    super.onCreate(savedInstanceState);
  }
}
