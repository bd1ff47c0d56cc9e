/*
 * Declares an empty generic type with no fields or methods.
 */
package com.lorvarex.networking.results;

public class PaginationResults<T> {
}
