/*
 * Delegated property that keeps its value in a public field and lets subclasses block writes
 * through canChange and react to them through afterChange. Because it is Serializable, serializing
 * it also requires the held value to be serializable.
 */
package com.lorvarex.serialization

import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

open class MangoObservableProperty<T>(
        var value: T
) : ReadWriteProperty<Any?, T>, Serializable {
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val oldValue = this.value
        // When canChange returns false, value stays unchanged and afterChange is not called.
        if (!canChange(property)) return
        this.value = value
        afterChange(property, oldValue, value)
    }

    open fun canChange(property: KProperty<*>): Boolean = true
    open fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {}

}
