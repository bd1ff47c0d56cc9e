package app.home.callbacks

import android.content.Intent
import android.os.Build
import android.provider.Settings
import com.lorvarex.features.home.ui.activities.HomeActivity
import com.lorvarex.globals.Const

class RequestOverlayPermission(private val activity: HomeActivity) : Runnable {
    override fun run() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            TODO("VERSION.SDK_INT < M")
        }
        // The request code identifies this request when the result returns to the activity's
        // onActivityResult.
        activity.startActivityForResult(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION), Const.REQUEST_DRAW_OVER_APPS)
    }
}
