// Stand-in for the Apache HTTP legacy class of the same name (android.jar once held it; Robolectric's android-all does not), for this project: Volley 1.2.1's BaseHttpStack and Volley classes name it, and the JVM verifier must load it; only the members Volley calls.
package org.apache.http;

public interface HttpResponse {
    StatusLine getStatusLine();

    Header[] getAllHeaders();

    HttpEntity getEntity();

    void setEntity(HttpEntity entity);
}
