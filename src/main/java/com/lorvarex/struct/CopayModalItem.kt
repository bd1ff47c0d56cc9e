/*
 * Immutable holder for one display name, which may be null.
 */
package com.lorvarex.struct

data class CopayModalItem(val displayName: String?)
