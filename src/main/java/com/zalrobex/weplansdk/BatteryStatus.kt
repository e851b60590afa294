/*
 * Maps integer battery status codes to named states with display labels; fromCode returns UNKNOWN
 * for any unrecognised code.
 */
package com.zalrobex.weplansdk

enum class BatteryStatus(val code: Int, val label: String) {
    UNKNOWN(1, "Unknown"),
    CHARGING(2, "Charging"),
    DISCHARGING(3, "Discharging"),
    NOT_CHARGING(4, "NotCharging"),
    FULL(5, "Full");

    companion object {
        fun fromCode(code: Int) : BatteryStatus {
            values().forEach { if(it.code == code) return it }
            return BatteryStatus.UNKNOWN
        }
    }
}
