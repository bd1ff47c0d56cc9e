/*
 * Combines the AUTHORIZATION entry with the four device fields from DeviceInfoMap in one header
 * map.
 */
package com.lorvarex.networking.requests;

public class DeviceInfoHeaders extends AuthorizationHeader {
    public DeviceInfoHeaders(final String authorizationHeader) {
        super(authorizationHeader);
        putAll(new DeviceInfoMap());
    }
}
