/*
 * Builds the app's object graph from five modules. AppModule supplies the application and user,
 * which feed a network base of an authorization interceptor, an OkHttp client, Retrofit and an API
 * error handler. On that base sit twelve Retrofit services, twelve repositories built from those
 * services and the error handler, and sixteen interactors built from the repositories, several of
 * which share one repository. A Builder collects the modules, requires only AppModule, and hands
 * them to the private constructor, which wires every provider in dependency order. Each provider
 * is wrapped in DoubleCheck, so an object is built on its first get() and reused for the life of
 * the component; the inject methods read those providers to fill presenter fields.
 */
package ru.talneren.superdom.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.data.http.base.ApiErrorHandler;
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
import ru.talneren.superdom.di.module.AppModule;
import ru.talneren.superdom.di.module.AppModule_ProvideApplicationFactory;
import ru.talneren.superdom.di.module.AppModule_ProvideUserFactory;
import ru.talneren.superdom.di.module.InteractorModule;
import ru.talneren.superdom.di.module.InteractorModule_ProvideAboutAppInteractorFactory;
import ru.talneren.superdom.di.module.InteractorModule_ProvideAutoPaymentInteractorFactory;
import ru.talneren.superdom.di.module.InteractorModule_ProvideBannerInfoInteractorFactory;
import ru.talneren.superdom.di.module.InteractorModule_ProvideBrendInteractorFactory;
import ru.talneren.superdom.di.module.InteractorModule_ProvideCamerasInteractorFactory;
import ru.talneren.superdom.di.module.InteractorModule_ProvideContactsInteractorFactory;
import ru.talneren.superdom.di.module.InteractorModule_ProvideEventsInteractorFactory;
import ru.talneren.superdom.di.module.InteractorModule_ProvideFavoritesInteractorFactory;
import ru.talneren.superdom.di.module.InteractorModule_ProvideInformationInteractorFactory;
import ru.talneren.superdom.di.module.InteractorModule_ProvideNewsfeedDetailsInteractorFactory;
import ru.talneren.superdom.di.module.InteractorModule_ProvideOrdersInteractorFactory;
import ru.talneren.superdom.di.module.InteractorModule_ProvideProjectObjectBookingInteractorFactory;
import ru.talneren.superdom.di.module.InteractorModule_ProvideRegistrationSearchInteractorFactory;
import ru.talneren.superdom.di.module.InteractorModule_ProvideReservationInteractorFactory;
import ru.talneren.superdom.di.module.InteractorModule_ProvideServiceDetailsInteractorFactory;
import ru.talneren.superdom.di.module.InteractorModule_ProvideUsefullContactsInteractorFactory;
import ru.talneren.superdom.di.module.RepositoryModule;
import ru.talneren.superdom.di.module.RepositoryModule_ProvideAboutAppRepositoryFactory;
import ru.talneren.superdom.di.module.RepositoryModule_ProvideAutoPaymentRepositoryFactory;
import ru.talneren.superdom.di.module.RepositoryModule_ProvideBannerInfoRepositoryFactory;
import ru.talneren.superdom.di.module.RepositoryModule_ProvideBrendRepositoryFactory;
import ru.talneren.superdom.di.module.RepositoryModule_ProvideCamerasRepositoryFactory;
import ru.talneren.superdom.di.module.RepositoryModule_ProvideContactsRepositoryFactory;
import ru.talneren.superdom.di.module.RepositoryModule_ProvideMainPlacementRepositoryFactory;
import ru.talneren.superdom.di.module.RepositoryModule_ProvideNewsfeedDetailsRepositoryFactory;
import ru.talneren.superdom.di.module.RepositoryModule_ProvidePublicZoneRepositoryFactory;
import ru.talneren.superdom.di.module.RepositoryModule_ProvideRegistrationSearchRepositoryFactory;
import ru.talneren.superdom.di.module.RepositoryModule_ProvideServiceRepositoryFactory;
import ru.talneren.superdom.di.module.RepositoryModule_ProvideUsefullContactsRepositoryFactory;
import ru.talneren.superdom.di.module.RetrofitServicesModule;
import ru.talneren.superdom.di.module.RetrofitServicesModule_ProvideAboutAppServiceFactory;
import ru.talneren.superdom.di.module.RetrofitServicesModule_ProvideAutoPaymentServiceFactory;
import ru.talneren.superdom.di.module.RetrofitServicesModule_ProvideBannerInfoServiceFactory;
import ru.talneren.superdom.di.module.RetrofitServicesModule_ProvideBrendServiceFactory;
import ru.talneren.superdom.di.module.RetrofitServicesModule_ProvideCamerasServiceFactory;
import ru.talneren.superdom.di.module.RetrofitServicesModule_ProvideContactsServiceFactory;
import ru.talneren.superdom.di.module.RetrofitServicesModule_ProvideMainPlacementServiceFactory;
import ru.talneren.superdom.di.module.RetrofitServicesModule_ProvideNewsfeedDetailsServiceFactory;
import ru.talneren.superdom.di.module.RetrofitServicesModule_ProvidePublicZoneServiceFactory;
import ru.talneren.superdom.di.module.RetrofitServicesModule_ProvideRegistrationSearchServiceFactory;
import ru.talneren.superdom.di.module.RetrofitServicesModule_ProvideServiceServiceFactory;
import ru.talneren.superdom.di.module.RetrofitServicesModule_ProvideUsefullContactsServiceFactory;
import ru.talneren.superdom.di.module.RetrofitSetupModule;
import ru.talneren.superdom.di.module.RetrofitSetupModule_ProvideApiErrorHandlerFactory;
import ru.talneren.superdom.di.module.RetrofitSetupModule_ProvideInterceptorAuthorizationFactory;
import ru.talneren.superdom.di.module.RetrofitSetupModule_ProvideOkHttpClientFactory;
import ru.talneren.superdom.di.module.RetrofitSetupModule_ProvideRetrofitFactory;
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
import ru.talneren.superdom.presentation.presenter.AboutAppPresenter;
import ru.talneren.superdom.presentation.presenter.AboutAppPresenter_MembersInjector;
import ru.talneren.superdom.presentation.presenter.AutoPaymentPresenter;
import ru.talneren.superdom.presentation.presenter.AutoPaymentPresenter_MembersInjector;
import ru.talneren.superdom.presentation.presenter.BannerInfoPresenter;
import ru.talneren.superdom.presentation.presenter.BannerInfoPresenter_MembersInjector;
import ru.talneren.superdom.presentation.presenter.BrendPresenter;
import ru.talneren.superdom.presentation.presenter.BrendPresenter_MembersInjector;
import ru.talneren.superdom.presentation.presenter.CamerasPresenter;
import ru.talneren.superdom.presentation.presenter.CamerasPresenter_MembersInjector;
import ru.talneren.superdom.presentation.presenter.ContactsPresenter;
import ru.talneren.superdom.presentation.presenter.ContactsPresenter_MembersInjector;
import ru.talneren.superdom.presentation.presenter.EventsPresenter;
import ru.talneren.superdom.presentation.presenter.EventsPresenter_MembersInjector;
import ru.talneren.superdom.presentation.presenter.FavoritesPresenter;
import ru.talneren.superdom.presentation.presenter.FavoritesPresenter_MembersInjector;
import ru.talneren.superdom.presentation.presenter.InformationPresenter;
import ru.talneren.superdom.presentation.presenter.InformationPresenter_MembersInjector;
import ru.talneren.superdom.presentation.presenter.NewsfeedDetailsPresenter;
import ru.talneren.superdom.presentation.presenter.NewsfeedDetailsPresenter_MembersInjector;
import ru.talneren.superdom.presentation.presenter.OrdersPresenter;
import ru.talneren.superdom.presentation.presenter.OrdersPresenter_MembersInjector;
import ru.talneren.superdom.presentation.presenter.ProjectObjectBookingPresenter;
import ru.talneren.superdom.presentation.presenter.ProjectObjectBookingPresenter_MembersInjector;
import ru.talneren.superdom.presentation.presenter.RegistrationSearchPresenter;
import ru.talneren.superdom.presentation.presenter.RegistrationSearchPresenter_MembersInjector;
import ru.talneren.superdom.presentation.presenter.ReservationsPresenter;
import ru.talneren.superdom.presentation.presenter.ReservationsPresenter_MembersInjector;
import ru.talneren.superdom.presentation.presenter.ServiceDetailsPresenter;
import ru.talneren.superdom.presentation.presenter.ServiceDetailsPresenter_MembersInjector;
import ru.talneren.superdom.presentation.presenter.UsefullContactsPresenter;
import ru.talneren.superdom.presentation.presenter.UsefullContactsPresenter_MembersInjector;

/**
 * Holds one cached provider per bound type. Building the component creates no graph objects; they
 * appear only when an inject call first asks a provider for its value.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Application object from AppModule. It is read by the authorization interceptor factory and the
   * API error handler factory.
   */
  private Provider<MyApplication> provideApplicationProvider;

  /**
   * One cached User shared by the authorization interceptor and by the ProjectObjectBooking and
   * Reservations presenters, so all three get the same instance within this component.
   */
  private Provider<User> provideUserProvider;

  /**
   * Interactor providers, one per presenter type. Each is built from one or two repository
   * providers below. Because it is cached, every presenter of that type injected by this component
   * shares one interactor.
   */
  private Provider<AboutAppInteractor> provideAboutAppInteractorProvider;

  private Provider<AutoPaymentInteractor> provideAutoPaymentInteractorProvider;

  private Provider<BannerInfoInteractor> provideBannerInfoInteractorProvider;

  private Provider<BrendInteractor> provideBrendInteractorProvider;

  private Provider<CamerasInteractor> provideCamerasInteractorProvider;

  private Provider<ContactsInteractor> provideContactsInteractorProvider;

  private Provider<EventsInteractor> provideEventsInteractorProvider;

  /**
   * Built from the public zone repository rather than from a favorites repository, since none
   * exists in this graph.
   */
  private Provider<FavoritesInteractor> provideFavoritesInteractorProvider;

  private Provider<InformationInteractor> provideInformationInteractorProvider;

  private Provider<NewsfeedDetailsInteractor> provideNewsfeedDetailsInteractorProvider;

  private Provider<OrdersInteractor> provideOrdersInteractorProvider;

  /**
   * Also built from the public zone repository, like the favorites, reservation, events and
   * newsfeed details interactors, so five interactors share one repository instance.
   */
  private Provider<ProjectObjectBookingInteractor> provideProjectObjectBookingInteractorProvider;

  private Provider<RegistrationSearchInteractor> provideRegistrationSearchInteractorProvider;

  /**
   * Given only to ReservationsPresenter, which also receives the shared user.
   */
  private Provider<ReservationsInteractor> provideReservationInteractorProvider;

  private Provider<ServiceDetailsInteractor> provideServiceDetailsInteractorProvider;

  private Provider<UsefullContactsInteractor> provideUsefullContactsInteractorProvider;

  /**
   * Repository providers. Each of the twelve combines the shared ApiErrorHandler with one Retrofit
   * service, and some are read by more than one interactor.
   */
  private Provider<AboutAppRepository> provideAboutAppRepositoryProvider;

  private Provider<AutoPaymentRepository> provideAutoPaymentRepositoryProvider;

  private Provider<BannerInfoRepository> provideBannerInfoRepositoryProvider;

  private Provider<BrendRepository> provideBrendRepositoryProvider;

  private Provider<CamerasRepository> provideCamerasRepositoryProvider;

  private Provider<ContactsRepository> provideContactsRepositoryProvider;

  /**
   * Read by both the information and the orders interactors, so those two share one repository
   * instance.
   */
  private Provider<MainPlacementRepository> provideMainPlacementRepositoryProvider;

  private Provider<NewsfeedDetailsRepository> provideNewsfeedDetailsRepositoryProvider;

  /**
   * The most widely shared repository: the favorites, project object booking, reservation,
   * newsfeed details and events interactors all receive it.
   */
  private Provider<PublicZoneRepository> providePublicZoneRepositoryProvider;

  private Provider<RegistrationSearchRepository> provideRegistrationSearchRepositoryProvider;

  private Provider<ServiceRepository> provideServiceRepositoryProvider;

  private Provider<UsefullContactsRepository> provideUsefullContactsRepositoryProvider;

  /**
   * Built from the application and the user. Apart from its module, it is the only input passed to
   * the OkHttp client factory.
   */
  private Provider<Interceptor> provideInterceptorAuthorizationProvider;

  /**
   * One client per component, built from the interceptor; the Retrofit provider is its only
   * consumer here.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Source of all twelve service providers and an input of the error handler. Because it is
   * cached, every service is created from the same Retrofit instance.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * Shared by all twelve repository factories. It is built from the application and Retrofit, so
   * it depends on the whole network base.
   */
  private Provider<ApiErrorHandler> provideApiErrorHandlerProvider;

  /**
   * Service providers, one per repository, each created from the single cached Retrofit instance.
   */
  private Provider<CamerasService> provideCamerasServiceProvider;

  private Provider<ContactsService> provideContactsServiceProvider;

  private Provider<BrendService> provideBrendServiceProvider;

  private Provider<PublicZoneService> providePublicZoneServiceProvider;

  private Provider<BannerInfoService> provideBannerInfoServiceProvider;

  private Provider<ServiceService> provideServiceServiceProvider;

  private Provider<UsefullContactsService> provideUsefullContactsServiceProvider;

  private Provider<RegistrationSearchService> provideRegistrationSearchServiceProvider;

  private Provider<AboutAppService> provideAboutAppServiceProvider;

  private Provider<NewsfeedDetailsService> provideNewsfeedDetailsServiceProvider;

  private Provider<MainPlacementService> provideMainPlacementServiceProvider;

  private Provider<AutoPaymentService> provideAutoPaymentServiceProvider;

  /**
   * Private, so instances come only from Builder.build(). By then every optional module has a
   * default, so all five arguments are non-null.
   */
  private DaggerAppComponent(
      AppModule appModuleParam,
      RepositoryModule repositoryModuleParam,
      InteractorModule interactorModuleParam,
      RetrofitSetupModule retrofitSetupModuleParam,
      RetrofitServicesModule retrofitServicesModuleParam) {

    // All wiring happens in initialize, so the constructor only forwards the modules.
    initialize(
        appModuleParam,
        repositoryModuleParam,
        interactorModuleParam,
        retrofitSetupModuleParam,
        retrofitServicesModuleParam);
  }

  /**
   * Entry point: chain the module setters, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every provider field in dependency order. Each create call receives the current value
   * of the provider fields it depends on, so reading a field before it is assigned would hand null
   * to that factory. Any reordering must keep each provider assigned above every line that passes
   * it on. Nothing is instantiated here, because DoubleCheck only wraps the factories.
   */
  private void initialize(
      final AppModule appModuleParam,
      final RepositoryModule repositoryModuleParam,
      final InteractorModule interactorModuleParam,
      final RetrofitSetupModule retrofitSetupModuleParam,
      final RetrofitServicesModule retrofitServicesModuleParam) {
    // Application and user come first because the interceptor factory below needs both.
    this.provideApplicationProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(appModuleParam));
    // Cached, so the interceptor and both presenters that take a user share the one instance this
    // provider returns.
    this.provideUserProvider = DoubleCheck.provider(AppModule_ProvideUserFactory.create(appModuleParam));
    // Start of the network chain: interceptor, then client, then Retrofit, then error handler.
    // Each step uses the provider assigned just before it.
    this.provideInterceptorAuthorizationProvider =
        DoubleCheck.provider(
            RetrofitSetupModule_ProvideInterceptorAuthorizationFactory.create(
                retrofitSetupModuleParam, provideApplicationProvider, provideUserProvider));
    // Depends only on the interceptor provider, which must already be assigned.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            RetrofitSetupModule_ProvideOkHttpClientFactory.create(
                retrofitSetupModuleParam, provideInterceptorAuthorizationProvider));
    // Every service below depends on this provider, so it has to precede all of them.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            RetrofitSetupModule_ProvideRetrofitFactory.create(
                retrofitSetupModuleParam, provideOkHttpClientProvider));
    // Needs both the application and Retrofit, so it must follow the Retrofit provider and precede
    // every repository.
    this.provideApiErrorHandlerProvider =
        DoubleCheck.provider(
            RetrofitSetupModule_ProvideApiErrorHandlerFactory.create(
                retrofitSetupModuleParam, provideApplicationProvider, provideRetrofitProvider));
    // Each feature from here follows three steps: service from Retrofit, repository from the error
    // handler plus that service, and interactor from that repository.
    this.provideCamerasServiceProvider =
        DoubleCheck.provider(
            RetrofitServicesModule_ProvideCamerasServiceFactory.create(
                retrofitServicesModuleParam, provideRetrofitProvider));
    this.provideCamerasRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideCamerasRepositoryFactory.create(
                repositoryModuleParam, provideApiErrorHandlerProvider, provideCamerasServiceProvider));
    // The cameras interactor sees the network only through the cameras repository.
    this.provideCamerasInteractorProvider =
        DoubleCheck.provider(
            InteractorModule_ProvideCamerasInteractorFactory.create(
                interactorModuleParam, provideCamerasRepositoryProvider));
    // Same three-step pattern for contacts.
    this.provideContactsServiceProvider =
        DoubleCheck.provider(
            RetrofitServicesModule_ProvideContactsServiceFactory.create(
                retrofitServicesModuleParam, provideRetrofitProvider));
    this.provideContactsRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideContactsRepositoryFactory.create(
                repositoryModuleParam, provideApiErrorHandlerProvider, provideContactsServiceProvider));
    this.provideContactsInteractorProvider =
        DoubleCheck.provider(
            InteractorModule_ProvideContactsInteractorFactory.create(
                interactorModuleParam, provideContactsRepositoryProvider));
    // Same three-step pattern for the brend feature.
    this.provideBrendServiceProvider =
        DoubleCheck.provider(
            RetrofitServicesModule_ProvideBrendServiceFactory.create(
                retrofitServicesModuleParam, provideRetrofitProvider));
    this.provideBrendRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideBrendRepositoryFactory.create(
                repositoryModuleParam, provideApiErrorHandlerProvider, provideBrendServiceProvider));
    this.provideBrendInteractorProvider =
        DoubleCheck.provider(
            InteractorModule_ProvideBrendInteractorFactory.create(
                interactorModuleParam, provideBrendRepositoryProvider));
    // Public zone service, the source of the most widely shared repository.
    this.providePublicZoneServiceProvider =
        DoubleCheck.provider(
            RetrofitServicesModule_ProvidePublicZoneServiceFactory.create(
                retrofitServicesModuleParam, provideRetrofitProvider));
    // Created once here and reused by four more interactors further down, so it must stay above
    // all of them.
    this.providePublicZoneRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvidePublicZoneRepositoryFactory.create(
                repositoryModuleParam, provideApiErrorHandlerProvider, providePublicZoneServiceProvider));
    // Favorites has no service or repository of its own; it reads the public zone repository.
    this.provideFavoritesInteractorProvider =
        DoubleCheck.provider(
            InteractorModule_ProvideFavoritesInteractorFactory.create(
                interactorModuleParam, providePublicZoneRepositoryProvider));
    // Same three-step pattern for banner info.
    this.provideBannerInfoServiceProvider =
        DoubleCheck.provider(
            RetrofitServicesModule_ProvideBannerInfoServiceFactory.create(
                retrofitServicesModuleParam, provideRetrofitProvider));
    this.provideBannerInfoRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideBannerInfoRepositoryFactory.create(
                repositoryModuleParam, provideApiErrorHandlerProvider, provideBannerInfoServiceProvider));
    this.provideBannerInfoInteractorProvider =
        DoubleCheck.provider(
            InteractorModule_ProvideBannerInfoInteractorFactory.create(
                interactorModuleParam, provideBannerInfoRepositoryProvider));
    // Uses the same repository as favorites; only the interactor type differs.
    this.provideProjectObjectBookingInteractorProvider =
        DoubleCheck.provider(
            InteractorModule_ProvideProjectObjectBookingInteractorFactory.create(
                interactorModuleParam, providePublicZoneRepositoryProvider));
    // Third interactor on the public zone repository.
    this.provideReservationInteractorProvider =
        DoubleCheck.provider(
            InteractorModule_ProvideReservationInteractorFactory.create(
                interactorModuleParam, providePublicZoneRepositoryProvider));
    // Same three-step pattern for services; the service details interactor reads this repository.
    this.provideServiceServiceProvider =
        DoubleCheck.provider(
            RetrofitServicesModule_ProvideServiceServiceFactory.create(
                retrofitServicesModuleParam, provideRetrofitProvider));
    this.provideServiceRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideServiceRepositoryFactory.create(
                repositoryModuleParam, provideApiErrorHandlerProvider, provideServiceServiceProvider));
    this.provideServiceDetailsInteractorProvider =
        DoubleCheck.provider(
            InteractorModule_ProvideServiceDetailsInteractorFactory.create(
                interactorModuleParam, provideServiceRepositoryProvider));
    // Same three-step pattern for useful contacts.
    this.provideUsefullContactsServiceProvider =
        DoubleCheck.provider(
            RetrofitServicesModule_ProvideUsefullContactsServiceFactory.create(
                retrofitServicesModuleParam, provideRetrofitProvider));
    this.provideUsefullContactsRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideUsefullContactsRepositoryFactory.create(
                repositoryModuleParam,
                provideApiErrorHandlerProvider,
                provideUsefullContactsServiceProvider));
    this.provideUsefullContactsInteractorProvider =
        DoubleCheck.provider(
            InteractorModule_ProvideUsefullContactsInteractorFactory.create(
                interactorModuleParam, provideUsefullContactsRepositoryProvider));
    // Same three-step pattern for registration search.
    this.provideRegistrationSearchServiceProvider =
        DoubleCheck.provider(
            RetrofitServicesModule_ProvideRegistrationSearchServiceFactory.create(
                retrofitServicesModuleParam, provideRetrofitProvider));
    this.provideRegistrationSearchRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideRegistrationSearchRepositoryFactory.create(
                repositoryModuleParam,
                provideApiErrorHandlerProvider,
                provideRegistrationSearchServiceProvider));
    this.provideRegistrationSearchInteractorProvider =
        DoubleCheck.provider(
            InteractorModule_ProvideRegistrationSearchInteractorFactory.create(
                interactorModuleParam, provideRegistrationSearchRepositoryProvider));
    // Same three-step pattern for the about-app feature.
    this.provideAboutAppServiceProvider =
        DoubleCheck.provider(
            RetrofitServicesModule_ProvideAboutAppServiceFactory.create(
                retrofitServicesModuleParam, provideRetrofitProvider));
    this.provideAboutAppRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideAboutAppRepositoryFactory.create(
                repositoryModuleParam, provideApiErrorHandlerProvider, provideAboutAppServiceProvider));
    this.provideAboutAppInteractorProvider =
        DoubleCheck.provider(
            InteractorModule_ProvideAboutAppInteractorFactory.create(
                interactorModuleParam, provideAboutAppRepositoryProvider));
    // Newsfeed details service and repository, feeding the only interactor here with two
    // repository inputs.
    this.provideNewsfeedDetailsServiceProvider =
        DoubleCheck.provider(
            RetrofitServicesModule_ProvideNewsfeedDetailsServiceFactory.create(
                retrofitServicesModuleParam, provideRetrofitProvider));
    this.provideNewsfeedDetailsRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideNewsfeedDetailsRepositoryFactory.create(
                repositoryModuleParam,
                provideApiErrorHandlerProvider,
                provideNewsfeedDetailsServiceProvider));
    // Takes two repositories. The public zone repository provider was assigned well above, so both
    // inputs already exist here.
    this.provideNewsfeedDetailsInteractorProvider =
        DoubleCheck.provider(
            InteractorModule_ProvideNewsfeedDetailsInteractorFactory.create(
                interactorModuleParam, provideNewsfeedDetailsRepositoryProvider, providePublicZoneRepositoryProvider));
    // Main placement service, feeding a repository with two interactors on it.
    this.provideMainPlacementServiceProvider =
        DoubleCheck.provider(
            RetrofitServicesModule_ProvideMainPlacementServiceFactory.create(
                retrofitServicesModuleParam, provideRetrofitProvider));
    // Assigned before the information and orders interactors, which both read it.
    this.provideMainPlacementRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideMainPlacementRepositoryFactory.create(
                repositoryModuleParam,
                provideApiErrorHandlerProvider,
                provideMainPlacementServiceProvider));
    // First of the two interactors on the main placement repository.
    this.provideInformationInteractorProvider =
        DoubleCheck.provider(
            InteractorModule_ProvideInformationInteractorFactory.create(
                interactorModuleParam, provideMainPlacementRepositoryProvider));
    // Another reader of the public zone repository, next to favorites, booking, reservation and
    // newsfeed details.
    this.provideEventsInteractorProvider =
        DoubleCheck.provider(
            InteractorModule_ProvideEventsInteractorFactory.create(
                interactorModuleParam, providePublicZoneRepositoryProvider));
    // Second interactor on the main placement repository, so the orders and information
    // interactors share one repository.
    this.provideOrdersInteractorProvider =
        DoubleCheck.provider(
            InteractorModule_ProvideOrdersInteractorFactory.create(
                interactorModuleParam, provideMainPlacementRepositoryProvider));
    // Last feature chain; nothing later depends on it, so its position is free as long as Retrofit
    // and the error handler come first.
    this.provideAutoPaymentServiceProvider =
        DoubleCheck.provider(
            RetrofitServicesModule_ProvideAutoPaymentServiceFactory.create(
                retrofitServicesModuleParam, provideRetrofitProvider));
    this.provideAutoPaymentRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideAutoPaymentRepositoryFactory.create(
                repositoryModuleParam,
                provideApiErrorHandlerProvider,
                provideAutoPaymentServiceProvider));
    // Final assignment. After this, every field read by the inject helpers is non-null.
    this.provideAutoPaymentInteractorProvider =
        DoubleCheck.provider(
            InteractorModule_ProvideAutoPaymentInteractorFactory.create(
                interactorModuleParam, provideAutoPaymentRepositoryProvider));
  }

  /**
   * Each inject override forwards to a private helper that sets the presenter's fields from cached
   * providers. Injecting the same presenter again sets the same interactor instance again.
   */
  @Override
  public void inject(CamerasPresenter target) {
    // The first inject call that reaches the cameras interactor provider is the earliest point at
    // which that chain can be built, since construction only wired providers.
    injectCamerasPresenter(target);
  }

  @Override
  public void inject(ContactsPresenter target) {
    injectContactsPresenter(target);
  }

  @Override
  public void inject(BrendPresenter target) {
    injectBrendPresenter(target);
  }

  @Override
  public void inject(FavoritesPresenter target) {
    // The favorites interactor is backed by the public zone repository, which later injections of
    // the booking, reservations, events and newsfeed details presenters reuse.
    injectFavoritesPresenter(target);
  }

  @Override
  public void inject(BannerInfoPresenter target) {
    injectBannerInfoPresenter(target);
  }

  /**
   * One of the two presenters that receive the user as well as an interactor.
   */
  @Override
  public void inject(ProjectObjectBookingPresenter target) {
    injectProjectObjectBookingPresenter(target);
  }

  @Override
  public void inject(ReservationsPresenter target) {
    // The second presenter that also receives the shared user.
    injectReservationsPresenter(target);
  }

  @Override
  public void inject(ServiceDetailsPresenter target) {
    injectServiceDetailsPresenter(target);
  }

  @Override
  public void inject(UsefullContactsPresenter target) {
    injectUsefullContactsPresenter(target);
  }

  @Override
  public void inject(RegistrationSearchPresenter target) {
    injectRegistrationSearchPresenter(target);
  }

  @Override
  public void inject(AboutAppPresenter target) {
    injectAboutAppPresenter(target);
  }

  @Override
  public void inject(NewsfeedDetailsPresenter target) {
    // The interactor injected here depends on two repositories.
    injectNewsfeedDetailsPresenter(target);
  }

  @Override
  public void inject(InformationPresenter target) {
    injectInformationPresenter(target);
  }

  @Override
  public void inject(EventsPresenter target) {
    // Shares its underlying repository with favorites, booking, reservations and newsfeed details.
    injectEventsPresenter(target);
  }

  @Override
  public void inject(OrdersPresenter target) {
    injectOrdersPresenter(target);
  }

  @Override
  public void inject(AutoPaymentPresenter target) {
    injectAutoPaymentPresenter(target);
  }

  /**
   * Passes the cached interactor to the presenter's members injector and returns the same object
   * it received.
   */
  private CamerasPresenter injectCamerasPresenter(CamerasPresenter instance) {
    CamerasPresenter_MembersInjector.injectInteractor(instance, provideCamerasInteractorProvider.get());
    return instance;
  }

  private ContactsPresenter injectContactsPresenter(ContactsPresenter instance) {
    ContactsPresenter_MembersInjector.injectInteractor(instance, provideContactsInteractorProvider.get());
    return instance;
  }

  private BrendPresenter injectBrendPresenter(BrendPresenter instance) {
    BrendPresenter_MembersInjector.injectInteractor(instance, provideBrendInteractorProvider.get());
    return instance;
  }

  private FavoritesPresenter injectFavoritesPresenter(FavoritesPresenter instance) {
    FavoritesPresenter_MembersInjector.injectInteractor(instance, provideFavoritesInteractorProvider.get());
    return instance;
  }

  private BannerInfoPresenter injectBannerInfoPresenter(BannerInfoPresenter instance) {
    BannerInfoPresenter_MembersInjector.injectInteractor(instance, provideBannerInfoInteractorProvider.get());
    return instance;
  }

  /**
   * Sets the user first, then the interactor. Both come from cached providers, so this presenter
   * and ReservationsPresenter receive the same User object.
   */
  private ProjectObjectBookingPresenter injectProjectObjectBookingPresenter(
      ProjectObjectBookingPresenter instance) {
    ProjectObjectBookingPresenter_MembersInjector.injectUser(instance, provideUserProvider.get());
    ProjectObjectBookingPresenter_MembersInjector.injectInteractor(
        instance, provideProjectObjectBookingInteractorProvider.get());
    return instance;
  }

  /**
   * Sets the same two kinds of field as the booking presenter, but with the interactor before the
   * user.
   */
  private ReservationsPresenter injectReservationsPresenter(ReservationsPresenter instance) {
    ReservationsPresenter_MembersInjector.injectInteractor(instance, provideReservationInteractorProvider.get());
    ReservationsPresenter_MembersInjector.injectUser(instance, provideUserProvider.get());
    return instance;
  }

  private ServiceDetailsPresenter injectServiceDetailsPresenter(ServiceDetailsPresenter instance) {
    ServiceDetailsPresenter_MembersInjector.injectInteractor(instance, provideServiceDetailsInteractorProvider.get());
    return instance;
  }

  private UsefullContactsPresenter injectUsefullContactsPresenter(UsefullContactsPresenter instance) {
    UsefullContactsPresenter_MembersInjector.injectInteractor(instance, provideUsefullContactsInteractorProvider.get());
    return instance;
  }

  private RegistrationSearchPresenter injectRegistrationSearchPresenter(
      RegistrationSearchPresenter instance) {
    RegistrationSearchPresenter_MembersInjector.injectInteractor(instance, provideRegistrationSearchInteractorProvider.get());
    return instance;
  }

  private AboutAppPresenter injectAboutAppPresenter(AboutAppPresenter instance) {
    AboutAppPresenter_MembersInjector.injectInteractor(instance, provideAboutAppInteractorProvider.get());
    return instance;
  }

  /**
   * The interactor handed over wraps two repositories, so creating it can build both the newsfeed
   * details and public zone chains.
   */
  private NewsfeedDetailsPresenter injectNewsfeedDetailsPresenter(NewsfeedDetailsPresenter instance) {
    NewsfeedDetailsPresenter_MembersInjector.injectInteractor(instance, provideNewsfeedDetailsInteractorProvider.get());
    return instance;
  }

  /**
   * Information and Orders presenters receive different interactors that draw on the one main
   * placement repository.
   */
  private InformationPresenter injectInformationPresenter(InformationPresenter instance) {
    InformationPresenter_MembersInjector.injectInteractor(instance, provideInformationInteractorProvider.get());
    return instance;
  }

  private EventsPresenter injectEventsPresenter(EventsPresenter instance) {
    EventsPresenter_MembersInjector.injectInteractor(instance, provideEventsInteractorProvider.get());
    return instance;
  }

  /**
   * Same repository behind it as the information presenter, but a separate interactor.
   */
  private OrdersPresenter injectOrdersPresenter(OrdersPresenter instance) {
    OrdersPresenter_MembersInjector.injectInteractor(instance, provideOrdersInteractorProvider.get());
    return instance;
  }

  private AutoPaymentPresenter injectAutoPaymentPresenter(AutoPaymentPresenter instance) {
    AutoPaymentPresenter_MembersInjector.injectInteractor(instance, provideAutoPaymentInteractorProvider.get());
    return instance;
  }

  /**
   * Collects modules before building. Each setter rejects null through checkNotNull and overwrites
   * any module set earlier, and build fills in the four optional modules.
   */
  public static final class Builder {
    /**
     * Required: build() refuses to continue while this is null.
     */
    private AppModule appModule;

    private RepositoryModule repositoryModule;

    private InteractorModule interactorModule;

    private RetrofitSetupModule retrofitSetupModule;

    private RetrofitServicesModule retrofitServicesModule;

    /**
     * Private, so builder() is the only way to get one.
     */
    private Builder() {
    }

    /**
     * Throws NullPointerException for null instead of storing it, so a null cannot reach build()
     * through this setter.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Optional; when omitted, build() creates a default RepositoryModule.
     */
    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    /**
     * Optional; when omitted, build() creates a default InteractorModule.
     */
    public Builder interactorModule(InteractorModule interactorModule) {
      this.interactorModule = Preconditions.checkNotNull(interactorModule);
      return this;
    }

    /**
     * Optional; a module set here replaces the default used for the interceptor, client, Retrofit
     * and error handler.
     */
    public Builder retrofitSetupModule(RetrofitSetupModule retrofitSetupModule) {
      this.retrofitSetupModule = Preconditions.checkNotNull(retrofitSetupModule);
      return this;
    }

    /**
     * Optional; a module set here replaces the default that turns the shared Retrofit into the
     * twelve services.
     */
    public Builder retrofitServicesModule(RetrofitServicesModule retrofitServicesModule) {
      this.retrofitServicesModule = Preconditions.checkNotNull(retrofitServicesModule);
      return this;
    }

    /**
     * Example: builder().appModule(m).build() gives a component using m plus a new
     * RepositoryModule, InteractorModule, RetrofitSetupModule and RetrofitServicesModule.
     * builder().build() with no appModule throws IllegalStateException before any module is
     * created.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // A default is created only when no module was set, so a module passed to a setter is kept
      // as given.
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (interactorModule == null) {
        this.interactorModule = new InteractorModule();
      }
      if (retrofitSetupModule == null) {
        this.retrofitSetupModule = new RetrofitSetupModule();
      }
      if (retrofitServicesModule == null) {
        this.retrofitServicesModule = new RetrofitServicesModule();
      }
      // Every argument is non-null here, which the constructor and initialize rely on.
      return new DaggerAppComponent(appModule, repositoryModule, interactorModule, retrofitSetupModule, retrofitServicesModule);
    }
  }
}
