package app.ui.listeners2;

import android.view.MotionEvent;
import android.view.View;

import com.lorvarex.ui.fragments.HubPrescriptionFragment;

public final class PerformClickTouchListener implements View.OnTouchListener {

    public static final PerformClickTouchListener INSTANCE = new PerformClickTouchListener();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        HubPrescriptionFragment.Companion companion = HubPrescriptionFragment.Companion;
        // The view's own touch handling performs the click once, on release.
        // Returning false lets the view keep handling the event.
        return false;
    }
}
