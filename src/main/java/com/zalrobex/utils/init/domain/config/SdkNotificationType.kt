/*
 * Lists the notification types the SDK config can select, each matched by its key.
 */
package com.zalrobex.utils.init.domain.config

enum class SdkNotificationType(val key: String) {
    None(key = "None"),
    Start(key = "Start"),
    Background(key = "Background"),
    Coverage(key = "Coverage"),
    Throughput(key = "Throughput");

    companion object {
        fun get(key: String): SdkNotificationType {
            // Exact, case-sensitive match; an unknown key such as "start" yields None.
            return values().firstOrNull { it.key == key } ?: None
        }
    }
}
