package app.ui.callbacks;

import android.content.Intent;
import android.provider.MediaStore;

import com.lorvarex.ui.fragments.caregiver.CheckInFormFragment;
import com.lorvarex.util.PermissionListener;

/**
 * Storage permission result for the care recipient's photo: once granted, the photo library is
 * opened with request code 5, which the form's onActivityResult turns into the avatar. A refusal
 * leaves the avatar unchanged.
 */
public final class StoragePermissionCallback implements PermissionListener {
    public final CheckInFormFragment fragment;

    public StoragePermissionCallback(CheckInFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPermissionResult(boolean grantResult) {
        if (grantResult) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            fragment.startActivityForResult(intent, 5);
        }
    }
}
