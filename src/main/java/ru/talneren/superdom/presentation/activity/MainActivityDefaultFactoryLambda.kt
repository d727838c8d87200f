/*
 * Wraps a ComponentActivity's default ViewModelProvider.Factory in a no-argument Kotlin function
 * that reads the property on each invoke.
 */
package ru.talneren.superdom.presentation.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

class MainActivityDefaultFactoryLambda(val activity: ComponentActivity) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val defaultViewModelProviderFactory: ViewModelProvider.Factory = activity.defaultViewModelProviderFactory;
        // Throws, naming defaultViewModelProviderFactory, if the activity returned null, rather
        // than passing null to the caller.
        Intrinsics.checkExpressionValueIsNotNull(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
