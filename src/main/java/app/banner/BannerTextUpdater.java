/*
 * Runnable that writes a message and a time string into the service's banner view, reading the
 * view from the service at run time rather than when the task is built.
 */
package app.banner;

import com.lorvarex.notifications.BannerService;
import com.lorvarex.ui.views.BannerNotificationView;

public final class BannerTextUpdater implements Runnable {
	public final BannerService service;
	public final String message;
	public final String time;

	@Override
	public final void run() {
		BannerNotificationView view = this.service.bannerView;
		view.messageView.setText(this.message);
		view.timeView.setText(this.time);
	}

	public BannerTextUpdater(BannerService service, String message, String time) {
		this.service = service;
		this.message = message;
		this.time = time;
	}
}
