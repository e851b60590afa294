/*
 * Holds two server-sent timing values for RemoteSettings, both 0 when their keys are absent.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.config

import com.zalrobex.weplansdk.RemoteSettings
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal class RemoteSettingsResponse: RemoteSettings {

    @SerializedName("cellIdentitySampleTime")
    @Expose
    override val cellIdentitySampleTime: Long = 0L

    /**
     * The JSON key minSendTime fills remoteSettingsDelay.
     */
    @SerializedName("minSendTime")
    @Expose
    override val remoteSettingsDelay: Long = 0L

}
