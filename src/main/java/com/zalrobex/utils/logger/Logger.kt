package com.zalrobex.utils.logger

/**
 * The SDK's log: each line goes to logcat under the tag "WeplanSdk".
 */
object Logger {
    object Log {
        fun info(message: String) {
            android.util.Log.i("WeplanSdk", message)
        }
    }
}
