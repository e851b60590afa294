/*
 * Exposes two trigger switches from server JSON, each off unless the payload sets it true.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.config

import com.zalrobex.weplansdk.TriggerSettings
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal class TriggerSettingsResponse: TriggerSettings {
    /**
     * The public raw fields feed the interface getters; the keys badAccuracy and scanWifi decide
     * their values.
     */
    @SerializedName("badAccuracy")
    @Expose
    val badAccuracy: Boolean = false
    override val isBadAccuracyTriggerAvailable: Boolean
        get() = badAccuracy

    @SerializedName("scanWifi")
    @Expose
    val scanWifi: Boolean = false
    override val isScanWifiTriggerAvailable: Boolean
        get() = scanWifi

}
