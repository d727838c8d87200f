// Stand-in for SoLoader 0.6.0 (com.facebook.soloader; served, but its init cannot run here: it opens ApplicationInfo.nativeLibraryDir, which Robolectric leaves null, and the build deletes the AARs' jni/ libraries), for this project: Fresco.initialize (MyApplication.onCreate) calls init, Fresco's native loaders call loadLibrary. As the real SoLoader does on a plain JVM, a library is loaded with System.loadLibrary.
package com.facebook.soloader;

import android.content.Context;

import java.io.IOException;

public class SoLoader {
    /** There are no packaged native libraries to index on this host, so there is nothing to set up. */
    public static void init(Context context, int flags) throws IOException {
    }

    public static boolean loadLibrary(String shortName) {
        System.loadLibrary(shortName);
        return true;
    }
}
