package ru.talneren.superdom;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.util.Arrays;

import sun.misc.Unsafe;

import ru.talneren.superdom.core.MyApplication;

/**
 * The app's Application for Robolectric (robolectric.properties): every test gets a new Application in the same
 * JVM, while Picasso's singleton is static and may be set once only; it is cleared before the app sets it again.
 * Android's HttpURLConnection sends PATCH (Volley's HurlStack uses it for Request.Method.PATCH); the JDK's refuses
 * it ("Invalid HTTP method"), so PATCH is added to the JDK's list of methods, as on a device.
 */
public class TestMyApplication extends MyApplication {
    static {
        try {
            Class.forName(HttpURLConnection.class.getName()); // initialized, so its list is set
            Field methods = HttpURLConnection.class.getDeclaredField("methods");
            Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Unsafe u = (Unsafe) theUnsafe.get(null);
            Object base = u.staticFieldBase(methods);
            long offset = u.staticFieldOffset(methods);
            String[] known = (String[]) u.getObject(base, offset);
            if (!Arrays.asList(known).contains("PATCH")) {
                String[] more = Arrays.copyOf(known, known.length + 1);
                more[known.length] = "PATCH";
                u.putObject(base, offset, more);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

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
