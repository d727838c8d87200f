/*
 * Lets Moxy create and attach the presenter of AdvertsActivity. getPresenterFields returns a
 * single PresenterField. Its providePresenter builds an AdvertsPresenter with no arguments, and
 * its bind writes the instance Moxy supplies into the activity's presenter field.
 */
package ru.talneren.superdom.presentation.activity;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.AdvertsPresenter;

/**
 * Tells Moxy which field holds the presenter and how to create it for AdvertsActivity.
 */
public class AdvertsActivity$$PresentersBinder extends moxy.PresenterBinder<AdvertsActivity> {
  @Override
  public List<PresenterField<? super AdvertsActivity>> getPresenterFields() {
    ArrayList<PresenterField<? super AdvertsActivity>> list = new ArrayList<PresenterField<? super AdvertsActivity>>(1);
    list.add(new PresenterBinder());
    return list;
  }

  public class PresenterBinder extends PresenterField<AdvertsActivity> {
    public PresenterBinder() {
      super("presenter", null, AdvertsPresenter.class);
    }

    @Override
    public void bind(AdvertsActivity target, MvpPresenter presenter) {
      // This class writes the field directly, so it cannot be private in the activity, and the
      // cast fails for any other presenter type.
      target.presenter = (AdvertsPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(AdvertsActivity target) {
      return new AdvertsPresenter();
    }
  }
}
