/*
 * Acceptor that passes documents whose _id starts with one of five redux prefixes: day, month,
 * recorder, quantity or care recipient.
 */
package app.nosql.filter;

import com.lorvarex.nosql.blocks.Acceptor;

import java.util.Map;

public final class ReduxDocumentFilter implements Acceptor {

    public static final ReduxDocumentFilter INSTANCE = new ReduxDocumentFilter();

    @Override
    public boolean accept(Map map) {
        if (map.containsKey("_id")) {
            // _id must be a String. E.g. reduxDay_2 passes, but reduxUser and a map without _id do
            // not.
            String docId = (String) map.get("_id");
            return docId.startsWith("reduxDay_") || docId.startsWith("reduxMonth_") || docId.startsWith("reduxRecorder_") || docId.startsWith("reduxQuantity_") || docId.startsWith("reduxCareRecipient_");
        } else {
            return false;
        }
    }

}
