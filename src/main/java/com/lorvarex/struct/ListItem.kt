/*
 * Marker type shared by the items a list can show.
 */
package com.lorvarex.struct

interface ListItem
