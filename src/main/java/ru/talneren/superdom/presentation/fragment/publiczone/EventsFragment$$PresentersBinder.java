/*
 * Gives the presenter framework EventsFragment's single presenter field. The inner PresenterBinder
 * creates an EventsPresenter with no arguments when asked and stores it in the fragment's
 * presenter field, and getPresenterFields wraps that one binder in a list.
 */
package ru.talneren.superdom.presentation.fragment.publiczone;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.EventsPresenter;

public class EventsFragment$$PresentersBinder extends moxy.PresenterBinder<EventsFragment> {

  public class PresenterBinder extends PresenterField<EventsFragment> {
    public PresenterBinder() {
      super("presenter", null, EventsPresenter.class);
    }

    @NonNull
    @Override
    public MvpPresenter<?> providePresenter(@NonNull EventsFragment delegated) {
      return new EventsPresenter();
    }

    @Override
    public void bind(@NonNull EventsFragment delegated, @NonNull MvpPresenter presenter) {
      // The cast matches what providePresenter returns, and the field must stay visible to this
      // package.
      delegated.presenter = (EventsPresenter) presenter;
    }
  }

  @NonNull
  @Override
  public List<PresenterField<? super EventsFragment>> getPresenterFields() {
    List<PresenterField<? super EventsFragment>> bindings = new ArrayList<PresenterField<? super EventsFragment>>(1);
    bindings.add(new PresenterBinder());
    return bindings;
  }
}
