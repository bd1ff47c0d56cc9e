/*
 * Ties each message kind to an int drawable value and converts between the enum, JSON strings and
 * integer server codes. Jackson reads a name through fromString, which ignores case and falls back
 * to Unknown, and writes one through toString, which decapitalizes the constant name.
 */
package com.lorvarex.globals.enums;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.lorvarex.util.StringUtil;

public enum MessageType {
    Unknown (2131231225),
    Leaflet (2131231223),
    Drug (2131231228),
    OTC (2131231227),
    Food (2131231221),
    WebMessage (2131231225),
    Sponsored (2131231226),
    Gift (2131231222),
    CVSEasyRefill (2131231226),
    ESIWelcome (2131231226),
    Provider (2131231226),
    Charity (2131231222),
    Intervention (2131231226),
    Disclaimer (2131231403),
    PartnerContent (2131231224),
    Generic (2131231225),
    UnbrandedCampaign (2131231226),
    ESIEndOfTerm (2131231226),
    ESIManualDeactivation (2131231226),
    PremiumContent (2131231249),;

    /**
     * Set once by the constructor and never changed; several constants share the same value.
     */
    private int drawableResource;

    MessageType(int drawable){
        drawableResource = drawable;
    }


    @JsonCreator
    public static MessageType fromString(String value) {
        // Null or empty input skips the loop and yields Unknown, as does any unmatched text;
        // "sponsored" matches Sponsored.
        if (!TextUtils.isEmpty(value)) {
            for (MessageType type: values()) {
                if (type.name().equalsIgnoreCase(value)) {
                    return type;
                }
            }
        }
        return MessageType.Unknown;
    }

    /**
     * Codes 1, 2 and 3 all give CVSEasyRefill, so the mapping can't be reversed; any code outside
     * 1–12, including 0 and negatives, gives Unknown.
     */
    public static MessageType getMessageTypeFromServerType(int serverType) {
        switch(serverType) {
            case 1:
                return CVSEasyRefill;
            case 2:
                return CVSEasyRefill;
            case 3:
                return CVSEasyRefill;
            case 4:
                return Sponsored;
            case 5:
                return Charity;
            case 6:
                return ESIEndOfTerm;
            case 7:
                return Provider;
            case 8:
                return Intervention;
            case 9:
                return ESIManualDeactivation;
            case 10:
                return PartnerContent;
            case 11:
                return Generic;
            case 12:
                return UnbrandedCampaign;
            default:
                return Unknown;
        }
    }

    public int getDrawableResource() {
        return drawableResource;
    }

    @JsonValue
    @Override
    public String toString() {
        return StringUtil.decapitalize(name());
    }
}
