/*
 * Carries two server flags for Firehose streaming, both true when their keys are missing, and
 * answers the FirehoseSettings queries directly from them.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.config

import com.zalrobex.weplansdk.FirehoseSettings
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal class FirehoseSettingsResponse: FirehoseSettings {
    @SerializedName("mobileSync")
    @Expose
    private val mobileSync = true

    @SerializedName("loginTrigger")
    @Expose
    private val firehoseLoginTrigger = true
    /**
     * The JSON key loginTrigger decides this answer, and mobileSync decides the next.
     */
    override fun canStreamTriggerLogin(): Boolean = firehoseLoginTrigger
    override fun canSyncToFirehoseWithMobileData(): Boolean = mobileSync
}
