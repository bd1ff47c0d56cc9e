/*
 * Reads JSON text into Joda LocalDate values. It uses DateUtil.isoDateFormat, the same shared date
 * format that LocalDateKeyDeserializer uses for map keys and LocalDateSerializer uses when
 * writing. Any change to that format affects all three together.
 */
package com.lorvarex.serialization.serializers

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.lorvarex.util.DateUtil
import org.joda.time.LocalDate
import java.io.IOException

/**
 * Text must match DateUtil.isoDateFormat; a mismatch makes Joda throw IllegalArgumentException.
 */
class LocalDateDeserializer: JsonDeserializer<LocalDate>() {

    @Throws(IOException::class, JsonProcessingException::class)
    override fun deserialize(parser: JsonParser, context: DeserializationContext): LocalDate {
        val date: LocalDate = DateUtil.isoDateFormat.parseLocalDate(parser.valueAsString)
        return date;
    }
}
