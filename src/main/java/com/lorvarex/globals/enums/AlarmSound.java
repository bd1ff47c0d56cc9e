/*
 * Lists alarm tones, each with a label resource and an optional raw sound resource, and turns a
 * tone into a playable resource Uri. Parsing matches the constant name ignoring case and falls
 * back to Default, and serializing goes through StringUtil.decapitalize of the name.
 */
package com.lorvarex.globals.enums;

import android.net.Uri;
import android.text.TextUtils;

import app.text.CommonUtils;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.util.StringUtil;

public enum AlarmSound {
   /**
    * Default has no sound resource, so getSoundUri returns null for it and callers must handle
    * that.
    */
   Default(R.string.default_, null),
   Caravan(R.string.caravan, R.raw.caravan),
   Fanfare(R.string.fanfare, R.raw.fanfare),
   Lullaby(R.string.lullaby, R.raw.lullaby),
   Sunshine(R.string.sunshine, R.raw.sunshine),
   Swing(R.string.swing, R.raw.swing),
   Twinkle(R.string.twinkle, R.raw.twinkle);

   private int labelResource;
   private Integer soundResource;

   AlarmSound(final int labelResource, final Integer soundResource) {
      this.labelResource = labelResource;
      this.soundResource = soundResource;
   }

   @JsonCreator
   public static AlarmSound fromString(final String alarmSound) {
      if (!TextUtils.isEmpty(alarmSound)) {
         for (final AlarmSound newAlarmSound : AlarmSound.values()) {
            if (newAlarmSound.name().equalsIgnoreCase(alarmSound)) {
               return newAlarmSound;
            }
         }
      }

      return Default;
   }

   public int getLabelResource() {
      return labelResource;
   }

   public Integer getSoundResource() {
      return soundResource;
   }

   public Uri getSoundUri() {
      if (this.soundResource != null) {
         return Uri.parse(CommonUtils.newBuilderString("android.resource://").append(MangoApp.instance.getPackageName()).append("/").append(soundResource).toString());
      }
      return null;
   }

   @Override
   @JsonValue
   public String toString() {
      return StringUtil.decapitalize(this.name());
   }
}
