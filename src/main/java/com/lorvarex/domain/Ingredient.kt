/*
 * Holds an ingredient's name, code, aliases and its interactions with other ingredients. Each
 * interaction is kept in the edited list and also passed to the inherited add or remove, so both
 * stay in step.
 */
package com.lorvarex.domain

import com.fasterxml.jackson.annotation.JacksonInject
import com.fasterxml.jackson.annotation.JsonCreator
import com.lorvarex.nosql.Anchor

class Ingredient @JsonCreator
constructor(@JacksonInject("forLoad") forLoad: Boolean = false) : Anchor(forLoad) {

    var name: String by markEdit("")
    var lexicompNo: String by markEdit("")
    var interactions: ArrayList<Interaction> by markEdit(arrayListOf())
    var aliases: ArrayList<String> by markEdit(arrayListOf())

    fun addAlias(alias: String) {
        aliases.add(alias)
        // Appending changes the list in place without going through the property delegate, so
        // edit() is called explicitly.
        edit()
    }

    fun addInteraction(interaction: Interaction) {
        if (!interactions.contains(interaction)) {
            interactions.add(interaction)
            add(interaction)
        }
    }

    fun addInteractions(interactions: List<Interaction>) {
        interactions.forEach { addInteraction(it) }
    }

    fun getInteractionFor(ingredient: Ingredient): Interaction? =
            interactions.firstOrNull { it.ingredient == ingredient }


    fun removeInteraction(interaction: Interaction) {
        interactions.remove(interaction)
        remove(interaction)
    }

}
