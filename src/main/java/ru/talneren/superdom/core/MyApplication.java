/*
 * Sets up process-wide services once at startup and then acts as the shared access point for them
 * and for a small private preference store. onCreate first stores the instance in a static field.
 * It then initializes Firebase, Picasso, Fresco, a Volley queue, the Dagger component and
 * analytics, and reads saved flags from the "LocalPrefs" SharedPreferences file. Other classes
 * reach this state through the static getInstance, getContext and getAppComponent, which return
 * null until onCreate has run. Most other methods read or write a single preference key, each with
 * a default of false or a fixed string.
 */
package ru.talneren.superdom.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import org.greenrobot.eventbus.EventBus;

import ru.talneren.superdom.BuildConfig;
import ru.talneren.superdom.R;
import ru.talneren.superdom.core.http.CustomHurlStack;
import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.di.component.AppComponent;
import ru.talneren.superdom.di.component.DaggerAppComponent;
import ru.talneren.superdom.di.module.AppModule;

public class MyApplication extends MultiDexApplication {

	static {
		// Runs once when the class loads, before any activity inflates layouts, so vector
		// drawables referenced from resources work through AppCompat.
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
	}

	private static final String CRASHLYTICS_KEY_PHONE = "Phone";
	private static final String CRASHLYTICS_KEY_USER_NAME = "User name";

	/**
	 * Volley queue shared by every SimpleRequest; on SDK above 19 it is replaced in onCreate.
	 */
	private RequestQueue queue;

	/**
	 * Static so getAppComponent works without an instance; reassigned on each initAppComponent
	 * call, so callers holding the old reference keep the old graph.
	 */
	private static AppComponent appComponent;

	private boolean isNightModeEnabled = false;
	/**
	 * Start time in whole seconds since the epoch, held as an int.
	 */
	private int startDate = 0;

	private SharedPreferences mPrefs;
	/**
	 * The one User object for the process, handed to AppModule and read by SimpleRequest; only
	 * assigned in onCreate, so every holder shares it.
	 */
	private User user;

	private static MyApplication instance;

	@Override
	protected void attachBaseContext(Context context) {
		super.attachBaseContext(context);
		// Must stay in attachBaseContext, which runs before onCreate, so secondary dex files are
		// loaded before their classes are used.
		MultiDex.install(context);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first so code later in onCreate, and anything calling getInstance, gets a non-null
		// value.
		instance = this;

		// Forces the dark theme on every launch; the stored NIGHT_MODE flag only feeds
		// isNightModeEnabled and the AppTheme request header.
		AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);

		FirebaseApp.initializeApp(this);
		FirebaseMessaging.getInstance().setAutoInitEnabled(true);

		// Both user and mPrefs must exist before initAppComponent and the preference reads below.
		user = new User();
		mPrefs = getSharedPreferences("LocalPrefs", MODE_PRIVATE);

		Picasso.Builder builder = new Picasso.Builder(this);
		// Integer.MAX_VALUE is the disk cache size in bytes, so the image cache has no practical
		// size bound.
		builder.downloader(new OkHttp3Downloader(this, Integer.MAX_VALUE));
		Picasso built = builder.build();
		built.setIndicatorsEnabled(false);
		built.setLoggingEnabled(true);
		Picasso.setSingletonInstance(built);

		queue = Volley.newRequestQueue(this);
		// Above API 19 the default queue is stopped and replaced with one built on
		// CustomHurlStack; on 19 and below the default stack stays.
		if (Build.VERSION.SDK_INT > 19) {
			queue.stop();
			queue = Volley.newRequestQueue(this, new CustomHurlStack());
		}

		Fresco.initialize(this);

		isNightModeEnabled = mPrefs.getBoolean("NIGHT_MODE", false);

		if (startDate == 0) {
			// Integer division drops the milliseconds, so 12,345 ms gives 12 s.
			startDate = (int)(System.currentTimeMillis() / 1000L);
		}

		// Must follow the creation of user, because AppModule receives it.
		initAppComponent();
		// The key must have the form of a UUID: newConfigBuilder throws on any other text. This one is a
		// placeholder for the project's own key.
		YandexMetrica.activate(this, YandexMetricaConfig.newConfigBuilder("00000000-0000-0000-0000-000000000000").build());
		YandexMetrica.enableActivityAutoTracking(this);
	}

	/**
	 * Returns a 32-character id for this install, created on the first call and saved under
	 * customerExtId; later calls return the stored value unchanged.
	 */
	public String getCustomerExtId() {
		final String EXT_ID_KEY = "customerExtId";
		String customerExtId = mPrefs.getString(EXT_ID_KEY, "");

		if (customerExtId == null || customerExtId.isEmpty()) {
			String possible = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

			StringBuilder strBuilder = new StringBuilder();

			for (int i = 32; i-- != 0; ) {
				// Math.random() * 62 lies in [0, 62), so the int cast picks an index from 0 to 61,
				// one letter or digit per pass.
				strBuilder.append(possible.charAt((int)(Math.random() * possible.length())));
			}

			customerExtId = strBuilder.toString();

			SharedPreferences.Editor editor = mPrefs.edit();
			editor.putString(EXT_ID_KEY, customerExtId);
			editor.apply();
		}

		return customerExtId;
	}

	/**
	 * Builds a new Dagger graph from this Application and the shared user.
	 */
	private void initAppComponent() {
		appComponent = DaggerAppComponent
				.builder()
				.appModule(new AppModule(this, user))
				.build();
	}

	public static AppComponent getAppComponent() {
		return appComponent;
	}

	/**
	 * Saves the value and then rebuilds the component, so objects obtained from getAppComponent
	 * afterwards come from a fresh graph.
	 */
	public void setAPI(String api) {
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putString("api", api);
		editor.apply();
		initAppComponent();
	}


	public String getAPI() {
		return mPrefs.getString("api", "customer-api.example");
	}

	public User getUser_2() {
		return user;
	}

	public RequestQueue getQueue() {
		return queue;
	}

	public String getAppKey() {
		return getString(R.string.app_key);
	}

	/**
	 * Called by SimpleRequest on a 401. It posts the MAIN_LOGIN string to the default EventBus,
	 * then marks the user unauthorized and clears it.
	 */
	public void logOut() {
		EventBus.getDefault().post("MAIN_LOGIN");
		user.setAuthorized(false);
		user.clearUser();
	}

	public static MyApplication getInstance() {
		return instance;
	}

	public static Context getContext() {
		return instance;
	}

	public boolean isNightModeEnabled() {
		return isNightModeEnabled;
	}

	/**
	 * Does nothing while the token is empty; otherwise it sets the Crashlytics user id, the phone,
	 * and "first last" as the name, so first A and last B give "A B".
	 */
	public void updateCrashlyticsUser() {
		if (!user.getToken().isEmpty()) {
			FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
			firebaseCrashlytics.setUserId(user.getId());
			firebaseCrashlytics.setCustomKey(CRASHLYTICS_KEY_PHONE, user.getPhone());
			firebaseCrashlytics.setCustomKey(CRASHLYTICS_KEY_USER_NAME, user.getFirstName() + " " + user.getLastName());
		}
	}

	public boolean wasSelectPlaceAlertShowed() {
		return mPrefs.getBoolean("wasSelectPlaceAlertShowed", false);
	}

	public boolean wasProfileOnboardingShowed() {
		return mPrefs.getBoolean("wasProfileOnboardingShowed", false);
	}

	public boolean wasRebrendingViewShowed() {
		return mPrefs.getBoolean("wasRebrendingViewShowed", false);
	}

	public void setRebrendingViewShowed(Boolean b) {
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putBoolean("wasRebrendingViewShowed", b);
		editor.apply();
	}

	public void setSelectPlaceAlertShowed(Boolean b) {
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putBoolean("wasSelectPlaceAlertShowed", b);
		editor.apply();
	}

	public void setProfileOnboardingShowed(Boolean b) {
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putBoolean("wasProfileOnboardingShowed", b);
		editor.apply();
	}

	/**
	 * Persists the flag and updates the field together, so later request headers use the new
	 * theme; AppCompat's night mode is not changed.
	 */
	public void setIsNightModeEnabled(Boolean b) {
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putBoolean("NIGHT_MODE", b);
		editor.apply();
		isNightModeEnabled = b;
	}

	public void setIsRateDialogAllowed(boolean b) {
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putBoolean("rate_dialog_allowed", b);
		editor.apply();
	}

	/**
	 * Only writes the start_date preference; the startDate field keeps its value.
	 */
	public void setStartDate(int newStartDate) {
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putInt("start_date", newStartDate);
		editor.apply();
	}

	/**
	 * Builds one pipe-separated line of model, API level, release, app version, default display
	 * size in pixels and the user's phone.
	 */
	public String getDebugInfo() {
		WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		int height = size.y;

		return "Device Model: " + Build.MODEL + " | "
				+ "API Level: " + Build.VERSION.SDK_INT + " | "
				+ "Android Version: " + Build.VERSION.RELEASE + " | "
				+ "App Version: " + getAppVersion() + " | "
				+ "Screen Size: " + width + " x " + height + " | "
				+ "User Phone: " + user.getPhone();
	}

	public String getAppVersion() {
		return BuildConfig.VERSION_NAME;
	}
}
