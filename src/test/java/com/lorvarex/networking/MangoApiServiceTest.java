package com.lorvarex.networking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.lorvarex.MangoApp;
import com.lorvarex.networking.requests.AnalyticsFieldMap;
import com.lorvarex.networking.requests.CreateUserRequest;
import com.lorvarex.networking.responses.AnalyticsResponse;
import com.lorvarex.networking.responses.ClientConfig;
import com.lorvarex.networking.responses.LoginResponse;
import com.lorvarex.util.DeviceUtil;

import java.util.UUID;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;
import standin.server.StandInServer;

/** The app's Retrofit service, as the app's start builds it (Dagger, ApiModule factories), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MangoApiServiceTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.shared();
    }

    @Test
    public void anonymousAccountLogsInAndIsServedByToken() throws Exception {
        // Polls up to 100 times at 50 ms, about five seconds, and the loop ends without failing if
        // pendingId stays null.
        for (int i = 0; i < 100 && MangoApp.instance.pendingId == null; i++) Thread.sleep(50); // the start reads the device id in the background
        MangoApiClient client = MangoApp.instance.component.getApiClient();
        // A random UUID username keeps each run's account separate on the shared server.
        String iden = UUID.randomUUID().toString(), password = "aB3dE6gH9jK2";

        assertTrue(client.service.createUser(new CreateUserRequest(iden, password)).blockingFirst().isSuccessful());
        // Logs in through the client's loginWithCredentials rather than the raw service; body() is
        // null on a failed response, so the next line would throw.
        LoginResponse login = client.loginWithCredentials(iden, password).blockingFirst().body();
        assertEquals(iden, login.getAccountId());
        assertEquals(server.origin(), login.getCouchUrl());
        assertEquals(server.user(iden).get("couchToken").asText(), login.getCouchToken());

        // The "Token " prefix forms the value that the service methods take as their first
        // argument.
        String token = "Token " + login.getToken();
        Response<AnalyticsResponse> profile = client.service.updateAnalyticsId(token, new AnalyticsFieldMap(iden, "analytics-1")).blockingFirst();
        assertEquals("analytics-1", profile.body().getAnalyticsUserId());
        // The device model, the OS name, the release and the app's version name go along with the
        // token and the username.
        ClientConfig config = client.service.clientConfig(token, iden, Build.MODEL, "android", Build.VERSION.RELEASE, DeviceUtil.getVersionName()).blockingFirst();
        assertEquals(server.origin(), config.getCouchUrl());
        assertEquals(server.user(iden).get("couchEncryptionKey").asText(), config.getCouchEncryptionKey());
        // For a 401, blockingFirst still yields a Response, so its code is read rather than an
        // exception caught.
        assertEquals(401, client.service.updateAnalyticsId("Token wrong", new AnalyticsFieldMap(iden, "x")).blockingFirst().code());
    }
}
