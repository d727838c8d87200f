/*
 * Adapts a one-argument Kotlin function into a LiveData Observer, forwarding each changed value.
 */
package ru.talneren.superdom.presentation.activity

import androidx.lifecycle.Observer

internal class MainActivitySamObserver(private val function: Function1<Any?, Unit>) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        this.function.invoke(value);
    }
}
