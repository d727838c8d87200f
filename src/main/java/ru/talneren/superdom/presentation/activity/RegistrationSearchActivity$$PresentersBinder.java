/*
 * Tells Moxy how to create and assign RegistrationSearchActivity's presenter. getPresenterFields
 * lists one binder for the field named "presenter". providePresenter builds a
 * RegistrationSearchPresenter directly, and bind casts the instance Moxy hands over and writes it
 * into the activity's field.
 */
package ru.talneren.superdom.presentation.activity;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.RegistrationSearchPresenter;

public class RegistrationSearchActivity$$PresentersBinder extends moxy.PresenterBinder<RegistrationSearchActivity> {

  public class PresenterBinder extends PresenterField<RegistrationSearchActivity> {
    public PresenterBinder() {
      super("presenter", null, RegistrationSearchPresenter.class);
    }

    @NonNull
    @Override
    public MvpPresenter<?> providePresenter(@NonNull RegistrationSearchActivity delegated) {
      // No activity method takes part in construction, so the presenter starts without any data
      // from the activity.
      return new RegistrationSearchPresenter();
    }

    @Override
    public void bind(@NonNull RegistrationSearchActivity delegated, @NonNull MvpPresenter presenter) {
      delegated.presenter = (RegistrationSearchPresenter) presenter;
    }
  }

  @NonNull
  @Override
  public List<PresenterField<? super RegistrationSearchActivity>> getPresenterFields() {
    List<PresenterField<? super RegistrationSearchActivity>> bindings = new ArrayList<PresenterField<? super RegistrationSearchActivity>>(1);
    bindings.add(new PresenterBinder());
    return bindings;
  }
}
