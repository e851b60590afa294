/*
 * Activity that carries sdk settings in its launch intent extras, enables the sdk once fine
 * location is granted, and then closes itself. The getIntent overloads fill the extras from the
 * stored config, from explicit arguments, or with the default notification type. onCreate either
 * enables at once or asks for location permissions, and onRequestPermissionsResult enables if fine
 * location was granted and then finishes. The private Intent.getSdkConfig reads the extras back,
 * with fallbacks for missing values.
 */
package com.zalrobex.utils.init.android

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.zalrobex.utils.init.InitWeplanSdk
import com.zalrobex.utils.init.domain.config.SdkConfig
import com.zalrobex.utils.init.domain.config.SdkNotificationType
import com.zalrobex.utils.init.repository.config.getSdkConfig

class AppStartActivity: Activity() {

    companion object {
        /**
         * These keys are shared by getIntent, which writes the extras, and Intent.getSdkConfig,
         * which reads them, so both sides must use the same names.
         */
        private const val START_ON_UPDATE = "startOnUpdate"
        private const val CLIENT_ID = "clientId"
        private const val CLIENT_SECRET = "clientSecret"
        private const val SDK_NOTIFICATION_TYPE = "sdkNotificationType"

        /**
         * Matched in onRequestPermissionsResult to tell this request from others.
         */
        private const val PERMISSION_REQUEST_CODE = 1987

        fun getIntent(context: Context): Intent {
            val config = context.getSdkConfig()

            return getIntent(
                context = context,
                clientId = config.clientId,
                clientSecret = config.clientSecret,
                startOnUpdate = config.startOnUpdate(),
                sdkNotificationType = config.sdkNotificationType
            )
        }

        /**
         * Fills in the notification type from SdkConfig.Default.
         */
        fun getIntent(context: Context, clientId: String, clientSecret: String, startOnUpdate: Boolean): Intent {
            return getIntent(
                context,
                clientId,
                clientSecret,
                startOnUpdate,
                SdkConfig.Default.sdkNotificationType
            )
        }

        fun getIntent(
            context: Context,
            clientId: String,
            clientSecret: String,
            startOnUpdate: Boolean,
            sdkNotificationType: SdkNotificationType
        ): Intent {
            val intent = Intent(context, AppStartActivity::class.java)
            val bundle = Bundle().also { b ->
                b.putString(CLIENT_ID, clientId)
                b.putString(CLIENT_SECRET, clientSecret)
                b.putBoolean(START_ON_UPDATE, startOnUpdate)
                // The type travels as its key string and is turned back into a type by
                // SdkNotificationType.get when read.
                b.putString(SDK_NOTIFICATION_TYPE, sdkNotificationType.key)
            }

            intent.putExtras(bundle)

            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When permission is already held, no dialog is shown; the application context is passed
        // because the activity finishes right after.
        if (InitWeplanSdk.isLocationPermissionEnabled(this)) {
            InitWeplanSdk.enable(applicationContext, intent.getSdkConfig())
            finish()
        } else {
            checkPermissions()
        }
    }

    private fun checkPermissions() {
        // requestPermissions exists only from API M; on older versions the activity closes without
        // enabling the sdk.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both fine and coarse location are requested, but only fine location is checked
            // afterwards to decide on enabling.
            requestPermissions(arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ), PERMISSION_REQUEST_CODE)
        } else {
            finish()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Results for other request codes go to the default handling.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Rechecks the actual grant instead of reading grantResults.
            if (InitWeplanSdk.isLocationPermissionEnabled(this)) {
                InitWeplanSdk.enable(applicationContext, intent.getSdkConfig())
            }
            // Finishes whether permission was granted or denied.
            finish()
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Each getter reads the extras at access time; a missing id or secret becomes an empty string,
     * a missing startOnUpdate becomes false, and a missing type becomes None.
     */
    private fun Intent.getSdkConfig(): SdkConfig {
        return object: SdkConfig {
            override val clientId: String
                get() = getStringExtra(CLIENT_ID) ?: ""

            override val clientSecret: String
                get() = getStringExtra(CLIENT_SECRET) ?: ""

            override fun startOnUpdate(): Boolean {
                return getBooleanExtra(START_ON_UPDATE, false)
            }

            override val sdkNotificationType: SdkNotificationType
                get() = getStringExtra(SDK_NOTIFICATION_TYPE)?.let { type ->
                    SdkNotificationType.get(type)
                } ?: SdkNotificationType.None
        }
    }
}
