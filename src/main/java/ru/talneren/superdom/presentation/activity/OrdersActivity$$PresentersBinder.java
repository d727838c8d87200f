/*
 * Connects OrdersActivity to its OrdersPresenter. getPresenterFields returns one PresenterBinder.
 * That binder asks the activity's providePresenter for a presenter when the framework has none
 * under the "presenter" tag. It then writes the result into the activity's presenter field.
 */
package ru.talneren.superdom.presentation.activity;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.OrdersPresenter;

public class OrdersActivity$$PresentersBinder extends moxy.PresenterBinder<OrdersActivity> {

  public class PresenterBinder extends PresenterField<OrdersActivity> {
    public PresenterBinder() {
      super("presenter", null, OrdersPresenter.class);
    }

    @NonNull
    @Override
    public MvpPresenter<?> providePresenter(@NonNull OrdersActivity delegated) {
      // Delegates to OrdersActivity.providePresenter, which supplies the user's current place to
      // the presenter.
      return delegated.providePresenter();
    }

    @Override
    public void bind(@NonNull OrdersActivity delegated, @NonNull MvpPresenter presenter) {
      // Stores the presenter in the field marked @InjectPresenter in the activity.
      delegated.presenter = (OrdersPresenter) presenter;
    }
  }

  @NonNull
  @Override
  public List<PresenterField<? super OrdersActivity>> getPresenterFields() {
    List<PresenterField<? super OrdersActivity>> bindings = new ArrayList<PresenterField<? super OrdersActivity>>(1);
    bindings.add(new PresenterBinder());
    return bindings;
  }
}
