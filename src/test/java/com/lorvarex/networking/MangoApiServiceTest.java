package com.lorvarex.networking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.lorvarex.MangoApp;
import com.lorvarex.components.DaggerAppComponent;
import com.lorvarex.components.modules.ApiModule;
import com.lorvarex.components.modules.AppModule;
import com.lorvarex.components.modules.PersistenceModule;
import com.lorvarex.components.modules.SerializationModule;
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
import org.robolectric.annotation.Config;

import retrofit2.Response;
import standin.server.StandInServer;

/** The app's Retrofit service, as its Dagger component builds it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MangoApiServiceTest.App.class)
public class MangoApiServiceTest {
    /** MangoApp with only its component, built as MangoApp.onCreate builds it (the rest of its start is not needed here). */
    public static class App extends MangoApp {
        @Override
        public void onCreate() {
            instance = this;
            component = new DaggerAppComponent(new AppModule(this), new SerializationModule(), new PersistenceModule(), new ApiModule());
        }
    }

    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.shared();
    }

    @Test
    public void anonymousAccountLogsInAndIsServedByToken() {
        MangoApiClient client = MangoApp.instance.component.getApiClient();
        MangoApp.instance.pendingId = "device-1";
        String iden = UUID.randomUUID().toString(), password = "aB3dE6gH9jK2";

        assertTrue(client.service.createUser(new CreateUserRequest(iden, password)).blockingFirst().isSuccessful());
        LoginResponse login = client.loginWithCredentials(iden, password).blockingFirst().body();
        assertEquals(iden, login.getAccountId());
        assertEquals(server.origin(), login.getCouchUrl());
        assertEquals(server.user(iden).get("couchToken").asText(), login.getCouchToken());

        String token = "Token " + login.getToken();
        Response<AnalyticsResponse> profile = client.service.updateAnalyticsId(token, new AnalyticsFieldMap(iden, "analytics-1")).blockingFirst();
        assertEquals("analytics-1", profile.body().getAnalyticsUserId());
        ClientConfig config = client.service.clientConfig(token, iden, Build.MODEL, "android", Build.VERSION.RELEASE, DeviceUtil.getVersionName()).blockingFirst();
        assertEquals(server.origin(), config.getCouchUrl());
        assertEquals(server.user(iden).get("couchEncryptionKey").asText(), config.getCouchEncryptionKey());
        assertEquals(401, client.service.updateAnalyticsId("Token wrong", new AnalyticsFieldMap(iden, "x")).blockingFirst().code());
    }
}
