/*
 * ORMLite-mapped row of the "access_token" table that stores a token, its type, an optional
 * refresh token and an expiry in epoch milliseconds, tied to one AccountInfo row through a
 * non-null foreign key. The expiry is rebuilt as a WeplanDate on each read.
 */
package com.zalrobex.sdk.core.repository.sqlite.user.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.AccessTokenInfo
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(
    tableName = "access_token"
)
internal class AccessToken : AccessTokenInfo,
    Function1<AccountInfo, AccessToken> {

    @DatabaseField(
        columnName = "_id",
        allowGeneratedIdInsert = true,
        generatedId = true
    )
    private var id = 0

    @DatabaseField(columnName = "type")
    private lateinit var type: String

    @DatabaseField(columnName = "refresh_token")
    override var refreshToken: String? = null
        private set

    @DatabaseField(columnName = "token")
    private lateinit var token: String

    @DatabaseField(columnName = "expire_time")
    private var expireTimeInMillis: Long = 0

    @DatabaseField(columnName = "id_account_info", canBeNull = false, foreign = true)
    private lateinit var accountInfo: AccountInfo

    /**
     * Attaches the owning account and returns this same instance, so a new token can be linked in
     * one expression; this must happen before insert because the foreign column cannot be null.
     */
    override fun invoke(accountInfo: AccountInfo): AccessToken {
        this.accountInfo = accountInfo
        return this
    }

    override fun getExpireTime(): WeplanDate {
        return WeplanDate(expireTimeInMillis)
    }


}
