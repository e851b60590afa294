/*
 * Contract for a notification that parses a string into a T, shows and hides itself, reports its
 * kind and id, and takes onComplete callbacks.
 */
package com.zalrobex.sdk.core.domain.notification.controller;

public interface NotificationHandler<T> {
    T parseValue(String value);
    void show();
    void hide();
    void addCallback(Callback callback);
    void removeCallback(Callback callback);
    SdkNotificationKind getNotificationKind();
    int getNotificationId();
    
    interface Callback {
        void onComplete();
    }
}
