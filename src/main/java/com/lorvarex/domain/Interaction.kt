/*
 * Links to another ingredient by its stored ID, loading and caching the Ingredient object only
 * when it is first read.
 */
package com.lorvarex.domain

import com.fasterxml.jackson.annotation.JacksonInject
import com.fasterxml.jackson.annotation.JsonCreator
import com.lorvarex.nosql.Domain

class Interaction @JsonCreator
constructor(@JacksonInject("forLoad") forLoad: Boolean = false) : Domain(forLoad) {

    var ingredientID: String by markEdit("")

    @Transient
    var ingredient: Ingredient? = null
        get() {
            if (field == null) {
                field = MangoORM.getIngredientByID(ingredientID)
            }
            return field
        }
        set(ingredient) {
            field = ingredient
            // Setting null clears the cached object but keeps the old ID, so the next read loads
            // that ingredient again.
            if (ingredient != null) {
                ingredientID = ingredient.iden
            }
        }
}
