package ru.talneren.superdom.presentation._common

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

/**
 * ViewModel that owns the Rx subscriptions of its screen and disposes them when it is cleared.
 */
abstract class BaseViewModel : ViewModel() {

    protected val dataCompositeDisposable = CompositeDisposable()

    override fun onCleared() {
        dataCompositeDisposable.clear()
        super.onCleared()
    }
}
