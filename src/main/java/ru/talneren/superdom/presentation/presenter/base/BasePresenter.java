package ru.talneren.superdom.presentation.presenter.base;

import moxy.MvpPresenter;
import moxy.MvpView;

/**
 * Common base of the app's Moxy presenters.
 */
public abstract class BasePresenter<V extends MvpView> extends MvpPresenter<V> {
}
