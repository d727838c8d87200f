// Stand-in for the map of Google Play services (the Play services app, absent under Robolectric), for this project's tests and start command.
package ru.talneren.superdom.start;

import android.os.Bundle;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map that Google Play services draws (absent under Robolectric, so MapView.getMapAsync would never
 * answer): the map is handed over at once, as on a device, draws nothing, keeps the markers added to it and lets the
 * start command tap one of them (the step "marker N"). Use with instrumentedPackages = "com.google.android.gms.maps".
 */
@Implements(MapView.class)
public class PlayServicesMap extends ShadowViewGroup {
    /** The delegates of the markers on this map, in the order added. */
    final List<Object> markers = new ArrayList<>();
    private Object markerClickListener;

    @Implementation
    protected void onCreate(Bundle b) {
    }

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        CameraUpdateFactory.zza((ICameraUpdateFactoryDelegate) proxy(ICameraUpdateFactoryDelegate.class));
        callback.onMapReady(new GoogleMap((IGoogleMapDelegate) proxy(IGoogleMapDelegate.class)));
    }

    /** The user taps the N-th (from 1) marker: the map's marker click listener gets it. */
    public void tapMarker(int n) throws Exception {
        if (markerClickListener == null || n < 1 || n > markers.size()) throw new IllegalArgumentException("no marker " + n);
        for (Method m : markerClickListener.getClass().getMethods()) {
            if (m.getReturnType() == boolean.class && m.getParameterCount() == 1 && m.getParameterTypes()[0].isInstance(markers.get(n - 1))) {
                m.invoke(markerClickListener, markers.get(n - 1));
                return;
            }
        }
        throw new IllegalStateException("the marker click listener takes no marker");
    }

    /** A delegate that answers nothing, but keeps a map's markers and marker click listener and a marker's tag. */
    Object proxy(Class<?> type) {
        IObjectWrapper[] tag = new IObjectWrapper[1];
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            Class<?> r = m.getReturnType();
            if (m.getName().equals("setOnMarkerClickListener")) markerClickListener = args[0];
            if (args != null && args.length == 1 && args[0] instanceof IObjectWrapper) tag[0] = (IObjectWrapper) args[0];
            if (r == IObjectWrapper.class && tag[0] != null) return tag[0];
            if (r == boolean.class) return false;
            if (r == int.class || r == float.class || r == long.class || r == double.class) return r == float.class ? 0f : r == double.class ? 0d : r == long.class ? 0L : 0;
            if (r.isInterface()) {
                Object o = proxy(r);
                if (m.getName().equals("addMarker")) markers.add(o);
                return o;
            }
            if (m.getName().equals("toString")) return type.getName();
            return null;
        });
    }
}
