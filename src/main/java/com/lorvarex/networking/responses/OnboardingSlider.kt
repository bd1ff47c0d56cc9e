/*
 * Immutable slider whose body, image and title may each be null.
 */
package com.lorvarex.networking.responses

data class OnboardingSlider (
        val body: String? = null,
        val image: String? = null,
        val title: String? = null
)
