/*
 * Binds one nullable label string to an icon image and a text view inside a ConstraintLayout root,
 * and hides both views when the label is null or empty. setLabel stores the value, sets dirty bit
 * 0x1 and requests a rebind. executeBindings takes a copy of mDirtyFlags under the lock, clears
 * it, and writes visibility and text only when bit 0x1 or 0x2 is set. invalidateAll runs at the
 * end of construction and sets 0x2, so the first pass writes every view before any label is given.
 */
package com.lorvarex.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewInboxIconCardBindingImpl extends ViewInboxIconCardBinding {

    /**
     * Bits follow the flag mapping below: 0x1 means the label changed and 0x2 means refresh
     * everything. Bits 0x4 to 0x20 are only ever set on the local copy inside executeBindings. The
     * initial -1 is replaced by 0x2 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ViewInboxIconCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views by slot: 0 is the root layout, 1 the image and 2 the text,
        // matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private ViewInboxIconCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.iconImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        // tag the root view with this binding
        root.setTag(2131296639, this);
        // Forces a first pass with the initial null label, so both views start GONE until a
        // non-empty label arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is dropped, which is harmless
                // because 0x2 passes the same 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, such as 0x1 left by setLabel, means a change has not yet been
            // written to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 7 returns false, so a caller can tell that the variable does not
        // belong to this layout.
        if (7 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLabel(@Nullable java.lang.String Label) {
        // Only the flag update is inside the lock. executeBindings reads mLabel after it has taken
        // and cleared the flags.
        this.mLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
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
            // Flags are cleared before the views are written, so a setLabel that arrives during
            // the pass sets 0x1 again and brings another rebind instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String Label = this.mLabel;
        boolean labelIsNull = false;
        boolean textEmpty = false;
        boolean temBindingBool = true;
        int labelVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                    // read label == null
                    labelIsNull = (Label == null);
                if((dirtyFlags & 0x3L) != 0) {
                    if(labelIsNull) {
                            // 0x20 and 0x10 record the null check. 0x10 is what allows the isEmpty
                            // call below, so isEmpty is never called on a null label.
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {
                // read TextUtils.isEmpty(label)
                textEmpty = android.text.TextUtils.isEmpty(Label);
        }
        // temBindingBool starts true, so a null label counts as hidden without calling isEmpty.
        // For example, null gives GONE, "" gives true and GONE, and "Hi" gives false and VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read label == null || TextUtils.isEmpty(label)
                    if (!labelIsNull) {
                        temBindingBool = textEmpty;
                    }
                if((dirtyFlags & 0x3L) != 0) {
                    if(temBindingBool) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                labelVisibility = ((temBindingBool) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // The icon gets the same value as the label, so it shows only when the label text
                // is non-empty.
                this.iconImage.setVisibility(labelVisibility);
                this.labelText.setVisibility(labelVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, Label);
        }
    }
    /* flag mapping
        flag 0 (0x1L): label
        flag 1 (0x2L): null
        flag 2 (0x4L): label == null || TextUtils.isEmpty(label) is false
        flag 3 (0x8L): label == null || TextUtils.isEmpty(label) is true
        flag 4 (0x10L): label == null is false
        flag 5 (0x20L): label == null is true
    flag mapping end*/
}
