/*
 * Enum of four states: Idle, Success, Loading and Error.
 */
package com.lorvarex.struct

enum class Status {
    Idle,
    Success,
    Loading,
    Error
}
