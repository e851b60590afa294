/*
 * Contract for controlling an SDK notification: show or cancel it, post a given Notification,
 * report its state, visibility and activity, and attach a CoreService.
 */
package com.zalrobex.sdk.core.domain.notification.controller;

import android.app.Notification;

import com.zalrobex.sdk.core.service.CoreService;

public interface SdkNotificationController extends HasNotificationKind {
    void show();

    void cancel();

    void showNotification(Notification notification);

    SdkNotificationState getState();

    void attachService(CoreService service);

    boolean isVisible();

    boolean isActive();
}
