package com.lorvarex.ui.views.meds;

import android.content.Context;
import android.util.AttributeSet;

import com.lorvarex.globals.enums.Event;

/**
 * Step of the add-med spotlight tutorial asking for the quantity a refill of the med holds.
 */
public class MedSpotlightRefillQuantityView extends MedSpotlightQuantityView {
    public MedSpotlightRefillQuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Event nextEvent() {
        return Event.AddMedSpotlightRefillQuantityNextTapped;
    }

    @Override
    protected Event skipEvent() {
        return Event.AddMedSpotlightRefillQuantitySkipTapped;
    }
}
