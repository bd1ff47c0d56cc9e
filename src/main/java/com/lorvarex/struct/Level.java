/*
 * Describes one level: its number, the start and stop bounds of its range, and int resource ids
 * for a color, two croutons and a badge name. getMaxLevel reads the level number of the last entry
 * in Const.levels, and getBadgeName turns the badge id into text.
 */
package com.lorvarex.struct;

import com.lorvarex.globals.Const;
import com.lorvarex.util.StringUtil;

public class Level {

    private int badgeName;
    private int color;
    private int leftCrouton;
    private int level;
    private int rightCrouton;
    private int start;
    private int stop;

    public Level(
            int level,
            int start,
            int stop,
            int color,
            int leftCrouton,
            int rightCrouton,
            int badgeName
    ) {
        this.level = level;
        this.start = start;
        this.stop = stop;
        this.color = color;
        this.leftCrouton = leftCrouton;
        this.rightCrouton = rightCrouton;
        this.badgeName = badgeName;
    }

    public static int getMaxLevel() {
        // Relies on Const.levels being non-empty and ending with the highest level. An empty array
        // throws ArrayIndexOutOfBoundsException.
        return Const.levels[Const.levels.length - 1].getLevel();
    }

    /**
     * Resolved on every call through StringUtil.getString.
     */
    public String getBadgeName() {
        return StringUtil.getString(badgeName);
    }

    public int getColorResource() {
        return color;
    }

    public int getLeftCrouton() {
        return leftCrouton;
    }

    public int getLevel() {
        return level;
    }

    public int getRightCrouton() {
        return rightCrouton;
    }

    public int getStart() {
        return start;
    }

    public int getStop() {
        return stop;
    }

    /**
     * Only color, level, start and stop have setters; the croutons and the badge id keep their
     * constructor values.
     */
    public void setColor(int color) {
        this.color = color;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setStop(int stop) {
        this.stop = stop;
    }

}
