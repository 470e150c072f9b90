/*
 * Broadcast receiver whose onReceive ignores the delivered intent and does nothing.
 */
package com.app.indianrail.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
  }
}
