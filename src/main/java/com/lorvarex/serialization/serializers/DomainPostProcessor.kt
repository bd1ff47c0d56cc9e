/*
 * Wraps another Jackson deserializer and finishes each object it produces. Domain results are
 * marked Loaded, and Apothecary results rebuild their lookups.
 */
package com.lorvarex.serialization.serializers

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.deser.std.DelegatingDeserializer
import com.lorvarex.domain.Apothecary
import com.lorvarex.nosql.Domain
import com.lorvarex.nosql.DomainStatus

class DomainPostProcessor(val delegate: JsonDeserializer<*>) : DelegatingDeserializer(delegate) {
    override fun deserialize(parser: JsonParser, context: DeserializationContext): Any {
        val deserialized = _delegatee.deserialize(parser, context)
        // This runs after the delegate has filled every field, so the status set here replaces any
        // status read from the JSON.
        if(deserialized is Domain) deserialized.status = DomainStatus.Loaded
        (deserialized as? Apothecary)?.buildLookups()
        return deserialized
    }

    /**
     * Jackson calls this when it replaces the wrapped deserializer, for example during
     * contextualization, so the new delegate keeps the same post-processing.
     */
    override fun newDelegatingInstance(delegate: JsonDeserializer<*>): JsonDeserializer<*> {
        return DomainPostProcessor(delegate)
    }

}
