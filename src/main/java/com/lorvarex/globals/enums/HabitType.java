/*
 * Habit kinds, each tied to a label and a drawable, with switches that map them to API values,
 * blurbs, chart titles, colors, list and short labels, random tips and unit labels. JSON parsing
 * matches the constant name ignoring case and falls back to Unknown, and toString serves as the
 * JSON value. Several lookups return -1 for Unknown, and the unit lookup gives an empty string for
 * Mood and Unknown, so callers must check for -1 before using a result as a resource id.
 */
package com.lorvarex.globals.enums;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.lorvarex.R;
import com.lorvarex.util.StringUtil;

import java.util.Random;

public enum HabitType {
    MindfulEat(R.string.mindful_eating, R.drawable.mind_eat),
    Weight(R.string.weight, R.drawable.obesity),
    Water(R.string.water, R.drawable.water),
    Steps(R.string.steps, R.drawable.move),
    BloodPressure(R.string.blood_pressure, R.drawable.bp),
    BloodGlucose(R.string.blood_glucose, R.drawable.glucose),
    Mood(R.string.mood, R.drawable.mood),
    Unknown(R.string.unknown, R.drawable.badge2_0_star);

    private int labelResId;
    private int drawableResId;

    HabitType(final int labelResId, final int drawableResId) {
        this.labelResId = labelResId;
        this.drawableResId = drawableResId;
    }

    @JsonCreator
    public static HabitType fromString(final String habitType) {
        if (!TextUtils.isEmpty(habitType)) {
            for (final HabitType newHabitType : values()) {
                if (newHabitType.name().equalsIgnoreCase(habitType)) {
                    return newHabitType;
                }
            }
        }

        return Unknown;
    }

    /**
     * Four habits use API names that differ from their constant names, and the rest send the
     * lowercased toString, so BloodPressure becomes "bloodpressure" and Unknown becomes "unknown".
     * Passing the API value back to fromString gives Unknown for Steps, BloodGlucose and Water,
     * while "mindfuleat" still matches MindfulEat because the match ignores case.
     */
    public String getApiValue() {
        String value;
        switch (this) {
            case Steps:
                value = "move";
                break;
            case MindfulEat:
                value = "mindfuleat";
                break;
            case BloodGlucose:
                value = "glucose";
                break;
            case Water:
                value = "hydrate";
                break;
            default:
                value = this.toString().toLowerCase();
                break;
        }

        return value;
    }

    /**
     * There is no default case, so Unknown falls out of the switch and gets -1.
     */
    public int getBlurbResId() {
        switch (this) {
            case BloodGlucose:
                return R.string.tracking_blood_glucose2;
            case BloodPressure:
                return R.string.tracking_blood_pressure2;
            case MindfulEat:
                return R.string.mindful_eating2;
            case Mood:
                return R.string.mood2;
            case Steps:
                return R.string.steps2;
            case Water:
                return R.string.water2;
            case Weight:
                return R.string.weight2;
        }
        return -1;
    }

    /**
     * As with the blurb lookup, Unknown falls out of the switch and gets -1.
     */
    public int getChartTitle() {
        switch (this) {
            case BloodGlucose:
                return R.string.tracking_blood_glucose_title;
            case BloodPressure:
                return R.string.tracking_blood_pressure_title;
            case MindfulEat:
                return R.string.mindful_eating_title;
            case Mood:
                return R.string.mood_title;
            case Steps:
                return R.string.steps_title;
            case Water:
                return R.string.water_title;
            case Weight:
                return R.string.weight_title;
        }
        return -1;
    }

    /**
     * Returns a color resource id, not a resolved color int as Color.getColor does. Only four
     * habits have their own color; Mood, Steps, MindfulEat and Unknown all share habitPurple.
     */
    public int getColor() {
        int colorRes;
        switch (this) {
            case BloodGlucose:
                colorRes = R.color.habitGreen;
                break;
            case BloodPressure:
                colorRes = R.color.habitCoral;
                break;
            case Water:
                colorRes = R.color.habitBlue;
                break;
            case Weight:
                colorRes = R.color.habitBrown;
                break;
            default:
                colorRes = R.color.habitPurple;
        }
        return colorRes;
    }

    public int getDrawableResId() {
        return drawableResId;
    }

    public String getLabel() {
        return StringUtil.getString(labelResId);
    }

    public int getLabelResId() {
        return labelResId;
    }

    /**
     * Unlike getBlurbResId, this switch and the short-label one give -1 through an explicit
     * default, so any constant without a case, not only Unknown, gets -1.
     */
    public int getListLabelResId() {
        switch (this) {
            case BloodGlucose:
                return R.string.tracking_blood_glucose;
            case BloodPressure:
                return R.string.tracking_blood_pressure;
            case MindfulEat:
                return R.string.mindful_eating_list;
            case Mood:
                return R.string.mood_list;
            case Steps:
                return R.string.steps_list;
            case Water:
                return R.string.water_list;
            case Weight:
                return R.string.weight_list;
            default:
                return -1;
        }
    }

    /**
     * BloodPressure and Weight draw from five tips and the other habits from four; Unknown returns
     * -1 before any array is built.
     */
    public int getRandomTip() {
        int[] tips;
        switch (this) {
            case BloodGlucose:
                tips = new int[]{R.string.glucose_tip_1, R.string.glucose_tip_2, R.string.glucose_tip_3, R.string.glucose_tip_4};
                break;
            case BloodPressure:
                tips = new int[]{R.string.bp_tip_1, R.string.bp_tip_2, R.string.bp_tip_3, R.string.bp_tip_4, R.string.bp_tip_5};
                break;
            case MindfulEat:
                tips = new int[]{R.string.eating_tip_1, R.string.eating_tip_2, R.string.eating_tip_3, R.string.eating_tip_4};
                break;
            case Mood:
                tips = new int[]{R.string.mood_tip_1, R.string.mood_tip_2, R.string.mood_tip_3, R.string.mood_tip_4};
                break;
            case Steps:
                tips = new int[]{R.string.steps_tip_1, R.string.steps_tip_2, R.string.steps_tip_3, R.string.steps_tip_4};
                break;
            case Water:
                tips = new int[]{R.string.water_tip_1, R.string.water_tip_2, R.string.water_tip_3, R.string.water_tip_4};
                break;
            case Weight:
                tips = new int[]{R.string.weight_tip_1, R.string.weight_tip_2, R.string.weight_tip_3, R.string.weight_tip_4, R.string.weight_tip_5};
                break;
            default:
                return -1;
        }

        // nextInt(tips.length) returns 0 to length minus 1, so every tip in the array can be
        // picked; a new Random is created on each call.
        return tips[new Random().nextInt(tips.length)];
    }

    public int getShortLabelResId() {
        switch (this) {
            case BloodGlucose:
                return R.string.tracking_blood_glucose3;
            case BloodPressure:
                return R.string.tracking_blood_pressure3;
            case MindfulEat:
                return R.string.mindful_eating3;
            case Mood:
                return R.string.mood3;
            case Steps:
                return R.string.steps3;
            case Water:
                return R.string.water3;
            case Weight:
                return R.string.weight3;
            default:
                return -1;
        }
    }

    /**
     * Turns the count into a quantity: below 1 gives 0, exactly 1 gives 1, and anything else gives
     * 2. So 0.5 gives 0, 1.0 gives 1, 2.5 gives 2, negative counts give 0 and NaN gives 2. The
     * ternary has type int, so this call goes to the int overload instead of calling itself again.
     */
    public String getUnitLabel(final double count) {
        return getUnitLabel(count < 1 ? 0 : (count == 1 ? 1 : 2));
    }

    /**
     * Plural maps to 2 and singular to 1, the same quantities the double overload produces for
     * counts above 1 and exactly 1.
     */
    public String getUnitLabel(final boolean isPlural) {
        return getUnitLabel(isPlural ? 2 : 1);
    }

    /**
     * pluralIndex is passed on as the quantity for the plural resource; Mood and Unknown have no
     * unit and give an empty string.
     */
    public String getUnitLabel(final int pluralIndex) {
        String unit;
        switch (this) {
            case BloodGlucose:
                unit = StringUtil.getQuantityString(R.plurals.mg_dl, pluralIndex);
                break;
            case BloodPressure:
                unit = StringUtil.getQuantityString(R.plurals.mmhg, pluralIndex);
                break;
            case Steps:
                unit = StringUtil.getQuantityString(R.plurals.steps, pluralIndex);
                break;
            case Weight:
                unit = StringUtil.getQuantityString(R.plurals.lbs, pluralIndex);
                break;
            case Water:
                unit = StringUtil.getQuantityString(R.plurals.fl_oz, pluralIndex);
                break;
            case MindfulEat:
                unit = StringUtil.getQuantityString(R.plurals.meals, pluralIndex);
                break;
            default:
                unit = "";
                break;
        }

        return unit;
    }

    @Override
    @JsonValue
    public String toString() {
        return StringUtil.decapitalize(this.name());
    }
}
