/*
 * Declares an empty interface with no members, usable only as a marker.
 */
package com.lorvarex.modals

public interface ManagedDialog
