package ru.talneren.superdom;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

import ru.talneren.superdom.core.MyApplication;

/**
 * The app's Application for Robolectric (robolectric.properties): every test gets a new Application in the same
 * JVM, while Picasso's singleton is static and may be set once only; it is cleared before the app sets it again.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
