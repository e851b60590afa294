/*
 * Parses location profile config. config maps each coverage and activity state to a
 * LocationProfile name, and none, low, balanced and high each hold one set of location request
 * parameters. Profile names stay as strings and are resolved with LocationProfile.fromString on
 * every read, while the raw getters return the strings unchanged. The four profile objects are
 * handed out as WeplanLocationSettings through the Provider overrides. Any missing key falls back
 * to the default set by its initializer.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.config

import com.zalrobex.utils.location.domain.model.WeplanLocationSettings
import com.zalrobex.weplansdk.LocationProfile
import com.zalrobex.weplansdk.LocationProfileSettings
import com.zalrobex.weplansdk.LocationSettings
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The four profile getters return the parsed field objects themselves.
 */
internal class ProfileLocationSettingsResponse: LocationProfileSettings.Provider {

    /**
     * Kept public with no interface getter on this class, so callers that need the
     * state-to-profile mapping read it directly as ConfigResponse.
     */
    @SerializedName("config")
    @Expose
    val config: ConfigResponse = ConfigResponse()

    /**
     * All four profiles start from the same defaults, so without JSON the none, low, balanced and
     * high objects hold equal values.
     */
    @SerializedName("none")
    @Expose
    val none: ProfileSettingsResponse = ProfileSettingsResponse()
    override val noneProfile: WeplanLocationSettings
        get() = none

    @SerializedName("low")
    @Expose
    val low: ProfileSettingsResponse = ProfileSettingsResponse()
    override val lowProfile: WeplanLocationSettings
        get() = low

    @SerializedName("balanced")
    @Expose
    val balanced: ProfileSettingsResponse = ProfileSettingsResponse()
    override val balancedProfile: WeplanLocationSettings
        get() = balanced

    @SerializedName("high")
    @Expose
    val high: ProfileSettingsResponse = ProfileSettingsResponse()
    override val highProfile: WeplanLocationSettings
        get() = high

    /**
     * Each state is stored as a profile string; with no key it is the Defaults entry's value(),
     * for example Defaults.coverageOff.value().
     */
    internal class ConfigResponse: LocationProfileSettings.Config {

        @SerializedName("coverageOff")
        @Expose
        private val coverageOffValue: String = LocationProfileSettings.Config.Defaults.coverageOff.value()
        /**
         * Returns the string as received, without fromString. The coverage getters end in Raw,
         * while the activity getters below have no suffix.
         */
        fun getCoverageOffRaw(): String = coverageOffValue
        /**
         * Resolved again on each access rather than cached, so the result follows whatever string
         * Gson wrote.
         */
        override val coverageOff: LocationProfile
            get() = LocationProfile.fromString(coverageOffValue)

        @SerializedName("coverageLimited")
        @Expose
        private val coverageLimitedValue: String = LocationProfileSettings.Config.Defaults.coverageLimited.value()
        fun getCoverageLimitedRaw(): String = coverageLimitedValue
        override val coverageLimited: LocationProfile
            get() = LocationProfile.fromString(coverageLimitedValue)

        @SerializedName("coverageNull")
        @Expose
        private val coverageNullValue: String = LocationProfileSettings.Config.Defaults.coverageNull.value()
        fun getCoverageNullRaw(): String = coverageNullValue
        override val coverageNull: LocationProfile
            get() = LocationProfile.fromString(coverageNullValue)

        @SerializedName("onFoot")
        @Expose
        private val onFootValue: String = LocationProfileSettings.Config.Defaults.onFootProfile.value()
        fun getOnFoot(): String = onFootValue
        override val onFootProfile: LocationProfile
            get() = LocationProfile.fromString(onFootValue)

        @SerializedName("walking")
        @Expose
        private val walkingValue: String = LocationProfileSettings.Config.Defaults.walkingProfile.value()
        fun getWalking(): String = walkingValue
        override val walkingProfile: LocationProfile
            get() = LocationProfile.fromString(walkingValue)

        @SerializedName("running")
        @Expose
        private val runningValue: String = LocationProfileSettings.Config.Defaults.runningProfile.value()
        fun getRunning(): String = runningValue
        override val runningProfile: LocationProfile
            get() = LocationProfile.fromString(runningValue)

        @SerializedName("inVehicle")
        @Expose
        private val inVehicleValue: String = LocationProfileSettings.Config.Defaults.inVehicleProfile.value()
        fun getInVehicle(): String = inVehicleValue
        override val inVehicleProfile: LocationProfile
            get() = LocationProfile.fromString(inVehicleValue)

        /**
         * The JSON key is onBicycle, while the field and its getter are spelled onBycicle; only
         * the key string has to match the payload.
         */
        @SerializedName("onBicycle")
        @Expose
        private val onBycicleValue: String = LocationProfileSettings.Config.Defaults.onBicycleProfile.value()
        fun getOnBycicle(): String = onBycicleValue
        override val onBicycleProfile: LocationProfile
            get() = LocationProfile.fromString(onBycicleValue)

        @SerializedName("still")
        @Expose
        private val stillValue: String = LocationProfileSettings.Config.Defaults.stillProfile.value()
        fun getStill(): String = stillValue
        override val stillProfile: LocationProfile
            get() = LocationProfile.fromString(stillValue)

        @SerializedName("tilting")
        @Expose
        private val tiltingValue: String = LocationProfileSettings.Config.Defaults.tiltingProfile.value()
        fun getTilting(): String = tiltingValue
        override val tiltingProfile: LocationProfile
            get() = LocationProfile.fromString(tiltingValue)

        @SerializedName("unknown")
        @Expose
        private val unknownValue: String = LocationProfileSettings.Config.Defaults.unknownProfile.value()
        fun getUnknown(): String = unknownValue
        override val unknownProfile: LocationProfile
            get() = LocationProfile.fromString(unknownValue)

    }

    /**
     * One set of location request parameters. The timing overrides are in milliseconds, as their
     * names state, and each JSON field defaults to the matching LocationSettings.Defaults entry.
     */
    internal class ProfileSettingsResponse: WeplanLocationSettings {

        /**
         * Priority is kept as its raw value and turned into a LocationPriority through get on each
         * read; the default is BalancedPowerAccuracy's value.
         */
        @Expose
        @SerializedName("priority")
        val rawLocationPriority = WeplanLocationSettings.LocationPriority.BalancedPowerAccuracy.value
        override val priority: WeplanLocationSettings.LocationPriority
            get() = WeplanLocationSettings.LocationPriority.get(rawLocationPriority)

        /**
         * The public field and the override below return the same value; only the field is bound
         * to the JSON key.
         */
        @Expose
        @SerializedName("interval")
        val interval = LocationSettings.Defaults.interval
        override val intervalInMillis: Long
            get() = interval

        @Expose
        @SerializedName("minInterval")
        val minInterval = LocationSettings.Defaults.minInterval
        override val minIntervalInMillis: Long
            get() = minInterval

        /**
         * The key is maxWaitTime, matching the override, while the field is named maxWait.
         */
        @Expose
        @SerializedName("maxWaitTime")
        val maxWait = LocationSettings.Defaults.maxWait
        override val maxWaitTime: Long
            get() = maxWait

        @Expose
        @SerializedName("expirationDuration")
        val rawExpirationDurationInMillis = LocationSettings.Defaults.expirationDurationInMillis
        override val expirationDurationInMillis: Long
            get() = rawExpirationDurationInMillis

        /**
         * Parsed from sdkInterval but not tied to any WeplanLocationSettings override here, so it
         * is reached only through this field.
         */
        @Expose
        @SerializedName("sdkInterval")
        val sdkInterval = LocationSettings.Defaults.sdkInterval

        /**
         * maxEvents is returned as Int, while the timing overrides above are Long.
         */
        @Expose
        @SerializedName("maxEvents")
        val rawMaxEvents = LocationSettings.Defaults.maxEvents
        override val maxEvents: Int
            get() = rawMaxEvents

    }
}
