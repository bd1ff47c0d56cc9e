/*
 * Keeps the helper navigation layout in step with four observable fields of a NavHelperActivity:
 * isFlowInbox, headerText, headerTextColor and overlayVisible. setVariable stores the activity and
 * marks it dirty, and each observable is registered in its own slot so that its changes arrive
 * through onFieldChange, which sets one dirty bit. After requestRebind, executeBindings snapshots
 * and clears the bits, re-reads only the affected observables and pushes visibility, text and
 * color to the views. Overlay clicks come back through _internalCallbackOnClick, and the dirty
 * bits are read and written under the instance lock in these methods.
 */
package com.lorvarex.mango.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class ActivityHelperNavBindingImpl extends ActivityHelperNavBinding  implements com.lorvarex.mango.generated.callback.OnClickListener.Listener {

    /**
     * Maps view ids to slots in the bindings array that mapBindings fills: the three ids go to
     * slot 4 (overlay), slot 5 (coordinator) and slot 6 (fragment container).
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297682, 4);
        sViewsWithIds.put(2131297250, 5);
        sViewsWithIds.put(2131296815, 6);
    }

    /**
     * Bits of pending work: 0x1 isFlowInbox, 0x2 headerText, 0x4 headerTextColor, 0x8
     * overlayVisible, 0x10 the activity variable and 0x20 a full invalidate. Starting at -1 sets
     * every bit, so hasPendingBindings is true even before the constructor's invalidateAll narrows
     * the value to 0x20.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ImageView mboundView2;

    @NonNull
    public final TextView mboundView3;

    /**
     * One listener instance is created in the constructor, and executeBindings attaches it to the
     * overlay only on a full invalidate.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public ActivityHelperNavBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 root ConstraintLayout, 1 toolbar, 2 ImageView, 3 header TextView, 4
        // overlay, 5 coordinator, 6 fragment container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivityHelperNavBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, one for each onFieldChange case and each
        // updateRegistration id from 0 to 3.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.view.View) bindings[4]
            );
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.constraintLayout.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.toolbar.setTag(null);
        // tags the root view with this binding
        root.setTag(2131296639, this);
        // listeners
        mCallback1 = new com.lorvarex.mango.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind, so the views are set up even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: pending bits are replaced by 0x20, which is in
                // every mask of executeBindings, so all views are recomputed and the overlay
                // listener is attached.
                mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags count, and any nonzero bit means executeBindings still
            // has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the "activity" variable
        if (1 == variableId) {
            // The cast throws ClassCastException for any other type; null is accepted and makes
            // every observable read fall back to false, null or 0.
            this.mActivity = (com.lorvarex.features.home.ui.activities.NavHelperActivity) variable;
            synchronized(this) {
                // 0x10 is in the masks 0x31, 0x32, 0x34 and 0x38, so a new activity makes all four
                // observables be re-read and re-registered; the overlay listener, gated only by
                // 0x20, is left as it is.
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        }
        else {
            // Other ids, such as BR.viewModel, change nothing and return false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, and a true
        // result makes the library schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityIsFlowInbox(fieldId);
            case 1 :
                return onChangeActivityHeaderText(fieldId);
            case 2 :
                return onChangeActivityHeaderTextColor(fieldId);
            case 3 :
                return onChangeActivityOverlayVisible(fieldId);
        }
        return false;
    }
    // a fieldId of 0 means that every property changed
    public final boolean onChangeActivityIsFlowInbox(int fieldId) {
        // A change with a specific fieldId is ignored and returns false, so only whole-value
        // changes set bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeActivityHeaderText(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeActivityHeaderTextColor(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeActivityOverlayVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a change that arrives during this pass sets fresh bits
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvarex.features.home.ui.activities.NavHelperActivity activity = mActivity;
        int activityIsFlowInboxViewGONEViewVISIBLE = 0;
        java.lang.String activityHeaderText = null;
        boolean activityIsFlowInbox = false;
        int activityHeaderTextColor = 0;
        androidx.databinding.ObservableBoolean activityIsFlowInbox1 = null;
        int activityIsFlowInboxViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> activityHeaderText1 = null;
        androidx.databinding.ObservableInt activityHeaderTextColor1 = null;
        int activityOverlayVisibleViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean activityOverlayVisible1 = null;
        boolean activityOverlayVisible = false;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is full invalidate, activity and isFlowInbox together; after setVariable (0x10)
            // this block runs, but a headerText change alone (0x2) skips it.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (activity != null) {
                        // read activity.isFlowInbox
                        activityIsFlowInbox1 = activity.isFlowInbox;
                    }
                    // Re-registering follows an observable object that was swapped out, and
                    // passing null drops the slot's old listener.
                    updateRegistration(0, activityIsFlowInbox1);


                    if (activityIsFlowInbox1 != null) {
                        // read activity.isFlowInbox.get()
                        activityIsFlowInbox = activityIsFlowInbox1.get();
                    }
                if((dirtyFlags & 0x31L) != 0) {
                    if(activityIsFlowInbox) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
                // Exactly one of the two views is shown: true hides the ImageView and shows the
                // header TextView, and false does the reverse.
                if(activityIsFlowInbox) {
                    activityIsFlowInboxViewGONEViewVISIBLE = android.view.View.GONE;
                    activityIsFlowInboxViewVISIBLEViewGONE = android.view.View.VISIBLE;
                }
                else {
                    activityIsFlowInboxViewGONEViewVISIBLE = android.view.View.VISIBLE;
                    activityIsFlowInboxViewVISIBLEViewGONE = android.view.View.GONE;
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (activity != null) {
                        // read activity.headerText
                        activityHeaderText1 = activity.headerText;
                    }
                    updateRegistration(1, activityHeaderText1);


                    if (activityHeaderText1 != null) {
                        // read activity.headerText.get()
                        activityHeaderText = activityHeaderText1.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (activity != null) {
                        // read activity.headerTextColor
                        activityHeaderTextColor1 = activity.headerTextColor;
                    }
                    updateRegistration(2, activityHeaderTextColor1);


                    // When the observable is missing the color stays 0, which Android draws as
                    // fully transparent text.
                    if (activityHeaderTextColor1 != null) {
                        // read activity.headerTextColor.get()
                        activityHeaderTextColor = activityHeaderTextColor1.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (activity != null) {
                        // read activity.overlayVisible
                        activityOverlayVisible1 = activity.overlayVisible;
                    }
                    updateRegistration(3, activityOverlayVisible1);


                    if (activityOverlayVisible1 != null) {
                        // read activity.overlayVisible.get()
                        activityOverlayVisible = activityOverlayVisible1.get();
                    }
                if((dirtyFlags & 0x38L) != 0) {
                    if(activityOverlayVisible) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // The overlay follows overlayVisible directly; false, or no activity, gives GONE.
                if(activityOverlayVisible) {
                    activityOverlayVisibleViewVISIBLEViewGONE = android.view.View.VISIBLE;
                }
                else {
                    activityOverlayVisibleViewVISIBLEViewGONE = android.view.View.GONE;
                }
            }
        }
        // Each view write uses the same mask as its compute block, so views whose sources did not
        // change are not touched.
        if ((dirtyFlags & 0x31L) != 0) {

            this.mboundView2.setVisibility(activityIsFlowInboxViewGONEViewVISIBLE);
            this.mboundView3.setVisibility(activityIsFlowInboxViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, activityHeaderText);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.mboundView3.setTextColor(activityHeaderTextColor);
        }
        // The listener object never changes, so it is attached only on a full invalidate (0x20).
        if ((dirtyFlags & 0x20L) != 0) {

            this.overlay.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.overlay.setVisibility(activityOverlayVisibleViewVISIBLEViewGONE);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Holding mActivity as a BaseActivity is enough because only pushFragment is called;
        // sourceId is not checked because this layout has one callback.
        com.lorvarex.ui.activities.BaseActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        activityJavaLangObjectNull = (activity) != (null);
        // A click before setVariable, or after the activity was set to null, does nothing.
        if (activityJavaLangObjectNull) {


            // Each click pushes a new InboxFragment instance.
            activity.pushFragment(new com.lorvarex.ui.fragments.InboxFragment());
        }
    }
}
