/*
 * Static helpers shared across the app: intents for SMS, email and the store page, keyboard
 * control, null-tolerant comparisons, number parsing with defaults, drawables, API-level and
 * network checks, and a two-thread scheduler for background work. Several helpers read
 * MangoApp.instance instead of taking a Context, so they need the application to be created.
 * Background work goes through scheduler, and results for the screen are posted back with
 * runOnUiThread, which drops a task whose Activity is null or finishing.
 */
package com.lorvarex.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.background.ExitAppTask;
import app.background.ShowToastTask;

import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.globals.Mango;
import com.lorvarex.modals.SingleButtonDialog;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.joda.time.DateTime;

public class Util {
    /**
     * Shared by submitTask and scheduleOnUiThread; at most two tasks run at once.
     */
    public static final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(2);
    public static long lastTimestamp;
    public static DecimalFormat oneDecimalFormat = new DecimalFormat("0.#");
    public static DecimalFormat oneDecimalPlaceFormat = new DecimalFormat("0.0");
    public static DecimalFormat wholeNumberFormat = new DecimalFormat("0");
    public static int defaultIconSize = 75;
    /**
     * Evaluated once when the class loads. It is true when MangoApp.instance is still null at that
     * point, or when the application is flagged debuggable.
     */
    public static boolean isDebuggable = MangoApp.instance == null || 0 != (MangoApp.instance.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
    /**
     * Matches any consecutive non-alphanumeric characters.
     */
    public static Pattern nonAlphanumericPattern = Pattern.compile("[^a-zA-Z0-9]+");
    /**
     * Same as nonAlphanumericPattern but leaves spaces in place.
     */
    public static Pattern nonAlphanumericSpacePattern = Pattern.compile("[^a-zA-Z0-9 ]+");

    public static boolean sendSms(String body, String number, Activity activity) {
        String uri = "sms:" + number;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.putExtra("sms_body", body);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        // With no handler, a toast is posted through ShowToastTask and false is returned; a null
        // activity also yields false, without a toast.
        if (!isIntentResolvable(intent) && activity != null) {
            Util.runOnUiThread(new ShowToastTask(activity), activity);
            return false;
        }
        if (activity == null) {
            return false;
        }
        activity.startActivity(intent);
        return true;
    }

    public static void showWipeDialog(Activity activity) {
        SingleButtonDialog dialog = new SingleButtonDialog(activity);
        dialog.builder.setTitle(R.string.wiped_user_warning_title);
        dialog.builder.setMessage(R.string.wiped_user_warning_message);
        dialog.builder.setCancelable(false);
        dialog.setOkButton(new ExitAppTask(activity));
        dialog.show();
        // The wipe runs right after the dialog is shown, not when OK is pressed; OK only runs
        // ExitAppTask.
        Mango.wipeApp();
    }

    public static void showKeyboard(View view, Boolean adjustPan) {
        if (view == null) {
            return;
        }
        InputMethodManager mgr = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        view.requestFocus();
        mgr.showSoftInput(view, 0);
        // adjustPan is unboxed here, so it must not be null.
        if (adjustPan) {
            Context context = view.getContext();
            Activity activity = null;
            // The view's context may be a wrapper around the Activity, so the chain of base
            // contexts is walked until an Activity or a non-wrapper is reached. Without an
            // Activity the pan mode is left unchanged.
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    activity = (Activity) context;
                    break;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (activity != null) {
                Window window = activity.getWindow();
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }
        }
    }

    public static boolean isIntentResolvable(Intent intent) {
        PackageManager packageManager = MangoApp.instance.getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
        // True when at least one activity can handle the intent.
        boolean isIntentSafe = activities.size() > 0;
        return isIntentSafe;
    }

    public static <T extends Comparable<T>> int compareNullable(T a, T b) {
        // A null sorts before any value and two nulls are equal: (null, 5) gives -1, and (5, null)
        // gives 1.
        if (a == null) {
            return b == null ? 0 : -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }

    public static int compareDates(DateTime a, DateTime b) {
        if (a == null) {
            return b == null ? 0 : -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }

    public static boolean equalsIgnoreCaseNullable(String string1, String string2) {
        // False whenever string1 is null, even if string2 is null too.
        return string1 != null && string1.equalsIgnoreCase(string2);
    }

    public static Map<String, Method> getSetterMethods(Class klass) {
        Map<String, Method> setters = new HashMap<>();

        // getMethods already includes inherited public methods, so walking the superclasses puts
        // them again. For a repeated name the last Method seen wins, which keeps one entry per
        // name. The loop ends once getSuperclass returns null.
        do {
            for (Method m : klass.getMethods()) {
                String name = m.getName();
                if (name.startsWith("set")) {
                    setters.put(name, m);
                }
            }
        } while ((klass = klass.getSuperclass()) != null);

        return setters;
    }

    public static List<Integer> getIntRange(int start, int end) {
        // Both ends are inclusive: (3, 5) gives [3, 4, 5] and (3, 2) an empty list. end must be at
        // least start - 1, and the list is fixed-size.
        Integer[] a = new Integer[end - start + 1];
        for (int i = 0; i < a.length; i++) {
            a[i] = i + start;
        }
        return Arrays.asList(a);
    }

    public static int getColor(int colorResId) {
        return ContextCompat.getColor(MangoApp.instance, colorResId);
    }

    public static int toInt(Object s, int defaultValue) {
        // Strings are parsed with toIntOrDefault, Numbers are truncated by intValue (2.9 gives 2),
        // and anything else gives defaultValue.
        if (s != null && s instanceof String) {
            return toIntOrDefault((String) s, defaultValue);
        } else if (s != null && s instanceof Number) {
            return ((Number) s).intValue();
        } else {
            return defaultValue;
        }
    }

    public static Drawable getTintedDrawable(int iconId, int tintColorId) {
        Context applicationContext = MangoApp.instance.getApplicationContext();
        Drawable icon = applicationContext.getDrawable(iconId);
        Integer color = ContextCompat.getColor(MangoApp.instance.getApplicationContext(), tintColorId);
        if (icon != null) {
            // SRC_ATOP colours only the icon's opaque pixels; a null drawable is returned as it
            // is.
            icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        return icon;
    }


    /**
     * This checks if there is a current internet connection
     *
     * @return boolean
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) MangoApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

    public static boolean canDrawOverlays() {
        boolean canDrawOverlays = true;
        // Settings.canDrawOverlays exists from API M, so below that the result stays true.
        if (Util.isApiAtLeast(Build.VERSION_CODES.M)) {
            if (!Settings.canDrawOverlays(MangoApp.instance)) {
                canDrawOverlays = false;
            }
        }
        return canDrawOverlays;
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isListEmpty(List l) {
        return l == null || l.isEmpty();
    }

    public static boolean isBasketThread() {
        String threadName = Thread.currentThread().getName();
        return threadName.equals("basket");
    }

    public static boolean isApiAtLeast(int api) {
        return api <= Build.VERSION.SDK_INT;
    }

    public static boolean isApiBelow(int api) {
        return api > Build.VERSION.SDK_INT;
    }

    public static void openPlayStore(Activity context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY); // keep the store activity out of the history stack
        String packageName = context.getPackageName();

        // strip the build-type suffix from debug, qa and stage builds
        if (packageName.endsWith(".debug") || packageName.endsWith(".qa") || packageName.endsWith(".stage")) {
            packageName = packageName.substring(0, packageName.lastIndexOf("."));
        }
        try {
            intent.setData(Uri.parse("market://details?id=" + packageName));
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            context.startActivity(intent);
        }
    }

    public static double toDouble(CharSequence e) {
        return toDoubleOrDefault(e, 0);

    }

    public static double toDoubleOrDefault(CharSequence e, double defaultValue) {
        try {
            // Any failure, including a null input or text like "abc", returns defaultValue;
            // Double.valueOf accepts surrounding whitespace.
            return Double.valueOf(e.toString());
        } catch (Exception ex) {
            return defaultValue;
        }
    }

    public static int toInt(CharSequence e) {
        return toIntOrDefault(e, 0);
    }

    public static int toIntOrDefault(CharSequence e, int defaultValue) {
        try {
            // Integer.valueOf does not trim or accept decimals, so " 42" and "4.0" both give
            // defaultValue, as does null.
            return Integer.valueOf(e.toString());
        } catch (Exception ex) {
            return defaultValue;
        }
    }

    public static Drawable getScaledDrawable(Context context, int drawableId, int width) {
        // A width of 0 falls back to defaultIconSize. The value is treated as dp and converted to
        // pixels for square bounds.
        int size = width == 0 ? defaultIconSize : width;
        size = MeasureUtil.dpToPx(size);
        Drawable drawable = context.getDrawable(drawableId);
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }

    public static Future submitTask(Runnable task) {
        return scheduler.submit(task);
    }

    public static ScheduledFuture scheduleOnUiThread(final Runnable task, final Activity activity, int ms) {
        // The delay runs on a scheduler thread, and the task then goes through runOnUiThread, so
        // it is dropped if the activity is finishing by then.
        return scheduler.schedule(() -> runOnUiThread(task, activity), ms, TimeUnit.MILLISECONDS);
    }

    public static void runOnUiThread(final Runnable task, Activity activity) {
        // Tasks for a null or finishing activity are dropped silently.
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(task);
        }
    }

    public static boolean sendEmail(String subject, String body, String chooserMessage, String recipient, String attachmentFile, Activity activity) {
        if (activity == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type targets apps that handle email messages.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (recipient != null) {
            String[] recipients = new String[]{recipient};
            intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        }
        if (body != null) {
            intent.putExtra(Intent.EXTRA_TEXT, body);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        // Resolution is checked on the plain intent before it is wrapped in a chooser.
        if (!Util.isIntentResolvable(intent)) {
            Toast.makeText(activity, StringUtil.getString(R.string.does_not_have_an_email_client), Toast.LENGTH_SHORT).show();
            return false;
        }
        Intent mailer = Intent.createChooser(intent, chooserMessage);

        activity.startActivity(mailer);
        return true;
    }
}
