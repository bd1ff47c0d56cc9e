/*
 * Shows a banner as an overlay window. "action_banner_create" builds the view if needed and
 * animates it in with the message and time from the intent, and "action_banner_close" removes it.
 * The live view is shared through NotificationHelper's weak reference, so later work items find
 * the same banner. View work is posted to a static main-thread Handler because onHandleWork runs
 * on a background thread. The swipe, cancel and click paths all end in dismissBanner.
 */
package com.lorvarex.notifications;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.app.MangoJobIntentService;

import butterknife.BindInt;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvarex.R;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.ui.SwipeDismissTouchListener;
import com.lorvarex.ui.activities.SplashActivity;
import com.lorvarex.ui.views.BannerNotificationView;
import com.lorvarex.util.Util;

import java.lang.ref.WeakReference;

public class BannerService extends MangoJobIntentService {
    /**
     * Created lazily on the first create action. createBanner posts to it, so it must exist before
     * createBanner runs.
     */
    public static Handler mainHandler;

    public static FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

    /**
     * Filled from the platform's short animation time by BannerService_ViewBinding, and 0 until
     * that binding is applied.
     */
    @BindInt(android.R.integer.config_shortAnimTime) public int animationTime;
    public BannerNotificationView bannerView;

    /**
     * Set true when a swipe starts or the banner is cancelled, and reset on each show; a click
     * checks it to dismiss instead of opening the app.
     */
    public boolean swiped;

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        try {
            // Null when no banner has been stored or the weak reference has been cleared.
            bannerView = NotificationHelper.INSTANCE.getBannerView() == null ? null : NotificationHelper.INSTANCE.getBannerView().get();
            if ("action_banner_close".equals(intent.getAction())) {
                dismissBanner();
            } else if ("action_banner_create".equals(intent.getAction())) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
                // Reuses the existing banner, so a second create action only updates its text and
                // replays the entry animation.
                if (bannerView == null) {
                    createBanner();
                }

                String message = intent.getStringExtra("banner_message");
                String time = intent.getStringExtra("banner_time");
                // The Handler runs posts in order, so the addView posted by createBanner runs
                // before the text update and the animation.
                mainHandler.post(() -> bannerView.setMessage(message, time));
                mainHandler.post(() -> {
                    swiped = false;
                    // Animates from the hidden start (300 px up, transparent) back to rest after
                    // 100 ms. Clearing the listener removes any end listener left by a cancel
                    // animation, which would otherwise dismiss the banner again.
                    bannerView.animate()
                            .translationY(0).translationX(0).alpha(1)
                            .setDuration(animationTime)
                            .setStartDelay(100)
                            .setListener(null);
                });
            }
        } catch (Exception e) {
            // Any failure removes the banner before the exception is reported.
            dismissBanner();
            crashlytics.recordException(e);
        }
    }

    public final void createBanner() {
        // Inflated without a parent because the view becomes the root of its own window.
        bannerView = (BannerNotificationView) LayoutInflater.from(this).inflate(R.layout.service_banner, null);

        // Starts hidden above the top edge, ready for the entry animation.
        bannerView.setTranslationY(-300);
        bannerView.setAlpha(0);
        bannerView.setOnTouchListener(new SwipeDismissTouchListener(bannerView.getBannerLayout(), null,
                new SwipeDismissTouchListener.DismissCallbacks() {
                        @Override
                        public boolean canSwipe(Object token) {
                            return true;
                        }

                @Override
                public void onDismissStart(View view, Object token) {
                    // Marks the gesture as a swipe so a click delivered by the same touch
                    // dismisses instead of launching.
                    swiped = true;
                }

                @Override
                public void onDismiss(View view, Object token, int direction) {
                    Event.log(Event.BannerSwiped);

                    dismissBanner();
                }

                @Override
                public void onSwipeCancelled() {

                }
            }));

        bannerView.setListener(new BannerNotificationView.BannerListener() {
            @Override
            public void onBannerClicked() {
                if (swiped) {
                    dismissBanner();
                    return;
                }

                try {
                    Intent back = new Intent();
                    back.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Opens SplashActivity through a one-shot PendingIntent. The fill-in intent
                    // adds FLAG_ACTIVITY_NEW_TASK because a service has no task of its own. The
                    // finally block dismisses the banner whether or not the send succeeds.
                    PendingIntent.getActivity(BannerService.this, 0,
                            new Intent(BannerService.this, SplashActivity.class),
                            PendingIntent.FLAG_ONE_SHOT)
                            .send(getApplicationContext(), 0, back);
                } catch (Exception e) {
                    crashlytics.recordException(e);
                } finally {
                    dismissBanner();
                }
            }

            @Override
            public void onBannerCancelled() {
                swiped = true;
                // Slides the banner right by its own width while fading it out, and removes the
                // window when the animation ends.
                bannerView.animate()
                        .translationX(bannerView.getWidth()).alpha(0)
                        .setDuration(animationTime)
                        .setStartDelay(0)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                dismissBanner();
                            }
                        });
            }
        });

        WindowManager windowManager = (WindowManager)getSystemService(WINDOW_SERVICE);

        // Overlay windows need the application overlay type from Android O on
        int type = Util.isApiAtLeast(Build.VERSION_CODES.O) ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
        // Full-width window sized to its content. It is not focusable, so keys stay with the app
        // below. Touches outside it pass through, and it still receives ACTION_OUTSIDE for them.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

        // The view is attached only when this post runs, so the reference is stored before
        // attachment, while getWindowToken is still null.
        mainHandler.post(() -> windowManager.addView(bannerView, params));

        NotificationHelper.INSTANCE.setBannerView(new WeakReference<>(bannerView));
    }

    public final void dismissBanner() {
        // A null window token means the view was never attached or was already removed; removal is
        // then skipped and the shared reference is kept.
        if (bannerView != null && bannerView.getWindowToken() != null) {
            WindowManager windowManager = (WindowManager)getSystemService(WINDOW_SERVICE);

            windowManager.removeView(bannerView);

            NotificationHelper.INSTANCE.setBannerView(null);
        }
    }
}
