/*
 * ORMLite-mapped row of the "user_info" table holding gender, age range, birthday and a sync flag.
 * Gender and age range are stored as their int values and turned back into enums by their get
 * functions on each read. Each copy from a UserInfo clears the flag, and isSynced reports it.
 */
package com.zalrobex.sdk.core.repository.sqlite.user.model

import com.zalrobex.weplansdk.AgeRange
import com.zalrobex.weplansdk.Gender
import com.zalrobex.weplansdk.SyncableUserInfo
import com.zalrobex.weplansdk.UserInfo
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(
    tableName = "user_info"
)
internal class UserInfoEntity : SyncableUserInfo,
    Function1<UserInfo, UserInfoEntity> {

    @DatabaseField(
        columnName = "_id",
        allowGeneratedIdInsert = true,
        generatedId = true
    )
    private var id = 0

    @DatabaseField(columnName = "gender")
    private var gender: Int = Gender.Unknown.getValue()

    @DatabaseField(columnName = "age_range")
    private var ageRange: Int = AgeRange.Unknown.getValue()

    @DatabaseField(columnName = "birthday")
    private var birthday: Int = 0

    /**
     * False means the stored profile has not been marked as synced since its last change.
     */
    @DatabaseField(columnName = "sync")
    private var sync: Boolean = false

    override fun invoke(userInfo: UserInfo): UserInfoEntity {
        gender = userInfo.getGender().getValue()
        ageRange = userInfo.getAgeRange().getValue()
        birthday = userInfo.getBirthday()
        // Any update through invoke marks the row unsynced again, even when the copied values are
        // identical to the stored ones.
        sync = false
        return this
    }

    override fun isSynced(): Boolean {
        return sync
    }

    override fun getAgeRange(): AgeRange {
        return AgeRange.get(ageRange)
    }

    override fun getBirthday(): Int {
        return birthday
    }

    override fun getGender(): Gender {
        return Gender.get(gender)
    }

}
