/*
 * Names of HTTP request headers, kept in one place so every request spells them the same way.
 * Authorization is the standard header; the rest are app-defined names.
 */
package ru.talneren.superdom.data.api;

public final class HEADERS {

    public static final String AUTHORIZATION  = "Authorization";
    public static final String PLACE_ID       = "placeId";
    public static final String BUILDING_ID    = "buildingId";
    public static final String CUSTOMER_EXT_ID= "customerExtId";
    public static final String APP_KEY        = "AppName";
    public static final String APP_VERSION  = "AppVersion";
    public static final String TIME_ZONE      = "TimeZone";
    public static final String APP_THEME = "AppTheme";

}
