@file:JvmName("BuildSdkConfigRepositoryKt")

package com.zalrobex.utils.init.repository.config

import android.content.Context
import com.zalrobex.utils.init.domain.config.SdkConfig

/**
 * Every call goes through the shared repository, so the config is read from resources at most once
 * per instance.
 */
internal fun Context.getSdkConfig(): SdkConfig {
    return ConfigRepositorySingleton.get(this).config
}
