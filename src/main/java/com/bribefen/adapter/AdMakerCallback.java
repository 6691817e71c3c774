/*
 * Turns listener calls from the SDK, which arrive through a dynamic proxy, into a single
 * AdstirView notification. onReceiveAdMaker sends notifyLoaded and onFailedToReceiveAdMaker sends
 * notifyFailed with id "4". done is set only after a notification is sent, so calls made while the
 * AdstirView is gone leave it unset.
 */
package com.bribefen.adapter;

import android.util.Log;

import com.bribefen.adstir.AdstirView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class AdMakerCallback implements InvocationHandler {

  final AdMakerAdapter adapter;
  boolean done;

  public AdMakerCallback(AdMakerAdapter adapter) {
    this.adapter = adapter;
    done = false;
  }

  @Override
  public Object invoke(Object proxy, Method method, Object[] args) {
    // for success or fail from CallBackListener
    if (!done) {
      AdstirView adstirView = adapter.adstirViewRef.get();
      if (adstirView == null) {
        Log.w("AdMakerAdapter", "adstirView is null.");
      }else {
        // compareTo returning 0 is an exact name match. Any other listener method falls through
        // both branches and is ignored.
        if( method.getName().compareTo("onReceiveAdMaker") == 0 ) {
          adstirView.notifyLoaded();
          done = true;
        }else if ( method.getName().compareTo("onFailedToReceiveAdMaker") == 0 ) {
          Log.w("AdMakerAdapter", "onFailedAdMaker");
          adstirView.notifyFailed(Integer.toString(4));
          done = true;
        }
      }
    }

    return null;
  }
}
