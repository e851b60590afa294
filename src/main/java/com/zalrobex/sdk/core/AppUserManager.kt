/*
 * Stores an app-chosen user id through a repository created per context, and joins it with the
 * formatted SDK client id to build one user key.
 */
package com.zalrobex.sdk.core

import android.content.Context
import com.zalrobex.weplansdk.AppUserIdProviderFactory
import com.zalrobex.weplansdk.AppUserIdRepository
import com.zalrobex.weplansdk.SdkAccountFormatter
import com.zalrobex.weplansdk.WeplanSdkRepository
import java.util.UUID

@Suppress("unused")
object AppUserManager {

    fun Context.getAppUserIdRepository(): AppUserIdRepository =
        AppUserIdProviderFactory.create(this)

    fun setAppUserId(context: Context, appUserId: String) {
        context.getAppUserIdRepository().setAppUserId(appUserId)
    }

    /**
     * Stores the UUID in its standard string form through the String overload.
     */
    fun setAppUserId(context: Context, appUserId: UUID) {
        setAppUserId(context, appUserId.toString())
    }

    /**
     * Formats the SDK client id and appends the stored app user id after a colon. With an empty
     * app user id, only the formatted client id is returned. For example, formatted "abc" and id
     * "u1" give "abc:u1".
     */
    fun getUserKey(context: Context): String {
        val sdkClientId = WeplanSdkRepository.get(context).sdkAccount.getClientId()
        val appUserId = context.getAppUserIdRepository().getAppUserId()

        val sdkUserKey = SdkAccountFormatter().format(sdkClientId)

        return if(appUserId.isNotEmpty()) "$sdkUserKey:$appUserId" else sdkUserKey
    }
}
