/*
 * Tells the presenter framework about ProjectsFragment's only presenter field, tagged "presenter".
 * The presenter comes from the fragment's own provide(), and bind writes it, cast to
 * ProjectsPresenter, into that field.
 */
package ru.talneren.superdom.presentation.fragment.publiczone;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.ProjectsPresenter;

public class ProjectsFragment$$PresentersBinder extends moxy.PresenterBinder<ProjectsFragment> {

  public class PresenterBinder extends PresenterField<ProjectsFragment> {
    public PresenterBinder() {
      super("presenter", null, ProjectsPresenter.class);
    }

    @NonNull
    @Override
    public MvpPresenter<?> providePresenter(@NonNull ProjectsFragment delegated) {
      // Creation is delegated to the fragment rather than done here. A return value that is not a
      // ProjectsPresenter would fail the cast in bind.
      return delegated.provide();
    }

    @Override
    public void bind(@NonNull ProjectsFragment delegated, @NonNull MvpPresenter presenter) {
      delegated.presenter = (ProjectsPresenter) presenter;
    }
  }

  @NonNull
  @Override
  public List<PresenterField<? super ProjectsFragment>> getPresenterFields() {
    List<PresenterField<? super ProjectsFragment>> bindings = new ArrayList<PresenterField<? super ProjectsFragment>>(1);
    bindings.add(new PresenterBinder());
    return bindings;
  }
}
