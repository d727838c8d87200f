/*
 * Tells Moxy how to create and assign ProjectObjectDetailsActivity's presenter. getPresenterFields
 * lists one field, named "presenter". providePresenter asks the activity's own provide method for
 * the instance, and bind casts the instance Moxy hands over and stores it in that field.
 */
package ru.talneren.superdom.presentation.activity;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.ProjectObjectDetailsPresenter;

public class ProjectObjectDetailsActivity$$PresentersBinder extends moxy.PresenterBinder<ProjectObjectDetailsActivity> {

  public class PresenterBinder extends PresenterField<ProjectObjectDetailsActivity> {
    public PresenterBinder() {
      super("presenter", null, ProjectObjectDetailsPresenter.class);
    }

    @NonNull
    @Override
    public MvpPresenter<?> providePresenter(@NonNull ProjectObjectDetailsActivity delegated) {
      // The activity's provide method decides how the presenter is built, so any change to its
      // construction belongs there.
      return delegated.provide();
    }

    @Override
    public void bind(@NonNull ProjectObjectDetailsActivity delegated, @NonNull MvpPresenter presenter) {
      delegated.presenter = (ProjectObjectDetailsPresenter) presenter;
    }
  }

  @NonNull
  @Override
  public List<PresenterField<? super ProjectObjectDetailsActivity>> getPresenterFields() {
    // One entry, matching the activity's single presenter field.
    List<PresenterField<? super ProjectObjectDetailsActivity>> bindings = new ArrayList<PresenterField<? super ProjectObjectDetailsActivity>>(1);
    bindings.add(new PresenterBinder());
    return bindings;
  }
}
