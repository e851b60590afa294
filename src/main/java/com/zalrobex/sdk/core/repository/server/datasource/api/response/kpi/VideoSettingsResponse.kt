/*
 * Maps the server's video settings payload onto VideoSettings. Each JSON key is read into a raw
 * backing field, and the interface overrides expose cleaned values from those fields. Every raw
 * field starts at the matching VideoSettings.Default value, so a key missing from the JSON keeps
 * that default when Gson builds the object through the no-argument constructor. List getters drop
 * empty strings on each read. Battery states are stored as integers and converted back to
 * BatteryStatus on access.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi

import com.zalrobex.weplansdk.BatteryStatus
import com.zalrobex.weplansdk.VideoSettings
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VideoSettingsResponse : VideoSettings {

    @SerializedName("mediaUriList2G")
    @Expose
    val rawMediaUriList2G: List<String> = VideoSettings.Default.mediaUriList2G

    @SerializedName("mediaUriList3G")
    @Expose
    val rawMediaUriList3G: List<String> = VideoSettings.Default.mediaUriList3G

    @SerializedName("mediaUriList4G")
    @Expose
    val rawMediaUriList4G: List<String> = VideoSettings.Default.mediaUriList4G

    @SerializedName("mediaUriList5G")
    @Expose
    val rawMediaUriList5G: List<String> = VideoSettings.Default.mediaUriList5G

    @SerializedName("mediaUriListWifi")
    @Expose
    val rawMediaUriListWifi: List<String> = VideoSettings.Default.mediaUriListWifi

    @SerializedName("networkOperatorList")
    @Expose
    val rawNetworkOperatorList: List<String> = VideoSettings.Default.networkOperatorList

    /**
     * Battery states are kept as their integer value so they serialize as plain numbers. The
     * default list is converted with value here and read back through BatteryStatus.from.
     */
    @SerializedName("batteryStatusList")
    @Expose
    val rawBatteryStatusList : List<Int> = VideoSettings.Default.batteryStatusList.map { it.value }

    @SerializedName("delayTimeMinutes")
    @Expose
    val rawDelayTimeMinutes: Int = VideoSettings.Default.delayTimeMinutes

    @SerializedName("finishOnBufferLoad")
    @Expose
    val rawFinishOnBufferLoad: Boolean = VideoSettings.Default.finishOnBufferLoad()

    /**
     * Each read filters the raw list into a new list, so an empty string in the JSON never reaches
     * callers. A list holding only empty strings yields an empty list.
     */
    override val mediaUriList2G: List<String>
        get() = rawMediaUriList2G.filter { it.isNotEmpty() }

    override val mediaUriList3G: List<String>
        get() = rawMediaUriList3G.filter { it.isNotEmpty() }

    override val mediaUriList4G: List<String>
        get() = rawMediaUriList4G.filter { it.isNotEmpty() }

    override val mediaUriList5G: List<String>
        get() = rawMediaUriList5G.filter { it.isNotEmpty() }

    override val mediaUriListWifi: List<String>
        get() = rawMediaUriListWifi.filter { it.isNotEmpty() }

    override val networkOperatorList: List<String>
        get() = rawNetworkOperatorList.filter { it.isNotEmpty() }

    override val batteryStatusList: List<BatteryStatus>
        get() = rawBatteryStatusList.map { BatteryStatus.from(it) }

    override val delayTimeMinutes: Int
        get() = rawDelayTimeMinutes

    override fun finishOnBufferLoad(): Boolean = rawFinishOnBufferLoad
}
