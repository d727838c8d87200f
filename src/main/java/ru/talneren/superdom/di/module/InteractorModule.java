/*
 * Binds each interactor interface to its implementation, building it from the repository
 * singletons that RepositoryModule provides. Dagger matches providers by return type, so each
 * interface may have only one provider in the component, and method names play no part in
 * resolution. Every provider is @Singleton, so one interactor instance serves all presenters
 * injected by a component. An interactor's repository, with the whole HTTP chain beneath it, is
 * resolved the first time that interactor is requested. Several interactors take the same
 * repository type and therefore hold the same repository object.
 */
package ru.talneren.superdom.di.module;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import ru.talneren.superdom.data.http.repository.boundary.AboutAppRepository;
import ru.talneren.superdom.data.http.repository.boundary.AutoPaymentRepository;
import ru.talneren.superdom.data.http.repository.boundary.BannerInfoRepository;
import ru.talneren.superdom.data.http.repository.boundary.BrendRepository;
import ru.talneren.superdom.data.http.repository.boundary.CamerasRepository;
import ru.talneren.superdom.data.http.repository.boundary.ContactsRepository;
import ru.talneren.superdom.data.http.repository.boundary.MainPlacementRepository;
import ru.talneren.superdom.data.http.repository.boundary.NewsfeedDetailsRepository;
import ru.talneren.superdom.data.http.repository.boundary.PublicZoneRepository;
import ru.talneren.superdom.data.http.repository.boundary.RegistrationSearchRepository;
import ru.talneren.superdom.data.http.repository.boundary.ServiceRepository;
import ru.talneren.superdom.data.http.repository.boundary.UsefullContactsRepository;
import ru.talneren.superdom.domain.interactor.AboutAppInteractorImpl;
import ru.talneren.superdom.domain.interactor.AutoPaymentInteractorImpl;
import ru.talneren.superdom.domain.interactor.BannerInfoInteractorImpl;
import ru.talneren.superdom.domain.interactor.BrendInteractorImpl;
import ru.talneren.superdom.domain.interactor.CamerasInteractorImpl;
import ru.talneren.superdom.domain.interactor.ContactsInteractorImpl;
import ru.talneren.superdom.domain.interactor.EventsInteractorImpl;
import ru.talneren.superdom.domain.interactor.FavoritesInteractorImpl;
import ru.talneren.superdom.domain.interactor.InformationInteractorImpl;
import ru.talneren.superdom.domain.interactor.NewsfeedDetailsInteractorImpl;
import ru.talneren.superdom.domain.interactor.OrdersInteractorImpl;
import ru.talneren.superdom.domain.interactor.ProjectObjectBookingInteractorImpl;
import ru.talneren.superdom.domain.interactor.RegistrationSearchInteractorImpl;
import ru.talneren.superdom.domain.interactor.ReservationsInteractorImpl;
import ru.talneren.superdom.domain.interactor.ServiceDetailsInteractorImpl;
import ru.talneren.superdom.domain.interactor.UsefullContactsInteractorImpl;
import ru.talneren.superdom.domain.interactor.boundary.AboutAppInteractor;
import ru.talneren.superdom.domain.interactor.boundary.AutoPaymentInteractor;
import ru.talneren.superdom.domain.interactor.boundary.BannerInfoInteractor;
import ru.talneren.superdom.domain.interactor.boundary.BrendInteractor;
import ru.talneren.superdom.domain.interactor.boundary.CamerasInteractor;
import ru.talneren.superdom.domain.interactor.boundary.ContactsInteractor;
import ru.talneren.superdom.domain.interactor.boundary.EventsInteractor;
import ru.talneren.superdom.domain.interactor.boundary.FavoritesInteractor;
import ru.talneren.superdom.domain.interactor.boundary.InformationInteractor;
import ru.talneren.superdom.domain.interactor.boundary.NewsfeedDetailsInteractor;
import ru.talneren.superdom.domain.interactor.boundary.OrdersInteractor;
import ru.talneren.superdom.domain.interactor.boundary.ProjectObjectBookingInteractor;
import ru.talneren.superdom.domain.interactor.boundary.RegistrationSearchInteractor;
import ru.talneren.superdom.domain.interactor.boundary.ReservationsInteractor;
import ru.talneren.superdom.domain.interactor.boundary.ServiceDetailsInteractor;
import ru.talneren.superdom.domain.interactor.boundary.UsefullContactsInteractor;

@Module
public class InteractorModule {

    @Provides
    @Singleton
    AboutAppInteractor provideAboutAppInteractor(AboutAppRepository repository) {
        return new AboutAppInteractorImpl(repository);
    }

    @Provides
    @Singleton
    CamerasInteractor provideCamerasInteractor(CamerasRepository repository) {
        return new CamerasInteractorImpl(repository);
    }

    @Provides
    @Singleton
    ContactsInteractor provideContactsInteractor(ContactsRepository repository) {
        return new ContactsInteractorImpl(repository);
    }

    @Provides
    @Singleton
    BrendInteractor provideBrendInteractor(BrendRepository repository) {
        return new BrendInteractorImpl(repository);
    }

    /**
     * PublicZoneRepository is shared: the Favorites, ProjectObjectBooking, Reservations, Events
     * and NewsfeedDetails interactors all receive this one singleton, so any state it holds is
     * visible to all five.
     */
    @Provides
    @Singleton
    FavoritesInteractor provideFavoritesInteractor(PublicZoneRepository repository) {
        return new FavoritesInteractorImpl(repository);
    }

    @Provides
    @Singleton
    BannerInfoInteractor provideBannerInfoInteractor(BannerInfoRepository repository) {
        return new BannerInfoInteractorImpl(repository);
    }

    /**
     * Receives the same PublicZoneRepository instance as the favorites, reservations, events and
     * newsfeed interactors.
     */
    @Provides
    @Singleton
    ProjectObjectBookingInteractor provideProjectObjectBookingInteractor(PublicZoneRepository repository) {
        return new ProjectObjectBookingInteractorImpl(repository);
    }

    /**
     * Bound by its ReservationsInteractor return type; the singular method name has no effect on
     * injection.
     */
    @Provides
    @Singleton
    ReservationsInteractor provideReservationInteractor(PublicZoneRepository repository) {
        return new ReservationsInteractorImpl(repository);
    }

    @Provides
    @Singleton
    ServiceDetailsInteractor provideServiceDetailsInteractor(ServiceRepository repository) {
        return new ServiceDetailsInteractorImpl(repository);
    }

    @Provides
    @Singleton
    UsefullContactsInteractor provideUsefullContactsInteractor(UsefullContactsRepository repository) {
        return new UsefullContactsInteractorImpl(repository);
    }

    @Provides
    @Singleton
    RegistrationSearchInteractor provideRegistrationSearchInteractor(RegistrationSearchRepository repository) {
        return new RegistrationSearchInteractorImpl(repository);
    }

    /**
     * The only interactor here built from two repositories. The argument order must match the
     * NewsfeedDetailsInteractorImpl constructor: the feed-specific repository first, then the
     * shared PublicZoneRepository.
     */
    @Provides
    @Singleton
    NewsfeedDetailsInteractor provideNewsfeedDetailsInteractor(NewsfeedDetailsRepository repository, PublicZoneRepository publicZoneRepository) {
        return new NewsfeedDetailsInteractorImpl(repository, publicZoneRepository);
    }

    /**
     * MainPlacementRepository backs both this interactor and OrdersInteractor, so both read
     * through the same repository object.
     */
    @Provides
    @Singleton
    InformationInteractor provideInformationInteractor(MainPlacementRepository repository) {
        return new InformationInteractorImpl(repository);
    }

    /**
     * Events data comes through the shared PublicZoneRepository, not a dedicated events
     * repository.
     */
    @Provides
    @Singleton
    EventsInteractor provideEventsInteractor(PublicZoneRepository repository) {
        return new EventsInteractorImpl(repository);
    }

    /**
     * Uses the same MainPlacementRepository singleton as InformationInteractor rather than a
     * repository of its own.
     */
    @Provides
    @Singleton
    OrdersInteractor provideOrdersInteractor(MainPlacementRepository repository) {
        return new OrdersInteractorImpl(repository);
    }

    /**
     * AutoPaymentRepository is used by no other interactor in this module, so this provider is its
     * only consumer here.
     */
    @Provides
    @Singleton
    AutoPaymentInteractor provideAutoPaymentInteractor(AutoPaymentRepository repository) {
        return new AutoPaymentInteractorImpl(repository);
    }

}
