package com.fennevan.menon.quietmagic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reads the shared ids and the package name on every delivered broadcast but keeps none of them,
 * so receiving has no visible effect.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

		String notifyId = MainActivity.sampleb_notify_id;
		String otuname = MainActivity.samplea_id;
		context.getPackageName();

    }
}
