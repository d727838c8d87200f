/*
 * Connects InvoiceActivity to its presenter. getPresenterFields offers a single PresenterBinder.
 * That binder asks the activity itself to build the InvoicePresenter when the framework needs one.
 * Afterward it writes the result into the activity's presenter field.
 */
package ru.talneren.superdom.presentation.activity;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.InvoicePresenter;

/**
 * Tells the presenter framework how to create InvoiceActivity's presenter and where to put it.
 */
public class InvoiceActivity$$PresentersBinder extends moxy.PresenterBinder<InvoiceActivity> {

  public class PresenterBinder extends PresenterField<InvoiceActivity> {
    public PresenterBinder() {
      // The "presenter" tag is the key the framework keeps this presenter under; the class says
      // what type it must be.
      super("presenter", null, InvoicePresenter.class);
    }

    @NonNull
    @Override
    public MvpPresenter<?> providePresenter(@NonNull InvoiceActivity delegated) {
      // Asks the activity to build the presenter, so any arguments it needs are chosen by
      // InvoiceActivity.providePresenter.
      return delegated.providePresenter();
    }

    @Override
    public void bind(@NonNull InvoiceActivity delegated, @NonNull MvpPresenter presenter) {
      // The activity's presenter field must be reachable from this package for this write to
      // compile.
      delegated.presenter = (InvoicePresenter) presenter;
    }
  }

  @NonNull
  @Override
  public List<PresenterField<? super InvoiceActivity>> getPresenterFields() {
    List<PresenterField<? super InvoiceActivity>> bindings = new ArrayList<PresenterField<? super InvoiceActivity>>(1);
    bindings.add(new PresenterBinder());
    return bindings;
  }
}
