/*
 * Exception base that carries a user-facing title, message, cause and HTTP status code. getMessage
 * and getCause are overridden to return the mutable fields, so the setters change what callers and
 * stack traces see. The no-arg constructor leaves the strings and cause null and the code 0.
 */
package ru.talneren.superdom.data.http.base;

abstract public class BaseError extends Exception {

    private String mTitle;
    private String mMessage;
    private Throwable mCause;
    private int mStatusCode;

    public BaseError() {
    }

    public BaseError(String title, String message, Throwable cause, int statusCode) {
        super(message, cause);
        mTitle = title;
        mMessage = message;
        mCause = cause;
        mStatusCode = statusCode;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    @Override
    public Throwable getCause() {
        return mCause;
    }

    public void setCause(Throwable cause) {
        mCause = cause;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public void setStatusCode(int statusCode) {
        mStatusCode = statusCode;
    }
}
