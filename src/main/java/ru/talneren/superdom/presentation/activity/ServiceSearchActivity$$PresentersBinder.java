/*
 * Lets the Moxy delegate of ServiceSearchActivity create its one presenter and store it in the
 * activity's presenter field. getPresenterFields hands out a single PresenterBinder. The delegate
 * asks that binder for a new ServiceSearchPresenter when it needs one, then calls bind to assign
 * the instance.
 */
package ru.talneren.superdom.presentation.activity;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.ServiceSearchPresenter;

/**
 * Tells the presenter framework how to create ServiceSearchActivity's presenter and writes it into the
 * presenter field.
 */
public class ServiceSearchActivity$$PresentersBinder extends moxy.PresenterBinder<ServiceSearchActivity> {

  public class PresenterBinder extends PresenterField<ServiceSearchActivity> {
    public PresenterBinder() {
      // The tag "presenter" and the presenter class identify which presenter this field receives.
      super("presenter", null, ServiceSearchPresenter.class);
    }

    @NonNull
    @Override
    public MvpPresenter<?> providePresenter(@NonNull ServiceSearchActivity delegated) {
      return new ServiceSearchPresenter();
    }

    @Override
    public void bind(@NonNull ServiceSearchActivity delegated, @NonNull MvpPresenter presenter) {
      // The cast holds because this binder only ever creates ServiceSearchPresenter instances for
      // this tag.
      delegated.presenter = (ServiceSearchPresenter) presenter;
    }
  }

  @NonNull
  @Override
  public List<PresenterField<? super ServiceSearchActivity>> getPresenterFields() {
    // Capacity 1 matches the single presenter field of the activity.
    List<PresenterField<? super ServiceSearchActivity>> bindings = new ArrayList<PresenterField<? super ServiceSearchActivity>>(1);
    bindings.add(new PresenterBinder());
    return bindings;
  }
}
