/*
 * Builds the HTTP stack as a chain of singletons. An interceptor stamps headers on every request,
 * and an OkHttp client uses that interceptor. A Retrofit instance runs on that client with Gson
 * conversion and RxJava 2 call adapters, and an ApiErrorHandler holds that same Retrofit.
 */
package ru.talneren.superdom.di.module;

import dagger.Module;
import dagger.Provides;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.data.http.base.ApiErrorHandler;

@Module
public class RetrofitSetupModule {

    @Provides
    @Singleton
    public ApiErrorHandler provideApiErrorHandler(
            MyApplication application,
            Retrofit retrofit) {
        return new ApiErrorHandler(application, retrofit);
    }

    @Provides
    @Singleton
    public Retrofit provideRetrofit(OkHttpClient okHttpClient) {
        // The base URL is read once, when the singleton is first built, so later changes to
        // API.getBaseUrl() do not reach services already created.
        return new Retrofit.Builder()
                .baseUrl(API.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient(@Named("interceptor_authorization") Interceptor interceptor) {
        // Read and write timeouts are 15 seconds each; the connect timeout keeps OkHttp's default.
        return (new OkHttpClient.Builder())
                .addInterceptor(interceptor)
                .readTimeout(15L, TimeUnit.SECONDS)
                .writeTimeout(15L, TimeUnit.SECONDS)
                .build();
    }

    @Provides
    @Named("interceptor_authorization")
    @Singleton
    public Interceptor provideInterceptorAuthorization(MyApplication application, User user) {
        // The lambda runs for each request, so theme, place, building, customer id and token are
        // read at send time from the singleton User and application. OkHttp rejects a null header
        // value, so each getter must return non-null text.
        return chain -> {
            String appTheme = MyApplication.getInstance().isNightModeEnabled() ? "dark" : "light";
            Request original = chain.request();
            Request.Builder requestBuilder = original.newBuilder();
            // addHeader appends rather than replaces, so a header the caller already set under the
            // same name ends up with both values.
            requestBuilder.addHeader("TimeZone", TimeZone.getDefault().getID());
            requestBuilder.addHeader("AppName", application.getResources().getString(R.string.app_key));
            requestBuilder.addHeader("AppVersion", "2.82.3");
            requestBuilder.addHeader("AppTheme", appTheme);
            requestBuilder.addHeader("placeId", user.getCurrentPlace());
            requestBuilder.addHeader("buildingId", user.getCurrentBuilding());
            requestBuilder.addHeader("customerExtId", application.getCustomerExtId());
            requestBuilder.addHeader("Authorization", user.getToken());
            Request request = requestBuilder.build();
            return chain.proceed(request);
        };
    }
}
