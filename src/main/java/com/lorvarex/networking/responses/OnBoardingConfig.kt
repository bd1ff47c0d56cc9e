/*
 * Holds a scheduling flag and slider list, defaulting to false and empty.
 */
package com.lorvarex.networking.responses

class OnBoardingConfig {
    var hasCustomScheduling: Boolean = false
    var onboardingSliders: List<OnboardingSlider> = emptyList()
}
