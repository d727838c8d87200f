/*
 * Listener contract that receives BrendData on success, or a title and message pair on a loading
 * error.
 */
package ru.talneren.superdom.domain.listener;

import ru.talneren.superdom.data.http.model.response.data.BrendData;
import ru.talneren.superdom.domain.listener.base.BaseListener;

public interface BrendListener extends BaseListener {

  void onData(BrendData data);

  void onLoadingError(String title, String message);
}
