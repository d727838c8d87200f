/*
 * Connects NewCompanyActivity to a NewCompanyPresenter. getPresenterFields returns one
 * PresenterBinder. Its providePresenter creates the presenter without arguments when the framework
 * asks for one. Its bind assigns that presenter to the activity's presenter field.
 */
package ru.talneren.superdom.presentation.activity;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.NewCompanyPresenter;

/**
 * Tells Moxy which field holds the presenter and how to create it for NewCompanyActivity.
 */
public class NewCompanyActivity$$PresentersBinder extends moxy.PresenterBinder<NewCompanyActivity> {
  @Override
  public List<PresenterField<? super NewCompanyActivity>> getPresenterFields() {
    // Sized for exactly one presenter field.
    ArrayList<PresenterField<? super NewCompanyActivity>> list = new ArrayList<PresenterField<? super NewCompanyActivity>>(1);
    list.add(new PresenterBinder());
    return list;
  }

  public class PresenterBinder extends PresenterField<NewCompanyActivity> {
    public PresenterBinder() {
      // Uses "presenter" as the tag and NewCompanyPresenter as the expected class.
      super("presenter", null, NewCompanyPresenter.class);
    }

    @Override
    public void bind(NewCompanyActivity target, MvpPresenter presenter) {
      // The cast fails for any presenter that is not a NewCompanyPresenter.
      target.presenter = (NewCompanyPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(NewCompanyActivity target) {
      // Nothing from the activity is passed in; the presenter starts empty.
      return new NewCompanyPresenter();
    }
  }
}
