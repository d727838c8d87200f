/*
 * Connects MetricsHistoryActivity to its presenter for the Moxy MVP framework. getPresenterFields
 * returns a single PresenterBinder. When the framework has no presenter under the "presenter" tag,
 * the binder makes a MetricsHistoryPresenter in providePresenter. bind then puts it into the
 * activity's presenter field.
 */
package ru.talneren.superdom.presentation.activity;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.MetricsHistoryPresenter;

public class MetricsHistoryActivity$$PresentersBinder extends moxy.PresenterBinder<MetricsHistoryActivity> {

  public class PresenterBinder extends PresenterField<MetricsHistoryActivity> {
    public PresenterBinder() {
      super("presenter", null, MetricsHistoryPresenter.class);
    }

    @NonNull
    @Override
    public MvpPresenter<?> providePresenter(@NonNull MetricsHistoryActivity delegated) {
      // Built without arguments, so any history selection must reach the presenter some other way
      // than its constructor.
      return new MetricsHistoryPresenter();
    }

    @Override
    public void bind(@NonNull MetricsHistoryActivity delegated, @NonNull MvpPresenter presenter) {
      // The cast throws if the framework passes a presenter of another type.
      delegated.presenter = (MetricsHistoryPresenter) presenter;
    }
  }

  @NonNull
  @Override
  public List<PresenterField<? super MetricsHistoryActivity>> getPresenterFields() {
    // Capacity one for the one bound field.
    List<PresenterField<? super MetricsHistoryActivity>> bindings = new ArrayList<PresenterField<? super MetricsHistoryActivity>>(1);
    bindings.add(new PresenterBinder());
    return bindings;
  }
}
