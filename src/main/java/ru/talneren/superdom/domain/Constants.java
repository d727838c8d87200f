/*
 * Holds the integer codes shared across screens: form and retry section identifiers in the 1000s,
 * a booking back code, activity request codes and permission request codes.
 */
package ru.talneren.superdom.domain;

public final class Constants {

    //Разделы
    public static final int PASS_FORM_ID = 1001;
    public static final int PERMANENT_PASS_FORM_ID = 1002;
    public static final int PRETENSION_FORM_ID = 1003;

    public static final int PASS_RETRY_ID = 1004;
    public static final int PERMANENT_PASS_RETRY_ID = 1005;

    public static final int BOOKING_RESULT_BACK_CODE = 601;

    //Запросы
    public static final int CAMERA_REQUEST_CODE = 0;
    public static final int GALLERY_REQUEST_CODE = 1;
    public static final int CALENDAR_REQUEST_CODE = 2;
    public static final int SERVICE_DETAILS_REQUEST_CODE = 3;
    public static final int PAYMENT_REQUEST_CODE = 3;
    public static final int PASS_RETRY_REQUEST_CODE = 4;
    public static final int PERMANENT_PASS_RETRY_REQUEST_CODE = 5;
    public static final int SINGLE_PAY_REQUEST_CODE = 6;

    //Разрешения
    public static final int CAMERA_PERMISSION_CODE = 0;
    public static final int GALLERY_PERMISSION_CODE = 1;

}
