/*
 * Turns JSON map keys back into Joda DateTime values for maps keyed by date-time.
 */
package com.lorvarex.serialization.serializers

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.KeyDeserializer
import org.joda.time.DateTime
import java.io.IOException

/**
 * Map keys are parsed with Joda's ISO parser, not DateUtil.isoDateTimeFormat.
 */
class DateTimeKeyDeserializer : KeyDeserializer() {
    @Throws(IOException::class, JsonProcessingException::class)
    override fun deserializeKey(key: String, context: DeserializationContext): Any {
        // Text that Joda cannot parse makes this constructor throw IllegalArgumentException.
        return DateTime(key)
    }
}
