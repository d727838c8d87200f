/*
 * Lets Moxy find and fill the presenter of AboutAppActivity. getPresenterFields returns a single
 * PresenterField. Its providePresenter builds a new AboutAppPresenter with no arguments, and its
 * bind stores the instance Moxy hands back.
 */
package ru.talneren.superdom.presentation.activity;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.AboutAppPresenter;

/**
 * Tells Moxy which field holds the presenter and how to create it for AboutAppActivity.
 */
public class AboutAppActivity$$PresentersBinder extends moxy.PresenterBinder<AboutAppActivity> {
  @Override
  public List<PresenterField<? super AboutAppActivity>> getPresenterFields() {
    ArrayList<PresenterField<? super AboutAppActivity>> list = new ArrayList<PresenterField<? super AboutAppActivity>>(1);
    list.add(new PresenterBinder());
    return list;
  }

  public class PresenterBinder extends PresenterField<AboutAppActivity> {
    public PresenterBinder() {
      super("presenter", null, AboutAppPresenter.class);
    }

    @Override
    public void bind(AboutAppActivity target, MvpPresenter presenter) {
      // The field is assigned from this separate class, so it cannot be private in the activity.
      // The cast fails if Moxy passes any other presenter type.
      target.presenter = (AboutAppPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(AboutAppActivity target) {
      return new AboutAppPresenter();
    }
  }
}
