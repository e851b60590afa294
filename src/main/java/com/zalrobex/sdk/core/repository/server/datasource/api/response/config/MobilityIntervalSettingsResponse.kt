/*
 * Maps the interval section of mobility config onto MobilityIntervalSettings. Each field is read
 * from its JSON key and otherwise keeps the matching MobilityIntervalSettings default, so a
 * partial payload overrides only the keys it sends. No value is range-checked here, so whatever
 * number the server sends is passed on unchanged.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.config

import com.zalrobex.weplansdk.MobilityIntervalSettings
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal class MobilityIntervalSettingsResponse: MobilityIntervalSettings {
    @SerializedName("enabled")
    @Expose
    override val isEnabled: Boolean = MobilityIntervalSettings.isEnabled

    /**
     * The JSON key is minWindowMobilityChange, not the property name, so only the annotation
     * string has to match the server.
     */
    @SerializedName("minWindowMobilityChange")
    @Expose
    override val minWindowsForMobilityChange: Int = MobilityIntervalSettings.minWindowsForMobilityChange

    @SerializedName("hintMaxTimeCellMinutes")
    @Expose
    override val hintMaxTimeCellMinutes: Int = MobilityIntervalSettings.hintMaxTimeCellMinutes

    @SerializedName("hintNeighboringCellsMin")
    @Expose
    override val hintNeighboringCellsMin: Int = MobilityIntervalSettings.hintNeighboringCellsMin

    @SerializedName("hintCellsMinForInVehicle")
    @Expose
    override val hintCellsMinForInVehicle: Int = MobilityIntervalSettings.hintCellsMinForInVehicle

    @SerializedName("hintCellsMaxForStill")
    @Expose
    override val hintCellsMaxForStill: Int = MobilityIntervalSettings.hintCellsMaxForStill

    @SerializedName("hintConcentratedCellsMinForInVehicle")
    @Expose
    override val hintConcentratedCellsMinForInVehicle: Int = MobilityIntervalSettings.hintConcentratedCellsMinForInVehicle

    /**
     * This is the only Double in the section, so an integer in the JSON such as 5 is read as 5.0.
     */
    @SerializedName("triggerLockGpsSpeed")
    @Expose
    override val triggerLockGpsSpeed: Double = MobilityIntervalSettings.triggerLockGpsSpeed

    @SerializedName("unlockStillLocationDistance")
    @Expose
    override val unlockStillLocationDistance: Int = MobilityIntervalSettings.unlockStillLocationDistance

    override fun toJsonString(): String = MobilityIntervalSettings.toJsonString(this)
}
