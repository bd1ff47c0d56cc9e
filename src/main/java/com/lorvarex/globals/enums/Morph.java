/*
 * Enumerates medication dosage forms, with tablets split into nineteen shape variants, and maps
 * each constant to its JSON text, drawable resource ids and localized labels. Jackson reads values
 * through fromString, which matches constant names ignoring case and falls back to TabletOval, and
 * writes them through toString. Every lookup is a switch over this. The two Drawable getters turn
 * the matching resource id into an image, using MangoApp.instance as the Context. getDisplayName
 * gives one shared label to all tablet shapes, while getDisplayNameForShape returns a shape label
 * only for tablet constants and an empty string for the rest.
 */
package com.lorvarex.globals.enums;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.util.StringUtil;

/**
 * Morph represents the dosage form or shape of a medication.
 */

public enum Morph {

  /**
   * Constant names double as the wire format, since toString derives the JSON text from name() and
   * fromString matches input against name(). Renaming a constant therefore changes what is written
   * and stops older text from parsing to it, so that text would fall back to TabletOval.
   */
  Aerosol,
  AerosolPowder,
  Bar,
  Blank,
  Capsule,
  Concentrate,
  Cream,
  Drops,
  Elixir,
  Enema,
  Film,
  Foam,
  Gel,
  GelFormingSolution,
  GelWithApplicator,
  Granule,
  Gum,
  Inhaler,
  Injection,
  Kit,
  Liquid,
  Lotion,
  Lozenge,
  Ointment,
  Pad,
  Paste,
  Patch,
  Powder,
  PowderForInjection,
  Ring,
  Shampoo,
  Sponge,
  Spray,
  Stick,
  Strip,
  Suppository,
  Swab,
  Syrup,
  /**
   * These nineteen Tablet-prefixed constants are exactly the ones isTablet and isTabletOrCapsule
   * detect by name prefix, and the only ones getDisplayNameForShape gives a label to, so any new
   * tablet shape should keep the prefix.
   */
  Tablet3Sided,
  Tablet5Sided,
  Tablet6Sided,
  Tablet7Sided,
  Tablet8Sided,
  TabletBarrel,
  TabletCircular,
  TabletDiamond,
  TabletEgg,
  TabletFigure8,
  TabletGear,
  TabletHalfCircle,
  TabletHeart,
  TabletKidney,
  TabletOblong,
  TabletOval,
  TabletRectangular,
  TabletSquare,
  TabletTrapezoid,
  Tape,
  Tincture,
  Wafer;

  /**
   * Jackson calls this to turn JSON text into a constant, and it never returns null: unmatched
   * input becomes TabletOval.
   */
  @JsonCreator
  public static Morph fromString(String name) {

    // TextUtils.isEmpty is true for both null and "", so neither enters the loop and both go
    // straight to the fallback.
    if (!TextUtils.isEmpty(name)) {
      for (Morph enumValue : Morph.values()) {
        // The comparison ignores case, so "capsule", "CAPSULE" and "Capsule" all return Capsule.
        // It scans values() in declaration order and returns the first match; no two names differ
        // only by case, so at most one can match.
        if (enumValue.name().equalsIgnoreCase(name)) {
          return enumValue;
        }
      }
    }

    // Reached for null, empty or unknown text. For example "pill" matches no name and becomes
    // TabletOval, so bad data shows as an oval tablet rather than failing deserialization.
    return Morph.TabletOval;
  }

  /**
   * Jackson writes this value as the JSON form, and fromString must be able to read it back.
   * Because matching ignores case, any output from StringUtil.decapitalize that differs from
   * name() only in letter case parses back to the same constant.
   */
  @JsonValue
  @Override
  public String toString() {
    return StringUtil.decapitalize(this.name());
  }

  /**
   * Resolves the id from getBaseImageResource through ContextCompat, with MangoApp.instance as the
   * Context, so this can only be called once that instance has been assigned.
   */
  public Drawable getBaseImageDrawable() {
    return ContextCompat.getDrawable(MangoApp.instance, getBaseImageResource());
  }

  /**
   * Several forms share one image: Aerosol, AerosolPowder and Spray use ic_spray, Concentrate and
   * Liquid use ic_concentrate, Film and Strip use ic_strip, Foam and Lotion use ic_foam, Gel,
   * Ointment and Paste use ic_gel_syringe, and Pad and Patch use ic_pad. Each base image has a
   * light counterpart with the same pairing in getLightImageResource.
   */
  public int getBaseImageResource() {
    switch (this) {
      case Aerosol:
      case AerosolPowder:
        return R.drawable.ic_spray;
      case Bar:
        return R.drawable.ic_bar;
      case Blank:
        return R.drawable.ic_blank;
      case Capsule:
        return R.drawable.ic_capsule;
      case Concentrate:
        return R.drawable.ic_concentrate;
      case Cream:
        return R.drawable.ic_cream;
      case Drops:
        return R.drawable.ic_dropper;
      case Elixir:
        return R.drawable.ic_solution_2ml;
      case Enema:
        return R.drawable.ic_enema;
      case Film:
        return R.drawable.ic_strip;
      case Foam:
        return R.drawable.ic_foam;
      case Gel:
        return R.drawable.ic_gel_syringe;
      case GelFormingSolution:
        return R.drawable.ic_solution;
      case GelWithApplicator:
        return R.drawable.ic_gel;
      case Granule:
        return R.drawable.ic_granule;
      case Gum:
        return R.drawable.ic_gum;
      case Inhaler:
        return R.drawable.ic_inhaler;
      case Injection:
        return R.drawable.ic_injection;
      case Kit:
        return R.drawable.ic_kit;
      case Liquid:
        return R.drawable.ic_concentrate;
      case Lotion:
        return R.drawable.ic_foam;
      case Lozenge:
        return R.drawable.ic_lozenge;
      case Ointment:
        return R.drawable.ic_gel_syringe;
      case Pad:
        return R.drawable.ic_pad;
      case Paste:
        return R.drawable.ic_gel_syringe;
      case Patch:
        return R.drawable.ic_pad;
      case Powder:
        return R.drawable.ic_powder;
      case PowderForInjection:
        return R.drawable.ic_powder_for_injection;
      case Ring:
        return R.drawable.ic_ring;
      case Shampoo:
        return R.drawable.ic_shampoo;
      case Sponge:
        return R.drawable.ic_sponge;
      case Spray:
        return R.drawable.ic_spray;
      case Stick:
        return R.drawable.ic_stick;
      case Strip:
        return R.drawable.ic_strip;
      case Suppository:
        return R.drawable.ic_suppository;
      case Swab:
        return R.drawable.ic_swab;
      case Syrup:
        return R.drawable.ic_syrup;
      case Tablet3Sided:
        return R.drawable.ic_tablet_3_sided;
      case Tablet5Sided:
        return R.drawable.ic_tablet_5_sided;
      case Tablet6Sided:
        return R.drawable.ic_tablet_6_sided;
      case Tablet7Sided:
        return R.drawable.ic_tablet_7_sided;
      case Tablet8Sided:
        return R.drawable.ic_tablet_8_sided;
      case TabletBarrel:
        return R.drawable.ic_tablet_barrel;
      case TabletCircular:
        return R.drawable.ic_tablet_circular;
      case TabletDiamond:
        return R.drawable.ic_tablet_diamond;
      case TabletEgg:
        return R.drawable.ic_tablet_egg;
      case TabletFigure8:
        return R.drawable.ic_tablet_figure_8;
      case TabletGear:
        return R.drawable.ic_tablet_gear;
      case TabletHalfCircle:
        return R.drawable.ic_tablet_half_circle;
      case TabletHeart:
        return R.drawable.ic_tablet_heart;
      case TabletKidney:
        return R.drawable.ic_tablet_kidney;
      case TabletOblong:
        return R.drawable.ic_tablet_oblong;
      case TabletOval:
        return R.drawable.ic_tablet_oval;
      case TabletRectangular:
        return R.drawable.ic_tablet_rectangular;
      case TabletSquare:
        return R.drawable.ic_tablet_square;
      case TabletTrapezoid:
        return R.drawable.ic_tablet_trapezoid;
      case Tape:
        return R.drawable.ic_tape;
      case Tincture:
        return R.drawable.ic_tincture;
      case Wafer:
        return R.drawable.ic_wafer;
      // Every current constant has its own case, so this branch is reached only by a constant
      // added without one, which then gets the oval tablet image.
      default:
        String errorMessage = "baseImageResource not found for morph=" + this;
        return R.drawable.ic_tablet_oval;
    }
  }

  /**
   * Looks up a localized string through StringUtil.getString. Unlike the image methods, this one
   * distinguishes no tablet shapes.
   */
  public String getDisplayName() {
    switch (this) {
      case Aerosol:
        return StringUtil.getString(R.string.morphNameAerosol);
      case AerosolPowder:
        return StringUtil.getString(R.string.morphNameAerosolPowder);
      case Bar:
        return StringUtil.getString(R.string.morphNameBar);
      case Capsule:
        return StringUtil.getString(R.string.morphNameCapsule);
      case Concentrate:
        return StringUtil.getString(R.string.morphNameConcentrate);
      case Cream:
        return StringUtil.getString(R.string.morphNameCream);
      case Drops:
        return StringUtil.getString(R.string.morphNameDrops);
      case Elixir:
        return StringUtil.getString(R.string.morphNameElixir);
      case Enema:
        return StringUtil.getString(R.string.morphNameEnema);
      case Film:
        return StringUtil.getString(R.string.morphNameFilm);
      case Foam:
        return StringUtil.getString(R.string.morphNameFoam);
      case Gel:
        return StringUtil.getString(R.string.morphNameGel);
      case GelFormingSolution:
        return StringUtil.getString(R.string.morphNameGelFormingSolution);
      case GelWithApplicator:
        return StringUtil.getString(R.string.morphNameGelWithApplicator);
      case Granule:
        return StringUtil.getString(R.string.morphNameGranule);
      case Gum:
        return StringUtil.getString(R.string.morphNameGum);
      case Inhaler:
        return StringUtil.getString(R.string.morphNameInhaler);
      case Injection:
        return StringUtil.getString(R.string.morphNameInjection);
      case Kit:
        return StringUtil.getString(R.string.morphNameKit);
      case Liquid:
        return StringUtil.getString(R.string.morphNameLiquid);
      case Lotion:
        return StringUtil.getString(R.string.morphNameLotion);
      case Lozenge:
        return StringUtil.getString(R.string.morphNameLozenge);
      case Ointment:
        return StringUtil.getString(R.string.morphNameOintment);
      case Pad:
        return StringUtil.getString(R.string.morphNamePad);
      case Paste:
        return StringUtil.getString(R.string.morphNamePaste);
      case Patch:
        return StringUtil.getString(R.string.morphNamePatch);
      case Powder:
        return StringUtil.getString(R.string.morphNamePowder);
      case PowderForInjection:
        return StringUtil.getString(R.string.morphNamePowderForInjection);
      case Shampoo:
        return StringUtil.getString(R.string.morphNameShampoo);
      case Sponge:
        return StringUtil.getString(R.string.morphNameSponge);
      case Spray:
        return StringUtil.getString(R.string.morphNameSpray);
      case Stick:
        return StringUtil.getString(R.string.morphNameStick);
      case Strip:
        return StringUtil.getString(R.string.morphNameStrip);
      case Suppository:
        return StringUtil.getString(R.string.morphNameSuppository);
      case Swab:
        return StringUtil.getString(R.string.morphNameSwab);
      case Syrup:
        return StringUtil.getString(R.string.morphNameSyrup);
      // All nineteen tablet shapes fall through to one shared label. Use getDisplayNameForShape
      // when the shape itself must be shown.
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
        return StringUtil.getString(R.string.morphNameTablet);
      case Ring:
        return StringUtil.getString(R.string.morphNameRing);
      case Tape:
        return StringUtil.getString(R.string.morphNameTape);
      case Tincture:
        return StringUtil.getString(R.string.morphNameTincture);
      case Wafer:
        return StringUtil.getString(R.string.morphNameWafer);
      // Blank has no case here, so it lands in this branch and gets an empty label. The same
      // happens to any constant added later without a case.
      default:
        String errorMessage = "getDisplayName not found for Morph=" + this;
        return "";
    }
  }

  /**
   * Returns a localized shape label for the nineteen tablet constants and an empty string for
   * every other constant.
   */
  public String getDisplayNameForShape() {
    switch (this) {
      case Tablet3Sided: return StringUtil.getString(R.string.shapeNameTablet3Sided);
      case Tablet5Sided: return StringUtil.getString(R.string.shapeNameTablet5Sided);
      case Tablet6Sided: return StringUtil.getString(R.string.shapeNameTablet6Sided);
      case Tablet7Sided: return StringUtil.getString(R.string.shapeNameTablet7Sided);
      case Tablet8Sided: return StringUtil.getString(R.string.shapeNameTablet8Sided);
      case TabletBarrel: return StringUtil.getString(R.string.shapeNameTabletBarrel);
      case TabletCircular: return StringUtil.getString(R.string.shapeNameTabletCircular);
      case TabletDiamond: return StringUtil.getString(R.string.shapeNameTabletDiamond);
      case TabletEgg: return StringUtil.getString(R.string.shapeNameTabletEgg);
      case TabletFigure8: return StringUtil.getString(R.string.shapeNameTabletFigure8);
      case TabletGear: return StringUtil.getString(R.string.shapeNameTabletGear);
      case TabletHalfCircle: return StringUtil.getString(R.string.shapeNameTabletHalfCircle);
      case TabletHeart: return StringUtil.getString(R.string.shapeNameTabletHeart);
      case TabletKidney: return StringUtil.getString(R.string.shapeNameTabletKidney);
      case TabletOblong: return StringUtil.getString(R.string.shapeNameTabletOblong);
      case TabletOval: return StringUtil.getString(R.string.shapeNameTabletOval);
      case TabletRectangular: return StringUtil.getString(R.string.shapeNameTabletRectangular);
      case TabletSquare: return StringUtil.getString(R.string.shapeNameTabletSquare);
      case TabletTrapezoid: return StringUtil.getString(R.string.shapeNameTabletTrapezoid);
      // Every non-tablet form falls through to the default block and returns an empty string. Kit
      // and Ring are not listed, but they reach the same block through default.
      case Aerosol:
      case AerosolPowder:
      case Bar:
      case Blank:
      case Capsule:
      case Concentrate:
      case Cream:
      case Drops:
      case Elixir:
      case Enema:
      case Film:
      case Foam:
      case Gel:
      case GelFormingSolution:
      case GelWithApplicator:
      case Granule:
      case Gum:
      case Inhaler:
      case Injection:
      case Liquid:
      case Lotion:
      case Lozenge:
      case Ointment:
      case Pad:
      case Paste:
      case Patch:
      case Powder:
      case PowderForInjection:
      case Shampoo:
      case Sponge:
      case Spray:
      case Stick:
      case Strip:
      case Suppository:
      case Swab:
      case Syrup:
      case Tape:
      case Tincture:
      case Wafer:
      default: {
        String errorMessage = "getDisplayNameForShape not found for Morph=" + this;
        return "";
      }
    }
  }

  /**
   * Same lookup as getBaseImageDrawable but for the light variant, and with the same dependency on
   * MangoApp.instance.
   */
  public Drawable getLightImageDrawable() {
    return ContextCompat.getDrawable(MangoApp.instance, getLightImageResource());
  }



  /**
   * Mirrors getBaseImageResource with _light drawables and the same sharing between forms. For
   * example, Liquid returns ic_concentrate_light just as its base image is ic_concentrate.
   */
  public int getLightImageResource() {
    switch (this) {
      case Aerosol:
      case AerosolPowder:
        return R.drawable.ic_spray_light;
      case Bar:
        return R.drawable.ic_bar_light;
      case Capsule:
        return R.drawable.ic_capsule_light;
      case Concentrate:
        return R.drawable.ic_concentrate_light;
      case Cream:
        return R.drawable.ic_cream_light;
      case Drops:
        return R.drawable.ic_dropper_light;
      case Elixir:
        return R.drawable.ic_solution_2ml_light;
      case Enema:
        return R.drawable.ic_enema_light;
      case Film:
        return R.drawable.ic_strip_light;
      case Foam:
        return R.drawable.ic_foam_light;
      case Gel:
        return R.drawable.ic_gel_syringe_light;
      case GelFormingSolution:
        return R.drawable.ic_solution_light;
      case GelWithApplicator:
        return R.drawable.ic_gel_light;
      case Granule:
        return R.drawable.ic_granule_light;
      case Gum:
        return R.drawable.ic_gum_light;
      case Inhaler:
        return R.drawable.ic_inhaler_light;
      case Injection:
        return R.drawable.ic_injection_light;
      case Kit:
        return R.drawable.ic_kit_light;
      case Liquid:
        return R.drawable.ic_concentrate_light;
      case Lotion:
        return R.drawable.ic_foam_light;
      case Lozenge:
        return R.drawable.ic_lozenge_light;
      case Ointment:
        return R.drawable.ic_gel_syringe_light;
      case Pad:
        return R.drawable.ic_pad_light;
      case Powder:
        return R.drawable.ic_powder_light;
      case PowderForInjection:
        return R.drawable.ic_powder_for_injection_light;
      case Ring:
        return R.drawable.ic_ring_light;
      case Shampoo:
        return R.drawable.ic_shampoo_light;
      case Sponge:
        return R.drawable.ic_sponge_light;
      case Spray:
        return R.drawable.ic_spray_light;
      case Stick:
        return R.drawable.ic_stick_light;
      case Strip:
        return R.drawable.ic_strip_light;
      case Suppository:
        return R.drawable.ic_suppository_light;
      case Swab:
        return R.drawable.ic_swab_light;
      case Syrup:
        return R.drawable.ic_syrup_light;
      case Tape:
        return R.drawable.ic_tape_light;
      case Tincture:
        return R.drawable.ic_tincture_light;
      case Wafer:
        return R.drawable.ic_wafer_light;
      case Tablet3Sided:
        return R.drawable.ic_tablet_3_sided_light;
      case Tablet5Sided:
        return R.drawable.ic_tablet_5_sided_light;
      case Tablet6Sided:
        return R.drawable.ic_tablet_6_sided_light;
      case Tablet7Sided:
        return R.drawable.ic_tablet_7_sided_light;
      case Tablet8Sided:
        return R.drawable.ic_tablet_8_sided_light;
      case TabletBarrel:
        return R.drawable.ic_tablet_barrel_light;
      case TabletCircular:
        return R.drawable.ic_tablet_circular_light;
      case TabletDiamond:
        return R.drawable.ic_tablet_diamond_light;
      case TabletEgg:
        return R.drawable.ic_tablet_egg_light;
      case TabletFigure8:
        return R.drawable.ic_tablet_figure_8_light;
      case TabletGear:
        return R.drawable.ic_tablet_gear_light;
      case TabletHalfCircle:
        return R.drawable.ic_tablet_half_circle_light;
      case TabletHeart:
        return R.drawable.ic_tablet_heart_light;
      case TabletKidney:
        return R.drawable.ic_tablet_kidney_light;
      case TabletOblong:
        return R.drawable.ic_tablet_oblong_light;
      case TabletOval:
        return R.drawable.ic_tablet_oval_light;
      case TabletRectangular:
        return R.drawable.ic_tablet_rectangular_light;
      case TabletSquare:
        return R.drawable.ic_tablet_square_light;
      case TabletTrapezoid:
        return R.drawable.ic_tablet_trapezoid_light;
      // Paste and Patch sit after the tablets, out of the order used elsewhere, but still map to
      // the light images of Ointment and Pad, matching their base images.
      case Paste:
        return R.drawable.ic_gel_syringe_light;
      case Patch:
        return R.drawable.ic_pad_light;
      // Blank has no light image and falls back to the default
      case Blank:
      default:
        String errorMessage = "lightImageResource not found for morph=" + this;
        return R.drawable.ic_tablet_oval_light;
    }
  }

  /**
   * True for the nineteen shape constants only, because no other constant name begins with
   * "Tablet". For example, TabletHeart gives true and Capsule gives false.
   */
  public boolean isTablet() {
    return name().startsWith("Tablet");
  }

  /**
   * Widens isTablet by Capsule alone, so Capsule and every Tablet-prefixed constant give true, and
   * all other forms, Lozenge among them, give false.
   */
  public boolean isTabletOrCapsule() {
    return this == Morph.Capsule || name().startsWith("Tablet");
  }
}
