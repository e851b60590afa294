/*
 * Callback for a controller start from an unlimited job. It logs that origin and tracks the
 * sampling Start phase.
 */
package com.zalrobex.sdk.core.domain.controller.sampling

import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.SdkAnalytics

internal object UnlimitedJobStartCallback : (Boolean) -> Unit {

    override fun invoke(isOptIn: Boolean) {
        Logger.info("SdkController started from unlimited job")

        SdkAnalytics.events.sampling.track(SamplingPhase.Start)
    }

}
