package com.zalrobex.utils.location.repository

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import android.os.Process
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.utils.location.domain.WeplanLocationRepository
import com.zalrobex.utils.location.domain.model.WeplanLocation
import com.zalrobex.utils.location.domain.model.WeplanLocationCallback
import com.zalrobex.utils.location.domain.model.WeplanLocationResultListener
import com.zalrobex.utils.location.domain.model.WeplanLocationSettings
import com.zalrobex.utils.location.repository.datasource.LocationSettingsDataSource
import com.zalrobex.utils.logger.Logger
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks

/**
 * Check:
 * [FusedLocationProviderClient] https://developer.android.com/reference/com/google/android/gms/location/FusedLocationProviderClient
 * [LocationServices] https://developers.google.com/android/reference/com/google/android/gms/location/LocationServices
 * [LocationSettingsRequest] https://developer.android.com/reference/com/google/android/gms/location/LocationSettingsRequest?hl=en
 */
class GoogleApiLocationRepository(
    private val context: Context,
    private val locationSettingsDataSource: LocationSettingsDataSource<WeplanLocationSettings>
    ): WeplanLocationRepository {

    /**
     * Written by updateSettings and by the synchronized getCurrentSettings; it is filled from the
     * data source only when it is null.
     */
    private var cachedSettings: WeplanLocationSettings? = null

    /**
     * Runs off the caller's thread so a later getCurrentSettings usually finds the cache already
     * filled.
     */
    init {
        // Warm up the settings cache in background
        doAsync {
            getCurrentSettings()
        }
    }

    private val client: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(context)
    }

    private val listeners: MutableList<WeplanLocationResultListener> by lazy {
        buildListeners()
    }

    /**
     * Shared by every listener, so the client holds a single request however many listeners are
     * registered.
     */
    private val locationCallback: LocationCallback by lazy {
        buildLocationCallback(this)
    }

    override fun updateSettings(settings: WeplanLocationSettings) {
        // The cache is set after the data source is updated, so getCurrentSettings below returns
        // the new settings.
        locationSettingsDataSource.update(settings)
            .also {
                // Under the same lock as getCurrentSettings, so the warm-up task cannot write the
                // old settings over these.
                synchronized(this) { cachedSettings = settings }
            }
        // Without location permission or without listeners the settings are only stored, and they
        // take effect the next time updates are requested.
        if (hasLocationPermission() && listeners.isNotEmpty()) {
            // The old request is removed first, so the new settings replace it rather than adding
            // a second one.
            client.removeLocationUpdates(locationCallback)

            Logger.tag("ProfiledLocation").info("Requesting Location updates (settings)")
            Logger.tag("ProfiledLocation").info("Setting " + settings)
            doAsync {
                val request = toLocationRequest(getCurrentSettings())
                uiThread {
                    // Callbacks are delivered on the main looper, whatever thread built the
                    // request.
                    client.requestLocationUpdates(request, locationCallback, Looper.getMainLooper())
                }
            }
        }

        Logger.info("Updating LocationSettings to: " + settings.toJsonString())
    }

    /**
     * Synchronized so the warm-up task and callers do not both read the data source at the same
     * time.
     */
    @Synchronized
    override fun getCurrentSettings(): WeplanLocationSettings {
        val settings = cachedSettings ?: locationSettingsDataSource.get().also {
            cachedSettings = it
        }
        // If the data source has nothing stored, the defaults are returned but are not cached, so
        // the next call reads the data source again.
        return settings ?: WeplanLocationRepository.getDefaultSettings()
    }

    @Suppress("NewApi")
    override fun getLastLocation(): WeplanLocation? {
        return if (hasLocationPermission()) {
            Tasks.await(client.lastLocation)
                ?.let {
                    WrappedLocation(it)
                }
        } else null
    }

    /**
     * Callback form: the blocking lookup runs in the background, and without permission null is
     * delivered on the calling thread.
     */
    override fun getLastLocation(callback: WeplanLocationCallback) {
        if(hasLocationPermission())
            doAsync {
                callback.onLatestLocationAvailable(getLastLocation())
            }
        else
            callback.onLatestLocationAvailable(null)
    }

    override fun isLocationAvailable(): Boolean {
        return if (hasLocationPermission()) {
            // Waits for the task, as getLastLocation does, so it must not run on the main thread.
            val locationAvailability = Tasks.await(client.locationAvailability)
            locationAvailability?.isLocationAvailable ?: false
        } else false
    }

    override fun addLocationListener(listener: WeplanLocationResultListener) {
        if (hasLocationPermission()) {
            // Updates are requested only when the first listener is added, and later listeners
            // share that same request.
            listeners.add(listener)
            if (listeners.size == 1) {
                doAsync {
                    val request = toLocationRequest(getCurrentSettings())
                    Logger.tag("ProfiledLocation").info("Requesting Location updates (first)")
                    uiThread {
                        client.requestLocationUpdates(request, locationCallback, Looper.getMainLooper())
                    }
                }
            }
        }
    }

    override fun removeListener(listener: WeplanLocationResultListener) {
        listeners.remove(listener)
        // Updates are stopped only when the last listener has been removed.
        if (listeners.isEmpty()) {
            client.removeLocationUpdates(locationCallback)
        }
    }

    private fun hasLocationPermission(): Boolean {
        // Either coarse or fine location permission is enough.
        return hasNetworkLocationPermission() || hasFusedLocationPermission()
    }

    private fun hasFusedLocationPermission(): Boolean {
        return context.applicationContext.isPermissionGranted(
            permission = Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    private fun hasNetworkLocationPermission(): Boolean {
        return context.applicationContext.isPermissionGranted(
            permission = Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    private fun toLocationRequest(settings: WeplanLocationSettings): LocationRequest {
        // Set the parameters for the request to LocationServices
        return LocationRequest.create().also {
            it.priority = toLocationRequestPriority(settings.priority)

            // Sets the desired interval for active location updates.
            // This interval is inexact. You may not receive updates at all if no location
            // sources are available, or you may receive them less frequently than requested.
            // You may also receive updates more frequently than requested if other applications
            // are requesting location at a more frequent interval.
            // IMPORTANT NOTE: Apps running on Android 8.0 and higher devices (regardless of
            // targetSdkVersion) may receive updates less frequently than this interval when the app
            // is no longer in the foreground.
            it.interval = settings.intervalInMillis

            // Sets the fastest rate for active location updates. This interval is exact, and your
            // application will never receive updates more frequently than this value.
            it.fastestInterval = settings.minIntervalInMillis

            // Lets the client batch locations and deliver them at most this many milliseconds
            // late.
            it.maxWaitTime = settings.maxWaitTime

            it.numUpdates = settings.maxEvents

            // Set the expiration duration of the request from the settings.
            it.setExpirationDuration(settings.expirationDurationInMillis)
        }
    }

    private fun toLocationRequestPriority(priority: WeplanLocationSettings.LocationPriority): Int {
        return when (priority) {
            WeplanLocationSettings.LocationPriority.BalancedPowerAccuracy -> {
                LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            }
            WeplanLocationSettings.LocationPriority.HighAccuracy -> {
                LocationRequest.PRIORITY_HIGH_ACCURACY
            }
            WeplanLocationSettings.LocationPriority.LowPower -> {
                LocationRequest.PRIORITY_LOW_POWER
            }
            WeplanLocationSettings.LocationPriority.NoPower -> {
                LocationRequest.PRIORITY_NO_POWER
            }
        }
    }
    
    /**
     * Checks the permission for this process's own pid and uid.
     */
    private fun Context.isPermissionGranted(permission: String): Boolean =
        checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED
}
