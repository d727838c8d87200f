/*
 * Callbacks for a paged events list: loaded data, a failure with title and message, and the start
 * and end of pagination.
 */
package ru.talneren.superdom.domain.listener;

import ru.talneren.superdom.data.http.model.response.data.EventsData;
import ru.talneren.superdom.domain.listener.base.BaseListener;

public interface EventsListener extends BaseListener {

  void onData(EventsData data);

  void onLoadingError(String title, String message);

  void onPaginateStarted();

  void onPaginateFinished(EventsData data);
}
