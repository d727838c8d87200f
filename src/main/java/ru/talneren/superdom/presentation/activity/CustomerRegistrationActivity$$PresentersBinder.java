/*
 * Supplies the presenter framework with the activity's single presenter slot. getPresenterFields
 * returns one field descriptor. Its providePresenter creates the CustomerRegistrationPresenter,
 * and its bind stores the presenter it is handed into the activity's presenter field.
 */
package ru.talneren.superdom.presentation.activity;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.CustomerRegistrationPresenter;

public class CustomerRegistrationActivity$$PresentersBinder extends moxy.PresenterBinder<CustomerRegistrationActivity> {

    public CustomerRegistrationActivity$$PresentersBinder() {
        super();
    }

    @Override
    @NonNull
    public List<PresenterField<? super CustomerRegistrationActivity>> getPresenterFields() {
        List<PresenterField<? super CustomerRegistrationActivity>> presenterFields = new ArrayList<>(1);

        presenterFields.add(new PresenterBinder());
        return presenterFields;
    }

    public class PresenterBinder extends PresenterField<CustomerRegistrationActivity> {

        public PresenterBinder() {
            // The slot is described by the name "presenter", a null second argument and the
            // presenter class.
            super("presenter", null, CustomerRegistrationPresenter.class);
        }

        @Override
        public void bind(@NonNull CustomerRegistrationActivity target, @NonNull MvpPresenter presenter) {
            // The cast relies on the framework passing a presenter of the class given in the
            // constructor.
            target.presenter = (CustomerRegistrationPresenter) presenter;
        }

        @Override
        @NonNull
        public MvpPresenter<?> providePresenter(@NonNull CustomerRegistrationActivity delegate) {
            // The delegate activity is not used; the presenter is built with no arguments.
            CustomerRegistrationPresenter presenter = new CustomerRegistrationPresenter();
            return presenter;
        }
    }
}
