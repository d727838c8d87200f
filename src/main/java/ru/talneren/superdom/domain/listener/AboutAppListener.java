/*
 * Listener contract that receives AboutAppData on success, or a title and message pair on a
 * loading error.
 */
package ru.talneren.superdom.domain.listener;

import ru.talneren.superdom.data.http.model.response.data.AboutAppData;
import ru.talneren.superdom.domain.listener.base.BaseListener;

public interface AboutAppListener extends BaseListener {

  void onData(AboutAppData data);

  void onLoadingError(String title, String message);
}
