/*
 * Binds one scheduled-medication row. setVariable stores a MedScheduled and raises a dirty bit,
 * and executeBindings runs after requestRebind to push the medication's name, icon, enabled flag
 * and scheduled flag into the views. mDirtyFlags is written, read and cleared only under the
 * instance lock, so a change made during a pass leaves a bit set for the next pass.
 */
package com.lorvarex.mango.databinding

import android.os.Build
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.lorvarex.domain.LilMed
import com.lorvarex.features.vallanex.domain.MedScheduled
import com.lorvarex.mango.R
import com.lorvarex.ui.views.IconView

class ViewPrePopMedItemBindingImpl : ViewPrePopMedItemBinding {
    /**
     * Every bit is set, so hasPendingBindings is true before the first pass; the constructor's
     * invalidateAll then narrows it to 0x2.
     */
    private var mDirtyFlags: Long = -1

    /**
     * Fills 11 slots with the views under root, found by binding tag or, for the ids in
     * sViewsWithIds, by id.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            11,
            null,
            sViewsWithIds
        )
    )

    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : super(
        bindingComponent,
        root,
        0,
        bindings[2] as ImageView?,
        bindings[5] as ImageView?,
        bindings[7] as View?,
        bindings[10] as Guideline?,
        bindings[9] as Guideline?,
        bindings[1] as IconView?,
        bindings[4] as ImageView?,
        bindings[3] as ImageView?,
        bindings[6] as TextView?
    ) {
        // Clears the binding tags that mapBindings read, so they stay off the views.
        leftImage.setTag(null)
        rightImage.setTag(null)
        dividerView.setTag(null)
        medIconView.setTag(null)
        statusImage.setTag(null)
        constraintLayout = bindings[0] as ConstraintLayout
        constraintLayout.setTag(null)
        statusImage2 = bindings[8] as ImageView
        statusImage2.setTag(null)
        actionImage.setTag(null)
        medNameView.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Replaces the bits with 0x2 rather than adding to them; 0x2 lies inside the 0x3 mask, so the
     * next pass rewrites every view.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Any other id returns false, meaning this layout has no such variable; a null MedScheduled is
     * accepted.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // 6 is the id of the layout's binding variable
        if (6 == variableId) {
            medScheduled = variable as MedScheduled?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            notifyPropertyChanged(6)
            requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Copies and clears the bits under the lock; when neither 0x1 nor 0x2 is set, the pass touches
     * no view.
     */
    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val medScheduledMed: LilMed?
        val medScheduledEnabled: Boolean
        val medScheduledScheduled: Boolean
        val medNameViewAndroidStringMedName: String?
        val statusImageAndroidViewVISIBLEViewGONE: Int
        val statusImage2AndroidViewVISIBLEViewGONE: Int
        // Reads the property once, so the whole pass sees a single value even if setVariable runs
        // meanwhile.
        val medScheduled = medScheduled

        if ((dirtyFlags and 0x3L) != 0L) {
            medScheduledMed = medScheduled?.med
            // Comparing with true turns a null item into false, so a null item shows dividerView,
            // hides statusImage2 and clears the name.
            medScheduledEnabled = true == medScheduled?.isEnabled
            medScheduledScheduled = true == medScheduled?.isScheduled

            if ((dirtyFlags and 0x3L) != 0L) {
                if (medScheduledEnabled) {
                    dirtyFlags = dirtyFlags or 0x8L
                } else {
                    dirtyFlags = dirtyFlags or 0x4L
                }
            }
            if ((dirtyFlags and 0x3L) != 0L) {
                if (medScheduledScheduled) {
                    dirtyFlags = dirtyFlags or 0x20L
                } else {
                    dirtyFlags = dirtyFlags or 0x10L
                }
            }

            medNameViewAndroidStringMedName =
                if (medScheduledMed == null) null else medScheduledMed.name
            // Despite its name, this value drives dividerView: hidden for an enabled item, shown
            // for a disabled one.
            statusImageAndroidViewVISIBLEViewGONE = if (medScheduledEnabled) View.GONE else View.VISIBLE
            statusImage2AndroidViewVISIBLEViewGONE = if (medScheduledScheduled) View.VISIBLE else View.GONE
        } else {
            // These values are never applied, since the view updates below sit behind the same 0x3
            // check.
            medScheduledMed = null
            medNameViewAndroidStringMedName = null
            statusImageAndroidViewVISIBLEViewGONE = 0
            statusImage2AndroidViewVISIBLEViewGONE = 0
        }

        if ((dirtyFlags and 0x3L) != 0L) {
            // This holds on every API level from DONUT upward, where the four images take the name
            // as their content description.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.DONUT) {
                leftImage.contentDescription = medNameViewAndroidStringMedName
                rightImage.contentDescription = medNameViewAndroidStringMedName
                statusImage.contentDescription = medNameViewAndroidStringMedName
                actionImage.contentDescription = medNameViewAndroidStringMedName
            }
            dividerView.visibility = statusImageAndroidViewVISIBLEViewGONE
            // With a null med the icon is left as it is, so a reused row keeps its previous icon.
            if (medScheduledMed != null) {
                medIconView.showMorph(
                    medScheduledMed.morph, medScheduledMed.color,
                    medScheduledMed.color2, false, false
                )
            }
            statusImage2.visibility = statusImage2AndroidViewVISIBLEViewGONE
            TextViewBindingAdapter.setText(medNameView, medNameViewAndroidStringMedName)
        }
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Slot positions for views matched by id rather than by binding tag.
     */
    companion object {
        private val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.statusImage2, 9)
            sViewsWithIds.put(R.id.guideline, 10)
        }
    }
    private val constraintLayout: ConstraintLayout
    private val statusImage2: ImageView
}
