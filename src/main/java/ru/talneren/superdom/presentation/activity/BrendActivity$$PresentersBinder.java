/*
 * Gives Moxy a single PresenterField for BrendActivity, returned by getPresenterFields. The
 * presenter instance comes from the activity itself, and bind stores it once Moxy has it.
 */
package ru.talneren.superdom.presentation.activity;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.BrendPresenter;

/**
 * Tells the presenter framework how to create BrendActivity's presenter (through its @ProvidePresenter method) and writes it into the
 * presenter field.
 */
public class BrendActivity$$PresentersBinder extends moxy.PresenterBinder<BrendActivity> {

  public class PresenterBinder extends PresenterField<BrendActivity> {
    public PresenterBinder() {
      super("presenter", null, BrendPresenter.class);
    }

    @NonNull
    @Override
    public MvpPresenter<?> providePresenter(@NonNull BrendActivity delegated) {
      // The activity's provide method decides how the presenter is built, so any arguments come
      // from there.
      return delegated.provide();
    }

    @Override
    public void bind(@NonNull BrendActivity delegated, @NonNull MvpPresenter presenter) {
      // Written from outside the activity class, so that field cannot be private, and the cast
      // fails for another presenter type.
      delegated.presenter = (BrendPresenter) presenter;
    }
  }

  @NonNull
  @Override
  public List<PresenterField<? super BrendActivity>> getPresenterFields() {
    List<PresenterField<? super BrendActivity>> bindings = new ArrayList<PresenterField<? super BrendActivity>>(1);
    bindings.add(new PresenterBinder());
    return bindings;
  }
}
