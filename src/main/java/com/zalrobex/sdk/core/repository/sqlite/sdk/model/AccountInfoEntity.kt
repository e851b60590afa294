/*
 * Stores account credentials together with the account, line plan and device relation ids as one
 * account_info row. The object is filled in place. The invoke overloads set the creation date,
 * with or without credentials, and applyAccountExtra copies the relation ids and the opt-in flag.
 * The creation date is kept as milliseconds and rebuilt into a WeplanDate on read.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.AccountCredentials
import com.zalrobex.weplansdk.AccountExtra
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "account_info")
@Deprecated("Mot used anymore")
class AccountInfoEntity : AccountCredentials, AccountExtra,
        (String, String, WeplanDate) -> AccountInfoEntity,
        (WeplanDate) -> AccountInfoEntity {

    @DatabaseField(columnName = "_id", generatedId = true, allowGeneratedIdInsert = true)
    private var id: Int = 0

    @DatabaseField(columnName = "username")
    override var username: String? = null
        private set

    @DatabaseField(columnName = "password")
    override var password: String? = null
        private set

    @DatabaseField(columnName = "id_weplan_account")
    override var weplanAccountId: Int = 0
        private set

    @DatabaseField(columnName = "id_relation_line_plan")
    override var relationLinePlanId: Int = 0
        private set

    @DatabaseField(columnName = "id_relation_weplan_device")
    override var relationWeplanDeviceId: Int = 0
        private set

    /**
     * Defaults to true, so a row that is never given account extras is stored as opted in.
     */
    @DatabaseField(columnName = "opt_in")
    override var isOptIn: Boolean = true
        private set

    @DatabaseField(columnName = "creation_timestamp")
    private var creationTimestamp: Long = 0

    /**
     * Changes only the creation timestamp. Username and password keep their current values, which
     * are null on a new instance.
     */
    override fun invoke(date: WeplanDate): AccountInfoEntity {
        this.creationTimestamp = date
            .millis

        return this
    }

    /**
     * Sets the credentials and the creation date together and returns the same instance for
     * chaining.
     */
    override fun invoke(username: String, password: String, creationDate: WeplanDate): AccountInfoEntity {
        this.username = username
        this.password = password
        this.creationTimestamp = creationDate
            .millis

        return this
    }

    override fun getCreationDate(): WeplanDate = WeplanDate(creationTimestamp)

    /**
     * Leaves username, password and creation date untouched, so it can be applied after either
     * invoke overload.
     */
    fun applyAccountExtra(accountExtra: AccountExtra) {
        weplanAccountId = accountExtra.weplanAccountId
        relationLinePlanId = accountExtra.relationLinePlanId
        relationWeplanDeviceId = accountExtra.relationWeplanDeviceId
        isOptIn = accountExtra.isOptIn
    }
}
