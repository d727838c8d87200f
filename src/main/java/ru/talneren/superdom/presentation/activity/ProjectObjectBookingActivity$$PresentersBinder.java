/*
 * Tells Moxy how to fill ProjectObjectBookingActivity's presenter field. getPresenterFields
 * returns a one-element list with the binder for the field named "presenter". Moxy calls
 * providePresenter when it needs a new instance, then calls bind to cast the instance it hands
 * over and store it in the activity.
 */
package ru.talneren.superdom.presentation.activity;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.ProjectObjectBookingPresenter;

public class ProjectObjectBookingActivity$$PresentersBinder extends moxy.PresenterBinder<ProjectObjectBookingActivity> {

  public class PresenterBinder extends PresenterField<ProjectObjectBookingActivity> {
    public PresenterBinder() {
      // The name "presenter" matches the activity field that bind assigns, and the class is the
      // type bind casts to.
      super("presenter", null, ProjectObjectBookingPresenter.class);
    }

    @NonNull
    @Override
    public MvpPresenter<?> providePresenter(@NonNull ProjectObjectBookingActivity delegated) {
      // The presenter is built with no arguments, so the project and offer ids reach it only
      // later, through the activity's setters in onCreate.
      return new ProjectObjectBookingPresenter();
    }

    @Override
    public void bind(@NonNull ProjectObjectBookingActivity delegated, @NonNull MvpPresenter presenter) {
      delegated.presenter = (ProjectObjectBookingPresenter) presenter;
    }
  }

  @NonNull
  @Override
  public List<PresenterField<? super ProjectObjectBookingActivity>> getPresenterFields() {
    // One entry, since the activity has a single @InjectPresenter field.
    List<PresenterField<? super ProjectObjectBookingActivity>> bindings = new ArrayList<PresenterField<? super ProjectObjectBookingActivity>>(1);
    bindings.add(new PresenterBinder());
    return bindings;
  }
}
