/*
 * Builds a flat snapshot of a CareRecipient, exposing its id, name, image string and medications
 * as public fields.
 */
package com.lorvarex.struct;

import com.lorvarex.domain.CareRecipient;
import com.lorvarex.domain.LilMed;

import java.util.ArrayList;
import java.util.List;

public class CareRecipientStruct {

    public String userID;
    public String name;
    public String base64Image;
    public List<LilMed> meds;
    
    public static CareRecipientStruct from(CareRecipient careRecipient) {
        CareRecipientStruct result = new CareRecipientStruct();

        result.userID = careRecipient.getUserID();
        result.name = careRecipient.getName();
        result.base64Image = careRecipient.getBase64Image();
        // Later adds or removes on this list leave the recipient's own list unchanged, but the
        // LilMed elements are shared, and a null source list throws.
        result.meds = new ArrayList<>(careRecipient.getMeds());

        return result;
    }
}
