/*
 * Contract that the nux screens call to read the shared NuxState and to move through the flow.
 */
package com.lorvarex.ui.nux

import com.lorvarex.struct.NuxState
import com.lorvarex.ui.activities.NuxActivity

interface NuxDelegate {

    val state: NuxState

    fun navigateTo(screen: NuxActivity.Screen)

    fun onComplete()

    fun goBack()

    fun onSkip()

    fun onDone()

}
