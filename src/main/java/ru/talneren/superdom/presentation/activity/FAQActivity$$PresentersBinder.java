/*
 * Tells the presenter framework how to create and attach FAQActivity's presenter. The single field
 * binder creates the presenter through the activity's providePresenter and writes the result into
 * its presenter field.
 */
package ru.talneren.superdom.presentation.activity;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.FAQPresenter;

public class FAQActivity$$PresentersBinder extends moxy.PresenterBinder<FAQActivity> {

  public class PresenterBinder extends PresenterField<FAQActivity> {
    public PresenterBinder() {
      // Field tag "presenter", no custom presenter id, and FAQPresenter as the type to create.
      super("presenter", null, FAQPresenter.class);
    }

    @NonNull
    @Override
    public MvpPresenter<?> providePresenter(@NonNull FAQActivity delegated) {
      return delegated.providePresenter();
    }

    @Override
    public void bind(@NonNull FAQActivity delegated, @NonNull MvpPresenter presenter) {
      // The cast holds because providePresenter always returns a FAQPresenter.
      delegated.presenter = (FAQPresenter) presenter;
    }
  }

  @NonNull
  @Override
  public List<PresenterField<? super FAQActivity>> getPresenterFields() {
    // Only one presenter field is declared, hence a list sized for one entry.
    List<PresenterField<? super FAQActivity>> bindings = new ArrayList<PresenterField<? super FAQActivity>>(1);
    bindings.add(new PresenterBinder());
    return bindings;
  }
}
