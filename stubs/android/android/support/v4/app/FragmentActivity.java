// Compile stand-in for the old support library class android.support.v4.app.FragmentActivity (com.android.support, not served), for this project: Glide 3.8 has with(support FragmentActivity) overloads that javac must resolve and instanceof checks that must load.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {}
