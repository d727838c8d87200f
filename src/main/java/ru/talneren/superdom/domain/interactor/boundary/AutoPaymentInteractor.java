package ru.talneren.superdom.domain.interactor.boundary;

import ru.talneren.superdom.data.http.model.response.item.AutoPaymentTokenItem;
import ru.talneren.superdom.domain.interactor.base.BaseInteractorProtocol;

/**
 * Boundary for loading, saving and editing the autopayment settings and saved cards.
 */
public interface AutoPaymentInteractor extends BaseInteractorProtocol {

  void getData();

  void getCards();

  void sendData(String limitValue);

  void deleteCard(AutoPaymentTokenItem item);
}
