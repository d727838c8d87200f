/*
 * Listener contract that receives CamerasData on success, or a title and message pair on a loading
 * error.
 */
package ru.talneren.superdom.domain.listener;

import ru.talneren.superdom.data.http.model.response.data.CamerasData;
import ru.talneren.superdom.domain.listener.base.BaseListener;

public interface CamerasListener extends BaseListener {

  void onData(CamerasData data);

  void onLoadingError(String title, String message);
}
