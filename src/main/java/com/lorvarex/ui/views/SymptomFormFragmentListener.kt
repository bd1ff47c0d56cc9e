/*
 * Declares one callback that signals a symptom form was closed.
 */
package com.lorvarex.ui.views

interface SymptomFormFragmentListener {
    fun onFormClosed()

}
