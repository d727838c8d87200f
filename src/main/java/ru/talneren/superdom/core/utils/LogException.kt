package ru.talneren.superdom.core.utils

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Logs a caught exception under the caller's class name and reports it to Crashlytics as a
 * non-fatal.
 */
fun logException(source: Any, throwable: Throwable) {
    Log.e(source.javaClass.simpleName, throwable.message, throwable)
    FirebaseCrashlytics.getInstance().recordException(throwable)
}
