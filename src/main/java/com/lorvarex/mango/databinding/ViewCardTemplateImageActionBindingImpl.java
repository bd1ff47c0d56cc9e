/*
 * Binds a CardHeaderAction to a card with a start image, an end image, a text view and an action
 * button. setVariable() stores the action as variable id 6 and marks bit 0x1, and invalidateAll()
 * marks bit 0x2. Either bit makes executeBindings() read the header, item and action and push them
 * into the views. The header supplies the start image, the item supplies the end image and the
 * text view's contents, and the action drives the button's visibility, text, text colour and
 * background, with fixed resource fallbacks when its ids are null.
 */
package com.lorvarex.mango.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorvarex.databinding.CustomBindingsKt;
import com.lorvarex.features.home.domain.Action;
import com.lorvarex.features.home.domain.CardHeader;
import com.lorvarex.features.home.domain.CardHeaderAction;
import com.lorvarex.features.home.domain.CardImage;
import com.lorvarex.features.home.domain.CardItem;

public class ViewCardTemplateImageActionBindingImpl extends ViewCardTemplateImageActionBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Only the two guidelines are found by id, into slots 5 and 6; slots 1 to 4, which the
        // constructor reads as start image, end image, text and button, are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296868, 5);
        sViewsWithIds.put(2131296866, 6);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * Bit 0x1 means mAction changed and 0x2 means invalidateAll(); the starting -1 sets both.
     */
    public long mDirtyFlags = -1;

    public ViewCardTemplateImageActionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ViewCardTemplateImageActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (Guideline) bindings[6]
            , (Guideline) bindings[5]
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            );
        this.actionButton.setTag(null);
        this.endImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.startImage.setTag(null);
        this.titleText.setTag(null);
        root.setTag(2131296639, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 6 is the only variable accepted. The action is stored before its flag is set, so the
        // queued pass reads the new value, and notifyPropertyChanged(6) informs observers of this
        // binding's property.
        if (6 == variableId) {
            this.mAction = (CardHeaderAction) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(6);
            requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock, so a setVariable() arriving during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String schemaOrgProviderThumbnail = null;
        CardImage icon = null;
        String textApi22 = null;
        CardHeader header = null;
        Action action = null;
        Integer backgroundRes = null;
        CardHeaderAction value = mAction;
        Integer textColorRes = null;
        boolean actionNull = false;
        int actionNullVGONE = 0;
        String text = null;
        boolean backgroundResNull = false;
        int textColorParam = 0;
        String schemaOrgTitle = null;
        Object background = null;
        boolean textColorResNull = false;
        CardItem item = null;
        boolean textNull = false;
        int descriptionVGONE = 0;
        CardImage imageUrlEnd = null;

        // With a null mAction every read below stays null: the button and text view become GONE,
        // the button gets the fallback drawable and colour, and both images are bound with null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (value != null) {
                    // read mAction.header
                    header = value.getHeader();
                    // read mAction.item
                    item = value.getItem();
                    // read mAction.action
                    action = value.getAction();
                }


                if (header != null) {
                    // read mAction.header.headline
                    schemaOrgTitle = header.getHeadline();
                    // read mAction.header.cardImage
                    imageUrlEnd = header.getCardImage();
                }


                if (item != null) {
                    // read mAction.item.title
                    schemaOrgProviderThumbnail = item.getTitle();
                    // read mAction.item.cardImage
                    icon = item.getCardImage();
                    // read mAction.item.description
                    text = item.getDescription();
                }


                // read mAction.action != null
                actionNull = (action) != (null);
                // These higher bits are written only to the local dirtyFlags to record each null
                // test's outcome; they never reach mDirtyFlags.
                if((dirtyFlags & 0x3L) != 0) {
                    if(actionNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            // Action values are read only when an action exists; otherwise the icon and text ids
            // stay null and pick the fallbacks below.
            if (action != null) {
                // read mAction.action.iconResId
                backgroundRes = action.getIconResId();
                // read mAction.action.textResId
                textColorRes = action.getTextResId();
                // read mAction.action.text
                textApi22 = action.getText();
            }


            // read mAction.item.description == null
            textNull = (text) == (null);
            // Example: an item with a null description gives textNull true, so the text view is
            // GONE and receives null text; any non-null description, even an empty one, leaves it
            // VISIBLE.
            if((dirtyFlags & 0x3L) != 0) {
                if(textNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // read mAction.action != null ? VISIBLE : GONE
            actionNullVGONE = ((actionNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read backgroundRes == null
            backgroundResNull = (backgroundRes) == (null);
            // read textColorRes == null
            textColorResNull = (textColorRes) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(backgroundResNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(textColorResNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // read mAction.item.description == null ? GONE : VISIBLE
            descriptionVGONE = ((textNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // A null text id falls back to a fixed colour resource read through the button.
            // Otherwise the Integer is unboxed and used directly as the colour value, without
            // being looked up as a resource.
            if (textColorResNull) {
                textColorParam = ViewDataBinding.getColorFromResource(actionButton, 2131099888);
            } else {
                // read textColorRes
                textColorParam = textColorRes;
            }
            // A null icon id falls back to a drawable loaded through AppCompatResources; otherwise
            // the Integer is loaded the same way as a drawable resource.
            background = (backgroundResNull) ? AppCompatResources.getDrawable(actionButton.getContext(), 2131230935) : AppCompatResources.getDrawable(actionButton.getContext(), backgroundRes);
        }
        // The view updates use the same 0x3 mask as the reads, so a pass with neither bit set
        // leaves every view untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.actionButton.setBackground((Drawable) background);
            this.actionButton.setTextColor(textColorParam);
            this.actionButton.setVisibility(actionNullVGONE);
            TextViewBindingAdapter.setText(this.actionButton, textApi22);
            // The item's image goes to endImage and the header's to startImage; content
            // descriptions follow the same pairing, with the item title on endImage and the header
            // headline on startImage.
            CustomBindingsKt.bindCardImage(this.endImage, icon);
            CustomBindingsKt.bindCardImage(this.startImage, imageUrlEnd);
            this.titleText.setVisibility(descriptionVGONE);
            TextViewBindingAdapter.setText(this.titleText, text);
            // Content descriptions are set only when the build SDK level is at least 4.
            if(ViewDataBinding.getBuildSdkInt() >= 4) {
                endImage.setContentDescription(schemaOrgProviderThumbnail);
                startImage.setContentDescription(schemaOrgTitle);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x2 replaces any pending 0x1; both fall inside the 0x3 mask, so the next
            // pass rebinds everything either way.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
