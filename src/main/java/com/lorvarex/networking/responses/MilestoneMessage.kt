/*
 * Holds message text and its type string, both defaulting to empty.
 */
package com.lorvarex.networking.responses

class MilestoneMessage {
    var message: String = ""
    var messageType: String = ""
}
