/*
 * Describes the texts and icon that WeplanSdk uses when it builds its own notification; Default is
 * used for kinds that supply none.
 */
package com.zalrobex.sdk.core.domain.notification.controller

/**
 * Texts and small icon of the SDK's notification.
 */
interface SdkNotificationInfo {
    val title: String
    val body: String
    val iconResourceId: Int

    object Default : SdkNotificationInfo {
        override val title: String = "Coverage analytics"
        override val body: String = "Measuring network coverage"
        override val iconResourceId: Int = android.R.drawable.stat_notify_sync
    }
}
