/*
 * Supplies fixed partner settings: a default notification looked up in PartnerNotification by key,
 * a country list, and three feature flags that each return false.
 */
package com.zalrobex.sdk.profile

internal object SdkPartnerProfile {

    fun getDefaultNotification(): PartnerNotification {
        return PartnerNotification.get("start")
    }

    fun getLimitedCountryIsoList(): List<String> {
        return "".split(",")
    }

    fun isAnonymousLocalModeEnabled(): Boolean {
        return false
    }

    fun isCountryIsoListEnabled(): Boolean {
        return false
    }

    fun isLocationLessInitEnabled(): Boolean {
        return false
    }
}
