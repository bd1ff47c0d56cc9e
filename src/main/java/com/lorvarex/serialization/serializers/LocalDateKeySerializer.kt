/*
 * Turns a map key into a JSON field name by printing it with DateUtil.isoDateFormat; Jackson calls
 * serialize once per key, and any key that is not a LocalDate fails the cast with
 * ClassCastException.
 */
package com.lorvarex.serialization.serializers

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializerProvider
import com.lorvarex.util.DateUtil
import org.joda.time.LocalDate
import java.io.IOException

/**
 * Writes LocalDate map keys as field names in the format LocalDateKeyDeserializer reads back.
 */
class LocalDateKeySerializer : JsonSerializer<Any>() {

    @Throws(IOException::class, JsonProcessingException::class)
    override fun serialize(o: Any, generator: JsonGenerator, provider: SerializerProvider) {
        generator.writeFieldName(DateUtil.isoDateFormat.print(o as LocalDate))
    }
}
