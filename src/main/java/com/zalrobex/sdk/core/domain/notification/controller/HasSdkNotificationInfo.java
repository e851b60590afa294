package com.zalrobex.sdk.core.domain.notification.controller;

public interface HasSdkNotificationInfo {
    /**
     * Gives access to the notification info of the implementer.
     */
    SdkNotificationInfo getSdkNotificationInfo();
}
