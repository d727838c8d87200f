/*
 * Hands out the application object and User passed to the constructor as singletons, so every
 * consumer in the component, including the request interceptor, sees those exact instances.
 */
package ru.talneren.superdom.di.module;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.db.User;

@Module
public class AppModule {

    private MyApplication application;
    private User user;

    public AppModule(MyApplication application, User user) {
        this.application = application;
        this.user = user;
    }

    @Provides
    @Singleton
    MyApplication provideApplication() {
        return application;
    }

    @Provides
    @Singleton
    User provideUser() {
        return user;
    }
}
