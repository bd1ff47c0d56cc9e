/*
 * Android service that gives the system the binder of one AccountAuthenticator. The authenticator
 * is built in onCreate under a static lock, and onBind relies on onCreate having already run.
 */
package com.lorvarex.authenticator;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MangoAuthenticatorService extends Service {

    private static final Object lock = new Object();
    private AccountAuthenticator authenticator;

    @Override
    public void onCreate() {
        synchronized (lock) {
            if (authenticator == null) {
                authenticator = new AccountAuthenticator(this);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }
}
