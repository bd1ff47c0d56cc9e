/*
 * Body section of a hub overview: main text plus bullet points.
 */
package com.lorvarex.networking.responses

class HubBody() {
    var mainText: String = ""
    var bulletPoints: List<String> = emptyList()
}
