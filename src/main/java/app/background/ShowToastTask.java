/*
 * Shows a short toast of the probcode_error string resource with the held activity as context; run
 * it on a thread that has a Looper.
 */
package app.background;

import android.app.Activity;
import android.widget.Toast;

import com.lorvarex.R;
import com.lorvarex.util.StringUtil;

public final class ShowToastTask implements Runnable {
    public final Activity activity;
    public ShowToastTask(Activity activity) { this.activity = activity; }
    @Override public final void run() {
        Toast.makeText(activity, StringUtil.getString(R.string.probcode_error), Toast.LENGTH_SHORT).show();
    }
}
