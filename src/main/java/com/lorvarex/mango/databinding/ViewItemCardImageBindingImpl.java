/*
 * Binds a CardImage to an image, a caption text and the root's visibility. The visibility comes
 * from an ObservableBoolean held by the CardImage. setCardImage sets dirty bit 0x2, and a change
 * reported by that observable reaches onFieldChange and then onChangeObservable, which sets 0x1.
 * invalidateAll sets 0x4. On each pass executeBindings reads the observable again and registers it
 * as local field 0, so a new CardImage's observable takes the place of the old subscription.
 */
package com.lorvarex.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lorvarex.features.home.domain.CardImage;

public class ViewItemCardImageBindingImpl extends ViewItemCardImageBinding {

    /**
     * Bits follow the flag mapping below: 0x1 observable changed, 0x2 cardImage replaced, 0x4 full
     * refresh. 0x8 and 0x10 are set only on the local copy.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ViewItemCardImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private ViewItemCardImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 gives one observed slot, index 0, which executeBindings fills
        // with showObservable.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.imageView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        // tag the root view with this binding
        root.setTag(2131296639, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both the 0x6 and 0x7 masks, so every view is written on the next
                // pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setCardImage((com.lorvarex.features.home.domain.CardImage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCardImage(@Nullable com.lorvarex.features.home.domain.CardImage CardImage) {
        this.cardImage = CardImage;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Only fieldId 0 sets 0x1 and returns true. Any other id returns false and leaves the flags
     * unchanged, so no rebind follows.
     */
    public final boolean onChangeObservable(int fieldId) {
        switch (fieldId) {
            // 0 means any property of the observable changed
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the slot that executeBindings fills through updateRegistration(0,
        // ...). Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                androidx.databinding.ObservableBoolean cardImageShowObservable = (androidx.databinding.ObservableBoolean) object;
                return onChangeObservable(fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvarex.features.home.domain.CardImage cardImage = this.cardImage;
        java.lang.String titleViewAndroidStringCardImageCaption = null;
        boolean temBindingBool = false;

        if ((dirtyFlags & 0x7L) != 0) {
            // The caption is read only when cardImage changed or a full refresh is due. On an
            // observable-only change (0x1) it stays null, but the 0x6 block that would use it is
            // skipped.
            if ((dirtyFlags & 0x6L) != 0 && cardImage != null) {
                // read cardImage.caption
                titleViewAndroidStringCardImageCaption = cardImage.getCaption();
            }

                    // read cardImage.showObservable
                    androidx.databinding.ObservableBoolean cardImageShowObservable = null;
                    // read cardImage.showObservable.get()
                    boolean cardImageShowObservableGet = false;
                if (cardImage != null) {
                    // read cardImage.showObservable
                    cardImageShowObservable = cardImage.getShowObservable();
                }
                // Passing null, when cardImage or its observable is null, clears slot 0, so a
                // previous observable stops triggering rebinds.
                updateRegistration(0, cardImageShowObservable);

                if (cardImageShowObservable != null) {
                    // read cardImage.showObservable.get()
                    cardImageShowObservableGet = cardImageShowObservable.get();
                }

                    // If cardImage or its observable is null, the value stays false and the root
                    // ends up GONE.
                    temBindingBool = cardImageShowObservableGet;
                if((dirtyFlags & 0x7L) != 0) {
                    if(temBindingBool) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
        }

        if ((dirtyFlags & 0x6L) != 0) {

            // The content description is set only when the build SDK level is 4 or higher.
            if (getBuildSdkInt() >= 4) {
                this.imageView.setContentDescription(titleViewAndroidStringCardImageCaption);
            }
            com.lorvarex.databinding.CustomBindingsKt.bindCardImage(this.imageView, cardImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleViewAndroidStringCardImageCaption);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // For example, get() returns true and the root is VISIBLE. When the observable changes
            // to false, 0x1 is set, the next pass skips the 0x6 block and runs only the
            // registration and this line, and the root becomes GONE.
            this.rootLayout.setVisibility(((temBindingBool) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
    }
    /* flag mapping
        flag 0 (0x1L): cardImage.showObservable
        flag 1 (0x2L): cardImage
        flag 2 (0x4L): null
        flag 3 (0x8L): cardImage.showObservable.get() is false
        flag 4 (0x10L): cardImage.showObservable.get() is true
    flag mapping end*/
}
