/*
 * Names JSON fields so that Kotlin delegated properties, whose backing fields carry a $delegate
 * suffix, are written and read under the property's own name.
 */
package com.lorvarex.serialization.serializers

import com.fasterxml.jackson.databind.PropertyNamingStrategy
import com.fasterxml.jackson.databind.cfg.MapperConfig
import com.fasterxml.jackson.databind.introspect.AnnotatedField

class DomainDelegateNamingStrategy : PropertyNamingStrategy() {

    override fun nameForField(config: MapperConfig<*>?, field: AnnotatedField?, defaultName: String): String {
        var newName = defaultName
        // Only a trailing suffix is cut, so name$delegate becomes name, while $delegate in the
        // middle of a name is left as it is.
        if (newName.contains("\$delegate")) {
            if (newName.endsWith("\$delegate")) newName = newName.substring(0, newName.length - "\$delegate".length)
        }
        return newName
    }
}
