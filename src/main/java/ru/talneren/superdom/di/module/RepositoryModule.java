/*
 * Binds each repository interface to an implementation that pairs one Retrofit service with the
 * shared ApiErrorHandler. Every implementation is constructed the same way, error handler first
 * and service second, so both argument order and service type must match each constructor. All
 * providers are @Singleton, so the twelve repositories share one ApiErrorHandler. Requesting any
 * of them first builds the handler, the Retrofit instance, the OkHttp client and the authorization
 * interceptor from RetrofitSetupModule. The service types are taken from the component graph
 * through RetrofitServicesModule.
 */
package ru.talneren.superdom.di.module;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import ru.talneren.superdom.data.http.base.ApiErrorHandler;
import ru.talneren.superdom.data.http.repository.AboutAppRepositoryImpl;
import ru.talneren.superdom.data.http.repository.AutoPaymentRepositoryImpl;
import ru.talneren.superdom.data.http.repository.BannerInfoRepositoryImpl;
import ru.talneren.superdom.data.http.repository.BrendRepositoryImpl;
import ru.talneren.superdom.data.http.repository.CamerasRepositoryImpl;
import ru.talneren.superdom.data.http.repository.ContactsRepositoryImpl;
import ru.talneren.superdom.data.http.repository.MainPlacementRepositoryImpl;
import ru.talneren.superdom.data.http.repository.NewsfeedDetailsRepositoryImpl;
import ru.talneren.superdom.data.http.repository.PublicZoneRepositoryImpl;
import ru.talneren.superdom.data.http.repository.RegistrationSearchRepositoryImpl;
import ru.talneren.superdom.data.http.repository.ServiceRepositoryImpl;
import ru.talneren.superdom.data.http.repository.UsefullContactsRepositoryImpl;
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
import ru.talneren.superdom.data.http.service.AboutAppService;
import ru.talneren.superdom.data.http.service.AutoPaymentService;
import ru.talneren.superdom.data.http.service.BannerInfoService;
import ru.talneren.superdom.data.http.service.BrendService;
import ru.talneren.superdom.data.http.service.CamerasService;
import ru.talneren.superdom.data.http.service.ContactsService;
import ru.talneren.superdom.data.http.service.MainPlacementService;
import ru.talneren.superdom.data.http.service.NewsfeedDetailsService;
import ru.talneren.superdom.data.http.service.PublicZoneService;
import ru.talneren.superdom.data.http.service.RegistrationSearchService;
import ru.talneren.superdom.data.http.service.ServiceService;
import ru.talneren.superdom.data.http.service.UsefullContactsService;

@Module
public class RepositoryModule {

    /**
     * Dagger binds by return type, so a second provider for AboutAppRepository, or for any
     * repository type here, would be a duplicate-binding compile error.
     */
    @Provides
    @Singleton
    AboutAppRepository provideAboutAppRepository(ApiErrorHandler errorHandler, AboutAppService aboutAppService) {
        return new AboutAppRepositoryImpl(errorHandler, aboutAppService);
    }

    @Provides
    @Singleton
    CamerasRepository provideCamerasRepository(ApiErrorHandler errorHandler, CamerasService camerasService) {
        return new CamerasRepositoryImpl(errorHandler, camerasService);
    }

    @Provides
    @Singleton
    ContactsRepository provideContactsRepository(ApiErrorHandler errorHandler, ContactsService contactsService) {
        return new ContactsRepositoryImpl(errorHandler, contactsService);
    }

    @Provides
    @Singleton
    BrendRepository provideBrendRepository(ApiErrorHandler errorHandler, BrendService brendService) {
        return new BrendRepositoryImpl(errorHandler, brendService);
    }

    /**
     * This single PublicZoneRepository instance is injected into five interactors, so it serves
     * favorites, booking, reservations, events and newsfeed requests alike.
     */
    @Provides
    @Singleton
    PublicZoneRepository providePublicZoneRepository(ApiErrorHandler errorHandler, PublicZoneService publicZoneService) {
        return new PublicZoneRepositoryImpl(errorHandler, publicZoneService);
    }

    @Provides
    @Singleton
    BannerInfoRepository provideBannerInfoRepository(ApiErrorHandler errorHandler, BannerInfoService bannerInfoService) {
        return new BannerInfoRepositoryImpl(errorHandler, bannerInfoService);
    }

    /**
     * ServiceRepository feeds ServiceDetailsInteractor; the service argument is resolved by its
     * ServiceService type, so the parameter name is irrelevant.
     */
    @Provides
    @Singleton
    ServiceRepository provideServiceRepository(ApiErrorHandler errorHandler, ServiceService serviceService) {
        return new ServiceRepositoryImpl(errorHandler, serviceService);
    }

    /**
     * Parameter names differ across providers (service, searchService), but only the declared
     * types matter to Dagger.
     */
    @Provides
    @Singleton
    UsefullContactsRepository provideUsefullContactsRepository(ApiErrorHandler errorHandler, UsefullContactsService service) {
        return new UsefullContactsRepositoryImpl(errorHandler, service);
    }

    @Provides
    @Singleton
    RegistrationSearchRepository provideRegistrationSearchRepository(ApiErrorHandler errorHandler, RegistrationSearchService searchService) {
        return new RegistrationSearchRepositoryImpl(errorHandler, searchService);
    }

    /**
     * NewsfeedDetailsInteractor uses this repository alongside PublicZoneRepository, so that
     * interactor depends on two separate Retrofit services.
     */
    @Provides
    @Singleton
    NewsfeedDetailsRepository provideNewsfeedDetailsRepository(ApiErrorHandler errorHandler, NewsfeedDetailsService newsfeedDetailsService) {
        return new NewsfeedDetailsRepositoryImpl(errorHandler, newsfeedDetailsService);
    }

    /**
     * Shared by InformationInteractor and OrdersInteractor, so both use one repository object and
     * one MainPlacementService.
     */
    @Provides
    @Singleton
    MainPlacementRepository provideMainPlacementRepository(ApiErrorHandler errorHandler, MainPlacementService mainPlacementService) {
        return new MainPlacementRepositoryImpl(errorHandler, mainPlacementService);
    }
    /**
     * Like every repository here, it shares the single ApiErrorHandler, so whatever that handler
     * does also applies to auto-payment calls.
     */
    @Provides
    @Singleton
    AutoPaymentRepository provideAutoPaymentRepository(ApiErrorHandler errorHandler, AutoPaymentService autoPaymentService) {
        return new AutoPaymentRepositoryImpl(errorHandler, autoPaymentService);
    }


}
