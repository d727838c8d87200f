/*
 * Listener contract with separate callbacks for news (with a type string), polls and
 * notifications, all receiving NewsfeedDetailsData. It also reports load and poll-send errors and
 * poll completion.
 */
package ru.talneren.superdom.domain.listener;

import ru.talneren.superdom.data.http.model.response.data.NewsfeedDetailsData;
import ru.talneren.superdom.domain.listener.base.BaseListener;

public interface NewsfeedDetailsListener extends BaseListener {

  void onNewsData(NewsfeedDetailsData data, String type);

  void onPollsData(NewsfeedDetailsData data);

  void onNotificationData(NewsfeedDetailsData data);

  void onLoadingError(String title, String message);

  void onPollDataError(String title, String message);

  void onPollDataCompleted();
}
