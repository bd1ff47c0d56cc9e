package com.lorvarex.serialization.serializers

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializerProvider
import com.lorvarex.util.DateUtil
import org.joda.time.LocalDate
import java.io.IOException

/**
 * Output is read back by LocalDateDeserializer; LocalDateKeySerializer writes map keys in the same
 * format.
 */
class LocalDateSerializer: JsonSerializer<Any>() {

    @Throws(IOException::class, JsonProcessingException::class)
    override fun serialize(o: Any, generator: JsonGenerator, provider: SerializerProvider) {
        generator.writeString(DateUtil.isoDateFormat.print(o as LocalDate))
    }
}
