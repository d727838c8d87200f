/*
 * Tells Moxy how to create and assign ProjectObjectsActivity's presenter. getPresenterFields
 * returns one binder for the field named "presenter". providePresenter takes the instance from the
 * activity's provide method, and bind casts the instance Moxy supplies to ProjectObjectsPresenter
 * and stores it.
 */
package ru.talneren.superdom.presentation.activity;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.ProjectObjectsPresenter;

public class ProjectObjectsActivity$$PresentersBinder extends moxy.PresenterBinder<ProjectObjectsActivity> {

  public class PresenterBinder extends PresenterField<ProjectObjectsActivity> {
    public PresenterBinder() {
      super("presenter", null, ProjectObjectsPresenter.class);
    }

    @NonNull
    @Override
    public MvpPresenter<?> providePresenter(@NonNull ProjectObjectsActivity delegated) {
      // Construction is delegated to the activity, so the presenter can be set up with whatever
      // provide passes it.
      return delegated.provide();
    }

    @Override
    public void bind(@NonNull ProjectObjectsActivity delegated, @NonNull MvpPresenter presenter) {
      delegated.presenter = (ProjectObjectsPresenter) presenter;
    }
  }

  @NonNull
  @Override
  public List<PresenterField<? super ProjectObjectsActivity>> getPresenterFields() {
    List<PresenterField<? super ProjectObjectsActivity>> bindings = new ArrayList<PresenterField<? super ProjectObjectsActivity>>(1);
    bindings.add(new PresenterBinder());
    return bindings;
  }
}
