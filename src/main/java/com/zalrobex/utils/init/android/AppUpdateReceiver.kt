/*
 * Broadcast receiver that reacts when the app's own package is replaced. On the first such update
 * that passes the stored-config checks and the flag check, it enables the sdk. It then records a
 * flag in private shared preferences, so later updates skip auto-enabling.
 */
package com.zalrobex.utils.init.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.zalrobex.utils.init.InitWeplanSdk
import com.zalrobex.utils.logger.Logger

class AppUpdateReceiver : BroadcastReceiver() {

    companion object {
        private const val PREFERENCES_FILE_NAME = "WeplanSdkInit"
        private const val AUTO_INITIALIZED_ON_UPDATE = "SdkInitializedOnUpdate"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null context ends the call; the log line is written for any action, before the action
        // is checked.
        context?.let {
            Logger.Log.info("App ${it.packageName} Updated")
            if (intent?.action == Intent.ACTION_MY_PACKAGE_REPLACED) {
                if (shouldEnableSdk(it)) {
                    enableSdk(it)
                }
            }
        }
    }

    private fun enableSdk(context: Context) {
        InitWeplanSdk.enable(context)
        // The flag is written only after enable returns, and apply saves it asynchronously.
        getSharedPreferences(context).edit().putBoolean(AUTO_INITIALIZED_ON_UPDATE, true).apply()
    }

    private fun shouldEnableSdk(context: Context): Boolean {
        // Needs the config and permission checks to pass and the flag to be unset; once set, the
        // flag stops every later auto-enable.
        return context.canEnableSdkOnUpdate() && !hasBeenAutoInitialized(context)
    }

    private fun hasBeenAutoInitialized(context: Context): Boolean {
        return getSharedPreferences(context).getBoolean(AUTO_INITIALIZED_ON_UPDATE, false)
    }

    private fun getSharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)
    }
}
