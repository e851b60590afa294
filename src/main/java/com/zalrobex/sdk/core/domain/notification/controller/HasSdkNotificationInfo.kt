/*
 * Declares a read-only SdkNotificationInfo property that each implementing type must supply.
 */
package com.zalrobex.sdk.core.domain.notification.controller

interface HasSdkNotificationInfo {
    val sdkNotificationInfo: SdkNotificationInfo
}
