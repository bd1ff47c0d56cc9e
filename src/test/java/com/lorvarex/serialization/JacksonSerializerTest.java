/*
 * Covers two JSON paths. The serializer reads the raw drugs resource into DrugListResponse through
 * a UTF-8 reader. The ObjectMapper that SerializationModule provides writes a LocalDate-keyed map
 * with date-text keys and reads it back equal. The plain Application in the config means
 * Robolectric creates no app-specific application class for these tests.
 */
package com.lorvarex.serialization;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lorvarex.components.modules.SerializationModule;
import com.lorvarex.mango.R;
import com.lorvarex.networking.responses.DrugListResponse;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import org.joda.time.LocalDate;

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
        // A bare ObjectMapper is used here, while the map test takes the mapper from
        // SerializationModule.
        JacksonSerializer serializer = new JacksonSerializer(new ObjectMapper());
        DrugListResponse drugs = serializer.readFromReader(new InputStreamReader(
                app.getResources().openRawResource(R.raw.drugs), StandardCharsets.UTF_8), DrugListResponse.class);
        assertEquals(0, drugs.getVersionNumber());
        assertEquals("Mango", app.getString(R.string.app_name));
    }

    @Test
    public void writesAndReadsBackDateKeyedMaps() throws Exception {
        ObjectMapper mapper = new SerializationModule().provideObjectMapper();
        Map<LocalDate, Integer> takes = Collections.singletonMap(new LocalDate(2026, 12, 18), 2);
        String json = mapper.writeValueAsString(takes);
        // The key is written as the date's year-month-day text, 2026-12-18. The TypeReference
        // keeps LocalDate as the key type on the read back, so the maps compare equal.
        assertEquals("{\"2026-12-18\":2}", json);
        assertEquals(takes, mapper.readValue(json, new TypeReference<Map<LocalDate, Integer>>() { }));
    }
}
