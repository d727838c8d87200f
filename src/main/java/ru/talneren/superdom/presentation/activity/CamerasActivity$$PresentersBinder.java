/*
 * Lets Moxy create and attach the presenter of CamerasActivity. getPresenterFields returns a
 * single PresenterField. Its providePresenter builds a CamerasPresenter with no arguments, and its
 * bind stores the instance Moxy supplies in the activity's presenter field.
 */
package ru.talneren.superdom.presentation.activity;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.CamerasPresenter;

/**
 * Tells Moxy which field holds the presenter and how to create it for CamerasActivity.
 */
public class CamerasActivity$$PresentersBinder extends moxy.PresenterBinder<CamerasActivity> {
  @Override
  public List<PresenterField<? super CamerasActivity>> getPresenterFields() {
    ArrayList<PresenterField<? super CamerasActivity>> list = new ArrayList<PresenterField<? super CamerasActivity>>(1);
    list.add(new PresenterBinder());
    return list;
  }

  public class PresenterBinder extends PresenterField<CamerasActivity> {
    public PresenterBinder() {
      super("presenter", null, CamerasPresenter.class);
    }

    @Override
    public void bind(CamerasActivity target, MvpPresenter presenter) {
      // This class assigns the field directly, so it cannot be private, and the cast fails for any
      // other presenter type.
      target.presenter = (CamerasPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(CamerasActivity target) {
      return new CamerasPresenter();
    }
  }
}
