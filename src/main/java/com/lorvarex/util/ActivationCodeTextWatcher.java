/*
 * Reformats activation-code text as it is typed: uppercased, non-alphanumeric characters removed,
 * and a space added after each match of StringUtil.groupedPattern.
 */
package com.lorvarex.util;

import android.text.Editable;
import android.text.TextWatcher;

import com.couchbase.lite.internal.database.util.TextUtils;

public class ActivationCodeTextWatcher implements TextWatcher {
    public boolean endsWithSpace;

    @Override
    public void beforeTextChanged(CharSequence s, int start,
            int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
            int before, int count) {
        if(!TextUtils.isEmpty(s)) {
            // Records a trailing space the user just typed (no single-character removal, something
            // inserted) so afterTextChanged keeps it.
            endsWithSpace = s.toString().endsWith(" ") && before != 1 && count != 0;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        String enteredString = s.toString();
        String newString = enteredString;

        if(!endsWithSpace) {
            newString = StringUtil.whitespacePattern.matcher(enteredString).replaceAll("");
        }
        newString = Util.nonAlphanumericSpacePattern.matcher(newString).replaceAll("");
        newString = StringUtil.groupedPattern.matcher(newString).replaceAll("$1 ")
                .toUpperCase();
        // Replacing the Editable calls this watcher again; comparing first means unchanged text
        // makes no further edit.
        if(!enteredString.equals(newString)) {
            s.replace(0, enteredString.length(), newString);
        }
    }
}
