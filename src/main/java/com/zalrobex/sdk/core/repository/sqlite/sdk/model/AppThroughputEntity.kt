/*
 * Stores one app throughput record as a row of the app_throughput table through ORMLite and
 * returns it through the AppThroughput getters. update copies a SyncableAppThroughput into the
 * columns, flattening its network coverage into two integers and its session stats into a JSON
 * string. networkCoverage and sessionStats rebuild those objects from the stored columns on each
 * call.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model

import com.zalrobex.weplansdk.AppThroughput
import com.zalrobex.weplansdk.Coverage
import com.zalrobex.weplansdk.NetworkCoverage
import com.zalrobex.weplansdk.SessionStats
import com.zalrobex.weplansdk.SyncableAppThroughput
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "app_throughput")
internal class AppThroughputEntity : SyncableEntity<SyncableAppThroughput>(), AppThroughput {

    @DatabaseField(columnName = "has_usage_stats")
    private var hasUsageStatsPermission: Boolean = false

    @DatabaseField(columnName = "network")
    private var network = 0

    @DatabaseField(columnName = "duration")
    private var durationMills: Long = 0

    @DatabaseField(columnName = "app_name")
    private var appName = ""

    @DatabaseField(columnName = "app_package")
    private var appPackage = ""

    @DatabaseField(columnName = "bytes_out")
    private var bytesOut: Long = 0

    @DatabaseField(columnName = "bytes_in")
    private var bytesIn: Long = 0

    /**
     * Holds the numeric value of a Coverage entry. The default is the value of COVERAGE_UNKNOWN,
     * so a row that was never updated reads back as unknown coverage paired with network 0.
     */
    @DatabaseField(columnName = "coverage")
    private var coverage: Int = Coverage.COVERAGE_UNKNOWN.value

    @DatabaseField(columnName = "sesion_stats")
    private var sessionStats: String? = null

    override fun networkCoverage(): NetworkCoverage = NetworkCoverage.from(network, coverage)
    /**
     * Parses the stored JSON on every call rather than caching the result, and passes a null
     * column to fromJsonString unchanged.
     */
    override fun sessionStats(): SessionStats? = SessionStats.fromJsonString(sessionStats)

    override fun hasUsageStatsPermission(): Boolean = hasUsageStatsPermission
    override fun appPackage(): String = appPackage
    override fun appName(): String = appName
    override fun bytesInTotal(): Long = bytesIn
    override fun bytesOutTotal(): Long = bytesOut
    override fun durationMillis(): Long = durationMills

    override fun update(syncableInfo: SyncableAppThroughput) {
        network = syncableInfo.networkCoverage().networkTypeId()
        coverage = syncableInfo.networkCoverage().coverage().value
        durationMills = syncableInfo.durationMillis()
        appName = syncableInfo.appName()
        appPackage = syncableInfo.appPackage()
        bytesIn = syncableInfo.bytesInTotal()
        bytesOut = syncableInfo.bytesOutTotal()
        hasUsageStatsPermission = syncableInfo.hasUsageStatsPermission()
        // A null session stats value stores null, which replaces any stats saved earlier.
        sessionStats = syncableInfo.sessionStats()?.toJsonString()
    }

}
