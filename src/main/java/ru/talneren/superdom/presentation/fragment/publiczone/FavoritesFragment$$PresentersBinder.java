/*
 * Registers FavoritesFragment's one presenter field with the presenter framework. Creation is left
 * to the fragment's own provide(), and bind stores the result, cast to FavoritesPresenter, into
 * the fragment's presenter field.
 */
package ru.talneren.superdom.presentation.fragment.publiczone;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.FavoritesPresenter;

public class FavoritesFragment$$PresentersBinder extends moxy.PresenterBinder<FavoritesFragment> {

  public class PresenterBinder extends PresenterField<FavoritesFragment> {
    public PresenterBinder() {
      super("presenter", null, FavoritesPresenter.class);
    }

    @NonNull
    @Override
    public MvpPresenter<?> providePresenter(@NonNull FavoritesFragment delegated) {
      // provide() runs on the fragment being bound. Whatever it returns must be a
      // FavoritesPresenter, or the cast in bind throws ClassCastException.
      return delegated.provide();
    }

    @Override
    public void bind(@NonNull FavoritesFragment delegated, @NonNull MvpPresenter presenter) {
      delegated.presenter = (FavoritesPresenter) presenter;
    }
  }

  @NonNull
  @Override
  public List<PresenterField<? super FavoritesFragment>> getPresenterFields() {
    List<PresenterField<? super FavoritesFragment>> bindings = new ArrayList<PresenterField<? super FavoritesFragment>>(1);
    bindings.add(new PresenterBinder());
    return bindings;
  }
}
