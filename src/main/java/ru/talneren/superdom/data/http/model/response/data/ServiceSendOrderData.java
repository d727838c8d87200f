/*
 * Holds the server reply to a sent service order: numeric order and scope type ids, a payment link
 * and context, and a calendar event object. The int fields read 0 and the object fields read null
 * when their keys are missing.
 */
package ru.talneren.superdom.data.http.model.response.data;

import com.google.gson.annotations.SerializedName;

public class ServiceSendOrderData {

    @SerializedName("orderId")
    int orderId;

    @SerializedName("scopeTypeId")
    int scopeTypeId;

    @SerializedName("paymentLink")
    String paymentLink;

    @SerializedName("calendarEvent")
    CalendarEventData calendarEvent;

    @SerializedName("paymentContext")
    String paymentContext;

    public int getOrderId() {
        return orderId;
    }

    public int getScopeTypeId() {
        return scopeTypeId;
    }

    public String getPaymentLink() {
        return paymentLink;
    }

    public CalendarEventData getCalendarEvent() {
        return calendarEvent;
    }

    public String getPaymentContext() {
        return paymentContext;
    }
}
