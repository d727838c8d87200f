/*
 * Generic envelope that adds the typed payload from the reply's data field to the common success
 * and error fields.
 */
package ru.talneren.superdom.data.http.base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseResponse<T> extends BaseMainResponse {

    @Expose
    @SerializedName("data")
    T data;

    public BaseResponse() {
    }

    public T getData() {
        return data;
    }
}
