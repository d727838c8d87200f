/*
 * Supplies Moxy with the single presenter slot of PaymentStoryActivity. getPresenterFields returns
 * a list holding one PresenterBinder. Its providePresenter builds a new PaymentStoryPresenter, and
 * its bind stores the presenter the framework supplies into the activity's presenter field.
 */
package ru.talneren.superdom.presentation.activity;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.PaymentStoryPresenter;

/**
 * Tells the presenter framework how to create PaymentStoryActivity's presenter and where to put it.
 */
public class PaymentStoryActivity$$PresentersBinder extends moxy.PresenterBinder<PaymentStoryActivity> {

  public class PresenterBinder extends PresenterField<PaymentStoryActivity> {
    public PresenterBinder() {
      super("presenter", null, PaymentStoryPresenter.class);
    }

    @NonNull
    @Override
    public MvpPresenter<?> providePresenter(@NonNull PaymentStoryActivity delegated) {
      return new PaymentStoryPresenter();
    }

    @Override
    public void bind(@NonNull PaymentStoryActivity delegated, @NonNull MvpPresenter presenter) {
      // The cast holds because the presenter the framework passes back for this slot was made by
      // providePresenter above.
      delegated.presenter = (PaymentStoryPresenter) presenter;
    }
  }

  @NonNull
  @Override
  public List<PresenterField<? super PaymentStoryActivity>> getPresenterFields() {
    List<PresenterField<? super PaymentStoryActivity>> bindings = new ArrayList<PresenterField<? super PaymentStoryActivity>>(1);
    bindings.add(new PresenterBinder());
    return bindings;
  }
}
