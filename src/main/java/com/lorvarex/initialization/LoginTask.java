package com.lorvarex.initialization;

import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvarex.struct.Session;

public class LoginTask {
    public static FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

    public static String accessToken;
    public static String userId;
    public static String refreshToken;
    public static String sessionKey;
    public static String pushToken;
    public static String deviceId;
    public static boolean sessionActive;

    /**
     * Clears the three tokens and the active flag. sessionKey, pushToken and deviceId are kept.
     */
    public static void clearSession() {
        accessToken = null;
        userId = null;
        refreshToken = null;

        sessionActive = false;
    }

    /**
     * Requires all three values to be non-empty. sessionActive is not checked.
     */
    public static boolean hasSession() {
        return (!TextUtils.isEmpty(accessToken)
                && !TextUtils.isEmpty(userId)
                && !TextUtils.isEmpty(refreshToken));
    }

    /**
     * hasSession() is false when the listener runs, since clearSession empties the tokens first.
     * The push retry flag is set before the listener runs.
     */
    public static void completeLogin(LoginListener loginListener) {
        clearSession();
        crashlytics.log("3 LoginTask Login complete");

        Session.setShouldRetryPushNotificationRegistration(true);

        loginListener.onLoginComplete();
    }

    public interface LoginListener {
        void onLoginComplete();
    }
}
