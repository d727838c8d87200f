/*
 * Binds ProfileActivity's presenter for Moxy. providePresenter does not construct the presenter
 * itself but asks the activity's own providePresenter method, and bind stores the result in the
 * activity's presenter field. getPresenterFields lists this single slot.
 */
package ru.talneren.superdom.presentation.activity;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.ProfilePresenter;

public class ProfileActivity$$PresentersBinder extends moxy.PresenterBinder<ProfileActivity> {

  public class PresenterBinder extends PresenterField<ProfileActivity> {
    public PresenterBinder() {
      // The tag "presenter" matches the name of the activity field the presenter is written into.
      super("presenter", null, ProfilePresenter.class);
    }

    @NonNull
    @Override
    public MvpPresenter<?> providePresenter(@NonNull ProfileActivity delegated) {
      return delegated.providePresenter();
    }

    @Override
    public void bind(@NonNull ProfileActivity delegated, @NonNull MvpPresenter presenter) {
      delegated.presenter = (ProfilePresenter) presenter;
    }
  }

  @NonNull
  @Override
  public List<PresenterField<? super ProfileActivity>> getPresenterFields() {
    List<PresenterField<? super ProfileActivity>> bindings = new ArrayList<PresenterField<? super ProfileActivity>>(1);
    bindings.add(new PresenterBinder());
    return bindings;
  }
}
