/*
 * A shared task that shows the registration-error caption as a long toast; RegisterFailureHandler
 * posts it to the UI thread.
 */
package app.ui.listeners.raffle;

import android.widget.Toast;

import com.lorvarex.MangoApp;
import com.lorvarex.R;

public final class ShowLoginToastTask implements Runnable {
  public static final ShowLoginToastTask instance = new ShowLoginToastTask();

  @Override public final void run() {
    Toast.makeText(MangoApp.instance, R.string.caption_registerError, Toast.LENGTH_LONG).show();
  }
}
