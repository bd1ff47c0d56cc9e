/*
 * Enumerates time-period units plus an Unknown fallback, read from JSON by fromString, which
 * matches names ignoring case, and written through toString. getLabelResource maps each unit to a
 * string resource id.
 */
package com.lorvarex.globals.enums;

import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.lorvarex.R;
import com.lorvarex.util.StringUtil;

/**
 * Unit of a time period: days, weeks, months or years.
 */

public enum Period {

  Days,
  Weeks,
  Months,
  Years,
  Unknown;

  /**
   * Null, empty or unmatched text, such as "hours", becomes Unknown rather than null.
   */
  @JsonCreator
  public static Period fromString(String name) {

    if (!TextUtils.isEmpty(name)) {
      for (Period enumValue : Period.values()) {
        if (enumValue.name().equalsIgnoreCase(name)) {
          return enumValue;
        }
      }
    }

    return Period.Unknown;
  }

  @JsonValue
  @Override
  public String toString() {
    return StringUtil.decapitalize(this.name());
  }

  @StringRes
  public int getLabelResource() {
    switch (this) {
      case Days:
        return R.string.dayText;
      case Weeks:
        return R.string.weekText;
      case Months:
        return R.string.monthText;
      case Years:
        return R.string.yearText;
      // Unknown is the only constant without a case, so it lands here and is labelled as days.
      default:
        return R.string.dayText;
    }
  }


}
