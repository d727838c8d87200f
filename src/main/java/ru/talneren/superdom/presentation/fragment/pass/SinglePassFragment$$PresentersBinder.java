/*
 * Supplies the presenter framework with the one presenter field of SinglePassFragment.
 * getPresenterFields returns a single PresenterBinder, which builds a SinglePassPresenter when
 * asked and assigns it to the fragment.
 */
package ru.talneren.superdom.presentation.fragment.pass;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.SinglePassPresenter;

/**
 * Tells the presenter framework how to create SinglePassFragment's presenter and writes it into the
 * presenter field.
 */
public class SinglePassFragment$$PresentersBinder extends moxy.PresenterBinder<SinglePassFragment> {

  public class PresenterBinder extends PresenterField<SinglePassFragment> {
    public PresenterBinder() {
      // The tag "presenter" matches the name of the fragment field that bind fills.
      super("presenter", null, SinglePassPresenter.class);
    }

    @NonNull
    @Override
    public MvpPresenter<?> providePresenter(@NonNull SinglePassFragment delegated) {
      return new SinglePassPresenter();
    }

    @Override
    public void bind(@NonNull SinglePassFragment delegated, @NonNull MvpPresenter presenter) {
      // Writes the package-private field directly, so that field must stay non-private and in this
      // package.
      delegated.presenter = (SinglePassPresenter) presenter;
    }
  }

  @NonNull
  @Override
  public List<PresenterField<? super SinglePassFragment>> getPresenterFields() {
    // A capacity of 1 fits the single binder added next.
    List<PresenterField<? super SinglePassFragment>> bindings = new ArrayList<PresenterField<? super SinglePassFragment>>(1);
    bindings.add(new PresenterBinder());
    return bindings;
  }
}
