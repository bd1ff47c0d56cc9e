/*
 * Pairs an optional server image URL with a fallback drawable, ad_hero by default.
 */
package com.lorvarex.struct

import com.lorvarex.R

class ServerImageDefaultPair(val imageUrl: String? = null, var defaultResId: Int = R.drawable.ad_hero)
