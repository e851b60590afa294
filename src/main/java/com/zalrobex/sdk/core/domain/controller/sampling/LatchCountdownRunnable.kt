/*
 * A Runnable that counts down the given latch once each time it runs.
 */
package com.zalrobex.sdk.core.domain.controller.sampling

import java.util.concurrent.CountDownLatch

internal class LatchCountdownRunnable(private val latch: CountDownLatch) : Runnable {
    override fun run() {
        latch.countDown()
    }
}
