package ru.talneren.superdom.presentation.activity.boundary;

import moxy.MvpView;

/**
 * A page that loads its data: it shows a progress state while loading, then either the content
 * or an error state with a retry.
 */
public interface BasePageView extends MvpView {

    void showProgress();

    void showContent();

    void showError();
}
