/*
 * Declares the Dagger singleton component that wires five modules into one object graph and fills
 * the injected fields of sixteen presenter types. Dagger generates the implementation, and every
 * provider in the modules is @Singleton. As a result, presenters injected through the same
 * component instance share one set of interactors, repositories, Retrofit instance and OkHttp
 * client. AppModule has only a constructor with arguments, so the builder must be given an
 * AppModule instance before build(). A presenter must call its inject method before it touches any
 * injected field.
 */
package ru.talneren.superdom.di.component;

import dagger.Component;

import javax.inject.Singleton;

import ru.talneren.superdom.di.module.AppModule;
import ru.talneren.superdom.di.module.InteractorModule;
import ru.talneren.superdom.di.module.RepositoryModule;
import ru.talneren.superdom.di.module.RetrofitServicesModule;
import ru.talneren.superdom.di.module.RetrofitSetupModule;
import ru.talneren.superdom.presentation.presenter.AboutAppPresenter;
import ru.talneren.superdom.presentation.presenter.AutoPaymentPresenter;
import ru.talneren.superdom.presentation.presenter.BannerInfoPresenter;
import ru.talneren.superdom.presentation.presenter.BrendPresenter;
import ru.talneren.superdom.presentation.presenter.CamerasPresenter;
import ru.talneren.superdom.presentation.presenter.ContactsPresenter;
import ru.talneren.superdom.presentation.presenter.EventsPresenter;
import ru.talneren.superdom.presentation.presenter.FavoritesPresenter;
import ru.talneren.superdom.presentation.presenter.InformationPresenter;
import ru.talneren.superdom.presentation.presenter.NewsfeedDetailsPresenter;
import ru.talneren.superdom.presentation.presenter.OrdersPresenter;
import ru.talneren.superdom.presentation.presenter.ProjectObjectBookingPresenter;
import ru.talneren.superdom.presentation.presenter.RegistrationSearchPresenter;
import ru.talneren.superdom.presentation.presenter.ReservationsPresenter;
import ru.talneren.superdom.presentation.presenter.ServiceDetailsPresenter;
import ru.talneren.superdom.presentation.presenter.UsefullContactsPresenter;

@Singleton
@Component(modules = {
        AppModule.class,
        RepositoryModule.class,
        InteractorModule.class,
        RetrofitSetupModule.class,
        RetrofitServicesModule.class
})
public interface AppComponent {
    // Each inject overload gets its own generated members-injector. The declared parameter type
    // decides which @Inject fields are set, not the runtime class, so a new presenter needs its
    // own overload here.
    void inject(ProjectObjectBookingPresenter presenter);

    void inject(FavoritesPresenter presenter);

    void inject(ReservationsPresenter presenter);

    void inject(BrendPresenter presenter);

    void inject(AboutAppPresenter presenter);

    void inject(ContactsPresenter presenter);

    void inject(AutoPaymentPresenter presenter);

    void inject(EventsPresenter presenter);

    void inject(BannerInfoPresenter presenter);

    void inject(CamerasPresenter presenter);

    void inject(ServiceDetailsPresenter presenter);

    void inject(UsefullContactsPresenter presenter);

    void inject(RegistrationSearchPresenter presenter);

    void inject(NewsfeedDetailsPresenter presenter);

    void inject(InformationPresenter presenter);

    void inject(OrdersPresenter presenter);
}
