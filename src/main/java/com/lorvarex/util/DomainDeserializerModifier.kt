/*
 * Jackson deserializer modifier that, once registered, wraps every bean deserializer Jackson
 * builds in a DomainPostProcessor holding the original.
 */
package com.lorvarex.util

import com.fasterxml.jackson.databind.BeanDescription
import com.fasterxml.jackson.databind.DeserializationConfig
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.deser.BeanDeserializerModifier
import com.lorvarex.serialization.serializers.DomainPostProcessor

class DomainDeserializerModifier : BeanDeserializerModifier() {

    override fun modifyDeserializer(config: DeserializationConfig?, beanDesc: BeanDescription?, deserializer: JsonDeserializer<*>): JsonDeserializer<*> {
        // config and beanDesc are unused, so every bean type gets the same wrapping.
        return DomainPostProcessor(deserializer)
    }

}
