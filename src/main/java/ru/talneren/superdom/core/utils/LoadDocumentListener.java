package ru.talneren.superdom.core.utils;

/**
 * Progress of a document download started by OpenDocumentUtils. The calls may come from a
 * background thread.
 */
public interface LoadDocumentListener {

    void startLoading();

    void completeLoading();

    void errorLoading();
}
