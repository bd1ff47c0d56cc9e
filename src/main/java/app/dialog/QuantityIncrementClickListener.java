/*
 * Raises the dialog's shared quantity by one and shows the new value in the input field.
 */
package app.dialog;

import android.view.View;

import com.lorvarex.modals.QuantityTimePickerDialog;

public final class QuantityIncrementClickListener implements View.OnClickListener {
    public final QuantityTimePickerDialog dialog;

    public QuantityIncrementClickListener(final QuantityTimePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        // No upper bound is checked, so the value keeps growing with each click.
        dialog.quantity++;
        dialog.quantityInput.setText(String.valueOf(dialog.quantity));
    }
}
