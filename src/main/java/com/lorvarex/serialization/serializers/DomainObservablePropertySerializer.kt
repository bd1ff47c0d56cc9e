/*
 * Serializes a MangoObservableProperty delegate as its held value alone, so the JSON shows the
 * plain value instead of a wrapper object.
 */
package com.lorvarex.serialization.serializers

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializerProvider
import com.lorvarex.serialization.MangoObservableProperty
import java.io.IOException

class DomainObservablePropertySerializer : JsonSerializer<Any>() {
    @Throws(IOException::class, JsonProcessingException::class)
    override fun serialize(o: Any, generator: JsonGenerator, provider: SerializerProvider) {
        // writeObject hands the value back to the codec, so nested types use their own
        // serializers; any non-delegate input throws ClassCastException.
        generator.writeObject((o as MangoObservableProperty<*>).value)
    }
}
