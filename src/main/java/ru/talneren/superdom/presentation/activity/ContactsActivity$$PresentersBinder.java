/*
 * Gives Moxy one presenter binding for ContactsActivity: getPresenterFields returns a single
 * PresenterBinder, which builds the presenter through the activity's provide() method and then
 * stores the instance Moxy hands back in the activity's presenter field.
 */
package ru.talneren.superdom.presentation.activity;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.ContactsPresenter;

/**
 * Tells Moxy which field holds the presenter and how to create it for ContactsActivity.
 */
public class ContactsActivity$$PresentersBinder extends moxy.PresenterBinder<ContactsActivity> {
  @Override
  public List<PresenterField<? super ContactsActivity>> getPresenterFields() {
    // The capacity of 1 matches the one presenter field, and each call builds a new list and a new
    // binder.
    ArrayList<PresenterField<? super ContactsActivity>> list = new ArrayList<PresenterField<? super ContactsActivity>>(1);
    list.add(new PresenterBinder());
    return list;
  }

  public class PresenterBinder extends PresenterField<ContactsActivity> {
    public PresenterBinder() {
      super("presenter", null, ContactsPresenter.class);
    }

    @Override
    public void bind(ContactsActivity target, MvpPresenter presenter) {
      // The cast is unchecked, so Moxy must pass a ContactsPresenter here; any other type throws
      // ClassCastException.
      target.presenter = (ContactsPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(ContactsActivity target) {
      return target.provide();
    }
  }
}
