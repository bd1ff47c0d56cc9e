/*
 * Fixes SingleButtonDialog's self type to this class, so chained setters return HowBoutaButton.
 */
package com.lorvarex.modals

import android.content.Context

public class HowBoutaButton : SingleButtonDialog<HowBoutaButton> {

    public constructor(context: Context) : super(context)

}
