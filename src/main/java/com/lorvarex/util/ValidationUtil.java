/*
 * Checks user-entered email, password and message text. The is methods return true for bad input,
 * while validateMessage returns false and shows a toast for the first rule that fails.
 */
package com.lorvarex.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Toast;

import com.lorvarex.R;

import java.util.regex.Pattern;

public class ValidationUtil {
    // alphanumeric, _
    private static Pattern usernamePattern = Pattern.compile("^[a-z0-9_]*$", Pattern.CASE_INSENSITIVE);
    // at least one lowercase letter, one uppercase letter, and one number
    public static Pattern passwordPattern = Pattern.compile("^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{8,255}$");

    public static boolean containsUnsupportedChars(String string) {
        if ((string == null) || (string.length() == 0)) {
            return false;
        }
        for (int i = 0; i < string.length(); i++) {
            int type = Character.getType(string.charAt(i));
            // Any surrogate half, as in emoji outside the Basic Multilingual Plane, or any
            // OTHER_SYMBOL character such as © makes the text unsupported.
            if ((type == Character.SURROGATE) || (type == Character.OTHER_SYMBOL)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInvalidEmail(String email) {
        return TextUtils.isEmpty(email) || (email.length() > 254) || !Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isInvalidPassword(String password) {
        // The length check runs first and also catches null, so the matcher never sees a null
        // password.
        return isPasswordTooShort(password) || !passwordPattern.matcher(password).matches();
    }

    public static boolean isPasswordTooShort(String password) {
        return TextUtils.isEmpty(password) || (password.length() < 8);
    }

    /* Will return false and show a toast if the message is invalid, otherwise return true */
    public static boolean validateMessage(Context context, String message) {
        // message must not be null. Checks run in order: blank, unsupported characters, then
        // longer than 600, and only the first failure is toasted.
        if (message.isEmpty() || message.trim().isEmpty()) {
            Toast.makeText(context, StringUtil.getStringWithArgs(R.string.missing_field, "message"), Toast.LENGTH_LONG).show();
            return false;
        } else if (containsUnsupportedChars(message)) {
            Toast.makeText(context, StringUtil.getStringWithArgs(R.string.invalid_field, "message"), Toast.LENGTH_LONG).show();
            return false;
        } else if (message.length() > 600) {
            Toast.makeText(context, StringUtil.getStringWithArgs(R.string.too_long, "message", 600), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

}
