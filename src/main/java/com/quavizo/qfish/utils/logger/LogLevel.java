/*
 * Enum of two log levels, FULL and NONE, with no other state.
 */
package com.quavizo.qfish.utils.logger;

public enum LogLevel {
    FULL, NONE
}
