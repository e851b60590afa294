/*
 * Deserialized shape of the server's KPI configuration: Gson maps each JSON key to a nullable
 * KpiConfig field, and any key absent from the payload leaves its field null. The class serves
 * those fields through KpiSettingsSource, once as generic KpiSetting values and, for some KPIs, as
 * typed settings produced by asInnerClass. Every getter reads the current field on each call, so
 * assignments to the mutable fields after parsing show up in later reads. getSetting and
 * toJsonString both defer to the KpiSettingsSource implementations.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response

import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.AppStatsKpiSettingsResponse
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.IndoorSettingsResponse
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.KpiConfig
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.LocationCellSettingsResponse
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.LocationGroupSettingsResponse
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.NetworkDevicesSettingsResponse
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.PingResponse
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.ProfileThroughputSettingsResponse
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.ScanWifiSettingsResponse
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.VideoSettingsResponse
import com.zalrobex.weplansdk.AppStatsSettings
import com.zalrobex.weplansdk.DeviceSettings
import com.zalrobex.weplansdk.IndoorSettings
import com.zalrobex.weplansdk.KpiConfigSerializable
import com.zalrobex.weplansdk.KpiSetting
import com.zalrobex.weplansdk.KpiSettingsSource
import com.zalrobex.weplansdk.KpiType
import com.zalrobex.weplansdk.LocationCellSettings
import com.zalrobex.weplansdk.LocationGroupSettings
import com.zalrobex.weplansdk.PingSettings
import com.zalrobex.weplansdk.ProfileThroughputSettings
import com.zalrobex.weplansdk.ScanWifiSettings
import com.zalrobex.weplansdk.VideoSettings
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class KpiConfigResponse(

    @SerializedName("battery")
    @Expose
    var configBattery: KpiConfig.Battery? = null,

    @SerializedName("cellData")
    @Expose
    var configCellData: KpiConfig.CellData? = null,

    @SerializedName("appUsage")
    @Expose
    var configAppUsage: KpiConfig.AppUsage? = null,

    @SerializedName("screen")
    @Expose
    var configScreen: KpiConfig.Screen? = null,

    @SerializedName("mobility")
    @Expose
    var configMobility: KpiConfig.Mobility? = null,

    @SerializedName("phoneCall")
    @Expose
    var configPhoneCall: KpiConfig.PhoneCall? = null,

    @SerializedName("locationGroup")
    @Expose(serialize = true, deserialize = true)
    var configLocationGroup: KpiConfig.LocationGroup? = null,

    @SerializedName("locationCell")
    @Expose(serialize = true, deserialize = true)
    var configLocationCell: KpiConfig.LocationCell? = null,

    @SerializedName("appThroughput")
    @Expose(serialize = true, deserialize = true)
    var configAppThroughput: KpiConfig.AppThroughput? = null,

    @SerializedName("globalThroughput")
    @Expose(serialize = true, deserialize = true)
    var configGlobalThroughput: KpiConfig.GlobalThroughput? = null,

    @SerializedName("ping")
    @Expose(serialize = true, deserialize = true)
    var configPing: KpiConfig.Ping? = null,

    @SerializedName("appStats")
    @Expose(serialize = true, deserialize = true)
    var configAppStats: KpiConfig.AppStats? = null,

    @SerializedName("indoor")
    @Expose(serialize = true, deserialize = true)
    var configIndoor: KpiConfig.Indoor? = null,

    @SerializedName("scanWifi")
    @Expose(serialize = true, deserialize = true)
    var configScanWifi: KpiConfig.ScanWifi? = null,

    @SerializedName("networkDevices")
    @Expose
    var configNetworkDevices: KpiConfig.NetworkDevices? = null,

    @SerializedName("video")
    @Expose(serialize = true, deserialize = true)
    var configVideo: KpiConfig.Video? = null,

    @SerializedName("appCellTraffic")
    @Expose(serialize = true, deserialize = true)
    var configAppCellTraffic: KpiConfig.AppCellTraffic? = null

) : KpiSettingsSource, KpiConfigSerializable {

    // Each generic getter returns its field unchanged, typed as KpiSetting, so every KpiConfig
    // variant used here must be a KpiSetting; a null field yields null.
    override val appCellTrafficKpiSetting: KpiSetting?
        get() = configAppCellTraffic
    override val appStatsKpiSetting: KpiSetting?
        get() = configAppStats
    override val appThroughputKpiSetting: KpiSetting?
        get() = configAppThroughput
    override val appUsageKpiSetting: KpiSetting?
        get() = configAppUsage
    override val batteryKpiSetting: KpiSetting?
        get() = configBattery
    override val cellDataKpiSetting: KpiSetting?
        get() = configCellData
    override val globalThrouhputKpiSetting: KpiSetting?
        get() = configGlobalThroughput
    override val indoorKpiSetting: KpiSetting?
        get() = configIndoor
    override val locationCellKpiSetting: KpiSetting?
        get() = configLocationCell
    override val locationGroupKpiSetting: KpiSetting?
        get() = configLocationGroup
    // This response has no market share field, so this setting is null in every case.
    override val marketShareKpiSettings: KpiSetting?
        get() = null
    override val mobilityKpiSetting: KpiSetting?
        get() = configMobility
    override val networkDevicesKpiSetting: KpiSetting?
        get() = configNetworkDevices
    override val phoneCallKpiSetting: KpiSetting?
        get() = configPhoneCall
    override val pingKpiSetting: KpiSetting?
        get() = configPing
    override val scanWifiKpiSetting: KpiSetting?
        get() = configScanWifi
    override val screenKpiSetting: KpiSetting?
        get() = configScreen
    override val videoKpiSetting: KpiSetting?
        get() = configVideo

    // Typed views exist only for the KPIs below. A null field short-circuits to null through the
    // safe call; otherwise the result is whatever asInnerClass returns for the requested response
    // type, recomputed on every read.
    override val appStatsKpiSettings: AppStatsSettings?
        get() = configAppStats?.asInnerClass<AppStatsKpiSettingsResponse>()
    override val indoorKpiSettings: IndoorSettings?
        get() = configIndoor?.asInnerClass<IndoorSettingsResponse>()
    override val locationGroupKpiSettings: LocationGroupSettings?
        get() = configLocationGroup?.asInnerClass<LocationGroupSettingsResponse>()
    override val locationCellKpiSettings: LocationCellSettings?
        get() = configLocationCell?.asInnerClass<LocationCellSettingsResponse>()
    override val pingKpiSettings: PingSettings?
        get() = configPing?.asInnerClass<PingResponse>()
    // The qualified super call selects the KpiSettingsSource implementation, so lookup by KpiType
    // follows that interface's logic rather than any version in KpiConfigSerializable.
    override fun getSetting(kpi: KpiType): KpiSetting? {
        return super<KpiSettingsSource>.getSetting(kpi)
    }
    override val networkDevicesKpiSettings: DeviceSettings?
        get() = configNetworkDevices?.asInnerClass<NetworkDevicesSettingsResponse>()
    override val scanWifiKpiSettings: ScanWifiSettings?
        get() = configScanWifi?.asInnerClass<ScanWifiSettingsResponse>()
    override val videoSettings: VideoSettings?
        get() = configVideo?.asInnerClass<VideoSettingsResponse>()

    // Profile throughput settings are read from the globalThroughput entry; appThroughput and
    // appCellTraffic have no typed view at all.
    override val profileThroughputSettings: ProfileThroughputSettings?
        get() = configGlobalThroughput?.asInnerClass<ProfileThroughputSettingsResponse>()

    // Serialization is likewise delegated to the KpiSettingsSource implementation through the
    // qualified super call.
    override fun toJsonString(): String {
        return super<KpiSettingsSource>.toJsonString()
    }
}
