/*
 * Listener contract that receives ContactsData on success, or a title and message pair on a
 * loading error.
 */
package ru.talneren.superdom.domain.listener;

import ru.talneren.superdom.data.http.model.response.data.ContactsData;
import ru.talneren.superdom.domain.listener.base.BaseListener;

public interface ContactsListener extends BaseListener {

  void onData(ContactsData data);

  void onLoadingError(String title, String message);
}
