package com.lorvarex.serialization;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.lorvarex.mango.R;
import com.lorvarex.networking.responses.DrugListResponse;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JacksonSerializerTest {

    @Test
    public void readsTheBundledDrugListFromTheAppsResources() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JacksonSerializer serializer = new JacksonSerializer(new ObjectMapper());
        DrugListResponse drugs = serializer.readFromReader(new InputStreamReader(
                app.getResources().openRawResource(R.raw.drugs), StandardCharsets.UTF_8), DrugListResponse.class);
        assertEquals(0, drugs.getVersionNumber());
        assertEquals("Mango", app.getString(R.string.app_name));
    }
}
