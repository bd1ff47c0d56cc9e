/*
 * Empty class in the serialization package; it declares no members.
 */
package com.lorvarex.serialization;

public class GsonSerializer {
}
