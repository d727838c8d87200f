/*
 * Supplies a one-element list of presenter fields for UsefullContactsActivity. Moxy calls
 * providePresenter only to make a new UsefullContactsPresenter. It calls bind to store the
 * instance, whether new or kept, in the activity's presenter field.
 */
package ru.talneren.superdom.presentation.activity;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.UsefullContactsPresenter;

/**
 * Tells Moxy which field holds the presenter and how to create it for UsefullContactsActivity.
 */
public class UsefullContactsActivity$$PresentersBinder extends moxy.PresenterBinder<UsefullContactsActivity> {
  @Override
  public List<PresenterField<? super UsefullContactsActivity>> getPresenterFields() {
    ArrayList<PresenterField<? super UsefullContactsActivity>> list = new ArrayList<PresenterField<? super UsefullContactsActivity>>(1);
    list.add(new PresenterBinder());
    return list;
  }

  public class PresenterBinder extends PresenterField<UsefullContactsActivity> {
    public PresenterBinder() {
      super("presenter", null, UsefullContactsPresenter.class);
    }

    @Override
    public void bind(UsefullContactsActivity target, MvpPresenter presenter) {
      // The field is written directly, so presenter in the activity must stay non-private and in
      // this package.
      target.presenter = (UsefullContactsPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(UsefullContactsActivity target) {
      // Plain constructor: the presenter receives nothing from the activity or its intent.
      return new UsefullContactsPresenter();
    }
  }
}
