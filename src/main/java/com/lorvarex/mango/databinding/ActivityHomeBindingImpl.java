/*
 * Keeps the home layout in step with seven observable fields of a HomeActivity and routes three
 * clicks back to it. setVariable stores the activity, and each observable is registered in a slot
 * from 0 to 6 so that its changes reach onFieldChange, which sets one dirty bit. executeBindings
 * snapshots and clears the bits, re-reads only the affected observables, and sets the visibility
 * of the header ImageView and TextView, bottom navigation, call container and overlay. It also
 * sets the header text, the text color and a background color shared by the toolbar and call
 * container. Clicks on the two buttons and the overlay reach _internalCallbackOnClick, which calls
 * navigateTo.
 */
package com.lorvarex.mango.databinding;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lorvarex.ui.fragments.meds.MedFormFragment;

public class ActivityHomeBindingImpl extends ActivityHomeBinding  implements com.lorvarex.mango.generated.callback.OnClickListener.Listener {

    /**
     * The three ids fill slot 8 (overlay), slot 9 (coordinator) and slot 10 (fragment container)
     * of the bindings array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297682, 8);
        sViewsWithIds.put(2131297250, 9);
        sViewsWithIds.put(2131296609, 10);
    }

    /**
     * Bits: 0x1 isFlowInbox, 0x2 headerText, 0x4 headerTextColor, 0x8 headerblackText, 0x10
     * showBottomBar, 0x20 showTodoctorCeta, 0x40 overlayVisible, 0x80 the activity variable, 0x100
     * full invalidate. The initial -1 keeps hasPendingBindings true until the constructor's
     * invalidateAll sets 0x100.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final ImageView mboundView2;

    @NonNull
    public final TextView mboundView3;

    /**
     * Attached to buttonPrimary; mCallback2 goes on buttonSecondary and mCallback1 on the overlay,
     * and each is numbered with the sourceId matched in _internalCallbackOnClick.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback3;

    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    public ActivityHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 rootLayout, 1 toolbar, 2 ImageView, 3 TextView, 4 call container, 5
        // secondary button, 6 primary button, 7 bottom navigation, 8 overlay, 9 coordinator, 10
        // fragment container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 observable slots, matching onFieldChange cases 0 to 6.
        super(bindingComponent, root, 7
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.view.View) bindings[8]
            );
        // Clearing each tag removes the marker that mapBindings used to find the view.
        this.buttonPrimary.setTag(null);
        this.buttonSecondary.setTag(null);
        this.containerCallTodoctor.setTag(null);
        this.rootLayout.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.bottomNavigation.setTag(null);
        this.toolbar.setTag(null);
        // tags the root view with this binding
        root.setTag(2131296639, this);
        // listeners
        mCallback3 = new com.lorvarex.mango.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.lorvarex.mango.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.lorvarex.mango.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x100, which is in every mask of executeBindings, so
                // every view is recomputed and the three listeners are set.
                mDirtyFlags = 256L;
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
        // 1 is the id of the "activity" variable
        if (1 == variableId) {
            // A wrong type throws ClassCastException; null is accepted and turns every observable
            // read into false, null or 0.
            this.mActivity = (com.lorvarex.features.home.ui.activities.HomeActivity) variable;
            synchronized(this) {
                // 0x80 is in all seven data masks, so a new activity re-reads and re-registers
                // every observable but leaves the click listeners alone.
                mDirtyFlags |= 0x80L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        }
        else {
            // Any other id, such as BR.viewModel, returns false without changing state.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings; slot 3,
        // headerblackText, feeds background colors rather than text.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityIsFlowInbox(fieldId);
            case 1 :
                return onChangeActivityHeaderText(fieldId);
            case 2 :
                return onChangeActivityHeaderTextColor(fieldId);
            case 3 :
                return onChangeActivityHeaderblackText(fieldId);
            case 4 :
                return onChangeActivityShowBottomBar(fieldId);
            case 5 :
                return onChangeActivityShowTodoctorCeta(fieldId);
            case 6 :
                return onChangeActivityOverlayVisible(fieldId);
        }
        return false;
    }
    // a fieldId of 0 means that every property changed
    public final boolean onChangeActivityIsFlowInbox(int fieldId) {
        // Only a whole-value change (fieldId 0) sets a bit and asks for a rebind.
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
    public final boolean onChangeActivityHeaderblackText(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeActivityShowBottomBar(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeActivityShowTodoctorCeta(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeActivityOverlayVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives mid-pass sets new bits for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mActivity is read once into a local, so the whole pass works against one activity
        // reference.
        com.lorvarex.features.home.ui.activities.HomeActivity activity = mActivity;
        boolean activityShowBottomBar = false;
        boolean activityShowTodoctorCeta = false;
        androidx.databinding.ObservableBoolean activityShowBottomBar1 = null;
        int activityShowBottomBarViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> activityHeaderText = null;
        androidx.databinding.ObservableInt activityHeaderTextColor = null;
        java.lang.String activityHeaderText1 = null;
        androidx.databinding.ObservableBoolean activityShowTodoctorCeta1 = null;
        int activityShowTodoctorCetaViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableInt activityHeaderblackText = null;
        int activityHeaderTextColor1 = 0;
        int activityIsFlowInboxViewGONEViewVISIBLE = 0;
        int activityIsFlowInboxViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean activityIsFlowInbox1 = null;
        boolean activityIsFlowInbox = false;
        int activityHeaderblackText1 = 0;
        androidx.databinding.ObservableBoolean activityOverlayVisible = null;
        boolean activityOverlayVisible1 = false;
        int activityOverlayVisibleViewVISIBLEViewGONE = 0;

        // Each block's mask is its own bit plus 0x80 and 0x100; for example, a showBottomBar
        // change (0x10) matches only 0x190, so only the bottom navigation visibility is redone.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if ((dirtyFlags & 0x181L) != 0) {

                    if (activity != null) {
                        // read activity.isFlowInbox
                        activityIsFlowInbox1 = activity.isFlowInbox;
                    }
                    // Re-registering follows an observable that was replaced, and passing null
                    // drops the slot's previous listener.
                    updateRegistration(0, activityIsFlowInbox1);


                    if (activityIsFlowInbox1 != null) {
                        // read activity.isFlowInbox.get()
                        activityIsFlowInbox = activityIsFlowInbox1.get();
                    }
                if((dirtyFlags & 0x181L) != 0) {
                    if(activityIsFlowInbox) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                }
                // isFlowInbox drives the header pair: true hides the ImageView and shows the
                // TextView, and false does the reverse.
                if(activityIsFlowInbox) {
                    activityIsFlowInboxViewGONEViewVISIBLE = android.view.View.GONE;
                    activityIsFlowInboxViewVISIBLEViewGONE = android.view.View.VISIBLE;
                }
                else {
                    activityIsFlowInboxViewGONEViewVISIBLE = android.view.View.VISIBLE;
                    activityIsFlowInboxViewVISIBLEViewGONE = android.view.View.GONE;
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (activity != null) {
                        // read activity.headerText
                        activityHeaderText = activity.headerText;
                    }
                    updateRegistration(1, activityHeaderText);


                    if (activityHeaderText != null) {
                        // read activity.headerText.get()
                        activityHeaderText1 = activityHeaderText.get();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (activity != null) {
                        // read activity.headerTextColor
                        activityHeaderTextColor = activity.headerTextColor;
                    }
                    updateRegistration(2, activityHeaderTextColor);


                    if (activityHeaderTextColor != null) {
                        // read activity.headerTextColor.get()
                        activityHeaderTextColor1 = activityHeaderTextColor.get();
                    }
            }
            // headerblackText is an int observable, and it is used as a color, not as text.
            if ((dirtyFlags & 0x188L) != 0) {

                    if (activity != null) {
                        // read activity.headerblackText
                        activityHeaderblackText = activity.headerblackText;
                    }
                    updateRegistration(3, activityHeaderblackText);


                    if (activityHeaderblackText != null) {
                        // read activity.headerblackText.get()
                        activityHeaderblackText1 = activityHeaderblackText.get();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (activity != null) {
                        // read activity.showBottomBar
                        activityShowBottomBar1 = activity.showBottomBar;
                    }
                    updateRegistration(4, activityShowBottomBar1);


                    if (activityShowBottomBar1 != null) {
                        // read activity.showBottomBar.get()
                        activityShowBottomBar = activityShowBottomBar1.get();
                    }
                if((dirtyFlags & 0x190L) != 0) {
                    if(activityShowBottomBar) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // The bottom navigation is shown only when showBottomBar is true; a missing
                // observable counts as false and hides it.
                if(!activityShowBottomBar) {
                    activityShowBottomBarViewVISIBLEViewGONE = android.view.View.GONE;
                }
                else {
                    activityShowBottomBarViewVISIBLEViewGONE = android.view.View.VISIBLE;
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (activity != null) {
                        // read activity.showTodoctorCeta
                        activityShowTodoctorCeta1 = activity.showTodoctorCeta;
                    }
                    updateRegistration(5, activityShowTodoctorCeta1);


                    if (activityShowTodoctorCeta1 != null) {
                        // read activity.showTodoctorCeta.get()
                        activityShowTodoctorCeta = activityShowTodoctorCeta1.get();
                    }
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(activityShowTodoctorCeta) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // The same rule applies to the call container: it is visible only when
                // showTodoctorCeta is true.
                if(!activityShowTodoctorCeta) {
                    activityShowTodoctorCetaViewVISIBLEViewGONE = android.view.View.GONE;
                }
                else {
                    activityShowTodoctorCetaViewVISIBLEViewGONE = android.view.View.VISIBLE;
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (activity != null) {
                        // read activity.overlayVisible
                        activityOverlayVisible = activity.overlayVisible;
                    }
                    updateRegistration(6, activityOverlayVisible);


                    if (activityOverlayVisible != null) {
                        // read activity.overlayVisible.get()
                        activityOverlayVisible1 = activityOverlayVisible.get();
                    }
                if((dirtyFlags & 0x1c0L) != 0) {
                    if(activityOverlayVisible1) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                // The overlay follows overlayVisible directly, and with no activity it is GONE.
                if(activityOverlayVisible1) {
                    activityOverlayVisibleViewVISIBLEViewGONE = android.view.View.VISIBLE;
                }
                else {
                    activityOverlayVisibleViewVISIBLEViewGONE = android.view.View.GONE;
                }
            }
        }
        // The three listeners never change, so they are set only on a full invalidate.
        if ((dirtyFlags & 0x100L) != 0) {

            this.buttonPrimary.setOnClickListener(mCallback3);
            this.buttonSecondary.setOnClickListener(mCallback2);
            this.overlay.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // A new ColorDrawable is made for each view on every change, and color 0 from a
            // missing observable gives a transparent background.
            this.containerCallTodoctor.setBackground(new ColorDrawable(activityHeaderblackText1));
            this.toolbar.setBackground(new ColorDrawable(activityHeaderblackText1));
        }
        // The call container's visibility and its background depend on separate bits, 0x20 and
        // 0x8, so each can change alone.
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.containerCallTodoctor.setVisibility(activityShowTodoctorCetaViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.mboundView2.setVisibility(activityIsFlowInboxViewGONEViewVISIBLE);
            this.mboundView3.setVisibility(activityIsFlowInboxViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // Null text, for example with no activity, leaves the header TextView empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, activityHeaderText1);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // Text color 0, when there is no activity or observable, is fully transparent.
            this.mboundView3.setTextColor(activityHeaderTextColor1);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            this.bottomNavigation.setVisibility(activityShowBottomBarViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            this.overlay.setVisibility(activityOverlayVisibleViewVISIBLEViewGONE);
        }
    }

    // sourceId 1: overlay, 2: secondary button, 3: primary button
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A sourceId other than 1, 2 or 3 matches no case, and the click does nothing.
        switch(sourceId) {
            case 1: {
                com.lorvarex.features.home.ui.activities.HomeActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                // Each case re-reads mActivity and does nothing while it is null, for example for
                // a click before setVariable.
                if (activityJavaLangObjectNull) {

                    // An overlay click navigates to a fixed destination id with no arguments.
                    activity.navigateTo(2131296350, null);
                }
                break;
            }
            case 2: {
                com.lorvarex.features.home.ui.activities.HomeActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    // For the secondary button, a fresh Bundle carries MedFormStatus.NEW_MED as a
                    // Serializable under the key "paramNew", and whatever reads the Bundle has to
                    // use that same key.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("paramNew", MedFormFragment.MedFormStatus.NEW_MED);
                    activity.navigateTo(2131296340, bundle);
                }
                break;
            }
            case 3: {
                com.lorvarex.features.home.ui.activities.HomeActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    // The primary button navigates to its own fixed destination with no arguments.
                    activity.navigateTo(2131296338, null);
                }
                break;
            }
        }
    }
}
