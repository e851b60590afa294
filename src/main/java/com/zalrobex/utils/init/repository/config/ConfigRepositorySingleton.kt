/*
 * Keeps a single SdkConfigRepository, built from the first context passed in.
 */
package com.zalrobex.utils.init.repository.config

import android.content.Context
import com.zalrobex.utils.init.domain.config.SdkConfigRepository

internal object ConfigRepositorySingleton {

    private var instance: SdkConfigRepository? = null

    fun get(context: Context): SdkConfigRepository {
        // Once an instance exists, later contexts are ignored.
        return instance ?: BuildSdkConfigRepository(context).apply {
            instance = this
        }
    }
}
