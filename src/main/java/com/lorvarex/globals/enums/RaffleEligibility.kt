/*
 * Raffle eligibility outcomes, named in lowercase so each name is already its lowercase word.
 */
package com.lorvarex.globals.enums

enum class RaffleEligibility {
    level_too_low, already_won, won_at_max_level, eligible, unknown
}
