/*
 * The enabled flag, the credentials, the notification type code and id, and a random account id
 * are kept in one SharedPreferences file and read back on each call, with no in-memory copy.
 * Builder.enable writes these values, then posts or cancels the notification, then calls the
 * registered listeners. disable clears only the flag and cancels the notification under the stored
 * id.
 */
package com.zalrobex.weplansdk

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import com.zalrobex.sdk.core.domain.notification.controller.HasNotificationId
import com.zalrobex.sdk.core.domain.notification.controller.HasSdkNotificationInfo
import com.zalrobex.sdk.core.domain.notification.controller.SdkNotificationInfo
import com.zalrobex.sdk.core.domain.notification.controller.SdkNotificationKind
import com.zalrobex.utils.logger.Logger
import kotlin.random.Random

/**
 * The SDK's switch: enabling stores the credentials and notification kind, marks the SDK enabled,
 * shows the kind's notification and tells the init listeners. Its state lives in SharedPreferences.
 */
object WeplanSdk {

    private const val PREFERENCES_FILE_NAME = "WeplanSdk"
    private const val KEY_ENABLED = "enabled"
    private const val KEY_CLIENT_ID = "clientId"
    private const val KEY_CLIENT_SECRET = "clientSecret"
    private const val KEY_NOTIFICATION_TYPE = "notificationType"
    private const val KEY_ACCOUNT_ID = "accountId"
    private const val KEY_NOTIFICATION_ID = "notificationId"
    private const val CHANNEL_ID = "coverage_analytics"
    /**
     * Used when the kind has no id of its own, and by disable when no id was stored.
     */
    private const val NOTIFICATION_ID = 27071986

    private val listeners = mutableListOf<WeplanSdkCallback>()

    fun withContext(context: Context): Builder = Builder(context.applicationContext)

    fun isEnabled(context: Context): Boolean = preferences(context).getBoolean(KEY_ENABLED, false)

    fun disable(context: Context) {
        preferences(context).edit().putBoolean(KEY_ENABLED, false).apply()
        // The id is the one enable stored, so a kind with its own id is cancelled under that id.
        notificationManager(context).cancel(preferences(context).getInt(KEY_NOTIFICATION_ID, NOTIFICATION_ID))
        Logger.Log.info("Sdk disabled")
    }

    fun addSdkInitListener(callback: WeplanSdkCallback) {
        synchronized(listeners) { listeners.add(callback) }
    }

    fun removeSdkInitListener(callback: WeplanSdkCallback) {
        synchronized(listeners) { listeners.remove(callback) }
    }

    private fun preferences(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)

    private fun notificationManager(context: Context): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    class Builder internal constructor(private val context: Context) {
        private var clientId = ""
        private var clientSecret = ""
        private var notificationKind: SdkNotificationKind? = null

        fun withClientId(clientId: String): Builder = apply { this.clientId = clientId }

        fun withClientSecret(clientSecret: String): Builder = apply { this.clientSecret = clientSecret }

        fun showingNotification(kind: SdkNotificationKind): Builder = apply { notificationKind = kind }

        fun enable() {
            val kind = notificationKind ?: SdkNotificationKind.None
            val preferences = preferences(context)
            // A kind that implements HasNotificationId brings its own id; any other kind uses
            // NOTIFICATION_ID.
            val notificationId = (kind as? HasNotificationId)?.notificationId ?: NOTIFICATION_ID
            val editor = preferences.edit()
                .putString(KEY_CLIENT_ID, clientId)
                .putString(KEY_CLIENT_SECRET, clientSecret)
                .putInt(KEY_NOTIFICATION_TYPE, kind.type.code)
                .putInt(KEY_NOTIFICATION_ID, notificationId)
                .putBoolean(KEY_ENABLED, true)
            // The account id is created once and kept across later enables. Random.nextInt(1,
            // Int.MAX_VALUE) gives a value from 1 to Int.MAX_VALUE minus 1, so a stored id is
            // never the 0 that getBasicInfo returns when no id exists.
            if (!preferences.contains(KEY_ACCOUNT_ID)) {
                editor.putInt(KEY_ACCOUNT_ID, Random.nextInt(1, Int.MAX_VALUE))
            }
            editor.apply()
            showNotification(kind, notificationId)
            Logger.Log.info("Sdk enabled for client $clientId")
            // The list is copied under the lock and the listeners are called outside it, so a
            // listener can add or remove listeners without a ConcurrentModificationException.
            synchronized(listeners) { listeners.toList() }.forEach { it.onSdkInit() }
        }

        private fun showNotification(kind: SdkNotificationKind, id: Int) {
            val manager = notificationManager(context)
            // None cancels any notification showing under this id instead of posting a new one.
            if (kind == SdkNotificationKind.None) {
                manager.cancel(id)
                return
            }
            // A kind that does not implement HasSdkNotificationInfo falls back to
            // SdkNotificationInfo.Default.
            val info = (kind as? HasSdkNotificationInfo)?.sdkNotificationInfo ?: SdkNotificationInfo.Default
            // Creating a channel that already exists is allowed, so this can run on every enable;
            // IMPORTANCE_MIN gives the notification the lowest importance.
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, info.title, NotificationManager.IMPORTANCE_MIN)
            )
            // A Custom kind supplies the whole notification, so info is then used only for the
            // channel name.
            val notification = when (kind) {
                is SdkNotificationKind.Custom -> kind.getAppHostNotification()
                else -> {
                    Notification.Builder(context, CHANNEL_ID)
                        .setContentTitle(info.title)
                        .setContentText(info.body)
                        .setSmallIcon(info.iconResourceId)
                        .build()
                }
            }
            manager.notify(id, notification)
        }
    }

    object Settings {
        class Id(context: Context) {

            fun getBasicInfo(context: Context): BasicInfo {
                val preferences = preferences(context)
                // isRegistered tests whether the key exists, so it stays true after disable, while
                // isActive follows the enabled flag.
                return BasicInfo(
                    accountId = preferences.getInt(KEY_ACCOUNT_ID, 0),
                    isActive = preferences.getBoolean(KEY_ENABLED, false),
                    isRegistered = preferences.contains(KEY_ACCOUNT_ID)
                )
            }

            class BasicInfo(val accountId: Int, val isActive: Boolean, val isRegistered: Boolean)
        }
    }
}
