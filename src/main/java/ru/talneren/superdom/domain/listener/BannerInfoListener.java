/*
 * Listener contract that receives BannerInfoData on success, or a title and message pair on a
 * loading error.
 */
package ru.talneren.superdom.domain.listener;

import ru.talneren.superdom.data.http.model.response.data.BannerInfoData;
import ru.talneren.superdom.domain.listener.base.BaseListener;

public interface BannerInfoListener extends BaseListener {

  void onData(BannerInfoData data);

  void onLoadingError(String title, String message);
}
