/*
 * Tells the presenter framework how to create and attach NewsfeedDetailsActivity's presenter. The
 * single field binder creates the presenter through the activity's provide() and writes the result
 * into its presenter field.
 */
package ru.talneren.superdom.presentation.activity;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.NewsfeedDetailsPresenter;

public class NewsfeedDetailsActivity$$PresentersBinder extends moxy.PresenterBinder<NewsfeedDetailsActivity> {

  public class PresenterBinder extends PresenterField<NewsfeedDetailsActivity> {
    public PresenterBinder() {
      super("presenter", null, NewsfeedDetailsPresenter.class);
    }

    @NonNull
    @Override
    public MvpPresenter<?> providePresenter(@NonNull NewsfeedDetailsActivity delegated) {
      return delegated.provide();
    }

    @Override
    public void bind(@NonNull NewsfeedDetailsActivity delegated, @NonNull MvpPresenter presenter) {
      delegated.presenter = (NewsfeedDetailsPresenter) presenter;
    }
  }

  @NonNull
  @Override
  public List<PresenterField<? super NewsfeedDetailsActivity>> getPresenterFields() {
    List<PresenterField<? super NewsfeedDetailsActivity>> bindings = new ArrayList<PresenterField<? super NewsfeedDetailsActivity>>(1);
    bindings.add(new PresenterBinder());
    return bindings;
  }
}
