/*
 * Contract for registering a replacement activity or service class under a name.
 */
package com.velvanor.android.app;

import android.app.Activity;
import android.app.Service;

public interface ClassRedirector {

  void redirectActivity(String originalName,
      Class<? extends Activity> newName);

  void redirectService(String originalName,
      Class<? extends Service> newName);

}
