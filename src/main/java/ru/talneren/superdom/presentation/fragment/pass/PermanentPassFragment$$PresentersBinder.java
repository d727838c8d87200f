/*
 * Describes the fragment's single presenter field to Moxy: the field is named "presenter" and
 * holds a PermanentPassPresenter. providePresenter creates a new presenter when Moxy needs one.
 * bind casts it and writes it straight into the fragment's package-private field.
 */
package ru.talneren.superdom.presentation.fragment.pass;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.PermanentPassPresenter;

/**
 * Tells the presenter framework how to create PermanentPassFragment's presenter and writes it into the
 * presenter field.
 */
public class PermanentPassFragment$$PresentersBinder extends moxy.PresenterBinder<PermanentPassFragment> {

  public class PresenterBinder extends PresenterField<PermanentPassFragment> {
    public PresenterBinder() {
      super("presenter", null, PermanentPassPresenter.class);
    }

    @NonNull
    @Override
    public MvpPresenter<?> providePresenter(@NonNull PermanentPassFragment delegated) {
      return new PermanentPassPresenter();
    }

    @Override
    public void bind(@NonNull PermanentPassFragment delegated, @NonNull MvpPresenter presenter) {
      delegated.presenter = (PermanentPassPresenter) presenter;
    }
  }

  @NonNull
  @Override
  public List<PresenterField<? super PermanentPassFragment>> getPresenterFields() {
    // The list holds exactly one binder, matching the one injected field.
    List<PresenterField<? super PermanentPassFragment>> bindings = new ArrayList<PresenterField<? super PermanentPassFragment>>(1);
    bindings.add(new PresenterBinder());
    return bindings;
  }
}
