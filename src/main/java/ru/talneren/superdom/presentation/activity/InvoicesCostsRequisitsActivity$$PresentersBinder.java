/*
 * Connects InvoicesCostsRequisitsActivity to an InvoicesCostsRequisitesPresenter. The single
 * PresenterBinder from getPresenterFields relies on two activity members. It calls the activity's
 * provide() to obtain the presenter when the framework has none for the "presenter" tag. It then
 * writes the result into the activity's presenter field. The two class names differ in spelling
 * and must be used exactly as written.
 */
package ru.talneren.superdom.presentation.activity;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.InvoicesCostsRequisitesPresenter;

/**
 * Tells the presenter framework how to create InvoicesCostsRequisitsActivity's presenter and where to put it.
 */
public class InvoicesCostsRequisitsActivity$$PresentersBinder extends moxy.PresenterBinder<InvoicesCostsRequisitsActivity> {

  public class PresenterBinder extends PresenterField<InvoicesCostsRequisitsActivity> {
    public PresenterBinder() {
      // Registers the presenter under the "presenter" tag with the requisites presenter class as
      // its expected type.
      super("presenter", null, InvoicesCostsRequisitesPresenter.class);
    }

    @NonNull
    @Override
    public MvpPresenter<?> providePresenter(@NonNull InvoicesCostsRequisitsActivity delegated) {
      // The activity method is named provide, not providePresenter. Renaming it in the activity
      // requires changing this call.
      return delegated.provide();
    }

    @Override
    public void bind(@NonNull InvoicesCostsRequisitsActivity delegated, @NonNull MvpPresenter presenter) {
      // Casts to InvoicesCostsRequisitesPresenter, matching the class given to the constructor
      // above.
      delegated.presenter = (InvoicesCostsRequisitesPresenter) presenter;
    }
  }

  @NonNull
  @Override
  public List<PresenterField<? super InvoicesCostsRequisitsActivity>> getPresenterFields() {
    List<PresenterField<? super InvoicesCostsRequisitsActivity>> bindings = new ArrayList<PresenterField<? super InvoicesCostsRequisitsActivity>>(1);
    bindings.add(new PresenterBinder());
    return bindings;
  }
}
