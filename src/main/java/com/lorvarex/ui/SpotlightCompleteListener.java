/*
 * Declares no methods, so implementing it adds only the type.
 */
package com.lorvarex.ui;

public interface SpotlightCompleteListener {
}
