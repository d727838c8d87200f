/*
 * Supplies a ComponentActivity's ViewModelStore through a no-argument Kotlin function. Each invoke
 * reads the property again and throws, naming viewModelStore, if it is null.
 */
package ru.talneren.superdom.presentation.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

class MainActivityViewModelStoreLambda(val activity: ComponentActivity) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val viewModelStore: ViewModelStore = activity.viewModelStore;
        Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
