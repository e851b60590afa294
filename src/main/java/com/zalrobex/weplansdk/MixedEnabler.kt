/*
 * Joins LocationEnabler and NotificationEnabler into one type, adding no members.
 */
package com.zalrobex.weplansdk

interface MixedEnabler : LocationEnabler, NotificationEnabler
