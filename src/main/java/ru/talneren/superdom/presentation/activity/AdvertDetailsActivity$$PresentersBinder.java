/*
 * Lets Moxy fill the presenter of AdvertDetailsActivity. getPresenterFields returns one
 * PresenterField. providePresenter hands creation to the activity's provide method, and bind
 * stores the instance Moxy passes back into the activity's presenter field.
 */
package ru.talneren.superdom.presentation.activity;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.AdvertDetailsPresenter;

/**
 * Tells Moxy which field holds the presenter and how to create it for AdvertDetailsActivity.
 */
public class AdvertDetailsActivity$$PresentersBinder extends moxy.PresenterBinder<AdvertDetailsActivity> {
  @Override
  public List<PresenterField<? super AdvertDetailsActivity>> getPresenterFields() {
    ArrayList<PresenterField<? super AdvertDetailsActivity>> list = new ArrayList<PresenterField<? super AdvertDetailsActivity>>(1);
    list.add(new PresenterBinder());
    return list;
  }

  public class PresenterBinder extends PresenterField<AdvertDetailsActivity> {
    public PresenterBinder() {
      super("presenter", null, AdvertDetailsPresenter.class);
    }

    @Override
    public void bind(AdvertDetailsActivity target, MvpPresenter presenter) {
      // Assigned from outside the activity class, so that field needs at least package access; the
      // cast fails for any other presenter type.
      target.presenter = (AdvertDetailsPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(AdvertDetailsActivity target) {
      // How the presenter is built, and with which data, is decided by the activity, not here.
      return target.provide();
    }
  }
}
