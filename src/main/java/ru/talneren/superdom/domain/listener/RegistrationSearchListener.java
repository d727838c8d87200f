package ru.talneren.superdom.domain.listener;

import java.util.ArrayList;

import ru.talneren.superdom.data.http.model.response.item.RegistrationAddressItem;
import ru.talneren.superdom.data.http.model.response.item.RegistrationCompanyItem;
import ru.talneren.superdom.domain.listener.base.BaseListener;

/**
 * Search results arrive by kind; firstPage tells a new search from a further page of the same one.
 */
public interface RegistrationSearchListener extends BaseListener {

  void onAddressData(ArrayList<RegistrationAddressItem> items, boolean firstPage);

  void onCompanyData(ArrayList<RegistrationCompanyItem> items, boolean firstPage);

  void onPaginateStarted();

  void onLoadingError(String title, String message);
}
