/*
 * Persists, as app_cell_traffic rows, the bytes an app moved while attached to a cell, along with
 * coverage, connection and provider range details. A row is filled in place in one of two ways:
 * from a CellSnapshot plus AppUsage and byte counts, or by copying another AppCellTraffic. An
 * existing row can then grow through addTraffic. Typed values such as cell type, coverage,
 * connection type and data SIM status are stored as ids or text and rebuilt by their getters. Cell
 * data is the exception: it is cached after its first read.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model

import com.zalrobex.sdk.init.BuildConfig
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.AppCellTraffic
import com.zalrobex.weplansdk.AppUsage
import com.zalrobex.weplansdk.CellData
import com.zalrobex.weplansdk.CellIdentity
import com.zalrobex.weplansdk.CellIdentityUtils
import com.zalrobex.weplansdk.CellSnapshot
import com.zalrobex.weplansdk.ConnectionStatus
import com.zalrobex.weplansdk.ConnectionType
import com.zalrobex.weplansdk.IpRange
import com.zalrobex.weplansdk.NetworkCoverage
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "app_cell_traffic")
class AppCellTrafficEntity : AppCellTraffic,
    (AppCellTraffic) -> AppCellTrafficEntity,
    (Int, CellSnapshot, WeplanDate, AppUsage, Long, Long, Int) -> AppCellTrafficEntity {

    @DatabaseField(columnName = "_id", generatedId = true, allowGeneratedIdInsert = true)
    private var id: Int = 0
    @DatabaseField(columnName = "id_rlp")
    override var relationLinePlanId: Int = 0
        private set
    @DatabaseField(columnName = "app_uid")
    override var appUid: Int = 0
        private set
    @DatabaseField(columnName = "app_package")
    override var appPackage: String? = null
        private set
    @DatabaseField(columnName = "app_name")
    override var appName: String? = null
        private set

    @DatabaseField(columnName = "cell_id")
    override var cellId: Long = 0
        private set

    @DatabaseField(columnName = "cell_type")
    private var cellType: Int = 0

    @DatabaseField(columnName = "cell_identity")
    private var cellIdentityText: String? = null

    /**
     * Built from cellType on first access and cached from then on. cellType must therefore hold
     * its final value before getCellData is first called, because a later change to cellType is
     * not seen.
     */
    private val cellDataLazy = lazy {
        CellData.from(cellType)
    }

    override fun getCellData(): CellData {
        return cellDataLazy.value
    }

    /**
     * The stored identity text is parsed against the cell data derived from cellType, so both
     * columns must describe the same kind of cell.
     */
    override fun getCellIdentity(): CellIdentity =
        CellIdentityUtils.parseIdentity(getCellData(), cellIdentityText)

    @DatabaseField(columnName = "id_ip_range")
    override var idIpRange: Int = 0
        private set

    @DatabaseField(columnName = "bytes_in")
    override var bytesIn: Long = 0
        private set
    @DatabaseField(columnName = "bytes_out")
    override var bytesOut: Long = 0
        private set

    @DatabaseField(columnName = "network_type")
    private var networkType: Int = 0

    @DatabaseField(columnName = "coverage_type")
    private var coverageType: Int = 0

    /**
     * Combines the two stored ints; neither column can rebuild the coverage on its own.
     */
    override fun getNetworkCoverage(): NetworkCoverage =
        NetworkCoverage.from(networkType, coverageType)

    @DatabaseField(columnName = "connection_type")
    private var connectionTypeId: Int = 0

    override fun getConnectionType(): ConnectionType = ConnectionType.from(connectionTypeId)

    @DatabaseField(columnName = "provider_ip_range")
    private var providerIpRangeText: String? = null
    /**
     * A null column, as left by a copy of a non-Wi-Fi record, reads back as an empty string.
     */
    override fun getProviderIpRange(): String = providerIpRangeText ?: ""

    @DatabaseField(columnName = "duration")
    override var duration: Long = 0
        private set

    @DatabaseField(columnName = "granularity")
    override var granularity: Int = 0
        private set

    /**
     * The instant and its time zone are stored in separate columns and joined again in getDate.
     */
    @DatabaseField(columnName = "timestamp")
    private var timestamp: Long = 0
    @DatabaseField(columnName = "timezone")
    private var timeZone: String? = null

    override fun getDate(): WeplanDate = WeplanDate(
        time = timestamp,
        timeZone = timeZone
    )

    /**
     * Returns the generated row id, which stays 0 until the database assigns one.
     */
    fun getId() = id

    /**
     * Overwrites every mapped field from the snapshot and the usage, except the SDK version
     * fields, and returns this for chaining.
     */
    fun fromCellSnapshot(relationLinePlanId: Int,
                         cellSnapshot: CellSnapshot,
                         datetime: WeplanDate,
                         appUsage: AppUsage,
                         bytesIn: Long,
                         bytesOut: Long,
                         granularity: Int): AppCellTrafficEntity {

        this.relationLinePlanId = relationLinePlanId
        this.appUid = appUsage.uid
        this.appPackage = appUsage.packageName
        this.appName = appUsage.appName
        this.cellId = cellSnapshot.getCellData().cellId
        this.cellType = cellSnapshot.getCellData().cellType.id
        // Runs after cellType is set on the line above, so the lazy cell data is built from the
        // snapshot's type. Swapping the two lines would cache data built from the initial value 0.
        this.cellIdentityText = CellIdentityUtils.serializeIdentity(getCellData(), cellSnapshot.getCellData().rawIdentity)
        // A snapshot without an IP range stores id 0 and empty strings in all three range columns.
        this.idIpRange = cellSnapshot.ipRange?.id ?: 0
        this.providerIpRangeText = cellSnapshot.ipRange?.ip ?: ""
        this.providerRangeStartText = cellSnapshot.ipRange?.rangeStart ?: ""
        this.providerRangeEndText = cellSnapshot.ipRange?.rangeEnd ?: ""
        this.bytesIn = bytesIn
        this.bytesOut = bytesOut
        this.networkType = cellSnapshot.getNetworkCoverage().networkType
        this.coverageType = cellSnapshot.getNetworkCoverage().coverage.coverageType
        this.connectionTypeId = cellSnapshot.getConnectionType().id
        this.duration = cellSnapshot.getDuration()
        this.granularity = granularity
        this.timestamp = datetime.millis
        this.timeZone = datetime.timezone
        // The status is stored as JSON text and parsed back by getDataSimConnectionStatus.
        this.dataSimConnectionStatusText = cellSnapshot.getDataSimConnectionStatus().toJsonString()

        return this
    }

    /**
     * Function-type form of fromCellSnapshot, so the entity can be passed where a seven-argument
     * builder is expected.
     */
    override fun invoke(relationLinePlanId: Int,
                        cellSnapshot: CellSnapshot,
                        datetime: WeplanDate,
                        appUsage: AppUsage,
                        bytesIn: Long,
                        bytesOut: Long,
                        granularity: Int): AppCellTrafficEntity =
        fromCellSnapshot(relationLinePlanId, cellSnapshot, datetime, appUsage, bytesIn, bytesOut, granularity)

    /**
     * Copies another AppCellTraffic into this instance. The id is not copied, so the result maps
     * to this row rather than to the source's row.
     */
    override fun invoke(appCellTraffic: AppCellTraffic): AppCellTrafficEntity {
        this.relationLinePlanId = appCellTraffic.relationLinePlanId
        this.appUid = appCellTraffic.appUid
        this.appPackage = appCellTraffic.appPackage
        this.appName = appCellTraffic.appName
        this.cellId = appCellTraffic.cellId
        // cellType is assigned before getCellData is called on the next line, for the same caching
        // reason as in fromCellSnapshot.
        this.cellType = appCellTraffic.getCellData().id
        this.cellIdentityText = CellIdentityUtils.serializeIdentity(getCellData(), appCellTraffic.getCellIdentity())
        this.idIpRange = appCellTraffic.idIpRange
        this.bytesIn = appCellTraffic.bytesIn
        this.bytesOut = appCellTraffic.bytesOut
        this.networkType = appCellTraffic.getNetworkCoverage().networkType
        this.coverageType = appCellTraffic.getNetworkCoverage().coverage.coverageType
        this.connectionTypeId = appCellTraffic.getConnectionType().id
        this.duration = appCellTraffic.duration
        this.granularity = appCellTraffic.granularity
        this.timestamp = appCellTraffic.getDate().millis
        this.timeZone = appCellTraffic.getDate().timezone
        this.dataSimConnectionStatusText = appCellTraffic.getDataSimConnectionStatus().toJsonString()

        // Provider range fields are copied only for Wi-Fi. For any other connection type they keep
        // their current values, which are null on a fresh instance and read back as empty strings.
        if (this.connectionTypeId == ConnectionType.WIFI.id) {
            this.providerIpRangeText = appCellTraffic.getProviderIpRange()
            this.providerRangeStartText = appCellTraffic.getProviderRangeStart()
            this.providerRangeEndText = appCellTraffic.getProviderRangeEnd()
        }

        return this
    }

    /**
     * Adds to the existing counts. For example, a row holding bytesIn 100 that receives a call
     * passing 50 ends with 150. bytesOut and duration add the same way.
     */
    fun addTraffic(bytesIn: Long, bytesOut: Long, duration: Long, ipRange: IpRange?) {
        this.bytesIn += bytesIn
        this.bytesOut += bytesOut
        this.duration += duration

        // The range is replaced only by a known one. A null range, or one with an id of 0 or less,
        // keeps the current range, so a later sample without a range cannot erase it.
        if (ipRange != null && ipRange.id > 0) {
            this.idIpRange = ipRange.id
            this.providerIpRangeText = ipRange.ip
            this.providerRangeStartText = ipRange.rangeStart
            this.providerRangeEndText = ipRange.rangeEnd
        }

    }

    /**
     * Set from the running build when the object is created; neither fill method changes it.
     */
    @DatabaseField(columnName = "sdk_version")
    override var sdkVersion: Int = BuildConfig.VERSION_CODE
        private set

    @DatabaseField(columnName = "sdk_version_name")
    override var sdkVersionName: String = BuildConfig.VERSION_NAME
        private set

    @DatabaseField(columnName = "data_sim_connection_status")
    private var dataSimConnectionStatusText: String? = null
    /**
     * A null column yields ConnectionStatus.Unknown without any parsing.
     */
    override fun getDataSimConnectionStatus(): ConnectionStatus = dataSimConnectionStatusText
        ?.let { ConnectionStatus.from(it) }
        ?: ConnectionStatus.Unknown

    @DatabaseField(columnName = "provider_range_start")
    private var providerRangeStartText: String? = null
    override fun getProviderRangeStart(): String = providerRangeStartText ?: ""

    @DatabaseField(columnName = "provider_range_end")
    private var providerRangeEndText: String? = null
    override fun getProviderRangeEnd(): String = providerRangeEndText ?: ""
}
