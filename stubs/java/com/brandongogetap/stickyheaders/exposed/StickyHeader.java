/*
 * Stand-in for com.brandongogetap.stickyheaders.exposed.StickyHeader (com.brandongogetap:stickyheaders),
 * which no registry serves. Written from the app's use: a marker on the list items whose rows
 * StickyLayoutManager keeps pinned at the top while the rows below them scroll.
 */
package com.brandongogetap.stickyheaders.exposed;

public interface StickyHeader {
}
