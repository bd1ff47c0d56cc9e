/*
 * Models a person receiving care, with an optional name, a base64 image, a user ID, medications
 * and messages. Medications go into the local list and are also registered with the base class
 * through add and remove. Each LilMed gets a back-reference to this recipient. On every edit,
 * onEdit rebuilds the deprecated medDetails list from the current meds before handing off to the
 * superclass. The couch ID is formed from a fixed prefix and the identifier.
 */
package com.lorvarex.domain;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JacksonInject;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.lorvarex.R;
import com.lorvarex.domain.interfaces.Person;
import com.lorvarex.domain.interfaces.PersonKt;
import com.lorvarex.nosql.Anchor;
import com.lorvarex.util.BitmapUtil;
import com.lorvarex.util.Util;

import java.util.ArrayList;
import java.util.List;

public class CareRecipient extends Anchor implements Person {

    private static final String TAG = "CareRecipient";

    //nullable
    private String name;

    //nullable
    @Deprecated
    private List<MedDetail> medDetails;

    /**
     * May stay null until getMeds creates it.
     */
    private List<LilMed> meds;
    private List<Message> messages;

    //nullable
    private String base64Image;

    //nullable
    private String userID;

    @JsonCreator
    public CareRecipient(@JacksonInject("forLoad") boolean forLoad) {
        super(forLoad);
        // Forms the ID from the prefix and getIden(), so an iden of "abc" gives
        // "reduxCareRecipient_abc".
        setCouchId(new StringBuilder("reduxCareRecipient_").append(getIden()).toString());
    }

    public CareRecipient() {
        this(false);
    }

    public void addMed(LilMed med) {
        // Sets the back-reference first, so the med already points at its owner when it is
        // registered.
        med.setPerson(this);
        getMeds().add(med);
        add(med);
    }

    @Override
    public void drop() {
        super.drop();
        // Also evicts the entry that MangoORM caches under this iden.
        MangoORM.removeFromCache(iden);
    }

    public String getBase64Image() {
        return base64Image;
    }

    public Drawable getIcon(Context context) {
        return BitmapUtil.drawableFrom(context, base64Image);
    }

    public Drawable getIconOrDefault(Context context) {
        return BitmapUtil.getIconDrawableOrDefault(context, base64Image);
    }

    @Deprecated
    public List<MedDetail> getMedDetails() {
        return medDetails;
    }

    public String getMedNames() {
        List<String> names = new ArrayList<>();
        for(LilMed med: getMeds()) {
            names.add(med.getName());
        }
        // Joins with comma and space, e.g. "A, B", and gives an empty string when there are no
        // meds.
        return TextUtils.join(", ", names);
    }

    @NonNull
    @Override
    public List<LilMed> getMeds() {
        // Creates the list lazily, so callers never get null.
        if (meds == null) meds = new ArrayList<>();
        return meds;
    }

    @NonNull
    @Override
    public List<Message> getMessages() {
        if (messages == null) messages = new ArrayList<>();

        return messages;
    }

    public String getName() {
        return name;
    }

    public Drawable getRoundIconOrDefault(Context context) {
        // Copies into a local so that substituting the default image leaves the stored field
        // unchanged.
        String base64Image = this.base64Image;
        if (TextUtils.isEmpty(base64Image)) {
            // With no image, the default contact bitmap is turned into base64 so it goes through
            // the same decode path.
            Bitmap defaultBitmap = BitmapUtil.fromResource(context, R.drawable.ic_contact_default_circle);
            base64Image = BitmapUtil.toBase64(defaultBitmap);
        }
        try {
            Bitmap image = BitmapUtil.decodeBitmap(base64Image);
            int size = 180;
            int x2x = 192;
            // Scales to 192x192 and then rounds with size 180, so any source dimensions give the
            // same output.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(image, x2x, x2x, true);
            Bitmap roundBitmap = BitmapUtil.roundBitmap(scaledBitmap, size);
            return new BitmapDrawable(context.getResources(), roundBitmap);
        } catch (Exception e) {
            return null;
        }
    }

    public String getUserID() {
        return userID;
    }

    public boolean hasMeds() {
        // Reads the field directly, so a list that was never created counts as empty and is not
        // allocated.
        return !Util.isListEmpty(meds);
    }

    @Override
    public void onEdit() {
        // Rebuilds the list from scratch on each edit, so it always mirrors meds.
        medDetails = new ArrayList<>();
        for (LilMed med : getMeds()) {
            medDetails.add(MedDetail.from(med));
        }
        super.onEdit();
    }

    public void removeMed(LilMed med) {
        getMeds().remove(med);
        remove(med);
    }

    public void setBase64Image(String base64Image) {
        this.base64Image = base64Image;
        edit();
    }

    public void setMeds(List<LilMed> meds) {
        // Stores the caller's list itself rather than a copy. The argument must not be null, and
        // unlike the other setters this one does not call edit().
        this.meds = meds;
        for(LilMed med: meds) {
            add(med);
            med.setPerson(this);
        }
    }

    @Override
    public void setMessages(@NonNull List<? extends Message> messages) {
        // Starts with a fresh list, then adds each message one at a time through
        // PersonKt.addMessage.
        this.messages = new ArrayList<Message>();
        for (Message message: messages) {
            PersonKt.addMessage(this, message, false);
        }
    }

    public void setName(String name) {
        this.name = name;
        edit();
    }

    public void setUserID(String userID) {
        this.userID = userID;
        edit();
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder("CareRecipient{name='");
        result.append(name).append('\'').append(", base64Image='");
        result.append(base64Image).append('\'');
        result.append('}');
        return result.toString();
    }

}
