/*
 * Lists ReservationsFragment's single presenter field for the presenter framework. PresenterBinder
 * builds a ReservationsPresenter from its no-argument constructor and assigns it to the fragment's
 * presenter field, and getPresenterFields returns a one-element list holding that binder.
 */
package ru.talneren.superdom.presentation.fragment.publiczone;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.ReservationsPresenter;

public class ReservationsFragment$$PresentersBinder extends moxy.PresenterBinder<ReservationsFragment> {

  public class PresenterBinder extends PresenterField<ReservationsFragment> {
    public PresenterBinder() {
      super("presenter", null, ReservationsPresenter.class);
    }

    @NonNull
    @Override
    public MvpPresenter<?> providePresenter(@NonNull ReservationsFragment delegated) {
      // Ignores delegated, so the presenter is built without any data from the fragment.
      return new ReservationsPresenter();
    }

    @Override
    public void bind(@NonNull ReservationsFragment delegated, @NonNull MvpPresenter presenter) {
      delegated.presenter = (ReservationsPresenter) presenter;
    }
  }

  @NonNull
  @Override
  public List<PresenterField<? super ReservationsFragment>> getPresenterFields() {
    // A capacity of 1 fits the single binder added next.
    List<PresenterField<? super ReservationsFragment>> bindings = new ArrayList<PresenterField<? super ReservationsFragment>>(1);
    bindings.add(new PresenterBinder());
    return bindings;
  }
}
