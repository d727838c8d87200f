/*
 * Connects EventDetailsActivity to its presenter for the Moxy MVP framework. getPresenterFields
 * returns one PresenterBinder. When the framework holds no presenter for the "presenter" tag, it
 * creates one through providePresenter. bind then stores that presenter in the activity's field,
 * so the activity must have run far enough for its own providePresenter to work.
 */
package ru.talneren.superdom.presentation.activity;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.EventDetailsPresenter;

public class EventDetailsActivity$$PresentersBinder extends moxy.PresenterBinder<EventDetailsActivity> {

  public class PresenterBinder extends PresenterField<EventDetailsActivity> {
    public PresenterBinder() {
      super("presenter", null, EventDetailsPresenter.class);
    }

    @NonNull
    @Override
    public MvpPresenter<?> providePresenter(@NonNull EventDetailsActivity delegated) {
      // Leaves construction to the activity's own providePresenter, so any constructor arguments
      // come from the activity, not from this binder.
      return delegated.providePresenter();
    }

    @Override
    public void bind(@NonNull EventDetailsActivity delegated, @NonNull MvpPresenter presenter) {
      // A direct field write, so the activity's presenter field needs package or wider visibility.
      delegated.presenter = (EventDetailsPresenter) presenter;
    }
  }

  @NonNull
  @Override
  public List<PresenterField<? super EventDetailsActivity>> getPresenterFields() {
    List<PresenterField<? super EventDetailsActivity>> bindings = new ArrayList<PresenterField<? super EventDetailsActivity>>(1);
    bindings.add(new PresenterBinder());
    return bindings;
  }
}
