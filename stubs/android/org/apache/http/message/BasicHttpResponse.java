// Stand-in for the Apache HTTP legacy class of the same name (android.jar once held it; Robolectric's android-all does not), for this project: Volley 1.2.1's BaseHttpStack and Volley classes name it, and the JVM verifier must load it; only the members Volley calls.
package org.apache.http.message;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;

public class BasicHttpResponse implements HttpResponse {
    private final StatusLine statusline;
    private Header[] headers = new Header[0];
    private HttpEntity entity;

    public BasicHttpResponse(StatusLine statusline) {
        this.statusline = statusline;
    }

    @Override
    public StatusLine getStatusLine() {
        return statusline;
    }

    @Override
    public Header[] getAllHeaders() {
        return headers.clone();
    }

    public void setHeaders(Header[] headers) {
        this.headers = headers == null ? new Header[0] : headers.clone();
    }

    @Override
    public HttpEntity getEntity() {
        return entity;
    }

    @Override
    public void setEntity(HttpEntity entity) {
        this.entity = entity;
    }
}
