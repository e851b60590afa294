/*
 * Describes the SDK settings (notification type, client credentials, start-on-update flag) and
 * provides Default, whose values stand in for anything that cannot be read.
 */
package com.zalrobex.utils.init.domain.config

/**
 * Configuration for SDK
 */
internal interface SdkConfig {
    val sdkNotificationType: SdkNotificationType
    val clientId: String
    val clientSecret: String

    fun startOnUpdate(): Boolean

    /**
     * Only checks that both values are non-empty; nothing here validates them further.
     */
    fun areCredentialsValid(): Boolean {
        return clientId.isNotEmpty() && clientSecret.isNotEmpty()
    }

    /**
     * BuildSdkConfigRepository falls back to these values field by field.
     */
    object Default: SdkConfig {
        override val sdkNotificationType: SdkNotificationType = SdkNotificationType.None
        override val clientId: String = ""
        override val clientSecret: String = ""
        override fun startOnUpdate(): Boolean = false
    }
}
