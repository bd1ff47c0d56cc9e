/*
 * Holds a drug's name, shape, colors, as-needed flag and lexicomp number. It is either filled in
 * with defaults for a user-named medication or parsed from one pipe-delimited entry by from, which
 * maps the entry's numeric codes to Morph and Color through MangoLookup.
 */
package com.lorvarex.domain

import com.lorvarex.globals.MangoLookup
import com.lorvarex.globals.enums.Color
import com.lorvarex.globals.enums.Morph
import com.lorvarex.util.MedSearchUtil
import com.lorvarex.util.Util

class Drug {
    var name: String? = null
    var morph: Morph? = null
    var color: Color? = null
    var color2: Color? = null
        get() = if (field == null) Color.White else field
    var isTakeAsNeeded: Boolean = false
    var lexicompNo: String? = null

    val normalizedName: String
        get() = MedSearchUtil.normalizeQuery(name)

    constructor() {}

    constructor(userDefinedMedName: String?) {
        name = userDefinedMedName
        morph = Morph.TabletCircular
        color = Color.White
        color2 = Color.White
        isTakeAsNeeded = false
        lexicompNo = USER_DEFINED_LEXICOMP_NO_STRING
    }

    companion object {
        /**
         * NAME and MORPH_FORM are both 0 but index different arrays: NAME indexes the pipe fields
         * and MORPH_FORM the comma-split form list; IS_TAN is a value compared against the TAN
         * field.
         */
        const val MORPH_FORM: Int = 0
        const val FORM_STR: Int = 1
        const val TAN_POS: Int = 2
        const val COLOR: Int = 3
        const val TEMPLATE_IMAGE: Int = 4
        const val LEXICOMP_NO: Int = 5
        const val NAME: Int = 0
        const val IS_TAN: Int = 1
        const val USER_DEFINED_LEXICOMP_NO_STRING: String = "userDefined"

        @JvmStatic fun from(entry: String): Drug {
            val drug = Drug()
            // Splitting with limit 0 drops trailing empty fields, so the last field must be
            // non-empty. For example, "Aspirin|3,7|1|2|5|12" gives the name Aspirin, morph from
            // form 3 and template 5, and take-as-needed true.
            val fields = entry.split("\\|".toRegex(), 0).toTypedArray()
            val formStrings = fields[1].split(",".toRegex(), 0).toTypedArray()
            val forms = IntArray(formStrings.size)
            for (i in formStrings.indices) {
                forms[i] = Util.toInt(formStrings[i])
            }
            drug.name = fields[Drug.NAME]
            drug.morph = MangoLookup.getMorphFromForm(forms[Drug.MORPH_FORM], Util.toInt(fields[Drug.TEMPLATE_IMAGE]))

            drug.color = MangoLookup.getColorFromColor(Util.toInt(fields[Drug.COLOR]))
            drug.lexicompNo = fields[Drug.LEXICOMP_NO]
            drug.isTakeAsNeeded = Util.toInt(fields[Drug.TAN_POS]) == Drug.IS_TAN

            return drug
        }
    }
}
