package com.fennevan.menon.quietmagic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reads the package name on every delivered broadcast but keeps it nowhere,
 * so receiving has no visible effect.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

		context.getPackageName();

    }
}
