/*
 * Holds codes, message body and type, an id and a medicines list.
 */
package com.lorvarex.networking.responses

class PartnerProgramMessageResponse {

    var activationCode: String? = null
    var memberNumber: String? = null
    var msgBody: String? = null
    var msgType: String? = null
    var id:Int? = 0
    /**
     * Starts as an empty list and is never null.
     */
    var meds:List<MedResourceResponse> = listOf()

}
