package com.zalrobex.sdk.core.domain.notification.controller;

public interface HasNotificationId {
    /**
     * Identifier of the notification this object posts or controls.
     */
    int getNotificationId();
}
