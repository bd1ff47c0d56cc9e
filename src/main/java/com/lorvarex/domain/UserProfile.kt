package com.lorvarex.domain

import com.fasterxml.jackson.annotation.JacksonInject
import com.lorvarex.nosql.Anchor
import java.util.Date

class UserProfile : Anchor {

    var lastGreetedTime: Date? = null
    var name: String? = null

    /**
     * Creates a new UserProfile with the fixed ID 'userProfile'.
     */
    constructor(@JacksonInject("forLoad") forLoad: Boolean = false) : super(forLoad) {
        // Every instance constructed here gets this same fixed couchId, whatever forLoad is.
        couchId = "userProfile"
    }
}
