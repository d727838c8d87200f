/*
 * Binds the single presenter of CustomersActivity for Moxy: getPresenterFields returns one
 * PresenterBinder. That binder gets a CustomersPresenter from the activity's provide() method and,
 * in bind, stores the instance Moxy hands back in the activity's presenter field.
 */
package ru.talneren.superdom.presentation.activity;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.CustomersPresenter;

public class CustomersActivity$$PresentersBinder extends moxy.PresenterBinder<CustomersActivity> {

  public class PresenterBinder extends PresenterField<CustomersActivity> {
    public PresenterBinder() {
      super("presenter", null, CustomersPresenter.class);
    }

    @NonNull
    @Override
    public MvpPresenter<?> providePresenter(@NonNull CustomersActivity delegated) {
      // Whatever provide() returns must be a CustomersPresenter, or the cast in bind fails.
      return delegated.provide();
    }

    @Override
    public void bind(@NonNull CustomersActivity delegated, @NonNull MvpPresenter presenter) {
      delegated.presenter = (CustomersPresenter) presenter;
    }
  }

  @NonNull
  @Override
  public List<PresenterField<? super CustomersActivity>> getPresenterFields() {
    // The capacity of 1 matches the one field, and a new list is built on each call.
    List<PresenterField<? super CustomersActivity>> bindings = new ArrayList<PresenterField<? super CustomersActivity>>(1);
    bindings.add(new PresenterBinder());
    return bindings;
  }
}
