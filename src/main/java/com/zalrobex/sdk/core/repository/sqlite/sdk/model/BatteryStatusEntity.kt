/*
 * Keeps battery totals for one date and line plan as a row of the battery_status table. The
 * (WeplanDate, Int, Int) invoke stamps the date, line plan id and granularity. The BatteryStatus
 * invoke folds one status reading into the row: it merges the minimum and maximum levels, sums the
 * four state times, and overwrites the end level, cell snapshots and connection status. Cell
 * statuses and the connection status are kept as JSON strings and parsed again by their getters.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model

import com.zalrobex.sdk.init.BuildConfig
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.weplansdk.BatteryStatus
import com.zalrobex.weplansdk.BatteryStatusUpdate
import com.zalrobex.weplansdk.CellStatus
import com.zalrobex.weplansdk.ConnectionStatus
import com.zalrobex.weplansdk.SyncableBatteryStatus
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import kotlin.math.max
import kotlin.math.min

@DatabaseTable(tableName = "battery_status")
internal class BatteryStatusEntity: SyncableBatteryStatus,
        BatteryStatusUpdate.Updatable,
        (WeplanDate, Int, Int) -> BatteryStatusEntity
{

    @DatabaseField(allowGeneratedIdInsert = true, generatedId = true, columnName = "_id")
    private var id: Int = 0

    @DatabaseField(columnName = "sdk_version")
    private var sdkVersion: Int = BuildConfig.VERSION_CODE

    @DatabaseField(columnName = "sdk_version_name")
    private var sdkVersionName: String = BuildConfig.VERSION_NAME

    @DatabaseField(columnName = "id_rlp")
    private var relationLinePlanId: Int = 0

    // Holds the text form of the date, produced by WeplanDateUtils.formatDateTime from its local
    // date. It is kept beside timestamp and timezone, which are the fields weplanDate() actually
    // reads.
    @DatabaseField(columnName = "date")
    private var date: String? = null

    // Starts at 100 while maxBattery starts at 0, so the first merge takes the incoming values: a
    // reading with min 40 and max 60 gives min(100, 40) = 40 and max(0, 60) = 60.
    @DatabaseField(columnName = "min_battery")
    private var minBattery: Int = 100

    @DatabaseField(columnName = "max_battery")
    private var maxBattery: Int = 0

    @DatabaseField(columnName = "charging_time")
    private var chargingTime: Long = 0

    @DatabaseField(columnName = "full_time")
    private var fullTime: Long = 0

    @DatabaseField(columnName = "discharging_time")
    private var dischargingTime: Long = 0

    @DatabaseField(columnName = "not_charging_time")
    private var notChargingTime: Long = 0

    @DatabaseField(columnName = "cell_charging")
    private var cellCharging: String? = null

    @DatabaseField(columnName = "cell_full")
    private var cellFull: String? = null

    @DatabaseField(columnName = "cell_discharging")
    private var cellDischarging: String? = null

    @DatabaseField(columnName = "cell_not_charging")
    private var cellNotCharging: String? = null

    @DatabaseField(columnName = "battery_start")
    private var batteryStart: Int = 0

    @DatabaseField(columnName = "battery_end")
    private var batteryEnd: Int = 0

    @DatabaseField(columnName = "granularity")
    private var granularity: Int = 0

    @DatabaseField(columnName = "timezone")
    private var timeZone: String? = null

    @DatabaseField(columnName = "timestamp")
    private var timestamp: Long = 0

    @DatabaseField(columnName = "data_sim_connection_status")
    private var dataSimConnectionStatus: String? = null

    fun id(): Int = id

    override fun sdkVersion(): Int = sdkVersion
    override fun sdkVersionName(): String = sdkVersionName

    override fun relationLinePlanId(): Int = relationLinePlanId

    override fun minBattery(): Int = minBattery
    override fun batteryStart(): Int = batteryStart
    override fun batteryEnd(): Int = batteryEnd
    override fun maxBattery(): Int = maxBattery

    override fun weplanDate(): WeplanDate = WeplanDate(timestamp, timeZone)

    override fun chargingTime(): Long = chargingTime
    override fun cellCharging(): CellStatus? = CellStatus.fromJsonString(cellCharging)

    override fun fullTime(): Long = fullTime
    override fun cellFull(): CellStatus? = CellStatus.fromJsonString(cellFull)

    override fun dischargingTime(): Long = dischargingTime
    override fun cellDischarging(): CellStatus? = CellStatus.fromJsonString(cellDischarging)

    override fun notChargingTime(): Long = notChargingTime
    override fun cellNotCharging(): CellStatus? = CellStatus.fromJsonString(cellNotCharging)

    override fun granularity(): Int = granularity
    override fun dataSimConnectionStatus(): ConnectionStatus =
            dataSimConnectionStatus?.let { ConnectionStatus.fromJsonString(it) }
                    ?: ConnectionStatus.Unknown

    // ORMLite fills the generated id when the row is created, so 0 means this object has not been
    // inserted yet.
    private fun isUnsaved(): Boolean {
        return id == 0
    }

    override fun invoke(batteryStatus: BatteryStatus) {
        // Later readings can only lower minBattery and raise maxBattery. For example, a stored
        // range of 40..60 and a reading of 35..55 give 35..60.
        minBattery = min(minBattery, batteryStatus.minBattery())
        maxBattery = max(maxBattery, batteryStatus.maxBattery())

        // Durations are added, so feeding the same reading twice counts it twice.
        chargingTime += batteryStatus.chargingTime()
        fullTime += batteryStatus.fullTime()
        dischargingTime += batteryStatus.dischargingTime()
        notChargingTime += batteryStatus.notChargingTime()

        batteryEnd = batteryStatus.batteryEnd()

        // batteryStart is taken from every reading until the row is inserted and then stays fixed,
        // so the start level comes from the last reading merged before the first save.
        if (isUnsaved()) {
            batteryStart = batteryStatus.batteryStart()
        }

        // A null cell status leaves the earlier JSON in place, and only non-null snapshots replace
        // it.
        batteryStatus.cellCharging()?.apply { cellCharging = toJsonString() }
        batteryStatus.cellFull()?.apply { cellFull = toJsonString() }
        batteryStatus.cellDischarging()?.apply { cellDischarging = toJsonString() }
        batteryStatus.cellNotCharging()?.apply { cellNotCharging = toJsonString() }

        dataSimConnectionStatus = batteryStatus.dataSimConnectionStatus().toJsonString()
    }

    // Sets only the date fields, line plan id and granularity, then returns this same instance.
    // Levels and times are left untouched.
    override fun invoke(date: WeplanDate, relationLinePlanId: Int, granularity: Int): BatteryStatusEntity {
        return this.apply {
            this.relationLinePlanId = relationLinePlanId
            this.granularity = granularity
            this.timestamp = date.millis
            this.timeZone = date.timezone
            this.date = WeplanDateUtils.formatDateTime(date.toLocalDate())
        }
    }

    object Holder
}
