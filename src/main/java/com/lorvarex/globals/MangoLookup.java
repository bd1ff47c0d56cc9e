/*
 * Static lookups that turn stored integer codes and enum values into display values: color and
 * form enums, a level for a point total, a header string and color for a message severity, an
 * adherence percentage, and localized unit words. Strings and colors come from
 * StringUtil.getString and Util.getColor using resource ids, and level lookup reads the shared
 * Const.levels table. Dose-unit lookups have their own words for a few forms and fall back to the
 * form-unit lookup for the rest. The amount-taking overloads choose singular or plural, then
 * prefix the amount formatted by Util.oneDecimalFormat. No method keeps state, so calls can come
 * in any order.
 */
package com.lorvarex.globals;

import com.lorvarex.globals.enums.BadgeIcon;
import com.lorvarex.globals.enums.Color;
import com.lorvarex.globals.enums.Morph;
import com.lorvarex.struct.Level;
import com.lorvarex.util.StringUtil;
import com.lorvarex.util.Util;

public class MangoLookup
{
    private static final String TAG = "MangoLookup";

    /**
     * Codes 0 to 11 each map to one color; any other code, including negatives, gives White, the
     * same result as code 0.
     */
    public static Color getColorFromColor(int color)
    {
        switch (color)
        {
            case 0:
                return Color.White;
            case 1:
                return Color.Blue;
            case 2:
                return Color.Brown;
            case 3:
                return Color.Green;
            case 4:
                return Color.Pink;
            case 5:
                return Color.Purple;
            case 6:
                return Color.Red;
            case 7:
                return Color.Tan;
            case 8:
                return Color.Yellow;
            case 9:
                return Color.Orange;
            case 10:
                return Color.Peach;
            case 11:
                return Color.Turquoise;
            default:
                return Color.White;
        }

    }

    /**
     * Walks Const.levels from index 1 through 8 (index 0 is never read) and returns the first
     * entry whose stop is -1, meaning no upper bound, or is greater than points, so a stop is
     * exclusive. For example, if level 1 stops at 100 and level 2 at 300, then 99 points gives
     * level 1 and 100 points gives level 2. The first match is the right level only if stops rise
     * with the index. Const.levels needs at least nine entries. If all eight stops are set and
     * none exceeds points, level 1 is returned.
     */
    public static Level getLevelForPoints(int points)
    {
        for (int i = 1; i <= 8; i++)
        {
            Level entry = Const.levels[i];
            if (entry.getStop() == -1 || entry.getStop() > points)
                return entry;
        }

        // this should never happen
        return Const.levels[1];
    }

    /**
     * Severities 2 and 3 each have their own header string; every other value, including 0, 1 and
     * negatives, gets the default header.
     */
    public static String getMessageHeaderString(int messageSeverity)
    {
        String header = "";
        switch(messageSeverity)
        {
            case 2:
                header = StringUtil.getString(2131822355);
                break;
            case 3:
                header = StringUtil.getString(2131822356);
                break;
            default:
                header = StringUtil.getString(2131822354);
                break;
        }

        return header;
    }

    /**
     * Uses the same severity split as getMessageHeaderString, so a header and its color stay
     * paired: 2 and 3 get their own colors and anything else gets the default color.
     */
    public static int getMessageSeverityColor(int severity)
    {
        int color;
        switch(severity)
        {
            case 2:
                color = Util.getColor(2131100024);
                break;
            case 3:
                color = Util.getColor(2131100057);
                break;
            default:
                color = Util.getColor(2131099695);
                break;
        }
        return color;
    }


    /**
     * The code picks the form; variety is read only when the code is 36, where values 0 to 18
     * choose one of nineteen tablet shapes. An unknown variety under 36, an unknown code, or code
     * 0 all give TabletCircular, so the result is never null.
     */
    public static Morph getMorphFromForm(int code, int variety)
    {
        switch(code)
        {
            case 36:
                // Every branch of this inner switch returns, so control never falls through into
                // case 7.
                switch(variety)
                {
                    case 0:
                        return Morph.Tablet3Sided;
                    case 1:
                        return Morph.Tablet5Sided;
                    case 2:
                        return Morph.Tablet6Sided;
                    case 3:
                        return Morph.Tablet7Sided;
                    case 4:
                        return Morph.Tablet8Sided;
                    case 5:
                        return Morph.TabletBarrel;
                    case 6:
                        return Morph.TabletCircular;
                    case 7:
                        return Morph.TabletDiamond;
                    case 8:
                        return Morph.TabletEgg;
                    case 9:
                        return Morph.TabletFigure8;
                    case 10:
                        return Morph.TabletGear;
                    case 11:
                        return Morph.TabletHalfCircle;
                    case 12:
                        return Morph.TabletHeart;
                    case 13:
                        return Morph.TabletKidney;
                    case 14:
                        return Morph.TabletOblong;
                    case 15:
                        return Morph.TabletOval;
                    case 16:
                        return Morph.TabletRectangular;
                    case 17:
                        return Morph.TabletSquare;
                    case 18:
                        return Morph.TabletTrapezoid;
                    default:
                        return Morph.TabletCircular;
                }
            case 7:
                return Morph.Strip;
            case 1:
                return Morph.Aerosol;
            case 2:
                return Morph.AerosolPowder;
            case 3:
                return Morph.Bar;
            case 4:
                return Morph.Capsule;
            case 5:
                return Morph.Concentrate;
            case 6:
                return Morph.Cream;
            case 8:
                return Morph.Drops;
            case 9:
                return Morph.Elixir;
            case 10:
                return Morph.Enema;
            case 11:
                return Morph.Film;
            case 12:
                return Morph.Foam;
            case 13:
                return Morph.Gel;
            case 14:
                return Morph.GelFormingSolution;
            case 15:
                return Morph.GelWithApplicator;
            case 16:
                return Morph.Granule;
            case 17:
                return Morph.Gum;
            case 18:
                return Morph.Injection;
            case 19:
                return Morph.Kit;
            case 20:
                return Morph.Liquid;
            case 21:
                return Morph.Lotion;
            case 22:
                return Morph.Lozenge;
            case 23:
                return Morph.Ointment;
            case 24:
                return Morph.Pad;
            case 25:
                return Morph.Paste;
            case 26:
                return Morph.Powder;
            case 27:
                return Morph.PowderForInjection;
            case 28:
                return Morph.Ring;
            case 29:
                return Morph.Shampoo;
            case 30:
                return Morph.Sponge;
            case 31:
                return Morph.Spray;
            case 32:
                return Morph.Stick;
            case 33:
                return Morph.Suppository;
            case 34:
                return Morph.Swab;
            case 35:
                return Morph.Syrup;

            // Code 36 is handled by the tablet branch above, which is why the numbering resumes
            // here at 37.
            case 37:
                return Morph.Tape;
            case 38:
                return Morph.Tincture;
            case 39:
                return Morph.Wafer;
            case 40:
                return Morph.Inhaler;

            case 41:
                return Morph.Patch;

            default:
                return Morph.TabletCircular;
        }
    }

    /**
     * Returns taken as a rounded share of taken plus missed. For example, taken 2 and missed 1
     * gives 200.0 / 3 = 66.67, which rounds to 67. When both counts are zero it returns -1, so
     * callers can tell "nothing recorded" apart from 0 percent.
     */
    public static int getPercentFromTakenAndMissed(int taken, int missed)
    {
        int percentage = -1;
        int total = taken + missed;

        // Skipping the division when total is zero avoids an infinite or NaN quotient and leaves
        // the -1 sentinel in place.
        if (total != 0)
            percentage = (int)Math.round(taken * 100.0 / total);

        return percentage;
    }

    /**
     * Only an amount of exactly 1 is singular; 0, 0.5 and 1.5 all take the plural word. The amount
     * is formatted with Util.oneDecimalFormat and joined to the unit with a single space.
     */
    public static String getUnitForForm(Morph morph, double amount)
    {
        boolean isPlural = true;
        if (amount == 1)
            isPlural = false;
        String unit = getUnitsForForm(morph, isPlural);
        unit = Util.oneDecimalFormat.format(amount) + " " + unit;
        return unit;
    }

    // we need a different word for different forms as doses
    public static String getUnitsForDose(Morph morph, boolean isPlural)
    {
        // Only Drops and Tincture, Enema, and the Foam, Lotion, Ointment, Paste and Shampoo group
        // have dose-specific words. A null morph throws NullPointerException here, because
        // switching on a null enum does.
        switch (morph)
        {
            case Drops:
            case Tincture:
                return  isPlural ? StringUtil.getString(2131820864) : StringUtil.getString(2131820863);
            case Enema:
                return  isPlural ? StringUtil.getString(2131820861) : StringUtil.getString(2131820860);
            case Foam:
            case Lotion:
            case Ointment:
            case Paste:
            case Shampoo:
                return  isPlural ? StringUtil.getString(2131820859) : StringUtil.getString(2131820858);

        }

        // Every form not listed above reaches this line and gets its plain form unit, so dose and
        // form wording match for those forms.
        return  getUnitsForForm(morph, isPlural);
    }

    /**
     * Returns the localized unit word for a form, plural or singular. Every Morph that
     * getMorphFromForm can produce has a case here. Any other value hits the default and returns
     * the empty string, so getUnitForForm would then yield the number followed only by a space.
     */
    public static String getUnitsForForm(Morph thisForm, boolean isPlural)
    {
        String unit = "";
        switch(thisForm)
        {
            case Aerosol:
            case AerosolPowder:
            case Spray:
                unit = isPlural ? StringUtil.getString(2131821039) : StringUtil.getString(2131821038);
                break;
            case Bar:
                unit = isPlural ? StringUtil.getString(2131821003) : StringUtil.getString(2131821002);
                break;
            case Capsule:
                unit = isPlural ? StringUtil.getString(2131821005) : StringUtil.getString(2131821004);
                break;
            case Concentrate:
            case Drops:
            case Elixir:
            case Enema:
            case Foam:
            case GelFormingSolution:
            case Liquid:
            case Lotion:
            case Shampoo:
            case Syrup:
            case Tincture:
                // same unit for singular and plural
                unit = StringUtil.getString(2131821019);
                break;
            case Injection:
                unit = isPlural ? StringUtil.getString(2131821016) : StringUtil.getString(2131821015);
                break;
            case Cream:
            case Gel:
            case Ointment:
            case Paste:
            case Powder:
            case PowderForInjection:
                unit = isPlural ? StringUtil.getString(2131821010) : StringUtil.getString(2131821009);
                break;
            case Film:
                unit = isPlural ? StringUtil.getString(2131821007) : StringUtil.getString(2131821006);
                break;
            case GelWithApplicator:
                unit = isPlural ? StringUtil.getString(2131821001) : StringUtil.getString(2131821000);
                break;
            case Granule:
                unit = isPlural ? StringUtil.getString(2131821023) : StringUtil.getString(2131821022);
                break;
            case Gum:
                unit = isPlural ? StringUtil.getString(2131821029) : StringUtil.getString(2131821028);
                break;
            case Inhaler:
                unit = isPlural ? StringUtil.getString(2131821014) : StringUtil.getString(2131821013);
                break;
            case Kit:
                unit = isPlural ? StringUtil.getString(2131821018) : StringUtil.getString(2131821017);
                break;
            case Lozenge:
                unit = isPlural ? StringUtil.getString(2131821025) : StringUtil.getString(2131821024);
                break;
            case Pad:
                unit = isPlural ? StringUtil.getString(2131821027) : StringUtil.getString(2131821026);
                break;
            case Patch:
                unit = isPlural ? StringUtil.getString(2131821031) : StringUtil.getString(2131821030);
                break;
            case Ring:
                unit = isPlural ? StringUtil.getString(2131821035) : StringUtil.getString(2131821034);
                break;
            case Sponge:
                unit = isPlural ? StringUtil.getString(2131821037) : StringUtil.getString(2131821036);
                break;
            case Stick:
                unit = isPlural ? StringUtil.getString(2131821041) : StringUtil.getString(2131821040);
                break;
            case Strip:
                unit = isPlural ? StringUtil.getString(2131821043) : StringUtil.getString(2131821042);
                break;
            case Suppository:
                unit = isPlural ? StringUtil.getString(2131821044) : StringUtil.getString(2131821045);
                break;
            case Swab:
                unit = isPlural ? StringUtil.getString(2131821047) : StringUtil.getString(2131821046);
                break;
            case Tablet3Sided:
            case Tablet5Sided:
            case Tablet6Sided:
            case Tablet7Sided:
            case Tablet8Sided:
            case TabletBarrel:
            case TabletCircular:
            case TabletDiamond:
            case TabletEgg:
            case TabletFigure8:
            case TabletGear:
            case TabletHalfCircle:
            case TabletHeart:
            case TabletKidney:
            case TabletOblong:
            case TabletOval:
            case TabletRectangular:
            case TabletSquare:
            case TabletTrapezoid:
                // All nineteen tablet shapes share one unit pair, so the tablet's shape never
                // changes the word shown.
                unit = isPlural ? StringUtil.getString(2131821049) : StringUtil.getString(2131821048);
                break;
            case Tape:
                unit = isPlural ? StringUtil.getString(2131821012) : StringUtil.getString(2131821011);
                break;
            case Wafer:
                unit = isPlural ? StringUtil.getString(2131821057) : StringUtil.getString(2131821056);
                break;

            default:
                // no unit for this form
                break;
        }
        return unit;
    }

    /**
     * Returns true for the eight level badges and the four first-item badges (FirstMed,
     * FirstHabit, FirstMate, FirstCareRecipient); any other badge reaches the return false below.
     */
    public static boolean isUniqueBadge(BadgeIcon badge)
    {
        switch (badge) {
            case Level1:
            case Level2:
            case Level3:
            case Level4:
            case Level5:
            case Level6:
            case Level7:
            case Level8:
            case FirstMed:
            case FirstHabit:
            case FirstMate:
            case FirstCareRecipient:
                return true;
        }

        return false;
    }

    /**
     * Applies the same exactly-1 singular rule and one-decimal prefix as getUnitForForm, but uses
     * dose words. Overload choice depends on the argument type: an int amount such as 1 widens to
     * double and lands here, while a boolean selects the word-only overload above.
     */
    public static String getUnitsForDose(Morph morph, double amt)
    {
        boolean isPlural = true;
        if (amt == 1)
            isPlural = false;
        String unit = getUnitsForDose(morph, isPlural);
        unit = Util.oneDecimalFormat.format(amt) + " " + unit;
        return unit;
    }
}
