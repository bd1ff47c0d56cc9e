package com.lorvarex.serialization.serializers

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializerProvider
import com.lorvarex.util.DateUtil
import org.joda.time.DateTime
import java.io.IOException

/**
 * Writes DateTime map keys as field names in DateUtil.isoDateTimeFormat; any other key type throws
 * ClassCastException.
 */
class DateTimeKeySerializer : JsonSerializer<Any>() {

    @Throws(IOException::class, JsonProcessingException::class)
    override fun serialize(o: Any, generator: JsonGenerator, provider: SerializerProvider) {
        val properDateTime = o as DateTime
        generator.writeFieldName(DateUtil.isoDateTimeFormat.print(properDateTime))
    }
}
