/*
 * Tells Moxy how to create and assign PublicZoneActivity's presenter. The single binder in
 * getPresenterFields names the field "presenter". Its providePresenter delegates to the activity's
 * provide method, and bind casts the instance Moxy returns to PublicZonePresenter and writes it
 * into the field.
 */
package ru.talneren.superdom.presentation.activity;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.PublicZonePresenter;

public class PublicZoneActivity$$PresentersBinder extends moxy.PresenterBinder<PublicZoneActivity> {

  public class PresenterBinder extends PresenterField<PublicZoneActivity> {
    public PresenterBinder() {
      super("presenter", null, PublicZonePresenter.class);
    }

    @NonNull
    @Override
    public MvpPresenter<?> providePresenter(@NonNull PublicZoneActivity delegated) {
      // Delegated to the activity, so construction details live in its provide method.
      return delegated.provide();
    }

    @Override
    public void bind(@NonNull PublicZoneActivity delegated, @NonNull MvpPresenter presenter) {
      delegated.presenter = (PublicZonePresenter) presenter;
    }
  }

  @NonNull
  @Override
  public List<PresenterField<? super PublicZoneActivity>> getPresenterFields() {
    List<PresenterField<? super PublicZoneActivity>> bindings = new ArrayList<PresenterField<? super PublicZoneActivity>>(1);
    bindings.add(new PresenterBinder());
    return bindings;
  }
}
