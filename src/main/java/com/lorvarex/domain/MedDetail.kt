/*
 * Builds a serializable copy of a LilMed that keeps its identity and stored fields. The cached
 * alias, user and ingredients are not copied and load again when first read.
 */
package com.lorvarex.domain

import com.fasterxml.jackson.annotation.JacksonInject
import com.fasterxml.jackson.annotation.JsonCreator
import java.io.Serializable

class MedDetail @JsonCreator
constructor(@JacksonInject("forLoad") forLoad: Boolean = false)
:LilMed(forLoad), Serializable {

    companion object {
        @JvmStatic fun from(med: LilMed): MedDetail {
            val detail = MedDetail()
            detail.iden = med.iden
            detail.name = med.name
            detail.lexicompNo = med.lexicompNo
            detail.color = med.color
            detail.color2 = med.color2
            detail.morph = med.morph
            // Shares the same list object, so adding IDs through either instance changes both.
            detail.ingredientIDs = med.ingredientIDs
            return detail
        }
    }
}
