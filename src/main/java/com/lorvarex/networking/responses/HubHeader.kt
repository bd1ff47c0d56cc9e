/*
 * Header section of a hub overview, holding the header text and the logo value.
 */
package com.lorvarex.networking.responses

class HubHeader() {
    var text: String = ""
    var logo: String = ""
}
