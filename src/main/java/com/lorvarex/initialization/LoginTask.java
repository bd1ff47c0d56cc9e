/*
 * Holds login session state in static fields shared across the app. hasSession needs accountId,
 * couchToken and couchUrl all non-empty, and completeLogin clears those fields before notifying
 * the listener, so hasSession is false when onLoginComplete runs.
 */
package com.lorvarex.initialization;

import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvarex.struct.Session;

public class LoginTask {
    public static FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

    public static String accountId;
    public static String couchToken;
    public static String couchUrl;
    public static String loginError;
    public static String token;
    public static String oldUserId;
    public static boolean sessionActive;

    /**
     * Clears the three couch credentials and the active flag. loginError, token and oldUserId are
     * kept.
     */
    public static void clearSession() {
        accountId = null;
        couchToken = null;
        couchUrl = null;

        sessionActive = false;
    }

    public static boolean hasSession() {
        return (!TextUtils.isEmpty(accountId)
                && !TextUtils.isEmpty(couchToken)
                && !TextUtils.isEmpty(couchUrl));
    }

    public static void completeLogin(LoginListener loginListener) {
        clearSession();
        crashlytics.log("3 LoginTask Login complete");

        // Sets the push registration retry flag before the listener is called, so the listener
        // already sees it set.
        Session.setShouldRetryPushNotificationRegistration(true);

        loginListener.onLoginComplete();
    }

    public interface LoginListener {
        void onLoginComplete();
    }
}
