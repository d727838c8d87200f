/*
 * Listener contract that receives PlacementInfoData on success, or a title and message pair on a
 * loading error.
 */
package ru.talneren.superdom.domain.listener;

import ru.talneren.superdom.data.http.model.response.data.PlacementInfoData;
import ru.talneren.superdom.domain.listener.base.BaseListener;

public interface InformationListener extends BaseListener {

  void onData(PlacementInfoData data);

  void onLoadingError(String title, String message);
}
