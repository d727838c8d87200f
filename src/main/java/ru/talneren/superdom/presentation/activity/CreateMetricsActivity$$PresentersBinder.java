/*
 * Lets Moxy create and attach the single presenter of CreateMetricsActivity: getPresenterFields
 * returns one PresenterBinder. Its providePresenter asks the activity's provide() method for a
 * CreateMetricsPresenter, and its bind stores the instance Moxy keeps in the activity's presenter
 * field.
 */
package ru.talneren.superdom.presentation.activity;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.CreateMetricsPresenter;

public class CreateMetricsActivity$$PresentersBinder extends moxy.PresenterBinder<CreateMetricsActivity> {

  public class PresenterBinder extends PresenterField<CreateMetricsActivity> {
    public PresenterBinder() {
      super("presenter", null, CreateMetricsPresenter.class);
    }

    @NonNull
    @Override
    public MvpPresenter<?> providePresenter(@NonNull CreateMetricsActivity delegated) {
      return delegated.provide();
    }

    @Override
    public void bind(@NonNull CreateMetricsActivity delegated, @NonNull MvpPresenter presenter) {
      // Throws ClassCastException if Moxy passes anything other than a CreateMetricsPresenter.
      delegated.presenter = (CreateMetricsPresenter) presenter;
    }
  }

  @NonNull
  @Override
  public List<PresenterField<? super CreateMetricsActivity>> getPresenterFields() {
    // Sized for its single entry, and rebuilt on each call.
    List<PresenterField<? super CreateMetricsActivity>> bindings = new ArrayList<PresenterField<? super CreateMetricsActivity>>(1);
    bindings.add(new PresenterBinder());
    return bindings;
  }
}
