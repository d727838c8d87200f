/*
 * Registers one PresenterField for AutoPaymentActivity with Moxy. getPresenterFields returns that
 * single field. providePresenter builds an AutoPaymentPresenter with no arguments, and bind puts
 * the instance Moxy hands back into the activity's presenter field.
 */
package ru.talneren.superdom.presentation.activity;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.AutoPaymentPresenter;

/**
 * Tells the presenter framework how to create AutoPaymentActivity's presenter and where to put it.
 */
public class AutoPaymentActivity$$PresentersBinder extends moxy.PresenterBinder<AutoPaymentActivity> {

  public class PresenterBinder extends PresenterField<AutoPaymentActivity> {
    public PresenterBinder() {
      super("presenter", null, AutoPaymentPresenter.class);
    }

    @NonNull
    @Override
    public MvpPresenter<?> providePresenter(@NonNull AutoPaymentActivity delegated) {
      // A no-argument constructor means the presenter gets nothing from the activity at creation
      // time.
      return new AutoPaymentPresenter();
    }

    @Override
    public void bind(@NonNull AutoPaymentActivity delegated, @NonNull MvpPresenter presenter) {
      // Assigned from this separate class, so the activity field cannot be private; the cast fails
      // for any other presenter type.
      delegated.presenter = (AutoPaymentPresenter) presenter;
    }
  }

  @NonNull
  @Override
  public List<PresenterField<? super AutoPaymentActivity>> getPresenterFields() {
    List<PresenterField<? super AutoPaymentActivity>> bindings = new ArrayList<PresenterField<? super AutoPaymentActivity>>(1);
    bindings.add(new PresenterBinder());
    return bindings;
  }
}
