/*
 * Holds screen usage totals for one time slot as a row of the "screen_usage" table. setUsage,
 * reached through invoke, opens the slot from a start date, a granularity and initial data. After
 * that, addLaunches, addTotalDuration and the session setters update the counters in place on the
 * same instance. Status columns are kept as strings and parsed back by the getters, which give
 * unknown values when a column is null.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model

import com.zalrobex.sdk.init.BuildConfig
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.weplansdk.ConnectionStatus
import com.zalrobex.weplansdk.MobilityStatus
import com.zalrobex.weplansdk.ScreenUsageData
import com.zalrobex.weplansdk.ScreenUsageInitialData
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "screen_usage")
class ScreenUsageEntity : ScreenUsageData, (Int, WeplanDate, ScreenUsageInitialData, Int) -> ScreenUsageEntity {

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

    /**
     * Stays 60 until setUsage stores the caller's granularity.
     */
    @DatabaseField(columnName = "granularity")
    override var granularity: Int = 60
        private set

    @DatabaseField(columnName = "launches")
    override var launches: Int = 0
        private set

    @DatabaseField(columnName = "total_duration")
    override var totalDuration: Long = 0
        private set

    @DatabaseField(columnName = "session_min")
    override var sessionMin: Long = 0
        private set

    @DatabaseField(columnName = "session_max")
    override var sessionMax: Long = 0
        private set

    @DatabaseField(columnName = "timestamp_start")
    private var timestampStart: Long = 0
    override fun getStartDate(): WeplanDate {
        return WeplanDate(timestampStart, timezone)
    }

    /**
     * Formatted text of the start date, set in setUsage next to timestampStart.
     */
    @DatabaseField(columnName = "date")
    private var dateRaw: String? = null

    override fun getDate(): WeplanDate {
        return super.getDate()
    }

    @DatabaseField(columnName = "timezone")
    private var timezone: String? = null

    @DatabaseField(columnName = "data_sim_connection_status")
    private var dataSimConnectionStatusRaw: String? = null
    override fun getDataSimConnectionStatus(): ConnectionStatus {
        return dataSimConnectionStatusRaw?.run {
            ConnectionStatus.fromJsonString(this)
        } ?: ConnectionStatus.Unknown
    }

    @DatabaseField(columnName = "mobility")
    private var mobilityStatusRaw: String? = null
    override fun getMobilityStatus(): MobilityStatus {
        return mobilityStatusRaw?.run {
            MobilityStatus.findBy(this)
        } ?: MobilityStatus.UNKNOWN
    }

    /**
     * Adds to the running count, so 2 launches from setUsage plus addLaunches(3) gives 5.
     */
    override fun addLaunches(launches: Int) {
        this.launches += launches
    }

    /**
     * Overwrites without comparing, so callers must work out the new minimum or maximum
     * themselves.
     */
    override fun setSessionMin(min: Long) {
        sessionMin = min
    }

    override fun setSessionMax(max: Long) {
        sessionMax = max
    }

    override fun addTotalDuration(duration: Long) {
        totalDuration += duration
    }

    override fun isSnapshotValid(): Boolean {
        return super.isSnapshotValid()
    }

    /**
     * Fills and returns this same instance, matching the (Int, WeplanDate, ScreenUsageInitialData,
     * Int) -> entity function type.
     */
    override fun invoke(idRelationLinePlan: Int, date: WeplanDate, initialData: ScreenUsageInitialData, granularity: Int): ScreenUsageEntity {
        return setUsage(idRelationLinePlan, date, initialData, granularity)
    }

    fun setUsage(idRelationLinePlan: Int, date: WeplanDate, initialData: ScreenUsageInitialData, granularity: Int): ScreenUsageEntity {
        this.idRelationLinePlan = idRelationLinePlan
        this.granularity = granularity

        timestampStart = date.millis
        // The timezone comes from the start date and is reused by getStartDate.
        timezone = date.toLocalDate().timezone
        dateRaw = WeplanDateUtils.formatDateTime(date)

        dataSimConnectionStatusRaw = initialData.getDataSimConnectionStatus().toJsonString()
        mobilityStatusRaw = initialData.getMobilityStatus().value

        // The first screen-on duration seeds the total and both session bounds. With an initial
        // 5000, total, min and max all start at 5000, and a later addTotalDuration(3000) raises
        // only the total, to 8000.
        launches = initialData.getLaunches()
        totalDuration = initialData.getScreenOnDuration()
        sessionMin = initialData.getScreenOnDuration()
        sessionMax = initialData.getScreenOnDuration()

        return this
    }
}
