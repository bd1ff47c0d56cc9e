package com.huawei.hms.ads.installreferrer.api;

/**
 * Host stand-in: the type of Huawei's install-referrer callback, which Branch's optional Huawei store code names.
 * ART leaves that code unverified when the Huawei library is absent; the JVM verifier needs the type to exist.
 * Branch only calls into it when Huawei's InstallReferrerClient is present, which it is not here.
 */
public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
