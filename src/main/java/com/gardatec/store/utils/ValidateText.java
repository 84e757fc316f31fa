package com.gardatec.store.utils;

import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.widget.EditText;

import com.gardatec.store.R;

public class ValidateText {
    private static final String TAG = "validate";

    /**
     * Prepares the data from the edittext
     *
     * @param editText
     */
    public static String getText(EditText editText) {
        return getText(editText, "");
    }

    /**
     * Prepares the data from the edittext
     *
     * @param editText
     * @param message
     */
    public static String getText(EditText editText,
                                 String message) {
        Log.d(TAG, "getText: " + message);
        return getText(editText, message, 0);
    }

    /**
     * Prepares the data from the edittext
     * and validates the data
     * it checks for minimum number of characters
     * and displays the message
     *
     * @param editText
     * @param message
     * @param minCount
     */
    public static String getText(EditText editText,
                                 String message,
                                 int minCount) {
        // Returns "" both for a null field and for failed input, so callers cannot tell empty from
        // invalid. A null field shows no error.
        if (editText == null)
            return "";

        String text = editText.getText()
                .toString();
        Log.d(TAG, "getText: " + text);

        // Whitespace-only text fails even when minCount is 0.
        if (TextUtils.isEmpty(text.trim())) {
            setErrorToEditText(editText, message);
            return "";
        }
        if (minCount == 0)
            return text;

        // Length is checked on trimmed text, but the untrimmed text is returned. " ab " fails
        // minCount 3, while " abc " passes and comes back with its spaces.
        if (text.trim()
                .length() >= minCount)
            return text;

        setErrorToEditText(editText,
                "Required minimum " + minCount + " Character");
        return "";
    }

    /**
     * Reads a contact number field that always starts with the country code
     * (CommonUtil.setContactNo): only digits after the code make a number, else the message is
     * shown and "" returned.
     *
     * @param editText
     * @param countryCode
     * @param message
     */
    public static String getContactNo(EditText editText, String countryCode, String message) {
        String text = editText.getText().toString().trim();
        if (text.length() > countryCode.length())
            return text;
        setErrorToEditText(editText, message);
        return "";
    }

    /**
     * validates the data from the edittext
     *
     * @param editText
     */
    public static boolean isValidEmail(EditText editText) {
        if (editText == null)
            return false;

        String text = editText.getText()
                .toString();
        // Not trimmed here, so whitespace-only input gets the invalid-email message rather than
        // the empty one.
        if (TextUtils.isEmpty(text)) {
            setErrorToEditText(editText,
                    editText.getContext()
                            .getString(R.string.enterEmailAddress));
            return false;
        } else if (!validEmail(text)) {
            setErrorToEditText(editText,
                    editText.getContext()
                            .getString(R.string.valid_email));
            return false;
        }
        return true;
    }

    /**
     * Validates the email address
     * by performing a comparison with
     * email regex pattern
     *
     * @param email
     */
    private static boolean validEmail(String email) {
        return !TextUtils.isEmpty(email) && (Patterns.EMAIL_ADDRESS.matcher(email)
                .matches());
    }

    /**
     * Handles the error messages for data validation
     *
     * @param editText
     * @param message
     */
    private static void setErrorToEditText(EditText editText,
                                           String message) {
        if (editText != null) {
            // Focus moves to the failing field. When several fields are checked in turn, the last
            // failing one ends up focused.
            editText.requestFocusFromTouch();
            editText.setError(message);
        }
    }
}
