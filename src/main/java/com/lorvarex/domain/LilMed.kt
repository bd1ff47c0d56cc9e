/*
 * Represents a medication with its appearance, code and ingredient IDs, and loads related data on
 * demand. Alias, user and ingredient list are cached in transient fields after the first read,
 * while messages are fetched from the user on every access. Only the ingredient cache is reset, by
 * addIngredient and removeAllIngredientIDs.
 */
package com.lorvarex.domain

import com.fasterxml.jackson.annotation.JacksonInject
import com.fasterxml.jackson.annotation.JsonCreator
import com.lorvarex.domain.interfaces.Person
import com.lorvarex.domain.interfaces.messagesForMedID
import com.lorvarex.globals.enums.Color
import com.lorvarex.globals.enums.MessageType
import com.lorvarex.globals.enums.Morph
import com.lorvarex.nosql.Domain
import com.lorvarex.struct.Alias

open class LilMed @JsonCreator
constructor(@JacksonInject("forLoad") forLoad: Boolean = false) : Domain(forLoad) {
    companion object {
        @JvmStatic fun from(drug: Drug): LilMed {
            val med = LilMed()
            med.name = drug.name.toString()
            med.lexicompNo = drug.lexicompNo.toString()
            // Throws if the drug has no color or morph; a missing second color keeps the White
            // default.
            med.color = drug.color!!
            med.color2 = drug.color2 ?: med.color2
            med.morph = drug.morph!!
            return med
        }
    }

    @Transient var alias: Alias? = null
        get() {
            if (field == null) {
                // Built once from the current name and code; later changes to either are not
                // reflected.
                field = Alias(name, lexicompNo)
            }
            return field
        }

    @Transient var person: Person? = null
        get() {
            if (field == null) {
                field = MangoORM.getUser()
            }
            return field
        }

    var name: String by markEdit("")
    var morph: Morph by markEdit(Morph.TabletCircular)
    var color: Color by markEdit(Color.White)
    var color2: Color by markEdit(Color.White)
    var lexicompNo: String by markEdit("")
    var ingredientIDs: ArrayList<String> by markEdit(arrayListOf())

    private val messages: List<Message>
        get() {
            // Without a user this gives an empty list rather than null.
            return person?.messagesForMedID(iden) ?: arrayListOf()
        }
    @Transient private var _ingredients: List<Ingredient>? = null
    val ingredients: List<Ingredient>
        get() {
            if (_ingredients == null) {
                _ingredients = MangoORM.getIngredientsForIdens(ingredientIDs)
            }
            return _ingredients!!
        }

    /**
     * messages sorted by delivered date
     */
    val activeMessages: List<Message>
        get() = messages.sortedBy { it.delivered }

    // True only for a Med instance whose archived flag is set.
    val isArchived: Boolean
        get() = this is Med && archived

    val isUserDefined: Boolean
        get() = lexicompNo == "userDefined"

    fun addIngredient(ingredient: Ingredient) {
        addIngredientID(ingredient.iden)
        _ingredients = null
    }

    // Leaves an already loaded ingredients list unchanged, so callers that have read ingredients
    // should use addIngredient instead.
    fun addIngredientID(ingredientID: String) {
        if (!ingredientIDs.contains(ingredientID)) {
            ingredientIDs.add(ingredientID)
            edit()
        }
    }


    fun getMessageFor(type: MessageType): Message? {
        // Takes the first match in the user's order and skips archived messages, whereas
        // activeMessages is sorted but not filtered.
        return messages.firstOrNull { it.messageType == type && !it.isArchived }
    }

    fun removeAllIngredientIDs() {
        ingredientIDs.clear()
        _ingredients = null
        edit()
    }
}
