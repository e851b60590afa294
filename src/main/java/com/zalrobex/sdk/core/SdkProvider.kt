/*
 * Starts the SDK automatically when the platform creates this content provider, which happens
 * before the application's own onCreate. onCreate turns off ORMLite logging. On a background task
 * it then initializes stats and date utilities and registers the SDK receiver only if the
 * auto-init conditions hold, and it blocks until that task ends. The query, insert, update and
 * delete overrides return fixed values without touching any data.
 */
package com.zalrobex.sdk.core

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.zalrobex.sdk.core.broadcast.receiver.SdkReceiver
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.AutoInitPolicy
import com.zalrobex.weplansdk.StatsController
import com.j256.ormlite.logger.Log
import java.util.concurrent.CountDownLatch

internal class SdkProvider : ContentProvider() {
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return Uri.parse("")
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return "sdk"
    }

    override fun onCreate(): Boolean {
        Logger.info("Initializing SDK from ContentProvider")
        // The background task releases this latch after both init steps, even if either one threw
        // an Exception, so onCreate returns only once initialization has run.
        val countDownLatch = CountDownLatch(1)

        try {
            com.j256.ormlite.logger.Logger.setGlobalLogLevel(Log.Level.OFF)
        } catch (e: Exception) {

        }

        doAsync {

            try {
                // The context is checked because ContentProvider's context is nullable. With no
                // context, both steps are skipped.
                context?.let {
                    StatsController.init(it)
                }
            } catch (e: Exception) {
                Logger.error(e, "Error initializing StatsController")
            }

            try {
                context?.let {
                    WeplanDateUtils.init(it)

                    // The receiver is registered only when the auto-init policy's conditions are
                    // met for this context.
                    if (AutoInitPolicy.conditions.areMet(it, true)) {
                        SdkReceiver.register(it)
                    } else {
                        Logger.info("Not autoinitializing sdk because conditions are not met")
                    }
                }
            } catch (e: Exception) {
                Logger.error(e, "Error initializing extras")
            }

            countDownLatch.countDown()
        }

        // Blocks the thread that runs onCreate until the background task counts down.
        countDownLatch.await()
        Logger.info("ContentProvider End")

        return true
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return -1
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int = -1
}
