/*
 * Lowers the quantity field that the dialog shares with the increment listener by one and writes
 * the new value into the input, never letting it drop below one.
 */
package app.dialog;

import android.view.View;
import android.widget.Toast;

import com.lorvarex.R;
import com.lorvarex.modals.QuantityTimePickerDialog;

public final class QuantityDecrementClickListener implements View.OnClickListener {
    public final QuantityTimePickerDialog dialog;

    public QuantityDecrementClickListener(final QuantityTimePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        // Quantity 2 becomes 1; quantity 1 stays 1 and a short toast shows the invalid-quantity
        // message instead.
        if (dialog.quantity > 1) {
            dialog.quantity--;
            dialog.quantityInput.setText(String.valueOf(dialog.quantity));
        } else {
            Toast.makeText(dialog.getContext(), R.string.dialog_quantities_invalid, Toast.LENGTH_SHORT).show();
        }
    }
}
