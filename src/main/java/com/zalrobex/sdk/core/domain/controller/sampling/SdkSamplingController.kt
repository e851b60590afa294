/*
 * Keeps one persisted background job scheduled to run the SDK controller. Scheduling always
 * cancels the job with the same id first, so at most one is pending. The job service either starts
 * the controller with no time limit or, in limited mode, posts a timed end that stops the
 * controller, finishes the job and schedules it again. A system stop also reschedules it.
 */
package com.zalrobex.sdk.core.domain.controller.sampling

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.SdkAnalytics
import com.zalrobex.weplansdk.SdkControllerFactory
import com.zalrobex.weplansdk.SdkRuntime
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

internal object SdkSamplingController {

    fun hasPendingSampleJob(context: Context): Boolean {
        val scheduler = (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler)

        // Matches on the same fixed id that scheduleSampleJob cancels and schedules.
        return scheduler.allPendingJobs.any { it.id == 27071987 }
    }

    fun scheduleSampleJob(context: Context) {
        Logger.info("Start Scheduler")
        val scheduler = (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).apply {
            // Cancelling first replaces any pending job with this id instead of adding a second
            // one.
            cancel(27071987)
        }

        // The job needs any network, survives reboots, does not wait for charging, and retries
        // with linear back-off starting at 10 seconds.
        scheduler.schedule(
            JobInfo
                .Builder(
                    27071987,
                    ComponentName(context, SdkSampleJobService::class.java)
                )
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPersisted(true)
                .setRequiresCharging(false)
                .setBackoffCriteria(10_000, JobInfo.BACKOFF_POLICY_LINEAR)
                .build()
        )
    }

    internal class SdkSampleJobService : JobService() {

        /**
         * Built on first use from the service's base context, so it is not created before the
         * service is attached.
         */
        private val sdkController by lazy { SdkControllerFactory.create(baseContext) }

        /**
         * Parameters of the running limited job, kept so the delayed end can call jobFinished. It
         * stays null in unlimited mode.
         */
        private var jobFinishedAsync: JobParameters? = null

        private fun startUnlimitedJob() {
            sdkController.start(UnlimitedJobStartCallback)
        }

        private fun startLimitedJob(jobParameters: JobParameters?) {
            Logger.info("Start Limited Job")
            jobFinishedAsync = jobParameters
            // Ends the limited job after 585 seconds (9 minutes 45 seconds), unless onStopJob
            // removes the callback first.
            mainHandler.postDelayed(endJobRunnable, TimeUnit.SECONDS.toMillis(585))

            sdkController.start(LimitedJobStartCallback)
        }

        override fun onStartJob(jobParameters: JobParameters?): Boolean {
            Logger.info("Job Started")
            when {
                SdkRuntime.isUnlimitedJobEnabled() -> startUnlimitedJob()
                else -> startLimitedJob(jobParameters)
            }
            // Returning true tells the scheduler that work goes on after this returns. In limited
            // mode, endJobRunnable calls jobFinished later.
            return true
        }

        override fun onStopJob(jobParameters: JobParameters?): Boolean {
            try {
                // On a system stop, the pending timed end is cancelled so it cannot stop the
                // controller or finish the job later.
                mainHandler.removeCallbacks(endJobRunnable)
            } catch (e: Exception) {
                Logger.error(e, "Error trying to remove future job end")
            }
            SdkAnalytics.events.sampling.track(SamplingPhase.Stop)
            scheduleSampleJob(baseContext)
            // The job is rescheduled directly above. Returning true also asks the scheduler to
            // retry under the back-off criteria.
            return true
        }

        /**
         * The factory object serves as the lazy initializer, giving one handler on the main
         * looper.
         */
        private val mainHandler by lazy(MainHandlerFactory)

        private val endJobRunnable: Runnable by lazy {
            Runnable {
                Logger.info("End Limited Job")

                // Posted on the main looper, so the wait below runs on its own thread and the
                // main-thread post can release the latch after 5 seconds.
                thread {
                    SdkAnalytics.events.sampling.track(SamplingPhase.End)

                    // Wait up to 10 seconds (released after 5) before stopping the controller
                    val countDownLatch = CountDownLatch(1)
                    Handler(Looper.getMainLooper()).postDelayed(LatchCountdownRunnable(countDownLatch), 5_000)

                    countDownLatch.await(10_000, TimeUnit.MILLISECONDS)

                    // The controller stops only after the latch wait, so usually about 5 seconds
                    // after the End event is tracked.
                    sdkController.stop()

                    try {
                        jobFinishedAsync?.let { params ->
                            jobFinished(params, false)
                        }
                    } catch (e: Exception) {
                        Logger.error(e, "Error finishing job")
                    }

                    // Schedules the next run. The cancel inside scheduleSampleJob keeps it to one
                    // pending job.
                    scheduleSampleJob(baseContext)
                }
            }
        }

    }
}
