/*
 * ORMLite-mapped row of the "sdk_sim" table that snapshots one SIM: operator codes, country,
 * carrier and display names, ICC id, subscription id, account relation ids, creation time and
 * coverage. invoke fills a row from any SimInfo. setSubscriptionId and applyCoverage later change
 * single parts without touching the rest. Coverage is stored as the enum's int value and decoded
 * through Coverage.get on read, so only the number goes to the database.
 */
package com.zalrobex.sdk.core.repository.sqlite.user.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.Coverage
import com.zalrobex.weplansdk.SdkAccountIdentity
import com.zalrobex.weplansdk.SimInfo
import com.zalrobex.weplansdk.SubscriptionCoverage
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(
    tableName = "sdk_sim"
)
internal class SdkSim : SimInfo,
    Function1<SimInfo, SdkSim> {

    @DatabaseField(
        columnName = "_id",
        allowGeneratedIdInsert = true,
        generatedId = true
    )
    private var id = 0

    @DatabaseField(
        columnName = "mcc"
    )
    private var mcc: Int = 0

    @DatabaseField(
        columnName = "mnc"
    )
    private var mnc: Int = 0

    @DatabaseField(
        columnName = "country_iso"
    )
    private var countryIso: String = ""


    @DatabaseField(
        columnName = "id_weplan_account"
    )
    override var weplanAccountId: Int = 0
        private set

    @DatabaseField(
        columnName = "id_relation_line_plan"
    )
    override var relationLinePlanId: Int = 0
        private set

    @DatabaseField(
        columnName = "id_relation_weplan_device"
    )
    private var relationWeplanDevice: Int = 0

    override val relationWeplanDeviceId: Int
        get() = relationWeplanDevice

    @DatabaseField(
        columnName = "carrier_name"
    )
    private var carrierName: String = ""

    @DatabaseField(
        columnName = "display_name"
    )
    private var displayName: String = ""

    @DatabaseField(
        columnName = "icc_id"
    )
    private var iccId: String = ""

    @DatabaseField(
        columnName = "subscriber_id"
    )
    private var subscriberId: String = ""

    /**
     * Defaults to -1 until invoke or setSubscriptionId assigns a real id.
     */
    @DatabaseField(columnName = "subscription_id")
    private var subscriptionId: Int = -1

    @DatabaseField(
        columnName = "creation_timestamp"
    )
    private var creationTimestamp: Long = 0

    /**
     * Both coverage columns default to the int value of COVERAGE_UNKNOWN, so a row that never got
     * coverage still decodes to the unknown entry.
     */
    @DatabaseField(columnName = "network_coverage")
    private var networkCoverage: Int = Coverage.COVERAGE_UNKNOWN.getValue()

    @DatabaseField(columnName = "cell_coverage")
    private var cellCoverage: Int = Coverage.COVERAGE_UNKNOWN.getValue()

    override fun getSubscriptionId(): Int {
        return subscriptionId
    }

    /**
     * Copies the relation ids, creation millis, mcc/mnc, country, names, ICC id, subscription id
     * and both coverage values from sim, converting coverages to ints. It returns this so a fresh
     * SdkSim() can be filled in one expression.
     */
    override fun invoke(sim: SimInfo): SdkSim {
        this.weplanAccountId = sim.weplanAccountId
        this.relationLinePlanId = sim.relationLinePlanId
        this.relationWeplanDevice = sim.relationWeplanDeviceId
        this.creationTimestamp = sim.getCreationDate().millis
        this.mcc = sim.getMcc()
        this.mnc = sim.getMnc()
        this.countryIso = sim.getCountryIso()
        this.carrierName = sim.getCarrierName()
        this.displayName = sim.getDisplayName()
        this.iccId = sim.getIccId()
        this.subscriptionId = sim.getSubscriptionId()
        this.networkCoverage = sim.getNetworkCoverage().getValue()
        this.cellCoverage = sim.getCellCoverage().getValue()

        return this
    }

    fun setSubscriptionId(subscriptionId: Int) {
        this.subscriptionId = subscriptionId
    }

    /**
     * Replaces only the two coverage ints and leaves the identity and relation fields as they
     * were.
     */
    fun applyCoverage(subscriptionCoverage: SubscriptionCoverage) {
        networkCoverage = subscriptionCoverage.getNetworkCoverage().getValue()
        cellCoverage = subscriptionCoverage.getCellCoverage().getValue()
    }

    override fun getCarrierName(): String {
        return carrierName
    }

    /**
     * Decodes the stored int back to a Coverage each time it is read; networkCoverage below works
     * the same way.
     */
    override fun getCellCoverage(): Coverage {
        return Coverage.get(cellCoverage)
    }

    override fun getNetworkCoverage(): Coverage {
        return Coverage.get(networkCoverage)
    }

    override fun getCreationDate(): WeplanDate {
        return WeplanDate(creationTimestamp)
    }

    override fun getCountryIso(): String {
        return countryIso
    }

    override fun getMnc(): Int {
        return mnc
    }

    /**
     * Opt-in is not stored per SIM: every SdkSim reports the value of SdkAccountIdentity.Default
     * at read time.
     */
    override val isOptIn: Boolean
        get() = SdkAccountIdentity.Default.isOptIn

    override fun getMcc(): Int {
        return mcc
    }

    override fun getDisplayName(): String {
        return displayName
    }

    override fun getIccId(): String {
        return iccId
    }
}
