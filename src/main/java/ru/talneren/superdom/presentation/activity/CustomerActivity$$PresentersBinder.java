/*
 * Binds the single presenter of CustomerActivity for Moxy. The other binders here ask the activity
 * for the presenter; this providePresenter builds the CustomerPresenter itself with its
 * no-argument constructor. The activity therefore has no say in how it is built, and bind stores
 * the instance Moxy supplies.
 */
package ru.talneren.superdom.presentation.activity;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.CustomerPresenter;

public class CustomerActivity$$PresentersBinder extends moxy.PresenterBinder<CustomerActivity> {

  public class PresenterBinder extends PresenterField<CustomerActivity> {
    public PresenterBinder() {
      super("presenter", null, CustomerPresenter.class);
    }

    @NonNull
    @Override
    public MvpPresenter<?> providePresenter(@NonNull CustomerActivity delegated) {
      return new CustomerPresenter();
    }

    @Override
    public void bind(@NonNull CustomerActivity delegated, @NonNull MvpPresenter presenter) {
      // The cast fails with ClassCastException for any other presenter type.
      delegated.presenter = (CustomerPresenter) presenter;
    }
  }

  @NonNull
  @Override
  public List<PresenterField<? super CustomerActivity>> getPresenterFields() {
    // Sized for its single entry, and rebuilt on each call.
    List<PresenterField<? super CustomerActivity>> bindings = new ArrayList<PresenterField<? super CustomerActivity>>(1);
    bindings.add(new PresenterBinder());
    return bindings;
  }
}
