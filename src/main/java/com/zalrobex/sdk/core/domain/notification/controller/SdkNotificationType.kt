/*
 * Lists the notification types, each with a distinct integer code, a flag for whether the kind
 * carries caller-supplied content, and a display label; SdkNotificationKind wraps each value.
 */
package com.zalrobex.sdk.core.domain.notification.controller

/**
 * Types of notification the SDK can show.
 */
enum class SdkNotificationType(
        val code: Int,
        val customContent: Boolean,
        shouldDeleteNotification: Boolean,
        val label: String
    ) {

        None(-1, false, true, label = "None"),
        Background(0,false, true, label = "Background"),
        CoverageDefault(1,false, false, label = "CoverageDefault"),
        CoverageInfo(2, false, true, label = "CoverageInfo"),
        CoverageAdvanced(3, false, false, label = "CoverageAdvanced"),
        CoverageCustom(4, true, true, label = "CoverageCustom"),
        Custom(5, true, true, label = "Custom"),
        CustomForeground(6, true, true, label = "CustomForeground"),
        Throughput(7, false, true, label = "Throughput"),
        Start(8, false, true, label = "Start");

        companion object {
            /**
             * Linear search over all values by code; any code without a match, such as 9, yields
             * None, the same result as code -1.
             */
            fun fromCode(code: Int): SdkNotificationType {
                return values().firstOrNull { it.code == code } ?: None
            }
        }
    }
