/*
 * Tells Moxy how to fill WelcomeActivity's presenter field. getPresenterFields returns a one-entry
 * list whose PresenterBinder builds the presenter through the activity's own providePresenter
 * method, then assigns the instance, cast to WelcomePresenter, into target.presenter.
 */
package ru.talneren.superdom.presentation.activity;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.WelcomePresenter;

public class WelcomeActivity$$PresentersBinder extends moxy.PresenterBinder<WelcomeActivity> {
    @Override
    public List<PresenterField<? super WelcomeActivity>> getPresenterFields() {
        ArrayList<PresenterField<? super WelcomeActivity>> list = new ArrayList<PresenterField<? super WelcomeActivity>>(1);
        list.add(new PresenterBinder());
        return list;
    }

    public class PresenterBinder extends PresenterField<WelcomeActivity> {
        public PresenterBinder() {
            // The tag is the same string as the field name, the presenter id is null, and
            // WelcomePresenter.class is the type this field expects.
            super("presenter", null, WelcomePresenter.class);
        }

        @Override
        public void bind(WelcomeActivity target, MvpPresenter presenter) {
            target.presenter = (WelcomePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(WelcomeActivity target) {
            return target.providePresenter();
        }
    }
}
