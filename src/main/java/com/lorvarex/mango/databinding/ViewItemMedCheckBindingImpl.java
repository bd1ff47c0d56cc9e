/*
 * Binds one CheckMed to a med-check row. It copies the med's name, its dose or quantity text, icon
 * visibility, icon alpha and the check box state onto the row's views. Setting the variable, or a
 * change in one of three observables on the CheckMed (quantity text, quantity, checked state),
 * sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those
 * bits and refreshes only the views whose inputs changed. The med's takeAsNeeded value picks the
 * mode: as-needed meds show the right and status icons and the quantity text, and the others show
 * the check box and the dose text.
 */
package com.lorvarex.mango.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableDouble;
import androidx.databinding.ObservableField;

import com.lorvarex.domain.Med;
import com.lorvarex.features.progress.models.CheckMed;

public class ViewItemMedCheckBindingImpl extends ViewItemMedCheckBinding {

    /**
     * Maps the view ids of four views to their slots in the bindings array, so mapBindings places
     * the three Guidelines and the LinearLayout at indexes 11 to 14.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131296869, 11);
        sViewsWithIds.put(2131296865, 12);
        sViewsWithIds.put(2131296867, 13);
        sViewsWithIds.put(2131297025, 14);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mRootContainer;

    /**
     * Pending-change bits, guarded by this: 0x1 quantity text, 0x2 quantity, 0x4 checked state,
     * 0x8 the CheckMed variable, 0x10 a full invalidate. Higher bits exist only in the local copy
     * inside executeBindings.
     */
    public long mDirtyFlags = -1;

    public ViewItemMedCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 15 views into one array, with slot 0 as the root and slots 11 to 14 found
        // through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private ViewItemMedCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves local field ids 0 to 2 for the observables handled in onFieldChange. The
        // casts must follow the slot order that the superclass parameters expect.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (com.lorvarex.ui.views.IconView) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tag on each bound view now that each one is held in a field.
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.statusIcon.setTag(null);
        this.checkBox.setTag(null);
        this.medImage.setTag(null);
        this.infoIcon.setTag(null);
        this.thumbnail.setTag(null);
        this.mRootContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootContainer.setTag(null);
        this.badgeImage.setTag(null);
        this.nameView.setTag(null);
        this.detailView.setTag(null);
        // tag the root view with this binding
        root.setTag(2131296639, this);
        // Marks everything dirty so the first executeBindings fills every view, including the
        // color filters that are set only on a full invalidate.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 alone makes every mask in executeBindings
                // match, so other bits would add nothing.
                mDirtyFlags = 0x10L;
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
        // Only variable id 6 is accepted, and it is stored as the CheckMed. Any other id leaves
        // all state untouched and returns false.
        if (6 == variableId) {
            this.mCheckMed = (CheckMed) variable;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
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
        // These local field ids match the updateRegistration calls in executeBindings: 0 quantity
        // text, 1 quantity, 2 checked state. A true result tells the base class that a rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeCheckMedQuantityText(fieldId);
            case 1 :
                return onChangeCheckMedQuantity(fieldId);
            case 2 :
                return onChangeCheckMedIsChecked(fieldId);
        }
        return false;
    }
    // a field id of 0 means the whole observable changed
    public final boolean onChangeCheckMedQuantityText(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCheckMedQuantity(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCheckMedIsChecked(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears the shared flags under the lock, so a change that
            // arrives while views are being updated sets fresh bits for the next pass and is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean checkMedTakenAsNeeded = false;
        String checkMedDetailViewGetDisplayName = null;
        int checkMedQuantityAlpha = 0;
        String stringValueOfC2CheckMedQuantity = null;
        String checkMedMedGetDoseText = null;
        String checkMedNameText = null;
        boolean checkMedQuantityIsZero = false;
        ObservableDouble checkMedQuantity = null;
        int viewVISIBLECaseWhenProgressAdapterKtcheckMedTakenAsNeededDisplayMangoApp17View8 = 0;
        CheckMed checkMed = mCheckMed;
        ObservableField<String> checkMedQuantityText = null;
        Med checkMedMed = null;
        int viewVISIBLECaseWhenProgressAdapterKtcheckMedTakenAsNeededDisplayMangoApp17View8F8 = 0;
        ObservableBoolean checkMedIsCheckedField = null;
        boolean checkMedIsChecked = false;

        // 0x1f covers all five source bits, so nothing is read when none of them is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 means quantity text, variable or invalidate, since anything that can change the
            // name text needs takeAsNeeded. A null CheckMed or med leaves it false, which gives
            // the check-box mode.
            if (((dirtyFlags & 0x19L) != 0)) {
                    // read CheckMed.med
                    if (checkMed != null) {
                        checkMedMed = checkMed.getMed();
                    }


                    // read CheckMed.med.takeAsNeeded
                    if (checkMedMed != null) {
                        checkMedTakenAsNeeded = checkMedMed.getTakeAsNeeded();
                    }
                // These branch bits live only in the local copy and choose which text is fetched
                // below: 0x400 for the quantity text, 0x200 for the dose text.
                if((dirtyFlags & 0x19L) != 0) {
                    if(checkMedTakenAsNeeded) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x18L) != 0) {
                    if(checkMedTakenAsNeeded) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                }


                // icons are shown only for as-needed meds, the check box only for the others
                viewVISIBLECaseWhenProgressAdapterKtcheckMedTakenAsNeededDisplayMangoApp17View8 = ((checkMedTakenAsNeeded) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewVISIBLECaseWhenProgressAdapterKtcheckMedTakenAsNeededDisplayMangoApp17View8F8 = ((checkMedTakenAsNeeded) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
                // The display name depends only on the med, so it is reloaded only for a new
                // variable or an invalidate.
                if ((dirtyFlags & 0x18L) != 0) {

                        // read CheckMed.med.getDisplayName()
                        checkMedDetailViewGetDisplayName = ((checkMedMed != null) ? (checkMedMed.getDisplayName()) : (null));
                }

            // 0x1a means quantity, variable or invalidate. Example: if the quantity observable
            // fires alone and sets 0x2, only this block and the alpha update below run.
            if ((dirtyFlags & 0x1aL) != 0) {


                    // read CheckMed.quantity
                    if (checkMed != null) {
                        checkMedQuantity = checkMed.getQuantity();
                    }
                    // Registers the listener on the current quantity observable under local field
                    // 1, so its next change reaches onChangeCheckMedQuantity.
                    updateRegistration(1, checkMedQuantity);


                    // A null CheckMed or a null quantity counts as 0.0, so the icon is dimmed.
                    checkMedQuantityIsZero = (((checkMedQuantity != null) ? checkMedQuantity.get() : 0.0) == 0.0);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(checkMedQuantityIsZero) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // dim the icon when the quantity is zero
                checkMedQuantityAlpha = ((checkMedQuantityIsZero) ? (64) : (255));
            }
            // 0x1c means checked state, variable or invalidate. The observable is registered under
            // local field 2, and a null field leaves the box unchecked.
            if ((dirtyFlags & 0x1cL) != 0) {


                    // read CheckMed.isChecked
                    if (checkMed != null) {
                        checkMedIsCheckedField = checkMed.isChecked();
                    }
                    updateRegistration(2, checkMedIsCheckedField);
                    if (checkMedIsCheckedField != null) {
                        checkMedIsChecked = checkMedIsCheckedField.get();
                    }
            }
        }

        // Only the as-needed branch reads and registers the quantity text. Example: a takeAsNeeded
        // med with only 0x8 set passes 0x19, gains 0x400 and reaches this block.
        if ((dirtyFlags & 0x400L) != 0) {



                // read CheckMed.quantityText
                if (checkMed != null) {
                    checkMedQuantityText = checkMed.getQuantityText();
                }
                updateRegistration(0, checkMedQuantityText);

                if (checkMedQuantityText != null) {
                    stringValueOfC2CheckMedQuantity = checkMedQuantityText.get();
                }
        }
        if ((dirtyFlags & 0x200L) != 0) {
                // read CheckMed.med.getDoseText()
                if (checkMedMed != null) {
                    checkMedMedGetDoseText = checkMedMed.getDoseText();
                }
        }
        // Picks the text whose fetch was enabled by the branch bit above; the other string stays
        // null.
        if ((dirtyFlags & 0x19L) != 0) {
                // as-needed meds show the quantity text, the others the dose text
                checkMedNameText = ((checkMedTakenAsNeeded) ? (stringValueOfC2CheckMedQuantity) : (checkMedMedGetDoseText));
        }


        if ((dirtyFlags & 0x1a) != 0) {

            this.rightIcon.setAlpha(checkMedQuantityAlpha);
        }
        if ((dirtyFlags & 0x1c) != 0) {

            // Skips setChecked when the box already shows the bound value.
            if (this.checkBox.isChecked() != checkMedIsChecked) {
                this.checkBox.setChecked(checkMedIsChecked);
            }
        }
        if ((dirtyFlags & 0x18) != 0) {

                if(getBuildSdkInt() >= 4) {

                    this.leftIcon.setContentDescription(checkMedDetailViewGetDisplayName);
                    this.medImage.setContentDescription(checkMedDetailViewGetDisplayName);
                    this.thumbnail.setContentDescription(checkMedDetailViewGetDisplayName);
                    this.badgeImage.setContentDescription(checkMedDetailViewGetDisplayName);
                }
            this.rightIcon.setVisibility(viewVISIBLECaseWhenProgressAdapterKtcheckMedTakenAsNeededDisplayMangoApp17View8);
            this.statusIcon.setVisibility(viewVISIBLECaseWhenProgressAdapterKtcheckMedTakenAsNeededDisplayMangoApp17View8);
            this.checkBox.setVisibility(viewVISIBLECaseWhenProgressAdapterKtcheckMedTakenAsNeededDisplayMangoApp17View8F8);
            com.lorvarex.databinding.CustomBindingsKt.bindMedIcon(this.infoIcon, checkMedMed);
        }
        // The color filter depends on no variable, so it is applied only on a full invalidate,
        // such as the first bind.
        if (((dirtyFlags & 0x10L) != 0) && getBuildSdkInt() >= 8) {

                this.rightIcon.setColorFilter(getColorFromResource(this.rightIcon, 2131099885));
                this.statusIcon.setColorFilter(getColorFromResource(this.statusIcon, 2131099885));
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, checkMedNameText);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailView, checkMedDetailViewGetDisplayName);
        }
    }
}
