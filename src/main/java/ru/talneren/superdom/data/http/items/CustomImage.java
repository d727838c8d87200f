package ru.talneren.superdom.data.http.items;

/**
 * Image entry for the full-screen image viewer.
 */
public class CustomImage {
    private String url;

    public CustomImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
