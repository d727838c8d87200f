/*
 * Concrete error type built by ApiErrorHandler; all its fields come from BaseError.
 */
package ru.talneren.superdom.data.http.base;

public class ApiError extends BaseError {

    public ApiError() {
    }

    public ApiError(String title, String message, Throwable cause, int statusCode) {
        super(title, message, cause, statusCode);
    }
}
