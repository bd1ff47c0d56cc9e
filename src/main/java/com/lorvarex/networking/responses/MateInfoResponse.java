/*
 * Extends the basic mate record with progress statistics. These are badges, a pairing flag, level,
 * points, habit and medication streaks, and lifetime and monthly adherence percentages. The uuid,
 * name, avatar and timestamps are inherited from MateResponse.
 */
package com.lorvarex.networking.responses;

import java.util.List;

public class MateInfoResponse extends MateResponse {
    private String analyticsUserId;
    private String branchUid;
    private List<String> badges;
    private boolean canPair;
    /**
     * Streaks, level and points are primitives, so a missing key reads as 0.
     */
    private int habitStreak;
    private int level;
    /**
     * The adherence percentages are floats kept as received; nothing here clamps or rescales them.
     */
    private float lifetimeHabitAdherencePercentage;
    private float lifetimeMedAdherencePercentage;
    private int medStreak;
    private float monthlyHabitAdherencePercentage;
    private float monthlyMedAdherencePercentage;
    private int points;

    public MateInfoResponse() {
    }

    public List<String> getBadges() {
        return badges;
    }

    public String getBranchUid() {
        return branchUid;
    }

    public int getHabitStreak() {
        return habitStreak;
    }

    public int getLevel() {
        return level;
    }

    public float getLifetimeHabitAdherencePercentage() {
        return lifetimeHabitAdherencePercentage;
    }

    public float getLifetimeMedAdherencePercentage() {
        return lifetimeMedAdherencePercentage;
    }

    public int getMedStreak() {
        return medStreak;
    }

    public float getMonthlyHabitAdherencePercentage() {
        return monthlyHabitAdherencePercentage;
    }

    public float getMonthlyMedAdherencePercentage() {
        return monthlyMedAdherencePercentage;
    }

    public int getPoints() {
        return points;
    }

    public boolean isCanPair() {
        return canPair;
    }
}
