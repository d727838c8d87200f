/*
 * getPresenterFields returns a one-element list with the binder for the field named "presenter".
 * Moxy calls that binder's providePresenter when it needs a fresh instance. It calls bind to store
 * the instance it hands over, cast to ServiceDetailsPresenter.
 */
package ru.talneren.superdom.presentation.activity;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.ServiceDetailsPresenter;

/**
 * Tells the presenter framework how to create ServiceDetailsActivity's presenter (through its @ProvidePresenter method) and writes it into the
 * presenter field.
 */
public class ServiceDetailsActivity$$PresentersBinder extends moxy.PresenterBinder<ServiceDetailsActivity> {

  public class PresenterBinder extends PresenterField<ServiceDetailsActivity> {
    public PresenterBinder() {
      // The class given here is the same type that bind casts to.
      super("presenter", null, ServiceDetailsPresenter.class);
    }

    @NonNull
    @Override
    public MvpPresenter<?> providePresenter(@NonNull ServiceDetailsActivity delegated) {
      // Construction is delegated to the activity's provide method.
      return delegated.provide();
    }

    @Override
    public void bind(@NonNull ServiceDetailsActivity delegated, @NonNull MvpPresenter presenter) {
      delegated.presenter = (ServiceDetailsPresenter) presenter;
    }
  }

  @NonNull
  @Override
  public List<PresenterField<? super ServiceDetailsActivity>> getPresenterFields() {
    // One entry, since the activity has a single presenter field.
    List<PresenterField<? super ServiceDetailsActivity>> bindings = new ArrayList<PresenterField<? super ServiceDetailsActivity>>(1);
    bindings.add(new PresenterBinder());
    return bindings;
  }
}
