/*
 * Registers the one presenter slot of PassActivity with Moxy. The framework reads the slots from
 * getPresenterFields and builds a presenter through providePresenter when it needs a new one. It
 * then passes the presenter to bind, which writes it into the activity's presenter field.
 */
package ru.talneren.superdom.presentation.activity;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.PassPresenter;

/**
 * Tells the presenter framework how to create PassActivity's presenter and writes it into the
 * presenter field.
 */
public class PassActivity$$PresentersBinder extends moxy.PresenterBinder<PassActivity> {

  public class PresenterBinder extends PresenterField<PassActivity> {
    public PresenterBinder() {
      super("presenter", null, PassPresenter.class);
    }

    @NonNull
    @Override
    public MvpPresenter<?> providePresenter(@NonNull PassActivity delegated) {
      // A fresh presenter made without arguments; the activity is not consulted when building it.
      return new PassPresenter();
    }

    @Override
    public void bind(@NonNull PassActivity delegated, @NonNull MvpPresenter presenter) {
      delegated.presenter = (PassPresenter) presenter;
    }
  }

  @NonNull
  @Override
  public List<PresenterField<? super PassActivity>> getPresenterFields() {
    List<PresenterField<? super PassActivity>> bindings = new ArrayList<PresenterField<? super PassActivity>>(1);
    bindings.add(new PresenterBinder());
    return bindings;
  }
}
