/*
 * Connects DocumentsActivity to its presenter for the Moxy MVP framework. getPresenterFields hands
 * the framework one PresenterBinder. The framework asks that binder for a DocumentsPresenter
 * through providePresenter when it has none under the "presenter" tag. It then calls bind to write
 * the instance into the activity's presenter field.
 */
package ru.talneren.superdom.presentation.activity;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.DocumentsPresenter;

public class DocumentsActivity$$PresentersBinder extends moxy.PresenterBinder<DocumentsActivity> {

  public class PresenterBinder extends PresenterField<DocumentsActivity> {
    public PresenterBinder() {
      // The first argument is the tag the presenter is kept under. DocumentsPresenter.class tells
      // the framework which type to create.
      super("presenter", null, DocumentsPresenter.class);
    }

    @NonNull
    @Override
    public MvpPresenter<?> providePresenter(@NonNull DocumentsActivity delegated) {
      // Built with no arguments, so nothing from the activity's intent or state reaches this
      // presenter at creation.
      return new DocumentsPresenter();
    }

    @Override
    public void bind(@NonNull DocumentsActivity delegated, @NonNull MvpPresenter presenter) {
      // Writes the field directly, so the activity's presenter field must not be private. The cast
      // fails if the framework passes another presenter type.
      delegated.presenter = (DocumentsPresenter) presenter;
    }
  }

  @NonNull
  @Override
  public List<PresenterField<? super DocumentsActivity>> getPresenterFields() {
    // Sized for the single presenter field this activity declares.
    List<PresenterField<? super DocumentsActivity>> bindings = new ArrayList<PresenterField<? super DocumentsActivity>>(1);
    bindings.add(new PresenterBinder());
    return bindings;
  }
}
