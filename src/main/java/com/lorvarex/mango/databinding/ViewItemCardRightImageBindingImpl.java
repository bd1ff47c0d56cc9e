/*
 * Binds a CardItem and an optional maxLines to an image, a progress indicator and three texts.
 * Each text and the indicator are shown only when their value is non-null, and the description's
 * line limit falls back to 2 when maxLines is null. setMaxLines sets dirty bit 0x1, setCardItem
 * sets 0x2 and invalidateAll sets 0x4. executeBindings uses mask 0x5 for the maxLines path and 0x6
 * for the cardItem path, so changing one does not rewrite the views owned by the other.
 */
package com.lorvarex.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvarex.mango.R;
import com.lorvarex.features.home.domain.CardItem;

public class ViewItemCardRightImageBindingImpl extends ViewItemCardRightImageBinding {

    /**
     * Maps the ids of views that have no binding expressions to slots 6 to 9 of the bindings
     * array, so mapBindings can find them by id. Slots 0 to 5 are the views whose tags the
     * constructor clears.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.badge_image, 6);
        sViewsWithIds.put(R.id.guideline_right_start, 7);
        sViewsWithIds.put(R.id.guideline_right_end, 8);
        sViewsWithIds.put(R.id.main_layout, 9);
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final com.google.android.material.progressindicator.CircularProgressIndicator progressIndicator;

    public ViewItemCardRightImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the total slot count: 0 to 5 for bound views and 6 to 9 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private ViewItemCardRightImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are registered, which is consistent with
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.imageView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // rootLayout and progressIndicator are held only in this class, because the parent
        // constructor takes neither of them.
        this.progressIndicator = (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[1];
        this.progressIndicator.setTag(null);
        this.subtitleView.setTag(null);
        this.descriptionView.setTag(null);
        this.titleView.setTag(null);
        // tag the root view with this binding
        root.setTag(2131296639, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both the 0x5 and 0x6 masks, so the first pass writes every view.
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
        // Only ids 4 and 6 are accepted. Each goes through its setter so the dirty bit and the
        // property notification follow.
        if (4 == variableId) {
            setMaxLines((java.lang.Integer) variable);
        }
        else if (6 == variableId) {
            setCardItem((com.lorvarex.features.home.domain.CardItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMaxLines(@Nullable java.lang.Integer MaxLines) {
        this.maxLines = MaxLines;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setCardItem(@Nullable com.lorvarex.features.home.domain.CardItem CardItem) {
        this.cardItem = CardItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The copy is taken and the field cleared under one lock, so a setter that runs during
            // the pass schedules another rebind.
            mDirtyFlags = 0;
        }
        boolean descriptionViewInt0 = false;
        java.lang.Integer maxLines = this.maxLines;
        com.lorvarex.features.home.domain.CardItem cardItem = this.cardItem;
        com.lorvarex.features.home.domain.CardImage cardItemImage = null;
        java.lang.String cardItemTitle = null;
        java.lang.String cardItemSubtitle = null;
        java.lang.String cardItemDescription = null;
        java.lang.Integer cardItemProgress = null;
        int progressValueNormal = 0;
        int progressIndicatorVisibility = 0;
        int subtitleViewVisibility = 0;
        int descriptionViewVisibility = 0;
        int titleViewVisibility = 0;
        int descriptionViewIntMaxLines = 0;

        // 0x400 and 0x200 only record which way the null check went. The value itself is used in
        // the 0x5 block further down.
        if ((dirtyFlags & 0x5L) != 0) {
            // read maxLines != null
            descriptionViewInt0 = (maxLines) != null;
            if((dirtyFlags & 0x5L) != 0) {
                if(descriptionViewInt0) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null cardItem leaves all five values null. Progress becomes 0 and the indicator
            // and all three texts are GONE, while bindCardImage still receives null.
            if (cardItem != null) {
                // read cardItem.cardImage
                cardItemImage = cardItem.getCardImage();
                // read cardItem.title
                cardItemTitle = cardItem.getTitle();
                // read cardItem.progress
                cardItemProgress = cardItem.getProgress();
                // read cardItem.description
                cardItemDescription = cardItem.getDescription();
                // read cardItem.category
                cardItemSubtitle = cardItem.getCategory();
            }

                // read cardItem.title != null
                boolean titleNotNull = (cardItemTitle) != null;
                // read ViewDataBinding.safeUnbox(cardItem.progress)
                progressValueNormal = androidx.databinding.ViewDataBinding.safeUnbox(cardItemProgress);
                // read cardItem.progress != null
                boolean progressNotNull = (cardItemProgress) != null;
                // read cardItem.description != null
                boolean descriptionNotNull = (cardItemDescription) != null;
                // read cardItem.category != null
                boolean subtitleNotNull = (cardItemSubtitle) != null;
                // safeUnbox above has already turned a null progress into 0. These branch bits
                // only record the null checks.
                if((dirtyFlags & 0x6L) != 0) {
                    if(titleNotNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(progressNotNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(descriptionNotNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(subtitleNotNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // Visibility depends on null alone. For example, progress 40 sets 40 and shows the
                // indicator, null sets 0 and hides it, and an empty title string stays VISIBLE.
                progressIndicatorVisibility = ((progressNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                subtitleViewVisibility = ((subtitleNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                titleViewVisibility = ((titleNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                descriptionViewVisibility = ((descriptionNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The ternary calls intValue only when maxLines is non-null, so there is no unboxing of
        // null. For example, null gives 2 and 3 gives 3.
        if ((dirtyFlags & 0x5L) != 0) {
            // read maxLines ?: 2
            descriptionViewIntMaxLines = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Integer.valueOf((descriptionViewInt0) ? (maxLines.intValue()) : (2)));
        }

        if ((dirtyFlags & 0x6L) != 0) {

            if (getBuildSdkInt() >= 4) {
                // The card title also serves as the image's content description, on build SDK
                // level 4 and higher.
                this.imageView.setContentDescription(cardItemTitle);
            }
            com.lorvarex.databinding.CustomBindingsKt.bindCardImage(this.imageView, cardItemImage);
            // The progress value is written on every card pass, even when the indicator is about
            // to be set to GONE.
            this.progressIndicator.setProgress(progressValueNormal);
            this.progressIndicator.setVisibility(progressIndicatorVisibility);
            this.subtitleView.setVisibility(subtitleViewVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, cardItemSubtitle);
            this.descriptionView.setVisibility(descriptionViewVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, cardItemDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, cardItemTitle);
            this.titleView.setVisibility(titleViewVisibility);
        }
        // Runs only for a maxLines change or a full refresh. Setting cardItem alone leaves the
        // description's earlier line limit in place.
        if ((dirtyFlags & 0x5L) != 0) {

            this.descriptionView.setMaxLines(descriptionViewIntMaxLines);
        }
    }
    /* flag mapping
        flag 0 (0x1L): maxLines
        flag 1 (0x2L): cardItem
        flag 2 (0x4L): null
        flag 3 (0x8L): cardItem.progress != null is false
        flag 4 (0x10L): cardItem.progress != null is true
        flag 5 (0x20L): cardItem.category != null is false
        flag 6 (0x40L): cardItem.category != null is true
        flag 7 (0x80L): cardItem.title != null is false
        flag 8 (0x100L): cardItem.title != null is true
        flag 9 (0x200L): maxLines != null is false
        flag 10 (0x400L): maxLines != null is true
        flag 11 (0x800L): cardItem.description != null is false
        flag 12 (0x1000L): cardItem.description != null is true
    flag mapping end*/
}
