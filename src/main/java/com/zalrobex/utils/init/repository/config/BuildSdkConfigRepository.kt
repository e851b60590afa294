/*
 * Builds an SdkConfig from the host app's resources, looking up each value by resource name in the
 * app's own package. The config object is created on the first read of config and reused after
 * that, so each repository reads the resources only once. Each field is read on its own, and a
 * missing or unreadable resource falls back to the matching SdkConfig.Default value instead of
 * failing. Context.getSdkConfig reaches this class through ConfigRepositorySingleton.
 */
@file:JvmName("BuildSdkConfigRepositoryKt")

package com.zalrobex.utils.init.repository.config

import android.content.Context
import com.zalrobex.utils.init.domain.config.SdkConfig
import com.zalrobex.utils.init.domain.config.SdkConfigRepository
import com.zalrobex.utils.init.domain.config.SdkNotificationType

internal class BuildSdkConfigRepository(context: Context) : SdkConfigRepository {
    /**
     * Every later read of config returns this same object, so resource changes after the first
     * read are not seen.
     */
    private val lazyConfig: SdkConfig by lazy {
        object : SdkConfig {
            override val clientId: String = try {
                getStringResource(
                    context,
                    SdkConfigRepository.KEY_WEPLAN_SDK_CLIENT_ID
                )
            } catch (e: Exception) {
                SdkConfig.Default.clientId
            }

            override val clientSecret: String = try {
                getStringResource(
                    context,
                    SdkConfigRepository.KEY_WEPLAN_SDK_CLIENT_SECRET
                )
            } catch (e: Exception) {
                SdkConfig.Default.clientSecret
            }

            /**
             * The only value read as a bool resource; the other three are strings.
             */
            private val autoInitEnabled: Boolean = try {
                getBoolResource(
                    context = context,
                    key = SdkConfigRepository.KEY_WEPLAN_SDK_START_ON_APP_UPDATE
                )
            } catch (e: Exception) {
                SdkConfig.Default.startOnUpdate()
            }

            override val sdkNotificationType: SdkNotificationType = try {
                // Passing the value through SdkNotificationType.get turns an unrecognised value
                // into None without throwing.
                getStringResource(
                    context,
                    SdkConfigRepository.KEY_WEPLAN_SDK_NOTIFICATION_TYPE
                ).let { SdkNotificationType.get(it) }
            } catch (e: Exception) {
                SdkConfig.Default.sdkNotificationType
            }

            override fun startOnUpdate(): Boolean = autoInitEnabled
        }
    }

    override val config: SdkConfig
        get() = lazyConfig


    private fun getStringResource(context: Context, key: String): String {
        // getIdentifier returns 0 when no resource has that name, and getString then throws, which
        // the callers' catch turns into the default.
        return context.resources.getString(
            context.resources.getIdentifier(
                key,
                "string",
                context.packageName
            )
        )
    }

    private fun getBoolResource(context: Context, key: String): Boolean {
        return context.resources.getBoolean(
            context.resources.getIdentifier(
                key,
                "bool",
                context.packageName
            )
        )
    }
}

internal fun Context.getSdkConfig(): SdkConfig {
    return ConfigRepositorySingleton.get(this).config
}
