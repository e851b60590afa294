/*
 * Wraps WeplanSdk behind one entry point that takes credentials and a notification choice from the
 * context's stored config, from explicit arguments or from an SdkConfig. Both public enable
 * overloads funnel into the internal enable, which builds and enables the sdk. Disable and the
 * listener calls forward straight to WeplanSdk. The object also checks fine location permission
 * for the current process and adapts the sdk's account basic info to Weplan.Account.
 */
package com.zalrobex.utils.init

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import com.zalrobex.sdk.core.domain.notification.controller.SdkNotificationKind
import com.zalrobex.utils.init.domain.config.SdkConfig
import com.zalrobex.utils.init.domain.config.SdkNotificationType
import com.zalrobex.utils.init.repository.config.getSdkConfig
import com.zalrobex.weplansdk.WeplanSdk
import com.zalrobex.weplansdk.WeplanSdkCallback

object InitWeplanSdk {

    fun enable(context: Context) {
        // Credentials and notification type come from the getSdkConfig extension on the context.
        enable(context, context.getSdkConfig())
    }

    fun enable(
        context: Context,
        clientId: String,
        clientSecret: String,
        startOnUpdate: Boolean,
        sdkNotificationType: SdkNotificationType
    ) {
        // The anonymous config returns the argument values captured at call time, so it behaves
        // like a stored config for the internal enable.
        enable(context, object : SdkConfig {
            override val clientId: String
                get() = clientId

            override val clientSecret: String
                get() = clientSecret

            override fun startOnUpdate(): Boolean = startOnUpdate

            override val sdkNotificationType: SdkNotificationType
                get() = sdkNotificationType
        })
    }

    internal fun enable(context: Context, sdkConfig: SdkConfig) {
        val sdkInit = WeplanSdk
            .withContext(context)
            .withClientId(sdkConfig.clientId)
            .withClientSecret(sdkConfig.clientSecret)
            .apply {
                // Maps the app-level type to the sdk's kind, for example Coverage becomes
                // CoverageInfo; None maps to null, meaning no notification is requested.
                val notificationKind = when (sdkConfig.sdkNotificationType) {
                    SdkNotificationType.None -> null
                    SdkNotificationType.Start -> SdkNotificationKind.Start
                    SdkNotificationType.Background -> SdkNotificationKind.Background
                    SdkNotificationType.Coverage -> SdkNotificationKind.CoverageInfo
                    SdkNotificationType.Throughput -> SdkNotificationKind.Throughput
                }

                // showingNotification is only called on the builder when a kind exists, so None
                // leaves the builder's notification setting untouched.
                if (notificationKind != null) {
                    showingNotification(notificationKind)
                }
            }

        // enable runs only after client id, secret and any notification setting are applied to the
        // builder.
        sdkInit.enable()
    }

    fun disable(context: Context) {
        WeplanSdk.disable(context)
    }

    /**
     * Only ACCESS_FINE_LOCATION is tested; a coarse-only grant returns false.
     */
    fun isLocationPermissionEnabled(context: Context): Boolean {
        return isPermissionEnabled(context, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    fun addSdkInitListener(callback: WeplanSdkCallback) {
        WeplanSdk.addSdkInitListener(callback)
    }

    fun removeSdkInitListener(callback: WeplanSdkCallback) {
        WeplanSdk.removeSdkInitListener(callback)
    }

    fun getCurrentAccount(context: Context): Weplan.Account {
        // Each call reads the basic info again and wraps the result in a new adapter.
        val sdkCurrentAccount: WeplanSdk.Settings.Id.BasicInfo = WeplanSdk.Settings.Id(context).getBasicInfo(context)
        return CurrentAccountInfo(sdkCurrentAccount)
    }

    /**
     * Adapter that answers every Weplan.Account query by reading the matching field of the wrapped
     * basic info.
     */
    private class CurrentAccountInfo(private val basicInfo: WeplanSdk.Settings.Id.BasicInfo): Weplan.Account {
        override fun isActive(): Boolean = basicInfo.isActive
        override fun isRegistered(): Boolean = basicInfo.isRegistered
        override fun getAccountId(): Int = basicInfo.accountId
    }

    private fun isPermissionEnabled(context: Context, permission: String): Boolean {
        // Checks the grant for this process's own pid and uid, so it reflects the app's permission
        // rather than a caller's.
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED
    }

}
