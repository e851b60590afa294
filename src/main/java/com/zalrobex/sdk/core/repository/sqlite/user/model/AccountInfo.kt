/*
 * ORMLite-mapped row of the "account_info" table holding login credentials, a creation timestamp,
 * account and relation ids, and the opt-in flag. Callers fill it in pieces:
 * applyAccountCredentials sets username and password, while applyAccountExtra or applySdkAccount
 * set the ids and opt-in. The single-date invoke sets the creation time. Each of these writes only
 * its own fields, so the order of calls decides which values end up stored.
 */
package com.zalrobex.sdk.core.repository.sqlite.user.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.AccountCredentials
import com.zalrobex.weplansdk.AccountExtra
import com.zalrobex.weplansdk.SdkAccount
import com.zalrobex.weplansdk.WeplanAccountInfo
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(
    tableName = "account_info"
)
internal class
AccountInfo :
    AccountCredentials,
    AccountExtra,
    WeplanAccountInfo,
    Function3<String, String, WeplanDate, AccountInfo>,
    Function1<WeplanDate, AccountInfo> {

    @DatabaseField(
        columnName = "_id",
        allowGeneratedIdInsert = true,
        generatedId = true
    )
    private var id = 0

    @DatabaseField(
        columnName = "username"
    )
    override var username: String? = null
        private set

    @DatabaseField(
        columnName = "password"
    )
    override var password: String? = null
        private set

    @DatabaseField(
        columnName = "creation_timestamp"
    )
    private var creationTimestamp: Long = 0L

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
        columnName = "opt_in"
    )
    // Opt-in starts as true until an apply method overwrites it.
    private var optIn: Boolean = true

    override val isOptIn: Boolean
        get() = optIn

    // Overwrites all four id and opt-in fields, with no merging against existing values.
    fun applyAccountExtra(accountExtra: AccountExtra) {
        this.weplanAccountId = accountExtra.weplanAccountId
        this.relationLinePlanId = accountExtra.relationLinePlanId
        this.relationWeplanDevice = accountExtra.relationWeplanDeviceId
        this.optIn = accountExtra.isOptIn
    }
    fun applyAccountCredentials(accountInfo: com.zalrobex.weplansdk.AccountCredentials) {
        this.username = accountInfo.username
        this.password = accountInfo.password
    }

    // Relation ids come only from the first active subscription. If the list is empty, the
    // previous line-plan and device ids stay unchanged, while opt-in and the account id are still
    // replaced.
    fun applySdkAccount(sdkAccount: SdkAccount) {
        this.optIn = sdkAccount.isOptIn
        this.weplanAccountId = sdkAccount.weplanAccountId

        sdkAccount.activeSdkSubscriptionList.firstOrNull()?.let {
            this.relationLinePlanId = it.relationLinePlanId
            this.relationWeplanDevice = it.relationWeplanDeviceId
        }
    }

    /**
     * Function3 is only kept for database migration compatibility.
     */
    @Deprecated("Do not use. Only remains for database migration retrocompatibility")
    override fun invoke(
        username: String,
        password: String,
        creationDate: WeplanDate
    ): AccountInfo {
        this.username = username
        this.password = password
        this.creationTimestamp = creationDate.millis
        return this
    }

    // Stores only the epoch milliseconds and returns this for chaining. The credentials are left
    // as they are.
    override fun invoke(date: WeplanDate): AccountInfo {
        this.creationTimestamp = date.millis
        return this
    }

    // Builds a new WeplanDate from the stored milliseconds on each call; a row whose date was
    // never set yields 0 millis.
    override fun getCreationDate(): WeplanDate {
        return WeplanDate(creationTimestamp)
    }
}
