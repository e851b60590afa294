/*
 * Stores one scan of network devices as a row of the "network_devices" table and serves it back as
 * NetworkDevicesData. setNetworkDevices, reached through invoke, flattens the scan into a
 * timestamp, a timezone and JSON strings for the Wi-Fi data, location, device list, settings and
 * data SIM status. The getters parse those strings again on each call and fall back to empty or
 * unknown values where a column is null.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model

import com.zalrobex.sdk.init.BuildConfig
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.ConnectionStatus
import com.zalrobex.weplansdk.DeviceSettings
import com.zalrobex.weplansdk.LocationPoint
import com.zalrobex.weplansdk.NetworkDevice
import com.zalrobex.weplansdk.NetworkDevices
import com.zalrobex.weplansdk.NetworkDevicesData
import com.zalrobex.weplansdk.WifiInfo
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "network_devices")
class NetworkDevicesEntity: NetworkDevicesData, (Int, NetworkDevices) -> NetworkDevicesEntity {

    @DatabaseField(generatedId = true, columnName = "_id", allowGeneratedIdInsert = true)
    var id: Int = 0
        private set

    @DatabaseField(columnName = "id_rlp")
    override var idRelationLinePlan: Int = 0
        private set

    @DatabaseField(columnName = "sdk_version")
    override val sdkVersion: Int = BuildConfig.VERSION_CODE

    @DatabaseField(columnName = "sdk_version_name")
    override val sdkVersionName: String = BuildConfig.VERSION_NAME

    @DatabaseField(columnName = "timestamp")
    private var timestamp: Long = 0

    @DatabaseField(columnName = "timezone")
    private var timezone: String? = null

    @DatabaseField(columnName = "devices")
    private var devicesRaw: String? = null

    @DatabaseField(columnName = "ip")
    private var ipRaw: String? = null

    /**
     * A null column reads as an empty string.
     */
    override fun getIp(): String {
        return ipRaw.orEmpty()
    }

    @DatabaseField(columnName = "settings")
    private var settingsRaw: String? = null

    @DatabaseField(columnName = "wifi_data")
    private var wifiDataRaw: String? = null

    @DatabaseField(columnName = "data_sim_connection_status")
    private var dataSimConnectionStatusRaw: String? = null
    override fun getDataSimConnectionStatus(): ConnectionStatus {
        return dataSimConnectionStatusRaw?.run {
            ConnectionStatus.fromJsonString(this)
        } ?: ConnectionStatus.Unknown
    }

    override fun isSnapshotValid(): Boolean {
        return super.isSnapshotValid()
    }

    /**
     * Rebuilt from the stored millis and timezone, which stay at 0 and null until
     * setNetworkDevices runs.
     */
    override fun getDate(): WeplanDate {
        return WeplanDate(timestamp, timezone)
    }

    override fun getSettings(): DeviceSettings? {
        return settingsRaw?.let { DeviceSettings.fromJson(it) }
    }

    @DatabaseField(columnName = "location")
    private var locationRaw: String? = null

    /**
     * The raw string is passed on even when null, and LocationPoint.from decides the result.
     */
    override fun getLocation(): LocationPoint? {
        return LocationPoint.from(locationRaw)
    }

    /**
     * Falls back to WifiInfo.Unknown when the stored string yields nothing.
     */
    override fun getWifiData(): WifiInfo {
        return WifiInfo.from(wifiDataRaw) ?: WifiInfo.Unknown
    }

    override fun getDevices(): List<NetworkDevice> {
        return NetworkDevice.fromJson(devicesRaw)
    }

    /**
     * Fills and returns this same instance, so the entity can be passed where a (line plan id,
     * NetworkDevices) -> entity function is expected.
     */
    override fun invoke(idRelationLinePlan: Int, networkDevices: NetworkDevices): NetworkDevicesEntity {
        return setNetworkDevices(idRelationLinePlan, networkDevices)
    }

    fun setNetworkDevices(idRelationLinePlan: Int, networkDevices: NetworkDevices): NetworkDevicesEntity {
        this.idRelationLinePlan = idRelationLinePlan

        timestamp = networkDevices.getDate().millis
        timezone = networkDevices.getDate().toLocalDate().timezone

        ipRaw = networkDevices.getIp()

        wifiDataRaw = networkDevices.getWifiData().toJsonString()

        // Location and settings are stored as null when absent, so rewriting an entity clears any
        // earlier value.
        locationRaw = networkDevices.getLocation()?.toJsonString()

        // The device list goes out through NetworkDevice.toJson and comes back through
        // NetworkDevice.fromJson in getDevices, so both must agree on the format.
        devicesRaw = NetworkDevice.toJson(networkDevices.getDevices())

        settingsRaw = networkDevices.getSettings()?.toJsonString()

        dataSimConnectionStatusRaw = networkDevices.getDataSimConnectionStatus().toJsonString()

        return this
    }

}
