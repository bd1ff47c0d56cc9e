/*
 * Query map for fetching support issues: the current user's id as username, with format set to
 * json. MangoORM.getUser() must return a user.
 */
package com.lorvarex.networking.requests;

import com.lorvarex.domain.MangoORM;

import java.util.HashMap;

/**
 * Values required for fetching support issues.
 */
public class SupportIssuesRequest extends HashMap<String, String> {
    public SupportIssuesRequest() {
        put("username", MangoORM.getUser().getIden());
        put("format", "json");
    }
}
