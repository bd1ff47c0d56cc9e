/*
 * Keeps a six-wheel date and time picker in sync with GuidedScheduleViewModel in both directions.
 * Each LiveData the view model exposes is observed in its own slot, 0 to 10. A change sets one bit
 * in mDirtyFlags, and executeBindings later copies the bits out, reads only the affected values
 * and pushes them into the pickers, labels and layouts. Wheel scrolls travel back through six
 * InverseBindingListener fields into the matching MutableLiveData. Label taps reach
 * _internalCallbackOnClick, which calls toggleAm or togglePm. Bit 12 marks a full rebind and bit
 * 11 marks a newly set view model.
 */
package com.lorvarex.mango.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.aigestudio.wheelpicker.WheelPicker;
import com.lorvarex.databinding.CustomBindingsKt;
import com.lorvarex.mango.generated.callback.OnClickListener;
import com.lorvarex.viewmodels.GuidedScheduleViewModel;

import java.util.List;

/**
 * Implements OnClickListener.Listener so each OnClickListener built in the constructor can route
 * its tap back here by its numeric source id.
 */
public class FragmentGuidedScheduleBindingImpl extends FragmentGuidedScheduleBinding implements OnClickListener.Listener {

    /**
     * Maps three view ids to slots 13, 14 and 15 of the 16-slot array that mapBindings fills.
     * These slots feed the constructor's yearDivider, amPmDivider and timeDivider parameters.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131297724, 13);
        sViewsWithIds.put(2131297721, 14);
        sViewsWithIds.put(2131297723, 15);
    }
    /**
     * The root layout from slot 0. Beyond having its tag cleared, it takes no binding of its own
     * here.
     */
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * Each callback carries the id that _internalCallbackOnClick switches on: mCallback1 is 1 and
     * mCallback2 is 2, but mCallback4 carries 3 and mCallback5 carries 4.
     */
    @Nullable
    public final View.OnClickListener mCallback4;
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback5;
    @Nullable
    public final View.OnClickListener mCallback1;

    /**
     * mapBindings walks the root view and returns a 16-slot array of the views it finds, which the
     * private constructor unpacks.
     */
    public FragmentGuidedScheduleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private FragmentGuidedScheduleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 passed as the local field count matches the observed slots 0 to 10 handled in
        // onFieldChange. The casts must stay aligned with the layout's slot order: for example,
        // slot 12 becomes firstPicker and slot 4 becomes fifthPicker, and a view of the wrong type
        // in a slot throws ClassCastException.
        super(bindingComponent, root, 11
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[9]
            , (WheelPicker) bindings[12]
            , (WheelPicker) bindings[5]
            , (WheelPicker) bindings[10]
            , (WheelPicker) bindings[11]
            , (WheelPicker) bindings[4]
            , (WheelPicker) bindings[6]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[13]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            );
        // Clears the tags of the root layout and of every view kept in a field now that the array
        // is built.
        this.timeLayout.setTag(null);
        this.dateLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.firstPicker.setTag(null);
        this.secondPicker.setTag(null);
        this.thirdPicker.setTag(null);
        this.fourthPicker.setTag(null);
        this.fifthPicker.setTag(null);
        this.sixthPicker.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.thirdLabel.setTag(null);
        this.fourthLabel.setTag(null);
        // Stores this binding on the root view under a fixed resource key.
        root.setTag(2131296639, this);
        // The listeners are created once here, but they are only attached to the labels in the
        // bit-12 branch of executeBindings.
        mCallback4 = new OnClickListener(this, 3);
        mCallback2 = new OnClickListener(this, 2);
        mCallback5 = new OnClickListener(this, 4);
        mCallback1 = new OnClickListener(this, 1);
        // Sets bit 12, so the first pass runs every branch, including the one-time setup of wheel
        // listeners, option lists and click listeners.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x1000 rather than ORing it in. Every mask tested in executeBindings
     * contains bit 12, so this single bit forces a complete rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set. executeBindings zeroes the flags at its
     * start, so this returns false again once a pass has begun, unless new changes arrive.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 8 is accepted: the view model is stored, bit 11 (0x800) is set and a rebind
     * is requested. Bit 11 is in every per-value mask, so all eleven LiveData are re-read and
     * re-registered, but the bit-12 setup block is not rerun. Passing null is allowed: every later
     * read yields null, and the booleans unbox to false. Any other id returns false and changes
     * nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the variable id of viewModel
        if (8 == variableId) {
            this.viewModel = (GuidedScheduleViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            notifyPropertyChanged(8);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Receives the slot number that each observable was given in updateLiveDataRegistration and
     * dispatches to that slot's handler. An unknown slot returns false, so no change is reported.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                MutableLiveData<?> viewModelFirstValue = (MutableLiveData<?>) object;
                return onChangeViewModelFirstValue(fieldId);
            }
            case 1 : {
                MutableLiveData<?> viewModelSixthValue = (MutableLiveData<?>) object;
                return onChangeViewModelSixthValue(fieldId);
            }
            case 2 : {
                MutableLiveData<?> viewModelFourthValue = (MutableLiveData<?>) object;
                return onChangeViewModelFourthValue(fieldId);
            }
            case 3 : {
                LiveData<?> viewModelStartTimeText = (LiveData<?>) object;
                return onChangeViewModelStartTimeText(fieldId);
            }
            case 4 : {
                LiveData<?> viewModelDaysInMonth = (LiveData<?>) object;
                return onChangeViewModelDaysInMonth(fieldId);
            }
            case 5 : {
                MutableLiveData<?> viewModelAmSelected = (MutableLiveData<?>) object;
                return onChangeViewModelAmSelected(fieldId);
            }
            case 6 : {
                MutableLiveData<?> viewModelThirdValue = (MutableLiveData<?>) object;
                return onChangeViewModelThirdValue(fieldId);
            }
            case 7 : {
                MutableLiveData<?> viewModelFifthValue = (MutableLiveData<?>) object;
                return onChangeViewModelFifthValue(fieldId);
            }
            case 8 : {
                LiveData<?> viewModelStartDateText = (LiveData<?>) object;
                return onChangeViewModelStartDateText(fieldId);
            }
            case 9 : {
                MutableLiveData<?> viewModelSecondValue = (MutableLiveData<?>) object;
                return onChangeViewModelSecondValue(fieldId);
            }
            case 10 : {
                MutableLiveData<?> viewModelPmSelected = (MutableLiveData<?>) object;
                return onChangeViewModelPmSelected(fieldId);
            }
        }
        return false;
    }
    /**
     * Each handler below sets its single bit only when fieldId is 0 and returns true to report the
     * change. Any other fieldId returns false. The bits run from month at 0x1 and year at 0x2 up
     * to pmSelected at 0x400, following the mapping at the end of the class.
     */
    public final boolean onChangeViewModelFirstValue(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSixthValue(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelFourthValue(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelStartTimeText(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelDaysInMonth(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelAmSelected(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelThirdValue(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelFifthValue(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelStartDateText(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSecondValue(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPmSelected(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes mDirtyFlags under the lock, so a change arriving mid-pass sets fresh bits
     * for the next pass instead of being lost. Values are read into locals first and views are
     * written afterwards. For example, if only day changed, dirtyFlags is 0x200. The read phase
     * then enters only the 0x1a00 block, and the write phase only calls bindSelectedPosition on
     * secondPicker.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GuidedScheduleViewModel viewModel = this.viewModel;
        List viewModelMinuteOptions = null;
        List viewModelHourOptions = null;
        List viewModelYearRange = null;
        MutableLiveData<Integer> viewModelFirstValue = null;
        MutableLiveData<Integer> viewModelSecondValue = null;
        MutableLiveData<Integer> viewModelThirdValue = null;
        MutableLiveData<Integer> viewModelFourthValue = null;
        MutableLiveData<Integer> viewModelFifthValue = null;
        MutableLiveData<Integer> viewModelSixthValue = null;
        String viewModelStartTimeTextValue = null;
        String viewModelStartDateTextValue = null;
        List<Integer> viewModelDaysInMonthGetValue = null;
        int timeLayoutVisibility = 0;
        int secondLabelTextColor = 0;
        int dateLayoutVisibility = 0;
        int fourthLabelTextColor = 0;

        // Runs on bit 12 only. The hour, minute and year option lists are static fields of
        // GuidedScheduleViewModel, read once per full rebind.
        if ((dirtyFlags & 0x1000L) != 0) {
            viewModelMinuteOptions = GuidedScheduleViewModel.minuteOptions;
            viewModelHourOptions = GuidedScheduleViewModel.hourOptions;
            viewModelYearRange = GuidedScheduleViewModel.yearRange;
        }

        // 0x1fff covers bits 0 to 12: any observed value, the view model itself, or a full rebind.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // Each block below fetches one LiveData again and re-registers it in its own slot, so
            // a replaced view model moves the observer to the new object. With a null view model,
            // the slot is registered with null.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (viewModel != null) {
                        viewModelFirstValue = viewModel.getMonth();
                    }
                    updateLiveDataRegistration(0, viewModelFirstValue);


                    if (viewModelFirstValue != null) {
                        Integer viewModelFirstValueGetValue = viewModelFirstValue.getValue();
                    }
            }
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (viewModel != null) {
                        viewModelSixthValue = viewModel.getYear();
                    }
                    updateLiveDataRegistration(1, viewModelSixthValue);


                    if (viewModelSixthValue != null) {
                        Integer viewModelSixthValueGetValue = viewModelSixthValue.getValue();
                    }
            }
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (viewModel != null) {
                        viewModelFourthValue = viewModel.getMinute();
                    }
                    updateLiveDataRegistration(2, viewModelFourthValue);


                    if (viewModelFourthValue != null) {
                        Integer viewModelFourthValueGetValue = viewModelFourthValue.getValue();
                    }
            }
            // Only the text values are kept for the write phase. For the Integer wheels, the
            // LiveData object itself is passed on to bindSelectedPosition.
            if ((dirtyFlags & 0x1808L) != 0) {
                    LiveData<String> viewModelStartTimeText = null;

                    if (viewModel != null) {
                        viewModelStartTimeText = viewModel.getStartTimeText();
                    }
                    updateLiveDataRegistration(3, viewModelStartTimeText);


                    if (viewModelStartTimeText != null) {
                        viewModelStartTimeTextValue = viewModelStartTimeText.getValue();
                    }
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                    LiveData<List<Integer>> viewModelDaysInMonth = null;

                    if (viewModel != null) {
                        viewModelDaysInMonth = viewModel.getDaysInMonth();
                    }
                    updateLiveDataRegistration(4, viewModelDaysInMonth);


                    if (viewModelDaysInMonth != null) {
                        viewModelDaysInMonthGetValue = viewModelDaysInMonth.getValue();
                    }
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                    MutableLiveData<Boolean> viewModelAmSelected = null;

                    if (viewModel != null) {
                        viewModelAmSelected = viewModel.getAmSelected();
                    }
                    updateLiveDataRegistration(5, viewModelAmSelected);

                    // safeUnbox turns a null LiveData or a null value into false. With no view
                    // model, timeLayout is therefore GONE and secondLabel gets the second of the
                    // two colour resources. A true value gives VISIBLE and the first colour.
                    boolean viewModelAmSelectedGetValue = safeUnbox(viewModelAmSelected != null ? viewModelAmSelected.getValue() : null);

                if((dirtyFlags & 0x1820L) != 0) {
                    if(viewModelAmSelectedGetValue) {
                            dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x80000L;
                    }
                }

                timeLayoutVisibility = viewModelAmSelectedGetValue ? View.VISIBLE : View.GONE;
                secondLabelTextColor = viewModelAmSelectedGetValue ? getColorFromResource(secondLabel, 2131099888) : getColorFromResource(secondLabel, 2131099877);
            }
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (viewModel != null) {
                        viewModelThirdValue = viewModel.getHour();
                    }
                    updateLiveDataRegistration(6, viewModelThirdValue);


                    if (viewModelThirdValue != null) {
                        Integer viewModelThirdValueGetValue = viewModelThirdValue.getValue();
                    }
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (viewModel != null) {
                        viewModelFifthValue = viewModel.getPeriod();
                    }
                    updateLiveDataRegistration(7, viewModelFifthValue);


                    if (viewModelFifthValue != null) {
                        Integer viewModelFifthValueGetValue = viewModelFifthValue.getValue();
                    }
            }
            if ((dirtyFlags & 0x1900L) != 0) {
                    LiveData<String> viewModelStartDateText = null;

                    if (viewModel != null) {
                        viewModelStartDateText = viewModel.getStartDateText();
                    }
                    updateLiveDataRegistration(8, viewModelStartDateText);


                    if (viewModelStartDateText != null) {
                        viewModelStartDateTextValue = viewModelStartDateText.getValue();
                    }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (viewModel != null) {
                        viewModelSecondValue = viewModel.getDay();
                    }
                    updateLiveDataRegistration(9, viewModelSecondValue);


                    if (viewModelSecondValue != null) {
                        Integer viewModelSecondValueGetValue = viewModelSecondValue.getValue();
                    }
            }
            if ((dirtyFlags & 0x1c00L) != 0) {
                    MutableLiveData<Boolean> viewModelPmSelected = null;

                    if (viewModel != null) {
                        viewModelPmSelected = viewModel.getPmSelected();
                    }
                    updateLiveDataRegistration(10, viewModelPmSelected);

                    // Mirrors the amSelected block for dateLayout and fourthLabel. True gives
                    // VISIBLE and the first colour resource; false or null gives GONE and the
                    // second.
                    boolean viewModelPmSelectedGetValue = safeUnbox(viewModelPmSelected != null ? viewModelPmSelected.getValue() : null);

                if((dirtyFlags & 0x1c00L) != 0) {
                    if(viewModelPmSelectedGetValue) {
                            dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                    }
                }

                fourthLabelTextColor = getColorFromResource(fourthLabel, viewModelPmSelectedGetValue ? 2131099888 : 2131099877);
                dateLayoutVisibility = viewModelPmSelectedGetValue ? View.VISIBLE : View.GONE;
            }
        }
        // Write phase: each view is updated only under the same mask its value was computed under.
        // A skipped block therefore never writes a default into a view; for example,
        // timeLayoutVisibility stays 0, which equals View.VISIBLE, when its block did not run.
        if ((dirtyFlags & 0x1820L) != 0) {
            this.timeLayout.setVisibility(timeLayoutVisibility);
            this.secondLabel.setTextColor(secondLabelTextColor);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            this.dateLayout.setVisibility(dateLayoutVisibility);
            this.fourthLabel.setTextColor(fourthLabelTextColor);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            CustomBindingsKt.bindSelectedPosition(this.firstPicker, viewModelFirstValue);
        }
        // Full rebind only. This attaches the six inverse listeners and wires the four label click
        // callbacks. It also installs the fixed option lists on thirdPicker, fourthPicker and
        // sixthPicker before their selections are applied further down in the same pass.
        if ((dirtyFlags & 0x1000L) != 0) {
            CustomBindingsKt.bindWheelListener(this.firstPicker, firstPickerandroidAttrTextAttrChanged);
            CustomBindingsKt.bindWheelListener(this.secondPicker, secondPickerandroidAttrTextAttrChanged);
            CustomBindingsKt.bindWheelListener(this.thirdPicker, thirdPickerandroidAttrTextAttrChanged);
            CustomBindingsKt.setWheelData(this.thirdPicker, viewModelHourOptions);
            CustomBindingsKt.bindWheelListener(this.fourthPicker, fourthPickerandroidAttrTextAttrChanged);
            CustomBindingsKt.setWheelData(this.fourthPicker, viewModelMinuteOptions);
            CustomBindingsKt.bindWheelListener(this.fifthPicker, fifthPickerandroidAttrTextAttrChanged);
            CustomBindingsKt.bindWheelListener(this.sixthPicker, sixthPickerandroidAttrTextAttrChanged);
            CustomBindingsKt.setWheelData(this.sixthPicker, viewModelYearRange);
            // firstLabel and secondLabel get ids 1 and 2, which call toggleAm. thirdLabel and
            // fourthLabel get ids 3 and 4, which call togglePm.
            this.firstLabel.setOnClickListener(mCallback1);
            this.secondLabel.setOnClickListener(mCallback2);
            this.thirdLabel.setOnClickListener(mCallback4);
            this.fourthLabel.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            CustomBindingsKt.bindSelectedPosition(this.secondPicker, viewModelSecondValue);
        }
        // secondPicker's item list follows daysInMonth. A null view model or a null value passes
        // null to setWheelData.
        if ((dirtyFlags & 0x1810L) != 0) {
            CustomBindingsKt.setWheelData(this.secondPicker, viewModelDaysInMonthGetValue);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            CustomBindingsKt.bindSelectedPosition(this.thirdPicker, viewModelThirdValue);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            CustomBindingsKt.bindSelectedPosition(this.fourthPicker, viewModelFourthValue);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            CustomBindingsKt.bindSelectedPosition(this.fifthPicker, viewModelFifthValue);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            CustomBindingsKt.bindSelectedPosition(this.sixthPicker, viewModelSixthValue);
        }
        // secondLabel shows startDateText and fourthLabel shows startTimeText. Either value is
        // null when the view model or its LiveData is absent.
        if ((dirtyFlags & 0x1900L) != 0) {
            TextViewBindingAdapter.setText(this.secondLabel, viewModelStartDateTextValue);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            TextViewBindingAdapter.setText(this.fourthLabel, viewModelStartTimeTextValue);
        }
    }

    /**
     * Routes the ids given in the constructor: 1 and 2 both call toggleAm, and 3 and 4 both call
     * togglePm. A tap while no view model is set does nothing, and an unknown id matches no case.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                GuidedScheduleViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.toggleAm();
                }
                break;
            }
            case 2: {
                GuidedScheduleViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.toggleAm();
                }
                break;
            }
            case 3: {
                GuidedScheduleViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.togglePm();
                }
                break;
            }
            case 4: {
                GuidedScheduleViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.togglePm();
                }
                break;
            }
        }
    }
    // Inverse bindings: write the selected wheel position back into the view model
    public InverseBindingListener firstPickerandroidAttrTextAttrChanged = new InverseBindingListener() {
        // These listeners are instance field initializers, so they exist before the constructor
        // body calls invalidateAll. They are attached only in the bit-12 branch of
        // executeBindings.
        @Override
        public void onChange() {
            // Writing into month triggers onChangeViewModelFirstValue, which marks flag 0 and
            // rebinds, pushing the position back to firstPicker. The write is skipped when the
            // view model or its LiveData is null. LiveData.setValue must be called on the main
            // thread.
            final int firstPickerPosition = CustomBindingsKt.readWheelPosition(firstPicker);
            // The view model is read on every change, so a listener attached once keeps writing
            // into whichever view model is current.
            GuidedScheduleViewModel viewModel = FragmentGuidedScheduleBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<Integer> viewModelFirstValue = viewModel.getMonth();
                if (viewModelFirstValue != null) {
                    viewModelFirstValue.setValue(firstPickerPosition);
                }
            }
        }
    };
    public InverseBindingListener secondPickerandroidAttrTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern as firstPicker, writing into day. The four listeners below
            // follow it with their own picker and LiveData.
            final int secondPickerPosition = CustomBindingsKt.readWheelPosition(secondPicker);
            GuidedScheduleViewModel viewModel = FragmentGuidedScheduleBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<Integer> viewModelSecondValue = viewModel.getDay();
                if (viewModelSecondValue != null) {
                    viewModelSecondValue.setValue(secondPickerPosition);
                }
            }
        }
    };
    public InverseBindingListener thirdPickerandroidAttrTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // thirdPicker writes into hour, and the round trip marks bit 6 (0x40). Its items come
            // from hourOptions.
            final int thirdPickerPosition = CustomBindingsKt.readWheelPosition(thirdPicker);
            GuidedScheduleViewModel viewModel = FragmentGuidedScheduleBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<Integer> viewModelThirdValue = viewModel.getHour();
                if (viewModelThirdValue != null) {
                    viewModelThirdValue.setValue(thirdPickerPosition);
                }
            }
        }
    };
    public InverseBindingListener fourthPickerandroidAttrTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // fourthPicker writes into minute, marking bit 2 (0x4). Its items come from
            // minuteOptions.
            final int fourthPickerPosition = CustomBindingsKt.readWheelPosition(fourthPicker);
            GuidedScheduleViewModel viewModel = FragmentGuidedScheduleBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<Integer> viewModelFourthValue = viewModel.getMinute();
                if (viewModelFourthValue != null) {
                    viewModelFourthValue.setValue(fourthPickerPosition);
                }
            }
        }
    };
    public InverseBindingListener fifthPickerandroidAttrTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // fifthPicker writes into period, marking bit 7 (0x80).
            final int fifthPickerPosition = CustomBindingsKt.readWheelPosition(fifthPicker);
            GuidedScheduleViewModel viewModel = FragmentGuidedScheduleBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<Integer> viewModelFifthValue = viewModel.getPeriod();
                if (viewModelFifthValue != null) {
                    viewModelFifthValue.setValue(fifthPickerPosition);
                }
            }
        }
    };
    public InverseBindingListener sixthPickerandroidAttrTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // sixthPicker writes into year, marking bit 1 (0x2). Its items come from yearRange.
            final int sixthPickerPosition = CustomBindingsKt.readWheelPosition(sixthPicker);
            GuidedScheduleViewModel viewModel = FragmentGuidedScheduleBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<Integer> viewModelSixthValue = viewModel.getYear();
                if (viewModelSixthValue != null) {
                    viewModelSixthValue.setValue(sixthPickerPosition);
                }
            }
        }
    };
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.month
        flag 1 (0x2L): viewModel.year
        flag 2 (0x4L): viewModel.minute
        flag 3 (0x8L): viewModel.startTimeText
        flag 4 (0x10L): viewModel.daysInMonth
        flag 5 (0x20L): viewModel.amSelected
        flag 6 (0x40L): viewModel.hour
        flag 7 (0x80L): viewModel.period
        flag 8 (0x100L): viewModel.startDateText
        flag 9 (0x200L): viewModel.day
        flag 10 (0x400L): viewModel.pmSelected
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): null
        flag 13 (0x2000L): viewModel.amSelected
        flag 14 (0x4000L): viewModel.amSelected
        flag 15 (0x8000L): viewModel.pmSelected
        flag 16 (0x10000L): viewModel.pmSelected
        flag 17 (0x20000L): viewModel.pmSelected
        flag 18 (0x40000L): viewModel.pmSelected
        flag 19 (0x80000L): viewModel.amSelected
        flag 20 (0x100000L): viewModel.amSelected
    flag mapping end*/
}
