/*
 * Holds alarm timing settings parsed from server config JSON. When a key is missing from the
 * payload, its field keeps the AlarmSettings default set by the initializer. toJsonString passes
 * this object to the shared AlarmSettings serializer.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.config

import com.zalrobex.weplansdk.AlarmIntervalType
import com.zalrobex.weplansdk.AlarmSettings
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal class AlarmSettingsResponse: AlarmSettings {

    @SerializedName("intervalMinutes")
    @Expose
    override val intervalAlarmMinutes: Int = AlarmSettings.intervalAlarmMinutes

    @SerializedName("intervalType")
    @Expose
    private val alarmIntervalTypeValue: Int = AlarmSettings.intervalAlarmType.value()
    /**
     * Converted on every read from the integer stored under intervalType; with no key, that
     * integer is the default type's value().
     */
    override val intervalAlarmType: AlarmIntervalType
        get() = AlarmIntervalType.fromValue(value = alarmIntervalTypeValue)

    @SerializedName("syncFirstDelayMillis")
    @Expose
    override val syncAlarmFirstDelayMillis: Long = AlarmSettings.syncAlarmFirstDelayMillis

    @SerializedName("syncDefaultDelayMillis")
    @Expose
    override val syncAlarmDefaultDelayMillis: Long = AlarmSettings.syncAlarmDefaultDelayMillis

    @SerializedName("syncDeadlineMillis")
    @Expose
    override val syncAlarmDeadlineMillis: Long = AlarmSettings.syncAlarmDeadlineMillis

    override fun toJsonString(): String = AlarmSettings.toJsonString(this)
}
