/*
 * Partner notification kinds, each with its serialization string.
 */
package com.zalrobex.sdk.profile

enum class PartnerNotification(val serialization: String) {
    None("none"), Start("start"), Background("background"), Coverage("coverage"), Throughput("throughput");

    companion object {
        /**
         * Case-sensitive match, so "Start" or unknown text returns None.
         */
        fun get(value: String): PartnerNotification {
            return values().firstOrNull {
                it.serialization == value
            } ?: None
        }
    }
}
