/*
 * create always returns a new ContextProvider wrapping the given Context.
 */
package com.zalrobex.weplansdk

import android.content.Context

class ProviderFactory {
    companion object {
        fun create(context: Context) : Provider {
            return ContextProvider(context)
        }
    }
}
