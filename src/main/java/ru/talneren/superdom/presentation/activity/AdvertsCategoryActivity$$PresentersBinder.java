/*
 * Lets Moxy fill the presenter of AdvertsCategoryActivity. getPresenterFields returns one
 * PresenterField. providePresenter asks the activity's own provide method for the instance, and
 * bind stores what Moxy passes back in the activity's presenter field.
 */
package ru.talneren.superdom.presentation.activity;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.AdvertsCategoryPresenter;

/**
 * Tells Moxy which field holds the presenter and how to create it for AdvertsCategoryActivity.
 */
public class AdvertsCategoryActivity$$PresentersBinder extends moxy.PresenterBinder<AdvertsCategoryActivity> {
  @Override
  public List<PresenterField<? super AdvertsCategoryActivity>> getPresenterFields() {
    ArrayList<PresenterField<? super AdvertsCategoryActivity>> list = new ArrayList<PresenterField<? super AdvertsCategoryActivity>>(1);
    list.add(new PresenterBinder());
    return list;
  }

  public class PresenterBinder extends PresenterField<AdvertsCategoryActivity> {
    public PresenterBinder() {
      super("presenter", null, AdvertsCategoryPresenter.class);
    }

    @Override
    public void bind(AdvertsCategoryActivity target, MvpPresenter presenter) {
      // The cast fails if Moxy passes a different presenter type, and the field must be reachable
      // from this class in the same package.
      target.presenter = (AdvertsCategoryPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(AdvertsCategoryActivity target) {
      // The activity's provide method decides how the presenter is built and with which data.
      return target.provide();
    }
  }
}
