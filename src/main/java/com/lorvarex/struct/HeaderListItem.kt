/*
 * A list row that holds a header string and acts as a sticky header.
 */
package com.lorvarex.struct

import com.brandongogetap.stickyheaders.exposed.StickyHeader

class HeaderListItem(var header: String) : ListItem, StickyHeader
