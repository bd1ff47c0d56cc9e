/*
 * Decides whether a remotely delivered alert should be shown to the current user.
 * shouldShowMessage first rejects the alert the user last saw by id, then passesRule reads the
 * rule text. Rules can be a partner test against the user's programs, a bound on the user's
 * creation date ("bd <" or "bd >" plus epoch seconds), or a "currv" comparison against the app's
 * version code.
 */
package com.lorvarex.networking.responses;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.util.DeviceUtil;
import com.lorvarex.util.Util;

import org.joda.time.DateTime;

public class RemoteAlertResponse {
    private String message;
    private String title;
    private String rule;
    private int id;

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getRule() {
        return rule;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Takes the last space-separated token as seconds and multiplies by 1000 for DateTime's
     * milliseconds. For example, "bd < 100" gives 100000 ms. A token that doesn't parse, or a
     * token of -1, yields null.
     */
    private DateTime getDateFromRule(String rule) {
        String[] parts = rule.split(" ");
        long date;
        try {
            date = Long.valueOf(parts[parts.length - 1].trim());
        } catch (Exception e) {
            date = -1;
        }
        return date == -1 ? null : new DateTime(date * 1000);
    }

    /**
     * Uses the last space-separated token as the version, so "currv >= 42" yields 42 through
     * Util.toInt.
     */
    private int getVersionFromRule(String rule) {
        String[] parts = rule.split(" ");
        return Util.toInt(parts[parts.length - 1].trim());
    }

    private boolean passesRule() {
        // Both tests are case-insensitive, so a rule such as "Partner ESI" hides the alert from
        // users who hold a program for the token "esi". Other users fall through to the checks
        // below.
        if (rule.toLowerCase().startsWith("partner") && rule.toLowerCase().endsWith("esi")) {
            if (MangoORM.getUser().hasProgramForToken("esi")) return false;
        }

        // Returns false when the rule instant is before the user's creation time, so the alert
        // reaches only users created no later than that instant. A date that doesn't parse skips
        // this check.
        if (rule.startsWith("bd <")) {
            DateTime test = getDateFromRule(rule);
            if (test != null) {
                if (test.isBefore(MangoORM.getUser().getCreated())) {
                    return false;
                }
            }
        }

        // This mirrors the check above: the alert reaches only users created no earlier than the
        // rule instant.
        if (rule.startsWith("bd >")) {
            DateTime test = getDateFromRule(rule);
            if (test != null) {
                if (test.isAfter(MangoORM.getUser().getCreated())) {
                    return false;
                }
            }
        }

        // The "<=" form must be tested before "<", and ">=" before ">", because the shorter form
        // is a prefix of the longer one. For example, with version code 50, "currv <= 50" gives
        // true here, but the "<" branch would compare 50 < 50 and give false.
        if (rule.startsWith("currv <=")) {
            return DeviceUtil.getVersionCode() <= getVersionFromRule(rule);
        }

        if (rule.startsWith("currv <")) {
            return DeviceUtil.getVersionCode() < getVersionFromRule(rule);
        }

        if (rule.startsWith("currv ==")) {
            return DeviceUtil.getVersionCode() == getVersionFromRule(rule);
        }

        if (rule.startsWith("currv >=")) {
            return DeviceUtil.getVersionCode() >= getVersionFromRule(rule);
        }

        if (rule.startsWith("currv >")) {
            return DeviceUtil.getVersionCode() > getVersionFromRule(rule);
        }

        // A rule that matches no known form, or a partner or bd rule that didn't reject, shows the
        // alert. Only the currv branches return a positive answer directly.
        return true;
    }

    /**
     * The && short-circuits, so the rule is parsed only when the id differs from the user's last
     * alert id.
     */
    public boolean shouldShowMessage() {
        return (id != MangoORM.getUser().getLastAlertId()) && passesRule();
    }
}
