/*
 * Exposes the SDK configuration and names the app resources that it is read from.
 */
package com.zalrobex.utils.init.domain.config

/**
 * Configuration for SDK
 * Read from resources of main application
 */
internal interface SdkConfigRepository {

    val config: SdkConfig

    companion object {
        /**
         * BuildSdkConfigRepository reads the credentials and notification type as string
         * resources, and the start flag as a bool resource.
         */
        const val KEY_WEPLAN_SDK_CLIENT_ID = "WEPLAN_SDK_CLIENT_ID"
        const val KEY_WEPLAN_SDK_CLIENT_SECRET = "WEPLAN_SDK_CLIENT_SECRET"
        const val KEY_WEPLAN_SDK_NOTIFICATION_TYPE = "WEPLAN_SDK_NOTIFICATION_TYPE"
        const val KEY_WEPLAN_SDK_START_ON_APP_UPDATE = "WEPLAN_SDK_START_ON_APP_UPDATE"
    }
}
