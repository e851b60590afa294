package com.zalrobex.weplansdk

/**
 * Told by WeplanSdk each time the SDK has been enabled.
 */
fun interface WeplanSdkCallback {
    fun onSdkInit()
}
