/*
 * Shows a notification banner as a floating window over other apps, controlled by start intents.
 * onCreate builds the views once, adds their container to the window hidden, and wires the cancel
 * button, tap and swipe handlers. A "createAction" intent fills in the message and time, stores
 * the tap action and shows the banner, and a "closeAction" intent closes it. Every way of closing
 * ends in dismiss(), whose stopSelf leads to onDestroy removing the window. The shared dismissed
 * flag is set once an exit has begun, so a tap during the slide-out does not also fire the stored
 * action.
 */
package com.lorvarex.notifications;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvarex.analytics.Analytics.AnalyticsEvent;
import com.lorvarex.mango.MangoApplication;
import com.lorvarex.mango.R;

public class BannerNotification extends Service {

    private ImageView cancelButton;
    private TextView timeView;
    private WindowManager windowManager;
    private TextView messageView;
    private View bannerView;
    private long animationDuration;
    private PendingIntent pendingAction;
    private boolean dismissed = false;
    private ViewGroup bannerContainer;


    /**
     * Slides the banner up by twice its height. It sets dismissed when the animation starts so
     * taps are ignored mid-slide, and it stops the service when the animation ends.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            SlideAnimator.slideOutUp(bannerView, 2 * bannerView.getHeight(), animationDuration,
                    new SlideAnimator.AnimationListener() {
                        @Override
                        public void onAnimationStart(View view) {
                            dismissed = true;
                        }

                        @Override
                        public void onAnimationEnd(View view) {
                            dismiss();
                        }
                    });
        }
    };

    /**
     * The no-argument Handler binds to the looper of the thread creating the service, which for a
     * Service is the main thread.
     */
    private final Handler handler = new Handler();

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only through onStartCommand.
        return null;
    }

    /**
     * @return START_NOT_STICKY
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        getApplicationContext();
        // Only these two actions are handled; any other action changes nothing and still returns
        // START_NOT_STICKY.
        if(intent.getAction().equals("closeAction")) {
            // The close is tracked only when the banner is actually on screen, so closing a hidden
            // banner is not counted.
            if (bannerContainer != null && bannerContainer.isShown()) {
                MangoApplication.getInstance().getAnalytics().trackEvent(AnalyticsEvent.BANNER_NOTIF_CLOSED);
            }
            dismiss();
        }
        else if(intent.getAction().equals("createAction")) {
            // Each createAction overwrites the message, time and stored action, so a second create
            // while the banner is showing updates it in place.
            String message = (String) intent.getExtras().getString("message");
            messageView.setText(message);

            String timeString = (String) intent.getExtras().getString("timeString");

            timeView.setText(timeString);

            pendingAction = (PendingIntent) intent.getExtras().get("action");
            // The created event fires only on the hidden-to-visible transition, so repeated
            // creates on a visible banner count once.
            if (bannerContainer.getVisibility() != View.VISIBLE) {
                MangoApplication.getInstance().getAnalytics().trackEvent(AnalyticsEvent.BANNER_NOTIF_CREATED);
            }
            bannerContainer.setVisibility(View.VISIBLE);
        }

        // If the process is killed, the system does not recreate this service.
        return START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        // Inflate the banner views.
        bannerView = LayoutInflater.from(this).inflate(R.layout.notif_banner, null);
        cancelButton = (ImageView)bannerView.findViewById(R.id.ivNotifCancel);
        messageView = (TextView)bannerView.findViewById(R.id.tvNotifMessage);
        timeView = (TextView)bannerView.findViewById(R.id.tvNotifTime);
        // This platform short duration is used for every slide animation below.
        animationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // The window is full width with height wrapping the banner. API 26 (O) and later require
        // TYPE_APPLICATION_OVERLAY for app overlays. The not-focusable and not-touch-modal flags
        // let key input and touches outside the banner reach the app underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PRIORITY_PHONE,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );

        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;

        // The FrameLayout is the window's root, so the touch and click listeners go on it rather
        // than on the banner itself.
        bannerContainer = new FrameLayout(this);

        SlideAnimator.show(bannerView, animationDuration);

        bannerContainer.addView(bannerView);
        windowManager.addView(bannerContainer, params);
        // The window stays attached for the life of the service but starts as GONE, and only a
        // createAction makes it visible.
        bannerContainer.setVisibility(View.GONE);

        SwipeDismissView swipeDismissView = createSwipeListener(bannerView);
        bannerContainer.setOnTouchListener(swipeDismissView);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissed is set before the slide starts, so the container's click handler
                // ignores taps during the exit.
                dismissed = true;
                MangoApplication.getInstance().getAnalytics().trackEvent(AnalyticsEvent.BANNER_NOTIF_CANCEL_CLICKED);
                SlideAnimator.slideOutRight(bannerView, bannerView.getWidth(), animationDuration,
                        new SlideAnimator.AnimationListener() {
                            @Override
                            public void onAnimationStart(View view) {
                            }

                            @Override
                            public void onAnimationEnd(View view) {
                                dismiss();
                            }
                        });
            }
        });

        bannerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once any dismissal has begun, taps no longer send the action.
                if (!dismissed) {
                    MangoApplication.getInstance().getAnalytics().trackEvent(AnalyticsEvent.BANNER_NOTIF_CLICKED);
                    this.sendPendingIntent();
                }
            }

            // FLAG_ACTIVITY_NEW_TASK is needed because an activity is being started from a service
            // context. Any exception from send is printed, and the finally block closes the banner
            // whether or not the send worked.
            public void sendPendingIntent() {
                try {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    pendingAction.send(getApplicationContext(), 0, intent);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    dismiss();
                }
            }
        });
    }

    private SwipeDismissView createSwipeListener(View target) {
        // Every swipe may dismiss. The pending-dismiss callback sets dismissed so taps are
        // ignored, and the completed swipe is tracked before the service stops.
        SwipeDismissView view = new SwipeDismissView(target, null, new SwipeDismissView.Callbacks() {
            @Override
            public boolean canDismiss(Object token) {
                return true;
            }

            @Override
            public void onDismiss(View view, Object token, int index) {
                MangoApplication.getInstance().getAnalytics().trackEvent(AnalyticsEvent.BANNER_NOTIF_SWIPED);
                dismiss();
            }

            @Override
            public void onSwipeCancelled() {
            }

            @Override
            public void onPendingDismiss(View v, Object tag) {
                dismissed = true;
            }
        });
        return view;
    }

    /**
     * dismiss removes any queued hide callback before stopping the service. The window itself is
     * removed later, in onDestroy.
     */
    private void dismiss() {
        handler.removeCallbacks(hideRunnable);
        stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (bannerContainer != null) {
            // Removes the overlay added in onCreate. Without this, the window would outlive the
            // stopped service.
            windowManager.removeView(bannerContainer);
        }
        if (handler != null) {
            handler.removeCallbacks(hideRunnable);
        }
    }
}
