/*
 * Listener contract for orders: initial OrdersData, a loading error, and a start and finish pair
 * around loading further pages.
 */
package ru.talneren.superdom.domain.listener;

import ru.talneren.superdom.data.http.model.response.data.OrdersData;
import ru.talneren.superdom.domain.listener.base.BaseListener;

public interface OrdersListener extends BaseListener {

  void onData(OrdersData data);

  void onLoadingError(String title, String message);

  void onPaginateStarted();

  void onPaginateFinished(OrdersData data);
}
