/*
 * Four sampling phases, each declared with an integer code from 0 to 3.
 */
package com.zalrobex.sdk.core.domain.controller.sampling;

public enum SamplingPhase {
    Unknown(0),
    Start(1),
    End(2),
    Stop(3);

    SamplingPhase(int value) {}
}
