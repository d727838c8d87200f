/*
 * Gives Moxy one presenter binding for CurrentBuildingActivity. The activities whose binders call
 * provide() work differently: this one relies on the activity's providePresenter() method to build
 * the CurrentBuildingPresenter. bind then writes the instance Moxy returns back into the
 * activity's presenter field.
 */
package ru.talneren.superdom.presentation.activity;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.CurrentBuildingPresenter;

/**
 * Tells Moxy which field holds the presenter and how to create it for CurrentBuildingActivity.
 */
public class CurrentBuildingActivity$$PresentersBinder extends moxy.PresenterBinder<CurrentBuildingActivity> {
  @Override
  public List<PresenterField<? super CurrentBuildingActivity>> getPresenterFields() {
    // The capacity of 1 matches the one presenter field.
    ArrayList<PresenterField<? super CurrentBuildingActivity>> list = new ArrayList<PresenterField<? super CurrentBuildingActivity>>(1);
    list.add(new PresenterBinder());
    return list;
  }

  public class PresenterBinder extends PresenterField<CurrentBuildingActivity> {
    public PresenterBinder() {
      super("presenter", null, CurrentBuildingPresenter.class);
    }

    @Override
    public void bind(CurrentBuildingActivity target, MvpPresenter presenter) {
      // The cast is unchecked, so a presenter of any other class throws ClassCastException.
      target.presenter = (CurrentBuildingPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(CurrentBuildingActivity target) {
      // The activity method shares this method's name but takes no argument.
      return target.providePresenter();
    }
  }
}
