/*
 * Models which notification the SDK should show as a sealed hierarchy keyed by
 * SdkNotificationType, and builds instances from a type or its numeric code. The companion get
 * maps a code through SdkNotificationType.fromCode. It then picks either a data-free object or a
 * class built from the caller's info or prebuilt notification, falling back to Background whenever
 * a kind that needs such data receives null. Custom is the only kind that assembles an Android
 * Notification itself: it uses the coverage_analytics channel, a small icon taken from its info,
 * and a tap action that opens that channel's system settings.
 */
package com.zalrobex.sdk.core.domain.notification.controller

import android.app.Notification
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.provider.Settings

/**
 * Each kind wraps one SdkNotificationType; the objects carry no data, while the classes carry the
 * content or the prebuilt notification their type needs.
 */
sealed class SdkNotificationKind(internal val type: SdkNotificationType) {

    object None : SdkNotificationKind(SdkNotificationType.None)
    object Start : SdkNotificationKind(SdkNotificationType.Start)
    object Background : SdkNotificationKind(SdkNotificationType.Background)
    object CoverageDefault : SdkNotificationKind(SdkNotificationType.CoverageDefault)
    object CoverageInfo : SdkNotificationKind(SdkNotificationType.CoverageInfo)
    object AdvancedCoverage : SdkNotificationKind(SdkNotificationType.CoverageAdvanced)

    class CoverageCustom(
        private val title: String,
        private val body: String
    ) : SdkNotificationKind(SdkNotificationType.CoverageCustom), HasSdkNotificationInfo {
        /**
         * The info object is built once per instance; title and body come from the constructor,
         * while the icon is always the default resource, read from SdkNotificationInfo.Default on
         * each access.
         */
        override val sdkNotificationInfo: SdkNotificationInfo = object : SdkNotificationInfo {
            override val title: String = this@CoverageCustom.title
            override val body: String = this@CoverageCustom.body
            override val iconResourceId: Int
                get() = SdkNotificationInfo.Default.iconResourceId
        }
    }

    object Throughput : SdkNotificationKind(SdkNotificationType.Throughput)

    class Custom(
        private val context: Context,
        override val sdkNotificationInfo: SdkNotificationInfo
    ): SdkNotificationKind(SdkNotificationType.Custom), HasNotificationId, HasSdkNotificationInfo {

        /**
         * Convenience constructor that wraps the three values in an anonymous SdkNotificationInfo,
         * so callers need not implement the interface themselves.
         */
        constructor(
            context: Context,
            iconResourceId: Int,
            title: String,
            body: String
        ) : this(
            context,
            object: SdkNotificationInfo {
                override val iconResourceId: Int = iconResourceId
                override val title: String = title
                override val body: String = body
            }
        )

        override val notificationId: Int
            get() = 27071987

        private fun createSettingsPendingIntent(): PendingIntent? {
            // Targets the per-channel notification settings screen for this app's package and the
            // coverage_analytics channel; FLAG_ACTIVITY_NEW_TASK lets the screen start in a task
            // of its own.
            val notificationIntent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(
                    Settings.EXTRA_APP_PACKAGE,
                    context.packageName
                )
                .putExtra(
                    Settings.EXTRA_CHANNEL_ID,
                    "coverage_analytics"
                )
            val stackBuilder =
                TaskStackBuilder.create(context)
            // Adding the intent with its parent stack makes the pending intent start the settings
            // screen with any parents declared for it placed beneath it.
            stackBuilder.addNextIntentWithParentStack(notificationIntent)
            // Request code 0 with FLAG_UPDATE_CURRENT makes each call reuse one PendingIntent and
            // replace its extras; FLAG_IMMUTABLE is required from Android 12.
            return stackBuilder.getPendingIntent(
                0,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        fun getAppHostNotification(): Notification {
            // Builds the small icon from the info's resource id; if that throws, the default SDK
            // icon resource is used instead, so a bad id from the caller does not stop the
            // notification from being built.
            val icon = try {
                var appIcon = Icon.createWithResource(
                    context,
                    sdkNotificationInfo.iconResourceId
                )
                if (appIcon == null)
                    appIcon = Icon.createWithResource(
                        context,
                        SdkNotificationInfo.Default.iconResourceId
                    )
                appIcon
            } catch (e: Exception) {
                Icon.createWithResource(
                    context,
                    SdkNotificationInfo.Default.iconResourceId
                )
            }

            // The summary line shows the info's title and the expanded view's title shows its
            // body; VISIBILITY_SECRET keeps the notification off a secure lock screen, and the
            // same channel id is passed both to the builder and to setChannelId.
            val builder =
                Notification.Builder(context, "coverage_analytics")
                    .setStyle(
                        Notification.InboxStyle()
                            .setSummaryText(sdkNotificationInfo.title)
                            .setBigContentTitle(sdkNotificationInfo.body)
                    )
                    .setSmallIcon(icon)
                    .setChannelId("coverage_analytics")
                    .setVisibility(Notification.VISIBILITY_SECRET)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .setPriority(Notification.PRIORITY_MIN)

            val pendingIntent = createSettingsPendingIntent()
            // The tap action is attached only when an intent was produced; otherwise the
            // notification is built with no content intent.
            if (pendingIntent != null) builder.setContentIntent(pendingIntent)
            return builder.build()
        }
    }

    @Deprecated("Not used anymore")
    class CustomForeground(
        override val notificationId: Int,
        private val notification: Notification
    ) : SdkNotificationKind(SdkNotificationType.CustomForeground), HasNotificationId {

        fun getAppHostNotification(): Notification {
            return notification
        }
    }

    companion object {
        /**
         * Entry point for numeric type codes: a code with no matching type becomes None through
         * fromCode, so get(context, 42) returns the None object.
         */
        internal fun get(
            context: Context,
            type: Int,
            notification: Notification? = null,
            notificationId: Int = -1,
            customNotificationInfo: SdkNotificationInfo? = null
        ): SdkNotificationKind {
            return get(
                context,
                SdkNotificationType.fromCode(type),
                notification,
                notificationId,
                customNotificationInfo
            )
        }

        internal fun get(context: Context,
                         sdkNotificationType: SdkNotificationType,
                         notification: Notification? = null,
                         notificationId: Int = -1,
                         info: SdkNotificationInfo? = null): SdkNotificationKind {
            // Kinds that need data fall back to Background when it is missing: for example, type
            // Custom with info null gives Background rather than Custom. The notification,
            // notificationId and info arguments are ignored for every other type.
            return when (sdkNotificationType) {
                SdkNotificationType.None -> None
                SdkNotificationType.Start -> Start
                SdkNotificationType.Background -> Background
                SdkNotificationType.CoverageDefault -> CoverageDefault
                SdkNotificationType.CoverageInfo -> CoverageInfo
                SdkNotificationType.CoverageAdvanced -> AdvancedCoverage
                SdkNotificationType.Custom -> {
                    info?.let {
                        Custom(context, it)
                    } ?: Background
                }
                SdkNotificationType.CustomForeground -> {
                    notification?.let {
                        // notificationId defaults to -1 when the caller passes none, and that
                        // value is stored as is.
                        CustomForeground(notificationId, it)
                    } ?: Background
                }
                SdkNotificationType.CoverageCustom -> {
                    info?.let {
                        // Only title and body are copied from info and its icon id is dropped,
                        // because CoverageCustom always reports the default icon.
                        CoverageCustom(title = it.title, body = it.body)
                    } ?: Background
                }
                SdkNotificationType.Throughput -> Throughput
            }
        }
    }
}
