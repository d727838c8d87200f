/*
 * Listener contract that receives UsefullContactsData on success, or a title and message pair on a
 * loading error.
 */
package ru.talneren.superdom.domain.listener;

import ru.talneren.superdom.data.http.model.response.data.UsefullContactsData;
import ru.talneren.superdom.domain.listener.base.BaseListener;

public interface UsefullContactsListener extends BaseListener {

  void onData(UsefullContactsData data);

  void onLoadingError(String title, String message);
}
