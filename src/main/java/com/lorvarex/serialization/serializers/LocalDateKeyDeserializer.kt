/*
 * Turns JSON map keys into Joda LocalDate values, parsing them with the same
 * DateUtil.isoDateFormat that the value deserializer uses.
 */
package com.lorvarex.serialization.serializers

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.KeyDeserializer
import com.lorvarex.util.DateUtil
import java.io.IOException

class LocalDateKeyDeserializer : KeyDeserializer() {
    @Throws(IOException::class, JsonProcessingException::class)
    override fun deserializeKey(key: String, context: DeserializationContext): Any {
        // A key that does not match the format makes Joda throw IllegalArgumentException.
        return DateUtil.isoDateFormat.parseLocalDate(key)
    }
}
