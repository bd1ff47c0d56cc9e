/*
 * Holds the contact email given by the demo configuration.
 */
package com.lorvarex.networking.responses

class DemoConfig {
    var contactEmail: String = ""
}
