/*
 * Registers one PresenterField for BannerInfoActivity with Moxy. getPresenterFields returns that
 * single field. providePresenter builds a BannerInfoPresenter with no arguments, and bind writes
 * the instance Moxy hands back into the activity's presenter field.
 */
package ru.talneren.superdom.presentation.activity;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.BannerInfoPresenter;

/**
 * Tells the presenter framework how to create BannerInfoActivity's presenter and where to put it.
 */
public class BannerInfoActivity$$PresentersBinder extends moxy.PresenterBinder<BannerInfoActivity> {

  public class PresenterBinder extends PresenterField<BannerInfoActivity> {
    public PresenterBinder() {
      super("presenter", null, BannerInfoPresenter.class);
    }

    @NonNull
    @Override
    public MvpPresenter<?> providePresenter(@NonNull BannerInfoActivity delegated) {
      // Nothing from the activity reaches the presenter here; any data it needs must be given
      // after creation.
      return new BannerInfoPresenter();
    }

    @Override
    public void bind(@NonNull BannerInfoActivity delegated, @NonNull MvpPresenter presenter) {
      // The field is set from this separate class, so it cannot be private, and the cast fails for
      // another presenter type.
      delegated.presenter = (BannerInfoPresenter) presenter;
    }
  }

  @NonNull
  @Override
  public List<PresenterField<? super BannerInfoActivity>> getPresenterFields() {
    List<PresenterField<? super BannerInfoActivity>> bindings = new ArrayList<PresenterField<? super BannerInfoActivity>>(1);
    bindings.add(new PresenterBinder());
    return bindings;
  }
}
