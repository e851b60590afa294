/*
 * Persists an access token in the access_token table, tied to its owning AccountInfoEntity through
 * a required foreign key. The expiry is stored as milliseconds and rebuilt into a WeplanDate when
 * read.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.AccessToken
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "access_token")
@Deprecated("Not used anymore")
class AccessTokenEntity : AccessToken, (AccountInfoEntity) -> AccessTokenEntity {

    @DatabaseField(columnName = "_id", generatedId = true, allowGeneratedIdInsert = true)
    private var id: Int = 0

    @DatabaseField(columnName = "token")
    private var token: String? = null

    @DatabaseField(columnName = "type")
    private var type: String? = null

    @DatabaseField(columnName = "refresh_token")
    override var refreshToken: String? = null
        private set

    @DatabaseField(columnName = "expire_time")
    private var expireTimeInMillis: Long = 0

    /**
     * This column cannot be null, so invoke must attach an account before the row is inserted.
     */
    @DatabaseField(columnName = "id_account_info", foreign = true, canBeNull = false)
    private var accountInfo: AccountInfoEntity? = null

    /**
     * Sets the owner and returns the same instance, so the call can be chained straight into a
     * save.
     */
    override fun invoke(accountInfo: AccountInfoEntity): AccessTokenEntity {
        this.accountInfo = accountInfo
        return this
    }

    override fun getExpireTime(): WeplanDate =
        WeplanDate(expireTimeInMillis)
}
