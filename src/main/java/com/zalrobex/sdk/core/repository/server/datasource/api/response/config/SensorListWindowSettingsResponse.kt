/*
 * Maps the sensor window section of mobility config onto SensorListWindowSettings, keeping the
 * default for any missing key. Sensor types are sent as strings and converted on read.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.config

import com.zalrobex.weplansdk.SensorListWindowSettings
import com.zalrobex.weplansdk.SensorType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal class SensorListWindowSettingsResponse: SensorListWindowSettings {

    @SerializedName("windowDurationSeconds")
    @Expose
    override val windowDurationInSeconds: Int = SensorListWindowSettings.windowDurationInSeconds

    @SerializedName("sensorDelay")
    @Expose
    override val sensorDelayInMicroSeconds: Int = SensorListWindowSettings.sensorDelayInMicroSeconds

    /**
     * The default list maps each default SensorType to its value() in order; an empty JSON array
     * leaves the list empty.
     */
    @SerializedName("sensorTypeList")
    @Expose
    private val sensorTypeRawList: List<String> = SensorListWindowSettings.sensorTypeList.map { it.value() }

    /**
     * Maps again on every access, so each call returns a new list in the order of the raw strings;
     * for example, three strings give three SensorType entries.
     */
    override val sensorTypeList: List<SensorType>
        get() = sensorTypeRawList.map { rawSensorType -> SensorType.fromValue(rawSensorType) }

    @SerializedName("percentileStill")
    @Expose
    override val stillPercentile: Double = SensorListWindowSettings.stillPercentile

    @SerializedName("percentileWalking")
    @Expose
    override val walkingPercentile: Double = SensorListWindowSettings.walkingPercentile

    override fun toJsonString(): String = SensorListWindowSettings.toJsonString(this)
}
