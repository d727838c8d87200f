/*
 * Lets Moxy create and attach the presenter of AboutCompanyActivity through one PresenterField.
 * Creation is left to the activity's own provide method, and bind writes the result into its
 * presenter field.
 */
package ru.talneren.superdom.presentation.activity;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.AboutPresenter;

public class AboutCompanyActivity$$PresentersBinder extends moxy.PresenterBinder<AboutCompanyActivity> {

  public class PresenterBinder extends PresenterField<AboutCompanyActivity> {
    public PresenterBinder() {
      super("presenter", null, AboutPresenter.class);
    }

    @NonNull
    @Override
    public MvpPresenter<?> providePresenter(@NonNull AboutCompanyActivity delegated) {
      // Whatever provide returns is used as is, so that method decides the presenter's arguments.
      return delegated.provide();
    }

    @Override
    public void bind(@NonNull AboutCompanyActivity delegated, @NonNull MvpPresenter presenter) {
      // The cast to AboutPresenter fails if provide ever returns another presenter type.
      delegated.presenter = (AboutPresenter) presenter;
    }
  }

  @NonNull
  @Override
  public List<PresenterField<? super AboutCompanyActivity>> getPresenterFields() {
    List<PresenterField<? super AboutCompanyActivity>> bindings = new ArrayList<PresenterField<? super AboutCompanyActivity>>(1);
    bindings.add(new PresenterBinder());
    return bindings;
  }
}
