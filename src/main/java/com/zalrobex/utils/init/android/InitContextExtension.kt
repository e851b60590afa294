/*
 * Decides whether an update may auto-enable the sdk: it must be disabled, set to start on update,
 * have valid credentials and have fine location granted.
 */
package com.zalrobex.utils.init.android

import android.content.Context
import com.zalrobex.utils.init.InitWeplanSdk
import com.zalrobex.utils.init.repository.config.getSdkConfig
import com.zalrobex.weplansdk.WeplanSdk

fun Context.canEnableSdkOnUpdate(): Boolean {
    return !WeplanSdk.isEnabled(this) &&
            getSdkConfig().startOnUpdate() &&
            getSdkConfig().areCredentialsValid() &&
            InitWeplanSdk.isLocationPermissionEnabled(this)
}
