/*
 * Card footer holding one mutable text; equality and hashCode follow footerText.
 */
package com.lorvarex.features.home.domain

data class CardFooter(var footerText: String)
