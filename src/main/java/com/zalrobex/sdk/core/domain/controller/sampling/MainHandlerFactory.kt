/*
 * Creates a new Handler bound to the main looper on each call.
 */
package com.zalrobex.sdk.core.domain.controller.sampling

import android.os.Handler
import android.os.Looper

internal object MainHandlerFactory : () -> Handler {

    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
