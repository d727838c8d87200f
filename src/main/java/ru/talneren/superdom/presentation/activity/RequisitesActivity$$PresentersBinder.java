/*
 * getPresenterFields returns a one-element list. Moxy calls the binder's providePresenter for a
 * new instance, which delegates to the activity's providePresenter method. bind then casts the
 * instance Moxy hands over to RequisitesPresenter and writes it into the activity's presenter
 * field.
 */
package ru.talneren.superdom.presentation.activity;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.RequisitesPresenter;

/**
 * Tells Moxy which field holds the presenter and how to create it for RequisitesActivity.
 */
public class RequisitesActivity$$PresentersBinder extends moxy.PresenterBinder<RequisitesActivity> {
  @Override
  public List<PresenterField<? super RequisitesActivity>> getPresenterFields() {
    ArrayList<PresenterField<? super RequisitesActivity>> list = new ArrayList<PresenterField<? super RequisitesActivity>>(1);
    list.add(new PresenterBinder());
    return list;
  }

  public class PresenterBinder extends PresenterField<RequisitesActivity> {
    public PresenterBinder() {
      // The field name and class here must match the field that bind writes and the type it casts
      // to.
      super("presenter", null, RequisitesPresenter.class);
    }

    @Override
    public void bind(RequisitesActivity target, MvpPresenter presenter) {
      target.presenter = (RequisitesPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(RequisitesActivity target) {
      // Construction is left to the activity's own providePresenter method.
      return target.providePresenter();
    }
  }
}
