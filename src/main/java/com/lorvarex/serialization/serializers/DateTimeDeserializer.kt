/*
 * Turns a JSON value into a Joda DateTime. Positive whole numbers are read as epoch milliseconds,
 * and anything else is read as text. For text without a Z, the instant comes from
 * DateUtil.isoDateTimeFormat and the zone comes from Joda's own ISO parse.
 */
package com.lorvarex.serialization.serializers

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.lorvarex.util.DateUtil
import org.joda.time.DateTime
import java.io.IOException

class DateTimeDeserializer: JsonDeserializer<DateTime>() {

    @Throws(IOException::class, JsonProcessingException::class)
    override fun deserialize(parser: JsonParser, context: DeserializationContext): DateTime {
        var dateTime: DateTime =
        if (parser.valueAsLong > 0) {
            DateTime(parser.valueAsLong)
        } else {
            val dateToParse = parser.valueAsString
            if (!dateToParse.contains("Z")) {
                // Both parsers must accept the text; if either one rejects it, an exception is
                // thrown before any zone is applied.
                val zone = DateTime.parse(dateToParse).zone
                DateUtil.isoDateTimeFormat.parseDateTime(dateToParse).withZone(zone)
            } else {
                val dateTimePos = dateToParse.indexOf(":")
                if (!dateToParse.contains("Z") && dateToParse.indexOf("-") <= dateTimePos && dateToParse.indexOf("+") <= dateTimePos)
                    DateTime(dateToParse, DateUtil.laTimeZone)
                else
                    DateTime(dateToParse)
            }
        }
        return dateTime
    }
}
