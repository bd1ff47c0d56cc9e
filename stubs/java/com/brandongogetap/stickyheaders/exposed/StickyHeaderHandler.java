/*
 * Stand-in for com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler (com.brandongogetap:stickyheaders),
 * which no registry serves. Written from the app's use: the adapter hands StickyLayoutManager the
 * list it binds from, position for position, so the manager can tell which rows are headers.
 */
package com.brandongogetap.stickyheaders.exposed;

import java.util.List;

public interface StickyHeaderHandler {
    List<?> getAdapterData();
}
