/*
 * Acceptor that passes only a document whose _id is giftinfo and whose giftarray list is
 * non-empty.
 */
package app.nosql.filter;

import com.lorvarex.nosql.blocks.Acceptor;

import java.util.List;
import java.util.Map;

public final class GiftInfoFilter implements Acceptor {

    public static final GiftInfoFilter INSTANCE = new GiftInfoFilter();

    @Override
    public boolean accept(Map map) {
        // giftarray must be a non-null List if present, or the cast or isEmpty throws.
        return map.containsKey("_id") && map.get("_id").equals("giftinfo") && map.containsKey("giftarray") && !((List) map.get("giftarray")).isEmpty();
    }

}
