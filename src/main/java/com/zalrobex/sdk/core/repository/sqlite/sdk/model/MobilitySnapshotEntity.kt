/*
 * Persists a mobility snapshot as a row of the "mobility" table and rebuilds MobilityData from
 * that row. setSnapshot, reached through invoke, copies a MobilitySnapshot into private columns:
 * statuses become their value strings, locations become Gson JSON, and dates become millis plus
 * one timezone. The getters parse those columns again on every call and return unknown values
 * where a column is null.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model

import com.zalrobex.sdk.core.repository.kpi.mobility.MobilityData
import com.zalrobex.sdk.init.BuildConfig
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.weplansdk.ConnectionStatus
import com.zalrobex.weplansdk.LocationGsonAdapter
import com.zalrobex.weplansdk.LocationPoint
import com.zalrobex.weplansdk.MobilitySnapshot
import com.zalrobex.weplansdk.MobilityStatus
import com.google.gson.GsonBuilder
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "mobility")
class MobilitySnapshotEntity: MobilityData, (Int, MobilitySnapshot) -> MobilitySnapshotEntity {

    companion object {
        private val gsonLazy = lazy {
            GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .registerTypeHierarchyAdapter(LocationPoint::class.java, LocationGsonAdapter())
                .create()
        }
        fun gson() = gsonLazy.value
    }

    /**
     * The database assigns the id on insert, and allowGeneratedIdInsert lets a non-zero id already
     * on the object be inserted as given.
     */
    @DatabaseField(generatedId = true, columnName = "_id", allowGeneratedIdInsert = true)
    var id: Int = 0
        private set

    @DatabaseField(columnName = "id_rlp")
    override var idRelationLinePlan: Int = 0
        private set

    /**
     * Taken from the build constants when the entity is constructed.
     */
    @DatabaseField(columnName = "sdk_version")
    override val sdkVersion: Int = BuildConfig.VERSION_CODE

    @DatabaseField(columnName = "sdk_version_name")
    override val sdkVersionName: String = BuildConfig.VERSION_NAME

    @DatabaseField(columnName = "mobility")
    private var mobilityStatusRaw: String? = null
    /**
     * A null column, or a null lookup result, falls back to UNKNOWN.
     */
    override fun getMobilityStatus(): MobilityStatus {
        return mobilityStatusRaw?.run {
            MobilityStatus.findBy(this)
        } ?: MobilityStatus.UNKNOWN
    }

    @DatabaseField(columnName = "mobility_to")
    private var mobilityStatusToRaw: String? = null
    override fun getMobilityStatusTo(): MobilityStatus {
        return mobilityStatusToRaw?.run {
            MobilityStatus.findBy(this)
        } ?: MobilityStatus.UNKNOWN
    }

    @DatabaseField(columnName = "timestamp_start")
    private var timestampStart: Long = 0
    @DatabaseField(columnName = "timestamp_end")
    private var timestampEnd: Long = 0
    @DatabaseField(columnName = "timezone")
    private var timezone: String? = null
    @DatabaseField(columnName = "date_start")
    private var dateStart: String? = null
    @DatabaseField(columnName = "date_end")
    private var dateEnd: String? = null

    override fun getDate(): WeplanDate {
        return super.getDate()
    }

    /**
     * Start and end are rebuilt from millis with the one stored timezone, which setSnapshot takes
     * from the start date.
     */
    override fun getStartDate(): WeplanDate {
        return WeplanDate(timestampStart, timezone)
    }

    @DatabaseField(columnName = "location_start")
    private var locationStartRaw: String? = null
    /**
     * Parsed again on each call, and null when no start location was stored.
     */
    override fun getLocationStart(): LocationPoint? {
        return locationStartRaw?.let { json ->
            gson().fromJson(json, LocationPoint::class.java)
        }
    }

    override fun getEndDate(): WeplanDate {
        return WeplanDate(timestampEnd, timezone)
    }

    @DatabaseField(columnName = "location_end")
    private var locationEndRaw: String? = null
    override fun getLocationEnd(): LocationPoint? {
        return locationEndRaw?.let { json ->
            gson().fromJson(json, LocationPoint::class.java)
        }
    }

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
     * Lets the entity serve as a (line plan id, snapshot) -> entity function. It fills and returns
     * this same instance, so reusing one entity overwrites the previous snapshot.
     */
    override fun invoke(idRelationLinePlan: Int, snapshot: MobilitySnapshot): MobilitySnapshotEntity {
        return setSnapshot(idRelationLinePlan, snapshot)
    }

    fun setSnapshot(idRelationLinePlan: Int, snapshot: MobilitySnapshot): MobilitySnapshotEntity {
        this.idRelationLinePlan = idRelationLinePlan

        mobilityStatusToRaw = snapshot.getMobilityStatusTo().value
        mobilityStatusRaw = snapshot.getMobilityStatus().value

        timestampStart = snapshot.getStartDate().millis
        timestampEnd = snapshot.getEndDate().millis
        timezone = snapshot.getStartDate().toLocalDate().timezone
        dateStart = WeplanDateUtils.formatDateTime(snapshot.getStartDate())
        dateEnd = WeplanDateUtils.formatDateTime(snapshot.getEndDate())

        // Written only when a location exists, so a null location leaves the column as it was,
        // which is null on a new entity.
        snapshot.getLocationStart()?.let { location ->
            locationStartRaw = gson().toJson(location, LocationPoint::class.java)
        }

        snapshot.getLocationEnd()?.let { location ->
            locationEndRaw = gson().toJson(location, LocationPoint::class.java)
        }

        // Kept as the status's JSON string and parsed back by getDataSimConnectionStatus, which
        // yields ConnectionStatus.Unknown for a null column.
        dataSimConnectionStatusRaw = snapshot.getDataSimConnectionStatus().toJsonString()

        return this
    }
}
