/*
 * Lets a caller assign an SdkNotificationKind to an implementing object.
 */
package com.zalrobex.sdk.core.domain.notification.controller;

public interface HasNotificationKind {
    void setNotificationKind(SdkNotificationKind notificationKind);
}
