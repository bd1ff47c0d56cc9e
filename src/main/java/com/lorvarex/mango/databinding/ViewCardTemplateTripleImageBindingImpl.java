/*
 * Binds CardHeaderImages to a triple-image card. Up to three images from its list go to the three
 * included item bindings. The header's headline fills the title and the header image's content
 * description, the header image fills a separate ImageView, and the header's observable
 * headline-lines value drives the root background tint. mDirtyFlags is the shared state:
 * setVariable, invalidateAll and observable callbacks set bits under a lock, and executeBindings
 * takes and clears them, then recomputes only the parts those bits cover. The included bindings
 * are invalidated, queried, given the lifecycle owner and executed along with this one.
 */
package com.lorvarex.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class ViewCardTemplateTripleImageBindingImpl extends ViewCardTemplateTripleImageBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Seven slots in all. The three includes sit inside the root (slot 0) and land in slots 4,
        // 5 and 6, each inflated from the same layout id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"view_item_card_image", "view_item_card_image", "view_item_card_image"},
            new int[] {4, 5, 6},
            new int[] {2131493246,
                2131493246,
                2131493246});
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.ImageView mboundView3;

    public ViewCardTemplateTripleImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, null));
    }
    private ViewCardTemplateTripleImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields: field 0 is the watched headline-lines value and fields 1 to 3 are the
        // included bindings, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.lorvarex.mango.databinding.ViewItemCardImageBinding) bindings[4]
            , (com.lorvarex.mango.databinding.ViewItemCardImageBinding) bindings[5]
            , (com.lorvarex.mango.databinding.ViewItemCardImageBinding) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // the included bindings report to this binding
        if (this.firstImage != null) {
            setContainedBinding(this.firstImage);
        }
        if (this.secondImage != null) {
            setContainedBinding(this.secondImage);
        }
        if (this.thirdImage != null) {
            setContainedBinding(this.thirdImage);
        }
        this.rootLayout.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.titleText.setTag(null);
        // registers this binding on the root view
        root.setTag(2131296639, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 alone forces a full pass, because executeBindings tests 0x30 and 0x31
                // and both include it. The included bindings are invalidated too, so they rebind
                // as well.
                mDirtyFlags = 0x20L;
        }
        firstImage.invalidateAll();
        secondImage.invalidateAll();
        thirdImage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding counts as pending for this card. The included
        // bindings are checked in order after this binding's own flags.
        if (firstImage.hasPendingBindings()) {
            return true;
        }
        if (secondImage.hasPendingBindings()) {
            return true;
        }
        if (thirdImage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 is the only variable this binding takes, and bit 0x10 marks the header data as
        // changed. Any other id returns false without touching the flags.
        if (6 == variableId) {
            this.mHeaderImages = (com.lorvarex.features.home.domain.CardHeaderImages) variable;
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on to each included binding so that anything they observe follows the same
        // lifecycle.
        firstImage.setLifecycleOwner(lifecycleOwner);
        secondImage.setLifecycleOwner(lifecycleOwner);
        thirdImage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a local field slot to its dirty bit: slot 0 to 0x1, and slots 1 to 3 to 0x2, 0x4
        // and 0x8. Only fieldId 0, a whole-object change, marks anything. executeBindings reads
        // only bits 0x1, 0x10 and 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderCount(fieldId);
            case 1 :
                return onChangeImageBinding1(fieldId);
            case 2 :
                return onChangeImageBinding2(fieldId);
            case 3 :
                return onChangeImageBinding3(fieldId);
        }
        return false;
    }
    public final boolean onChangeHeaderCount(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeImageBinding1(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeImageBinding2(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeImageBinding3(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String headerImageAndroidStringTitleStringHeadlineText = null;
        com.lorvarex.features.home.domain.CardImage headerImageAndroidStringTitleStringHeadlineImage = null;
        com.lorvarex.features.home.domain.CardHeaderImages headerImages = mHeaderImages;
        androidx.databinding.ObservableInt headerImagesStringHeadlineLinesHeadlineLinesJavaLangInteger = null;
        java.util.List<com.lorvarex.features.home.domain.CardImage> headerImagesImageList = null;
        com.lorvarex.features.home.domain.CardHeader headerImagesStringHeadlineHeader = null;
        com.lorvarex.features.home.domain.CardImage imageList3 = null;
        com.lorvarex.features.home.domain.CardImage imageList2 = null;
        com.lorvarex.features.home.domain.CardImage imageList1 = null;

        // 0x31 covers header data, invalidation and headline-lines changes. When only 0x1 is set,
        // for example after the observable value changes, the image list and headline are skipped
        // and only the header and its lines are re-read for the tint.
        if ((dirtyFlags & 0x31L) != 0) {

            if ((dirtyFlags & 0x30L) != 0) {

                if (headerImages != null) {
                    headerImagesImageList = headerImages.getImageList();
                }

                if (headerImagesImageList != null) {
                    // getFromList returns null for an index past the end. For example, a list of
                    // two images leaves the third item binding with a null image.
                    imageList3 = androidx.databinding.ViewDataBinding.<com.lorvarex.features.home.domain.CardImage>getFromList(headerImagesImageList, 2);
                    imageList2 = androidx.databinding.ViewDataBinding.<com.lorvarex.features.home.domain.CardImage>getFromList(headerImagesImageList, 1);
                    imageList1 = androidx.databinding.ViewDataBinding.<com.lorvarex.features.home.domain.CardImage>getFromList(headerImagesImageList, 0);
                }
            }

                // The header is read under the wider 0x31 check because the tint depends on it
                // even when only the lines value changed.
                if (headerImages != null) {
                    headerImagesStringHeadlineHeader = headerImages.getHeader();
                }

                if (headerImagesStringHeadlineHeader != null) {
                    headerImagesStringHeadlineLinesHeadlineLinesJavaLangInteger = headerImagesStringHeadlineHeader.getHeadlineLines();
                }

            // Moves the slot-0 observer to the current headline-lines value and drops the previous
            // one. A null value only unregisters. Later changes to the value arrive through
            // onChangeHeaderCount.
            updateRegistration(0, headerImagesStringHeadlineLinesHeadlineLinesJavaLangInteger);

            // The headline and header image are needed only for the 0x30 updates, so they are read
            // only then. A null header leaves both null.
            if ((dirtyFlags & 0x30L) != 0 && headerImagesStringHeadlineHeader != null) {
                headerImageAndroidStringTitleStringHeadlineText = headerImagesStringHeadlineHeader.getHeadline();
                headerImageAndroidStringTitleStringHeadlineImage = headerImagesStringHeadlineHeader.getCardImage();
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The tint is applied whenever header data or the observed lines value changed. It
            // gets null when headerImages or its header is null.
            com.lorvarex.databinding.CustomBindingsKt.bindBackgroundTint(this.rootLayout, headerImagesStringHeadlineLinesHeadlineLinesJavaLangInteger);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.firstImage.setCardImage(imageList1);
            this.secondImage.setCardImage(imageList2);
            this.thirdImage.setCardImage(imageList3);
            // The header image and headline go to mboundView3. On SDK 4 and later the headline
            // also becomes that view's content description.
            com.lorvarex.databinding.CustomBindingsKt.bindCardImage(this.mboundView3, headerImageAndroidStringTitleStringHeadlineImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, headerImageAndroidStringTitleStringHeadlineText);
            if (getBuildSdkInt() >= 4) {
                this.mboundView3.setContentDescription(headerImageAndroidStringTitleStringHeadlineText);
            }
        }
        // The included bindings run their own pending work after this binding has pushed new
        // images to them.
        executeBindingsOn(firstImage);
        executeBindingsOn(secondImage);
        executeBindingsOn(thirdImage);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerImages.header.headlineLines
        flags 1-3 (0x2L, 0x4L, 0x8L): included image bindings
        flag 4 (0x10L): headerImages
        flag 5 (0x20L): null
    flag mapping end*/
}
