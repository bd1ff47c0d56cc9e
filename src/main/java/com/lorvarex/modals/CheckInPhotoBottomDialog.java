/*
 * Bottom sheet that inflates its layout, adds two BottomSheetItemView rows built from one shared
 * item layout into the options container, hands this fragment to each row's click listener, and
 * shows the title field as its heading. Callers set title and listener on the public fields before
 * the view is created; cancelling the sheet logs an analytics event.
 */
package com.lorvarex.modals;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.dialog.CheckInPhotoCameraClickListener;
import app.dialog.CheckInPhotoGalleryClickListener;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.mango.R;
import com.lorvarex.ui.views.BottomSheetItemView;
import com.lorvarex.util.StringUtil;

public class CheckInPhotoBottomDialog extends BottomSheetDialogFragment {
    public ViewGroup optionsContainer;
    public TextView titleView;
    public PhotoOptionSelectedListener listener;
    /**
     * Read only once in onCreateView, so changing it after the view exists does not update the
     * heading.
     */
    public String title;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_check_in_photo, container, false);

        optionsContainer = (LinearLayout) view.findViewById(R.id.bottom_sheet_check_in_photo_options_container);
        titleView = view.findViewById(R.id.bottom_sheet_check_in_photo_text);

        // Each row is inflated against container only to resolve layout params; attachToRoot false
        // leaves it detached so it can be added to optionsContainer explicitly.
        BottomSheetItemView uploadPhotoItem = (BottomSheetItemView)inflater.inflate(R.layout.dialog_bottom_sheet_item, container, false);
        uploadPhotoItem.content.setText(StringUtil.getString(R.string.upload_a_photo));
        uploadPhotoItem.setOnClickListener(new CheckInPhotoGalleryClickListener(this));
        optionsContainer.addView(uploadPhotoItem);

        BottomSheetItemView removePhotoItem = (BottomSheetItemView)inflater.inflate(R.layout.dialog_bottom_sheet_item, container, false);
        removePhotoItem.content.setText(StringUtil.getString(R.string.remove_photo));
        removePhotoItem.setOnClickListener(new CheckInPhotoCameraClickListener(this));
        optionsContainer.addView(removePhotoItem);

        titleView.setText(title);

        return view;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs when the sheet is cancelled, for example by back press or an outside tap, not on a
        // normal dismiss.
        Event.log(Event.CareRecipientPhotoMenuCancelTapped);
    }

    public interface PhotoOptionSelectedListener {
        void onTakePhoto();

        void onChoosePhoto();
    }
}
