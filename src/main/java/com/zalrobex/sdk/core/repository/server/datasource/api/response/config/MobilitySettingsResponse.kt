/*
 * Groups the sensor and interval sections of mobility config and exposes each only through its
 * settings interface, so callers never get the response types.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.config

import com.zalrobex.weplansdk.MobilityIntervalSettings
import com.zalrobex.weplansdk.SensorListWindowSettings
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal class MobilitySettingsResponse {

    /**
     * A missing sensor object leaves a fresh instance whose own fields hold their defaults, and
     * the same holds for interval below.
     */
    @SerializedName("sensor")
    @Expose
    private val sensorListWindowSettingsResponse: SensorListWindowSettingsResponse = SensorListWindowSettingsResponse()
    val sensorListWindowSettings: SensorListWindowSettings
        get() = sensorListWindowSettingsResponse

    @SerializedName("interval")
    @Expose
    private val mobilityIntervalSettingsResponse: MobilityIntervalSettingsResponse = MobilityIntervalSettingsResponse()
    val mobilityIntervalSettings: MobilityIntervalSettings
        get() = mobilityIntervalSettingsResponse
}
