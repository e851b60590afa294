/*
 * Holds throughput sampling settings from server JSON, with each key defaulting to its
 * ThroughputSamplingSettings value. Connection types arrive as integers, and the validity check
 * and JSON output are delegated to ThroughputSamplingSettings.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.config

import com.zalrobex.weplansdk.ConnectionType
import com.zalrobex.weplansdk.ThroughputSamplingSettings
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal class ThroughputSamplingSettingsResponse: ThroughputSamplingSettings {

    @SerializedName("sampleCounter")
    @Expose
    override val sampleCounter: Int = ThroughputSamplingSettings.sampleCounter

    @SerializedName("sampleMillis")
    @Expose
    override val sampleMillis: Long = ThroughputSamplingSettings.sampleMillis

    /**
     * Connection types are stored as integer value()s, and connectionValues rebuilds the
     * ConnectionType list on every read.
     */
    @SerializedName("connectionTypeList")
    @Expose
    private val connectionRawValues: List<Int> = ThroughputSamplingSettings.connectionValues.map { it.value() }
    override val connectionValues: List<ConnectionType>
        get() = connectionRawValues.map { ConnectionType.fromValue(it) }

    override fun isValid(connection: ConnectionType): Boolean = ThroughputSamplingSettings.isValid(this, connection)

    override fun toJsonString(): String = ThroughputSamplingSettings.toJsonString(this)

}
