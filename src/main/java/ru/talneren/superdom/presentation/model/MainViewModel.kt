package ru.talneren.superdom.presentation.model

import android.app.Dialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.greenrobot.eventbus.EventBus
import ru.talneren.superdom.core.MyApplication
import ru.talneren.superdom.core.utils.SingleLiveEvent
import ru.talneren.superdom.data.db.User
import ru.talneren.superdom.data.http.items.UserPlaceItem
import ru.talneren.superdom.presentation._common.BaseViewModel

/**
 * Main screen: loads the user's places (currentcustomer) and then asks the screen to build its
 * tabs for the current place.
 */
class MainViewModel : BaseViewModel() {

    enum class ScreenState {
        CONTENT,
        LOADING,
        ERROR,
        NO_PLACES
    }

    /**
     * dialogPos is the row chosen in the place dialog, -1 when the tabs load without one.
     */
    class LoadTabsEvent(val dialogPos: Int, val dialog: Dialog?)

    private val user: User = MyApplication.getInstance().user_2

    // The same list instance that User fills, so it is current after every reload
    var usersPlaces: MutableList<UserPlaceItem?>? = null

    private val _screenStateLiveData = MutableLiveData<ScreenState>()
    val screenStateLiveData: LiveData<ScreenState> = _screenStateLiveData

    val loadTabsEvent = SingleLiveEvent<LoadTabsEvent>()

    fun getUser(): User = user

    fun loadData() {
        _screenStateLiveData.value = ScreenState.LOADING
        usersPlaces = user.loadUserPlaces(
                null,
                Runnable { loadTabsEvent.value = LoadTabsEvent(-1, null) },
                Runnable { _screenStateLiveData.value = ScreenState.ERROR },
                Runnable { _screenStateLiveData.value = ScreenState.NO_PLACES },
                // The token is no longer accepted: back to sign in
                Runnable { EventBus.getDefault().post("MAIN_LOGIN") })
    }

    fun updateUserPlaces(onUpdated: (() -> Unit)?) {
        usersPlaces = user.loadUserPlaces(null, onUpdated?.let { Runnable { it() } }, null, null, null)
    }
}
