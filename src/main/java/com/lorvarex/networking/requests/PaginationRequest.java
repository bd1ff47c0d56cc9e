package com.lorvarex.networking.requests;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.lorvarex.util.StringUtil;

import java.util.HashMap;
import java.util.regex.Pattern;

public class PaginationRequest extends HashMap<String, Object> {
    private static final String TAG = "PaginationRequest";

    /**
     * nextUrl must not be null. Example: "x?offset=20&limit=10" gives offset "20" and limit "10",
     * both as undecoded strings.
     */
    public PaginationRequest(final String nextUrl) {
        // Copies the query parameters of the url into this map.
        int index = nextUrl.indexOf("?");
        // With no "?", indexOf returns -1, so the whole string is parsed as the query.
        String nextPageQueryParams = nextUrl.substring(index + 1);
        Pattern params = StringUtil.PARAMS_PATTERN;
        HashMap<String, String> varMap = new HashMap<String, String>();
        if (!TextUtils.isEmpty(nextPageQueryParams) && nextPageQueryParams.contains("=")) {
            String [] opts = nextPageQueryParams.split("&");
            for (String opt: opts){
                String [] keyvalue = opt.split("=");
                // Pairs such as "a", "a=" or "a=b=c" are dropped. A repeated key keeps its last
                // value.
                if (keyvalue.length == 2) {
                    varMap.put(keyvalue[0], keyvalue[1]);
                }
            }
        }
        putAll(varMap);
    }

    /**
     * @param offset The offset to request when no next page url is given.
     * @param nextUrl The url of the next page.  If passed in, the offset param will be ignored.
     */
    public PaginationRequest(@Nullable final Integer offset, final String nextUrl) {
        // Pass an empty string, not null, for no next page, because the other constructor calls
        // nextUrl.indexOf.
        this(nextUrl);
        if (TextUtils.isEmpty(nextUrl) && offset != null) {
            put("offset", offset);
        }
    }
}
