package app.dialog;

import android.view.View;

import com.lorvarex.modals.CheckInPhotoBottomDialog;

public final class CheckInPhotoGalleryClickListener implements View.OnClickListener {
    public final CheckInPhotoBottomDialog dialog;

    public CheckInPhotoGalleryClickListener(final CheckInPhotoBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        // Dismisses the dialog first, then notifies the listener that the gallery was chosen.
        dialog.dismiss();
        // The dialog's listener must be set before any click, or this throws.
        dialog.listener.onChoosePhoto();
    }
}
