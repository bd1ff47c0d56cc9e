/*
 * Derives the user's raffle state from the stored user and the app config, testing rules in a
 * fixed priority order. canPlayRaffle combines that state with the countdown timer in
 * ScheduledTasks.
 */
package com.lorvarex.globals.enums

import com.lorvarex.domain.MangoORM
import com.lorvarex.globals.Mango
import com.lorvarex.util.ScheduledTasks
import kotlin.jvm.JvmStatic

/**
 * the various states in which a user might see in the Raffle feature
 */
enum class RaffleState {
    UnderLeveled,
    WonAtCurrentLevel,
    WonAtMaxLevel,
    Winner,
    ReadyToPlay,
    Countdown,
    Unknown;

    companion object {
        @JvmStatic
        fun state(): RaffleState {
            with (MangoORM.getUser()) {
                // Branches are tested top to bottom, so a user below level 2 is UnderLeveled even
                // with unclaimed wins, and an unclaimed win outranks a claimed or denied one.
                return when {
                    getLevel() < 2 -> UnderLeveled
                    unclaimedWins.isNotEmpty() -> Winner
                    // A claimed win at level 8 gives WonAtMaxLevel; at level 5 it gives
                    // WonAtCurrentLevel.
                    hasClaimedWinFor(getLevel()) -> if (getLevel() == 8) WonAtMaxLevel else WonAtCurrentLevel
                    hasDeniedWinFor(getLevel()) -> WonAtCurrentLevel
                    Mango.config?.raffleLastDate != null -> {
                        // A last play before the configured raffle date means a new round is open;
                        // otherwise the user is in Countdown.
                        if (getLastPlayedRaffleDate()!! < Mango.config?.raffleLastDate) {
                            ReadyToPlay
                        } else {
                            Countdown
                        }
                    }
                    else -> RaffleState.Unknown
                }
            }
        }

        @JvmStatic
        val canPlayRaffle: Boolean
            get() = state() == ReadyToPlay || (state() == Countdown && ScheduledTasks.remainingSeconds == 0L)
    }
}
