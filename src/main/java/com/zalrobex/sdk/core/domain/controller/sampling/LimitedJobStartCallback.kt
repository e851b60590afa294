/*
 * Callback for a controller start from a limited job. It logs that origin and tracks the sampling
 * Start phase.
 */
package com.zalrobex.sdk.core.domain.controller.sampling

import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.SdkAnalytics

internal object LimitedJobStartCallback : (Boolean) -> Unit {

    override fun invoke(isOptIn: Boolean) {
        Logger.info("SdkController started from limited job")

        SdkAnalytics.events.sampling.track(SamplingPhase.Start)
    }
}
