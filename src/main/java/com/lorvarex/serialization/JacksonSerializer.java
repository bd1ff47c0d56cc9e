/*
 * Implements the Serializer contract on one Jackson ObjectMapper supplied by injection. Every
 * method is synchronized on the instance, so calls on a shared instance run one at a time. Checked
 * Jackson and I/O failures are wrapped in RuntimeException, so callers never handle checked
 * exceptions. toMap goes through a full JSON string and back instead of a direct conversion.
 */
package com.lorvarex.serialization;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class JacksonSerializer implements Serializer {

    /**
     * Used by every method, so its configuration decides how each call reads and writes.
     */
    public ObjectMapper mapper;

    @Inject
    public JacksonSerializer(ObjectMapper objectMapper) {
        mapper = objectMapper;
    }

    @Override
    synchronized public String serialize(Object obj) {
        try {
            return mapper.writeValueAsString(obj);
        } catch (JsonProcessingException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    synchronized public Map<String, Object> toMap(Object obj) {
        try {
            return parseMap(mapper.writeValueAsString(obj));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    synchronized public <T> T readFromReader(Reader reader, Class<T> clazz) {
        try {
            return mapper.readValue(reader, clazz);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    synchronized public <T> T convertMap(Map<String, Object> obj, Class<T> clazz) {
        return mapper.convertValue(obj, clazz);
    }

    @Override
    synchronized public <T> T deserializeType(String json, TypeReference<T> typeReference) {
        try {
            return mapper.readValue(json, typeReference);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    synchronized public Map<String, Object> parseMap(String json) {
        try {
            // The anonymous TypeReference subclass keeps the HashMap generic type at run time, so
            // the top level comes back as a HashMap of names to values.
            return mapper.readValue(json, new TypeReference<HashMap<String, Object>>(){});
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    synchronized public <T> T deserialize(String json, Class<T> clazz) {
        try {
            return mapper.readValue(json, clazz);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    synchronized public String serializePretty(Object obj) {
        try {
            return mapper.writerWithDefaultPrettyPrinter().writeValueAsString(obj);
        } catch (JsonProcessingException e) {
            throw new RuntimeException(e);
        }
    }
}
