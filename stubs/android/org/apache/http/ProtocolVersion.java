// Stand-in for the Apache HTTP legacy class of the same name (android.jar once held it; Robolectric's android-all does not), for this project: Volley 1.2.1's BaseHttpStack and Volley classes name it, and the JVM verifier must load it; only the members Volley calls.
package org.apache.http;

public class ProtocolVersion {
    protected final String protocol;
    protected final int major;
    protected final int minor;

    public ProtocolVersion(String protocol, int major, int minor) {
        this.protocol = protocol;
        this.major = major;
        this.minor = minor;
    }

    @Override
    public String toString() {
        return protocol + "/" + major + "." + minor;
    }
}
