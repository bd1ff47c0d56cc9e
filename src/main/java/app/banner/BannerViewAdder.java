/*
 * Runnable that attaches the service's banner view to the given window manager with the given
 * layout parameters; the view is read from the service only when run, so it must already be set by
 * then.
 */
package app.banner;

import android.view.WindowManager;

import com.lorvarex.notifications.BannerService;

public final class BannerViewAdder implements Runnable {
	public final BannerService service;
	public final WindowManager windowManager;
	public final WindowManager.LayoutParams layoutParams;

	@Override
	public final void run() {
		this.windowManager.addView(this.service.bannerView, this.layoutParams);
	}

	public BannerViewAdder(BannerService service, WindowManager windowManager, WindowManager.LayoutParams layoutParams) {
		this.service = service;
		this.windowManager = windowManager;
		this.layoutParams = layoutParams;
	}
}
