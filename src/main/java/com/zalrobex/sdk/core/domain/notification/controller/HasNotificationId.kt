/*
 * Declares a read-only Int property, notificationId, that each implementing type must supply.
 */
package com.zalrobex.sdk.core.domain.notification.controller

interface HasNotificationId {
    val notificationId: Int
}
