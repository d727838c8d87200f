/*
 * Listener contract for auto-payment: AutoPaymentData arrives on load and on send completion. Card
 * changes deliver the token list, and deletion also passes the item. Load and send failures each
 * carry a title and text.
 */
package ru.talneren.superdom.domain.listener;

import java.util.ArrayList;

import ru.talneren.superdom.data.http.model.response.data.AutoPaymentData;
import ru.talneren.superdom.data.http.model.response.item.AutoPaymentTokenItem;
import ru.talneren.superdom.domain.listener.base.BaseListener;

public interface AutoPaymentListener extends BaseListener {

  void onData(AutoPaymentData data);

  void onLoadingError(String title, String message);

  void onCardDeleted(ArrayList<AutoPaymentTokenItem> data, AutoPaymentTokenItem item);

  void onCardAdded(ArrayList<AutoPaymentTokenItem> data);

  void onSendDataComplete(AutoPaymentData data);

  void onSendDataError(String title, String text);
}
