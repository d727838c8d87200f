/*
 * Listener contract for service details: callbacks deliver details and price data and request a
 * pass page, a calendar, a payment (URL and id) or event details (user and order id). It also
 * reports loading, operation and price errors.
 */
package ru.talneren.superdom.domain.listener;

import ru.talneren.superdom.data.http.model.response.data.CalendarEventData;
import ru.talneren.superdom.data.http.model.response.data.ServiceDetailsData;
import ru.talneren.superdom.data.http.model.response.data.ServicePriceData;
import ru.talneren.superdom.domain.listener.base.BaseListener;

public interface ServiceDetailsListener extends BaseListener {

  void onData(ServiceDetailsData data);

  void onRequiredPassPage();

  void onRequiredCalendar(CalendarEventData eventData);

  void onPriceData(ServicePriceData data);

  void onLoadingError(String title, String message);

  void onOperationError(String title, String message);

  void onRequiredPayment(String url, String paymentId);

  void onPriceError();

  void onRequiredEventDetails(int userId, int orderId);
}
