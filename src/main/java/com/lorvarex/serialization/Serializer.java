/*
 * Contract for turning objects into JSON text or maps and back; TaskService gets an implementation
 * from the app component to read stored Day documents.
 */
package com.lorvarex.serialization;

import com.fasterxml.jackson.core.type.TypeReference;

import java.io.Reader;
import java.util.Map;

public interface Serializer {

    String serialize(Object obj);
    /**
     * Gives an object's JSON form as a map of field names to values.
     */
    Map<String, Object> toMap(Object obj);
    <T> T readFromReader(Reader reader, Class<T> clazz);
    <T> T convertMap(Map<String, Object> json, Class<T> clazz);
    <T> T deserializeType(String json, TypeReference<T> typeRef);
    /**
     * Parses JSON text whose top level is an object into a map of names to values.
     */
    Map<String, Object> parseMap(String json);
    <T> T deserialize(String json, Class<T> clazz);
    String serializePretty(Object obj);
}
