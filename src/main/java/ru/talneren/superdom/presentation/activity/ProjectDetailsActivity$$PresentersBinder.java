/*
 * Moxy binder for ProjectDetailsActivity's single presenter. providePresenter delegates to the
 * activity's provide method, which constructs ProjectDetailsPresenter with the activity itself.
 * bind writes the result into the activity's presenter field, and getPresenterFields hands the
 * framework a one-element list with this slot.
 */
package ru.talneren.superdom.presentation.activity;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.ProjectDetailsPresenter;

public class ProjectDetailsActivity$$PresentersBinder extends moxy.PresenterBinder<ProjectDetailsActivity> {

  public class PresenterBinder extends PresenterField<ProjectDetailsActivity> {
    public PresenterBinder() {
      super("presenter", null, ProjectDetailsPresenter.class);
    }

    @NonNull
    @Override
    public MvpPresenter<?> providePresenter(@NonNull ProjectDetailsActivity delegated) {
      // The framework calls this only when it must create the presenter; a presenter kept across
      // recreation is bound without calling it.
      return delegated.provide();
    }

    @Override
    public void bind(@NonNull ProjectDetailsActivity delegated, @NonNull MvpPresenter presenter) {
      delegated.presenter = (ProjectDetailsPresenter) presenter;
    }
  }

  @NonNull
  @Override
  public List<PresenterField<? super ProjectDetailsActivity>> getPresenterFields() {
    List<PresenterField<? super ProjectDetailsActivity>> bindings = new ArrayList<PresenterField<? super ProjectDetailsActivity>>(1);
    bindings.add(new PresenterBinder());
    return bindings;
  }
}
