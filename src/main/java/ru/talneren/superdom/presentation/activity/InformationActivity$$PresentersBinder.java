/*
 * Connects InformationActivity to its presenter for the Moxy MVP framework. getPresenterFields
 * exposes one PresenterBinder. When the framework has no presenter under the "presenter" tag, the
 * binder creates an InformationPresenter through providePresenter. bind then assigns the presenter
 * to the activity's presenter field.
 */
package ru.talneren.superdom.presentation.activity;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.InformationPresenter;

public class InformationActivity$$PresentersBinder extends moxy.PresenterBinder<InformationActivity> {

  public class PresenterBinder extends PresenterField<InformationActivity> {
    public PresenterBinder() {
      super("presenter", null, InformationPresenter.class);
    }

    @NonNull
    @Override
    public MvpPresenter<?> providePresenter(@NonNull InformationActivity delegated) {
      // Created with no arguments, so it starts with no data from the activity.
      return new InformationPresenter();
    }

    @Override
    public void bind(@NonNull InformationActivity delegated, @NonNull MvpPresenter presenter) {
      // Assigns the field directly; the cast rejects any presenter that is not an
      // InformationPresenter.
      delegated.presenter = (InformationPresenter) presenter;
    }
  }

  @NonNull
  @Override
  public List<PresenterField<? super InformationActivity>> getPresenterFields() {
    // Capacity one matches the one presenter field bound here.
    List<PresenterField<? super InformationActivity>> bindings = new ArrayList<PresenterField<? super InformationActivity>>(1);
    bindings.add(new PresenterBinder());
    return bindings;
  }
}
