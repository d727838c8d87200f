/*
 * Gives Moxy one presenter binding for CreateAdvertActivity: the list from getPresenterFields
 * holds a single PresenterBinder, which builds the presenter through the activity's provide()
 * method and writes the instance Moxy returns into the activity's presenter field.
 */
package ru.talneren.superdom.presentation.activity;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.CreateAdvertPresenter;

/**
 * Tells Moxy which field holds the presenter and how to create it for CreateAdvertActivity.
 */
public class CreateAdvertActivity$$PresentersBinder extends moxy.PresenterBinder<CreateAdvertActivity> {
  @Override
  public List<PresenterField<? super CreateAdvertActivity>> getPresenterFields() {
    // The capacity of 1 matches the one presenter field, and each call builds a new list and a new
    // binder.
    ArrayList<PresenterField<? super CreateAdvertActivity>> list = new ArrayList<PresenterField<? super CreateAdvertActivity>>(1);
    list.add(new PresenterBinder());
    return list;
  }

  public class PresenterBinder extends PresenterField<CreateAdvertActivity> {
    public PresenterBinder() {
      super("presenter", null, CreateAdvertPresenter.class);
    }

    @Override
    public void bind(CreateAdvertActivity target, MvpPresenter presenter) {
      // The cast throws ClassCastException unless Moxy passes a CreateAdvertPresenter.
      target.presenter = (CreateAdvertPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(CreateAdvertActivity target) {
      return target.provide();
    }
  }
}
