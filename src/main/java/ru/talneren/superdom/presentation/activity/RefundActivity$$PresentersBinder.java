/*
 * Tells Moxy how to create and assign RefundActivity's presenter. getPresenterFields returns a
 * single binder for the field named "presenter". providePresenter makes a new RefundPresenter, and
 * bind casts the instance Moxy supplies and stores it in the activity.
 */
package ru.talneren.superdom.presentation.activity;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.RefundPresenter;

public class RefundActivity$$PresentersBinder extends moxy.PresenterBinder<RefundActivity> {

  public class PresenterBinder extends PresenterField<RefundActivity> {
    public PresenterBinder() {
      super("presenter", null, RefundPresenter.class);
    }

    @NonNull
    @Override
    public MvpPresenter<?> providePresenter(@NonNull RefundActivity delegated) {
      // Built with the no-argument constructor, so any data the presenter needs has to reach it
      // after creation.
      return new RefundPresenter();
    }

    @Override
    public void bind(@NonNull RefundActivity delegated, @NonNull MvpPresenter presenter) {
      delegated.presenter = (RefundPresenter) presenter;
    }
  }

  @NonNull
  @Override
  public List<PresenterField<? super RefundActivity>> getPresenterFields() {
    List<PresenterField<? super RefundActivity>> bindings = new ArrayList<PresenterField<? super RefundActivity>>(1);
    bindings.add(new PresenterBinder());
    return bindings;
  }
}
