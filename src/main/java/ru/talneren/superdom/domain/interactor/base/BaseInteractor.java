/*
 * Base for interactors: holds one listener, unchecked-cast to the subclass's listener type, and a
 * CompositeDisposable for subscriptions; getError casts to ApiError, throwing ClassCastException
 * for any other Throwable.
 */
package ru.talneren.superdom.domain.interactor.base;

import io.reactivex.disposables.CompositeDisposable;

import ru.talneren.superdom.data.http.base.ApiError;
import ru.talneren.superdom.domain.listener.base.BaseListener;

public abstract class BaseInteractor<T extends BaseListener> implements BaseInteractorProtocol {

  protected T listener;
  protected CompositeDisposable disposable = new CompositeDisposable();

  protected ApiError getError(Throwable error) {
    return ((ApiError) error);
  }

  @Override
  public void setListener(BaseListener listener) {
    this.listener = (T) listener;
  }
}
