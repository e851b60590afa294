/*
 * Holds Wi-Fi provider settings from server JSON and falls back to the WifiProviderSettings
 * defaults. The database update time is kept as a Long of millis and wrapped in a WeplanDate on
 * read.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.config

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.WifiProviderSettings
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal class WifiProviderSettingsResponse: WifiProviderSettings {

    @SerializedName("ssidInfoEnabled")
    @Expose
    override val isSsidInfoEnabled: Boolean = WifiProviderSettings.isSsidInfoEnabled

    /**
     * The JSON key serviceList fills ipProviderUrlList.
     */
    @SerializedName("serviceList")
    @Expose
    override val ipProviderUrlList: List<String> = WifiProviderSettings.ipProviderUrlList

    @SerializedName("databaseUpdateMillis")
    @Expose
    private val databaseUpdateMillis: Long = WifiProviderSettings.remoteDatabaseDate.millis

    /**
     * Builds a new WeplanDate from the stored millis on each access; by default those are the
     * millis of the default remoteDatabaseDate.
     */
    override val remoteDatabaseDate: WeplanDate
        get() = WeplanDate(databaseUpdateMillis)
}
