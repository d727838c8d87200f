/*
 * Declares the reservations boundary. It does not extend BaseInteractorProtocol, so it offers no
 * setListener.
 */
package ru.talneren.superdom.domain.interactor.boundary;

import java.util.ArrayList;

import ru.talneren.superdom.data.http.items.SwitchFilterItem;
import ru.talneren.superdom.data.http.items.TagsFilterItem;
import ru.talneren.superdom.presentation.presenter.boundary.ReservationsPresenterProtocol;

/**
 * Reports to a presenter given by setPresenter rather than to a BaseListener.
 */
public interface ReservationsInteractor {

  void setPresenter(ReservationsPresenterProtocol presenter);

  /**
   * Only the checked items of both filter lists end up in the request.
   */
  void getReservations(boolean isRegister,
                       ArrayList<TagsFilterItem> tagsFilterItems,
                       ArrayList<SwitchFilterItem> switchFilterItems);
}
