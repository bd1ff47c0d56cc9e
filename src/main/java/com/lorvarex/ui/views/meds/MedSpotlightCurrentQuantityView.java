package com.lorvarex.ui.views.meds;

import android.content.Context;
import android.util.AttributeSet;

import com.lorvarex.globals.enums.Event;

/**
 * Step of the add-med spotlight tutorial asking for the quantity of the med on hand.
 */
public class MedSpotlightCurrentQuantityView extends MedSpotlightQuantityView {
    public MedSpotlightCurrentQuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Event nextEvent() {
        return Event.AddMedSpotlightCurrentQuantityNextTapped;
    }

    @Override
    protected Event skipEvent() {
        return Event.AddMedSpotlightCurrentQuantitySkipTapped;
    }
}
