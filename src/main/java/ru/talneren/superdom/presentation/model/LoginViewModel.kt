/*
 * Drives a PIN-style login screen. It collects the characters entered so far, compares them with
 * the stored user's password, and exposes a drawable id whose index equals the number of
 * characters entered. One-shot events report navigation, logout and a wrong password. Fingerprint
 * authentication through RxGoldfinger offers a second path that fills the indicator and fires the
 * same main-screen event. The user and password are read once at construction.
 */
package ru.talneren.superdom.presentation.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.infinum.goldfinger.Goldfinger
import co.infinum.goldfinger.rx.RxGoldfinger
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import ru.talneren.superdom.R
import ru.talneren.superdom.core.MyApplication
import ru.talneren.superdom.core.utils.logException
import ru.talneren.superdom.core.utils.SingleLiveEvent
import ru.talneren.superdom.data.db.User
import ru.talneren.superdom.presentation._common.BaseViewModel

class LoginViewModel : BaseViewModel() {

    private val user: User = MyApplication.getInstance().user_2
    private var currentInputPassword: String = ""
    /**
     * `!!` throws if the stored password is null, so the view model cannot be built for a user
     * without a password.
     */
    private val correctPassword: String = user.password!!


    //password points
    private val pointsDrawables = listOf(R.drawable.pass0, R.drawable.pass1,
            R.drawable.pass2, R.drawable.pass3, R.drawable.pass4)
    private val _fingerLayoutVisibility = MutableLiveData<Boolean>(false)
    val fingerLayoutVisibility: LiveData<Boolean> = _fingerLayoutVisibility

    private val _pointsStateDrawable = MutableLiveData<Int>(pointsDrawables[0])
    val pointsStateDrawable: LiveData<Int> = _pointsStateDrawable

    //events
    val openDialogForLogOutEvent = SingleLiveEvent<Void>()
    val incorrectPasswordEvent =  SingleLiveEvent<Void>()
    val openRegistrationActivityEvent = SingleLiveEvent<Void>()
    val openMainActivityEvent = SingleLiveEvent<Void>()





    /**
     * This gives 4 for the five drawables: index 0 means nothing entered, and index n means n
     * characters entered.
     */
    val maxPasswordLength: Int
        get() = pointsDrawables.size - 1

    fun addPasswordCharacter(character: String) {
        // Characters beyond the limit are dropped silently, and the caller decides when to call
        // onPasswordReady.
        if (currentInputPassword.length < maxPasswordLength) {
            currentInputPassword += character
            changePasswordPointsState(currentInputPassword.length)
        }
    }

    fun onPasswordReady() {
        if (currentInputPassword == correctPassword) {
            openMainActivityEvent.call()
        } else {
            // A mismatch resets the input and returns the indicator to pass0.
            currentInputPassword = ""
            incorrectPasswordEvent.call()
            changePasswordPointsState(0)
        }
    }

    fun removePasswordLastChar() {
        if (currentInputPassword.isNotEmpty()) {
            currentInputPassword = currentInputPassword.substring(0, currentInputPassword.length - 1)
            changePasswordPointsState(currentInputPassword.length)
        }
    }


    private fun changePasswordPointsState(passwordLength: Int) {
        // passwordLength must lie in 0..maxPasswordLength, which every caller keeps because input
        // is capped at that length.
        val drawablePointsId: Int = pointsDrawables[passwordLength]
        // postValue allows calls from the Rx callback thread; values posted in quick succession
        // may be merged so that only the last is delivered.
        _pointsStateDrawable.postValue(drawablePointsId)
    }

    fun logOut() {
        // The shared user is cleared before the registration screen is requested.
        user.clearUser()
        openRegistrationActivityEvent.call()
    }

    fun onLogoutButtonClicked() {
        openDialogForLogOutEvent.call()
    }



    fun startScanFingerprint(goldfinger: RxGoldfinger, params: Goldfinger.PromptParams) {
        // If the device cannot authenticate, the fingerprint layout stays hidden and nothing is
        // subscribed.
        if (goldfinger.canAuthenticate()) {
            // The fingerprint layout becomes visible only once the subscription starts, and the
            // subscription is added to dataCompositeDisposable.
            goldfinger.authenticate(params)
                    .doOnSubscribe { _fingerLayoutVisibility.postValue(true) }
                    .subscribeBy(
                            onError = { incorrectPasswordEvent.call(); logException(this, it) },
                            onNext = { result ->
                                when (result.reason()) {
                                    Goldfinger.Reason.AUTHENTICATION_SUCCESS -> {
                                        // On success the indicator shows all points, the same as a
                                        // full typed PIN.
                                        changePasswordPointsState(maxPasswordLength)
                                        openMainActivityEvent.call()
                                    }
                                    // Each failed attempt fires the wrong-password event, and
                                    // other reasons are ignored.
                                    Goldfinger.Reason.AUTHENTICATION_FAIL -> incorrectPasswordEvent.call()
                                    else -> Unit
                                }
                            }).addTo(dataCompositeDisposable)
        } else {
            _fingerLayoutVisibility.postValue(false)
        }

    }

}
