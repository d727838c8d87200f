/*
 * Connects MetricsActivity to its presenter for the Moxy MVP framework. getPresenterFields returns
 * one PresenterBinder. That binder creates a MetricsPresenter through providePresenter when the
 * framework has none under the "presenter" tag. bind then stores it in the activity's presenter
 * field.
 */
package ru.talneren.superdom.presentation.activity;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.MetricsPresenter;

public class MetricsActivity$$PresentersBinder extends moxy.PresenterBinder<MetricsActivity> {

  public class PresenterBinder extends PresenterField<MetricsActivity> {
    public PresenterBinder() {
      super("presenter", null, MetricsPresenter.class);
    }

    @NonNull
    @Override
    public MvpPresenter<?> providePresenter(@NonNull MetricsActivity delegated) {
      // Takes no arguments from the activity; the presenter starts from its own defaults.
      return new MetricsPresenter();
    }

    @Override
    public void bind(@NonNull MetricsActivity delegated, @NonNull MvpPresenter presenter) {
      // Direct assignment, so the activity's presenter field must not be private.
      delegated.presenter = (MetricsPresenter) presenter;
    }
  }

  @NonNull
  @Override
  public List<PresenterField<? super MetricsActivity>> getPresenterFields() {
    // One entry, for the one presenter this activity holds.
    List<PresenterField<? super MetricsActivity>> bindings = new ArrayList<PresenterField<? super MetricsActivity>>(1);
    bindings.add(new PresenterBinder());
    return bindings;
  }
}
