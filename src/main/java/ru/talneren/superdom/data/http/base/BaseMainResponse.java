/*
 * Common envelope of server replies, filled by Gson.
 */
package ru.talneren.superdom.data.http.base;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseMainResponse {

    /**
     * Defaults to false, so a reply without a success field counts as an error in hasError.
     */
    @SerializedName("success")
    boolean success = false;

    @SerializedName("userTitle")
    String userTitle;

    @SerializedName("userMessages")
    List<String> mUserMessages;

    public boolean hasError() {
        return !success;
    }

    public String getErrorTitle() {
        return userTitle;
    }

    public String getErrorMessage() {
        // Only the first user message is used; a null or empty list gives null.
        if (mUserMessages != null && !mUserMessages.isEmpty()) {
            return mUserMessages.get(0);
        }
        return null;
    }
}
