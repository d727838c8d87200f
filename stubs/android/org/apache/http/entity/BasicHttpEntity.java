// Stand-in for the Apache HTTP legacy class of the same name (android.jar once held it; Robolectric's android-all does not), for this project: Volley 1.2.1's BaseHttpStack and Volley classes name it, and the JVM verifier must load it; only the members Volley calls.
package org.apache.http.entity;

import java.io.InputStream;

import org.apache.http.HttpEntity;

public class BasicHttpEntity implements HttpEntity {
    private InputStream content;
    private long length = -1;

    public void setContent(InputStream instream) {
        this.content = instream;
    }

    public void setContentLength(long len) {
        this.length = len;
    }

    @Override
    public long getContentLength() {
        return length;
    }

    @Override
    public InputStream getContent() {
        if (content == null) throw new IllegalStateException("Content has not been provided");
        return content;
    }
}
