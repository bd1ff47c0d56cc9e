package com.lorvarex.globals.enums

import com.lorvarex.R

/**
 * Colour theme of a screen's toolbar and system bars. Every value is a color resource id: the
 * toolbar background, the status bar, the toolbar title and the menu item text.
 */
enum class Theme(val toolbarColor: Int, val systemBarColor: Int, val textColor: Int, val buttonColor: Int) {
    White(R.color.white, R.color.white, R.color.black90, R.color.orange),
    Orange(R.color.orange, R.color.mango_bright_orange, R.color.white, R.color.white),
    Teal(R.color.turquoise, R.color.turquoise, R.color.white, R.color.white),
    DeprecatedTeal(R.color.turquoise, R.color.turquoise, R.color.white, R.color.white);
}
