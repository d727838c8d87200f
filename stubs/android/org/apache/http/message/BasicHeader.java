// Stand-in for the Apache HTTP legacy class of the same name (android.jar once held it; Robolectric's android-all does not), for this project: Volley 1.2.1's BaseHttpStack and Volley classes name it, and the JVM verifier must load it; only the members Volley calls.
package org.apache.http.message;

import org.apache.http.Header;

public class BasicHeader implements Header {
    private final String name;
    private final String value;

    public BasicHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }
}
