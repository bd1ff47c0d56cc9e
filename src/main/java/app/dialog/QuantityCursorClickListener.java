/*
 * Makes the quantity input's cursor visible when the attached view is clicked; nothing else in the
 * dialog changes.
 */
package app.dialog;

import android.view.View;

import com.lorvarex.modals.QuantityTimePickerDialog;

public final class QuantityCursorClickListener implements View.OnClickListener {
    public final QuantityTimePickerDialog dialog;

    public QuantityCursorClickListener(final QuantityTimePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        dialog.quantityInput.setCursorVisible(true);
    }
}
