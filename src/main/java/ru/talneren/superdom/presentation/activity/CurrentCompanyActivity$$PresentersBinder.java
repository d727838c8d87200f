/*
 * Gives Moxy one presenter binding for CurrentCompanyActivity. Here the activity's
 * providePresenter() method builds the CurrentCompanyPresenter, rather than a method named
 * provide(). bind then writes the instance Moxy returns back into the activity's presenter field.
 */
package ru.talneren.superdom.presentation.activity;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.CurrentCompanyPresenter;

/**
 * Tells Moxy which field holds the presenter and how to create it for CurrentCompanyActivity.
 */
public class CurrentCompanyActivity$$PresentersBinder extends moxy.PresenterBinder<CurrentCompanyActivity> {
  @Override
  public List<PresenterField<? super CurrentCompanyActivity>> getPresenterFields() {
    // The capacity of 1 matches the one presenter field.
    ArrayList<PresenterField<? super CurrentCompanyActivity>> list = new ArrayList<PresenterField<? super CurrentCompanyActivity>>(1);
    list.add(new PresenterBinder());
    return list;
  }

  public class PresenterBinder extends PresenterField<CurrentCompanyActivity> {
    public PresenterBinder() {
      super("presenter", null, CurrentCompanyPresenter.class);
    }

    @Override
    public void bind(CurrentCompanyActivity target, MvpPresenter presenter) {
      // The cast is unchecked, so a presenter of any other class throws ClassCastException.
      target.presenter = (CurrentCompanyPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(CurrentCompanyActivity target) {
      // The activity method shares this method's name but takes no argument.
      return target.providePresenter();
    }
  }
}
