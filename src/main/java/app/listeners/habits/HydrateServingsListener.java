/*
 * Wheel picker listener that sets the hydrate view's servings label to the Water unit label for
 * the picked count.
 */
package app.listeners.habits;

import com.aigestudio.wheelpicker.WheelPicker;
import com.lorvarex.globals.enums.HabitType;
import com.lorvarex.ui.views.habits.RecordHydrateView;

public final class HydrateServingsListener implements WheelPicker.OnItemSelectedListener {
    public final RecordHydrateView view;

    @Override
    public final void onItemSelected(WheelPicker wheelPicker, Object obj, int position) {
        // Positions start at 0, so position + 1 is the count: position 0 gives the label for 1.
        this.view.servingsLabel.setText(HabitType.Water.getUnitLabel(position + 1));
    }

    public HydrateServingsListener(RecordHydrateView view) {
        this.view = view;
    }
}
