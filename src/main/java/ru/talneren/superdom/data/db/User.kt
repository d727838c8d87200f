/*
 * Keeps the signed-in user's profile, auth token, current place and building, push token and
 * notification switches in one private SharedPreferences file, and syncs them with the server
 * through SimpleRequest calls. The constructor first copies saved values from a second,
 * package-named preferences file when the main file has no token. The network methods
 * sendFCMToken, renewToken, updateUserInfo and loadUserPlaces parse JSON replies, write fields
 * back through the setters, and report through runnables or the listener fields set by the set...
 * methods. oldName and oldValue carry one switch change from setSubscribe to sendFCMToken so that
 * a failed send can restore it.
 */
package ru.talneren.superdom.data.db

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import ru.talneren.superdom.core.MyApplication
import ru.talneren.superdom.core.http.SimpleRequest
import ru.talneren.superdom.data.api.API
import ru.talneren.superdom.data.http.items.UserPlaceItem

/**
 * Every instance opens the same preferences file by name, so stored values are shared between
 * instances. Only usersPlaces, oldName, oldValue and the listeners belong to one instance.
 */
class User {
    /**
     * Listener fields stay null until their setters are called. Each call site checks for null, so
     * an unset listener just means that callback is skipped.
     */
    private var onLoadPlaceListener: OnLoadPlaceListener? = null
    private var onRegistrationStatusResult: OnRegistrationStatusResult? = null
    private var onFCMTokenSended: OnFCMTokenSended? = null
    private var onTokenRenewed: OnTokenRenewed? = null
    private var onPhotoDataUpdated: OnPhotoDataUpdated? = null
    /**
     * Filled only by loadUserPlaces. The userPlaces getter hands out this same list, so holders of
     * it see every later clear and refill.
     */
    private val usersPlaces: MutableList<UserPlaceItem?>
    private val sharedPreferences: SharedPreferences
    /**
     * Name of the switch last changed by setSubscribe. While it is empty, a failed sendFCMToken
     * restores nothing.
     */
    private var oldName: String
    /**
     * Value that switch had before setSubscribe changed it. It starts as true, matching the
     * default that subscribe uses for every switch.
     */
    private var oldValue: Boolean

    init {
        val context = MyApplication.getContext()
        // sharedPreferences has to be assigned before the migration check below, because getToken
        // reads it.
        sharedPreferences =
            context.getSharedPreferences("ru.talneren.superdom.util.Settings_preference", Context.MODE_PRIVATE)

        // Copy the saved user data over from the package-named preferences file
        if (getToken()!!.isEmpty()) {
            // The source file name is built from the running package name. The migration runs only
            // while the main file holds no token.
            val prefs = context.getSharedPreferences(
                context.packageName + ".util.Settings_preference", Context.MODE_PRIVATE
            )
            val authToken = prefs.getString("authorization_token", "")
            // Values are copied only when the source file has a token. Otherwise the main file is
            // left as it is.
            if (!authToken.isNullOrEmpty()) {
                val edit: SharedPreferences.Editor = sharedPreferences.edit()
                edit.putString("id", prefs.getString("id", ""))
                edit.putString("authorization_token", prefs.getString("authorization_token", ""))
                edit.putString("authorization_code", prefs.getString("authorization_code", ""))
                edit.putString("placeId", prefs.getString("placeId", ""))
                edit.putString("buildingId", prefs.getString("buildingId", ""))
                edit.putString("avatar", prefs.getString("avatar", ""))
                edit.putString("firstName", prefs.getString("firstName", ""))
                edit.putString("lastName", prefs.getString("lastName", ""))
                edit.putString("middleName", prefs.getString("middleName", ""))
                edit.putString("phone", prefs.getString("phone", ""))
                edit.putString("email", prefs.getString("email", ""))
                edit.putString("birth", prefs.getString("birth", ""))
                edit.putBoolean("isDemo", prefs.getBoolean("isDemo", false))
                // The old file keeps the push token under "fcm_token", while this class reads and
                // writes it under "gcmRegId".
                edit.putString("gcmRegId", prefs.getString("fcm_token", ""))
                edit.apply()
            }
        }


        // These fields are set after the migration block; nothing in it reads them.
        this.usersPlaces = ArrayList<UserPlaceItem?>()
        this.oldName = ""
        this.oldValue = true
    }

    /**
     * Defaults to false. It is stored apart from the token, so createUser does not change it.
     * clearUser resets it to the default.
     */
    var isAuthorized: Boolean
        get() {
            return sharedPreferences.getBoolean("isAuthorized", false)
        }
        set(isAuthorized) {
            val edit = sharedPreferences.edit()
            edit.putBoolean("isAuthorized", isAuthorized)
            edit.apply()
        }


    /**
     * Reads as true until something stores false. clearUser makes it true again.
     */
    var isFirstLoading: Boolean
        get() = sharedPreferences.getBoolean(
            "is_first_loading",
            true
        )
        set(value) {
            val edit: SharedPreferences.Editor = sharedPreferences.edit()
            edit.putBoolean("is_first_loading", value)
            edit.apply()
        }


    /**
     * Writes only the id and the token. Profile fields come later from updateUserInfo or
     * loadUserPlaces.
     */
    fun createUser(id: String?, token: String?) {
        val edit = sharedPreferences.edit()
        edit.putString("id", id)
        edit.putString("authorization_token", token)
        edit.apply()
    }

    /**
     * Writes the same key as the password property setter.
     */
    fun savePassword(password: String?) {
        val edit = sharedPreferences.edit()
        edit.putString("authorization_code", password)
        edit.apply()
    }

    private fun setMiddleName(middleName: String?) {
        val edit = sharedPreferences.edit()
        edit.putString("middleName", middleName)
        edit.apply()
    }

    /**
     * Only updateUserInfo writes this, through the private setter. optBoolean gives false when the
     * reply has no such field.
     */
    var isPaymentAutomatically: Boolean
        get() = sharedPreferences.getBoolean(
            "isPaymentAutomatically",
            false
        )
        private set(isPaymentAutomatically) {
            val edit: SharedPreferences.Editor = sharedPreferences.edit()
            edit.putBoolean("isPaymentAutomatically", isPaymentAutomatically)
            edit.apply()
        }

    private fun setIsDemo(isDemo: Boolean) {
        val edit = sharedPreferences.edit()
        edit.putBoolean("isDemo", isDemo)
        edit.apply()
    }

    /**
     * Records the previous value for rollback, then stores the new one; nothing is sent to the
     * server until sendFCMToken runs. Example: news reads true, setSubscribe("news", false) sets
     * oldName "news" and oldValue true and stores false. A failed send then puts news back to
     * true. For a name outside the seven keys in subscribe, getBoolean throws, oldValue keeps its
     * earlier value, and the new value is still stored.
     */
    fun setSubscribe(name: String, value: Boolean) {
        this.oldName = name
        try {
            this.oldValue = subscribe.getBoolean(name)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val edit = sharedPreferences.edit()
        edit.putBoolean(name, value)
        edit.apply()
    }

    /**
     * Builds a new object on each read from seven stored booleans. A key that was never stored
     * counts as true, so a fresh or cleared user is subscribed to all seven.
     */
    val subscribe: JSONObject
        get() {
            val jsonObject = JSONObject()
            try {
                jsonObject.put("news", sharedPreferences.getBoolean("news", true))
                jsonObject.put("poll", sharedPreferences.getBoolean("poll", true))
                jsonObject.put("bill", sharedPreferences.getBoolean("bill", true))
                jsonObject.put("chat", sharedPreferences.getBoolean("chat", true))
                jsonObject.put("event", sharedPreferences.getBoolean("event", true))
                jsonObject.put("metric", sharedPreferences.getBoolean("metric", true))
                jsonObject.put(
                    "customerNotification",
                    sharedPreferences.getBoolean("customerNotification", true)
                )
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return jsonObject
        }

    /**
     * Returns "" when no id has been stored.
     */
    val id: String?
        get() {
            return sharedPreferences.getString("id", "")
        }

    fun setFirstName(firstName: String?) {
        val edit = sharedPreferences.edit()
        edit.putString("firstName", firstName)
        edit.apply()
    }

    fun getFirstName(): String? {
        return sharedPreferences.getString("firstName", "")
    }

    fun setLastName(lastName: String?) {
        val edit = sharedPreferences.edit()
        edit.putString("lastName", lastName)
        edit.apply()
    }

    fun getLastName(): String? {
        return sharedPreferences.getString("lastName", "")
    }

    /**
     * Returns the live list, not a copy.
     */
    val userPlaces: MutableList<UserPlaceItem?>
        get() {
            return usersPlaces
        }

    fun setAvatar(avatar: String?) {
        val edit = sharedPreferences.edit()
        edit.putString("avatar", avatar)
        edit.apply()
    }

    fun getAvatar(): String? {
        return sharedPreferences.getString("avatar", "")
    }

    fun setBirthDate(birthDate: String?) {
        val edit = sharedPreferences.edit()
        edit.putString("birth", birthDate)
        edit.apply()
    }

    fun getBirthDate(): String? {
        return sharedPreferences.getString("birth", "")
    }

    fun setEmail(email: String?) {
        val edit = sharedPreferences.edit()
        edit.putString("email", email)
        edit.apply()
    }

    fun getEmail(): String? {
        return sharedPreferences.getString("email", "")
    }

    fun setPhone(phone: String?) {
        val edit = sharedPreferences.edit()
        edit.putString("phone", phone)
        edit.apply()
    }

    fun getPhone(): String? {
        return sharedPreferences.getString("phone", "")
    }

    /**
     * Uses the same "authorization_code" key as savePassword, so either one overwrites the other.
     */
    var password: String?
        get() {
            return sharedPreferences.getString("authorization_code", "")
        }
        set(password) {
            val edit = sharedPreferences.edit()
            edit.putString("authorization_code", password)
            edit.apply()
        }

    /**
     * Returns "" when no token is stored. The constructor relies on that when it calls isEmpty
     * without a null check.
     */
    fun getToken(): String? {
        return sharedPreferences.getString("authorization_token", "")
    }

    /**
     * Called by renewToken with the token from the server reply.
     */
    internal fun setToken(token: String?) {
        val edit = sharedPreferences.edit()
        edit.putString("authorization_token", token)
        edit.apply()
    }

    /**
     * loadUserPlaces keeps this place and the building below only while the pair still appears in
     * the server's place list.
     */
    fun setCurrentPlace(placeId: String?) {
        val edit = sharedPreferences.edit()
        edit.putString("placeId", placeId)
        edit.apply()
    }

    fun getCurrentPlace(): String? {
        return sharedPreferences.getString("placeId", "")
    }

    fun setCurrentBuilding(buildingId: String?) {
        val edit = sharedPreferences.edit()
        edit.putString("buildingId", buildingId)
        edit.apply()
    }

    fun getCurrentBuilding(): String? {
        return sharedPreferences.getString("buildingId", "")
    }

    /**
     * Returns "" unless some other writer has stored a "package" value; no method of this class
     * writes it.
     */
    fun getPackage(): String? {
        return sharedPreferences.getString("package", "")
    }

    /**
     * The push token is read before clearing and written back afterwards. As a result it survives,
     * while every other key falls back to its default: the token and ids become "", isAuthorized
     * becomes false, and all switches become true.
     */
    fun clearUser() {
        val token = getFCMToken()
        val editor = sharedPreferences.edit()
        editor.clear()
        editor.apply()
        setFCMToken(token)
    }

    fun getFCMToken(): String? {
        return sharedPreferences.getString("gcmRegId", "")
    }

    fun setFCMToken(token: String?) {
        val editor: SharedPreferences.Editor = sharedPreferences.edit()
        editor.putString("gcmRegId", token)
        editor.apply()
    }


    /**
     * Posts {"token": push token, "subscribe": current switches} to the pushToken endpoint. Only a
     * 2xx status counts as success. A null response or any other status restores oldName to
     * oldValue when a switch change was recorded. The listener receives the outcome either way.
     */
    fun sendFCMToken() {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("token", getFCMToken())
            jsonObject.put("subscribe", this.subscribe)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val simpleRequest = SimpleRequest()
        simpleRequest.load("POST", API.getBaseUrl() + "pushToken")
        simpleRequest.setStringBody(jsonObject.toString())
        simpleRequest.execute()
        simpleRequest.setOnPostExecute(object : SimpleRequest.OnPostExecute {
            override fun setOnPostExecute(response: SimpleRequest.Response?) {
                var success = false
                if (response != null && response.headers.code() >= 200 && response.headers.code() < 300) {
                    success = true
                } else if (oldName.isNotEmpty()) {
                    val edit = sharedPreferences.edit()
                    edit.putBoolean(oldName, oldValue)
                    edit.apply()
                }

                if (onFCMTokenSended != null) {
                    onFCMTokenSended!!.setOnFCMTokenSended(success)
                }
            }
        })
    }

    /**
     * Posts the current token to auth/renew. On a 2xx reply, data.token replaces the stored token
     * and the listener gets true. A reply that cannot be parsed or any other status gives false. A
     * null response schedules the same call again after 1000 ms, and keeps doing so for as long as
     * responses come back null.
     */
    fun renewToken() {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("token", getToken())
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val simpleRequest = SimpleRequest()
        simpleRequest.load("POST", API.getBaseUrl() + "auth/renew")
        simpleRequest.setStringBody(jsonObject.toString())
        simpleRequest.execute()
        simpleRequest.setOnPostExecute(object : SimpleRequest.OnPostExecute {
            override fun setOnPostExecute(response: SimpleRequest.Response?) {
                if (response != null && response.headers.code() >= 200 && response.headers.code() < 300) {
                    try {
                        val data = JSONObject(response.result)
                        val dataObject = data.getJSONObject("data")
                        this@User.setToken(dataObject.getString("token"))
                        if (this@User.onTokenRenewed != null) {
                            this@User.onTokenRenewed!!.setOnTokenRenewed(true)
                        }
                    } catch (e: JSONException) {
                        if (this@User.onTokenRenewed != null) {
                            this@User.onTokenRenewed!!.setOnTokenRenewed(false)
                        }
                        e.printStackTrace()
                    }
                } else if (response == null) {
                    // Handler() with no arguments posts to the looper of the thread running this
                    // callback.
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            this@User.renewToken()
                        }
                    }, 1000)
                } else if (this@User.onTokenRenewed != null) {
                    this@User.onTokenRenewed!!.setOnTokenRenewed(false)
                }
            }
        })
    }

    fun setOnTokenRenewed(onTokenRenewed: OnTokenRenewed?) {
        this.onTokenRenewed = onTokenRenewed
    }

    fun setOnFCMTokenSended(onFCMTokenSended: OnFCMTokenSended?) {
        this.onFCMTokenSended = onFCMTokenSended
    }

    /**
     * Fetches currentcustomer and stores the profile fields from data. Each getString or
     * getBoolean throws when its field is missing, which stops the rest of the parse and runs
     * errorRunnable. Fields saved before the missing one stay saved: if middleName is absent, the
     * first and last name are already stored but the avatar is not.
     */
    fun updateUserInfo(nextRunnable: Runnable?, errorRunnable: Runnable?) {
        val simpleRequest = SimpleRequest()
        simpleRequest.load(API.getBaseUrl() + "currentcustomer")
        simpleRequest.execute()
        simpleRequest.setOnPostExecute(object : SimpleRequest.OnPostExecute {
            override fun setOnPostExecute(response: SimpleRequest.Response?) {
                if (response != null && response.headers.code() >= 200 && response.headers.code() < 300) {
                    try {
                        val data = JSONObject(response.result)
                        val dataObject = data.getJSONObject("data")

                        setFirstName(dataObject.getString("firstName"))
                        setLastName(dataObject.getString("lastName"))
                        setMiddleName(dataObject.getString("middleName"))
                        setAvatar(dataObject.getString("image"))
                        setPhone(dataObject.getString("phoneNumber"))
                        isPaymentAutomatically =
                            dataObject.optBoolean("isPaymentAutomatically")
                        setIsDemo(dataObject.getBoolean("isDemo"))

                        // isDefaultImage is read only when a photo listener is set. So a reply
                        // without that field fails here only in that case.
                        if (onPhotoDataUpdated != null) {
                            onPhotoDataUpdated!!.isDefaultImage(
                                dataObject.getBoolean(
                                    "isDefaultImage"
                                )
                            )
                        }


                        // getString returns the text "null" for a JSON null. The email is
                        // therefore stored only when it is present and non-empty; otherwise the
                        // earlier stored email stays. The birth date below works the same way.
                        if (dataObject.getString("email") != "null") {
                            if (!dataObject.getString("email").isEmpty()) {
                                setEmail(dataObject.getString("email"))
                            }
                        }
                        if (dataObject.getString("birthDate") != "null") {
                            if (!dataObject.getString("birthDate").isEmpty()) {
                                setBirthDate(dataObject.getString("birthDate"))
                            }
                        }

                        // Runs after the profile fields above are written and before nextRunnable.
                        MyApplication.getInstance().updateCrashlyticsUser()


                        if (nextRunnable != null) {
                            nextRunnable.run()
                        }
                    } catch (e: JSONException) {
                        if (errorRunnable != null) {
                            errorRunnable.run()
                        }
                        e.printStackTrace()
                    }
                } else {
                    if (errorRunnable != null) {
                        errorRunnable.run()
                    }
                }
            }
        })
    }

    /**
     * Clears the shared list at once, so holders of it see it empty until the reply has been
     * parsed. The return value is this same list, or null if isError is already true when the end
     * of the method is reached.
     */
    fun loadUserPlaces(
        updateViewsRunnable: Runnable?,
        nextRunnable: Runnable?,
        showErrorRunnable: Runnable?,
        showNoPlacesRunnable: Runnable?,
        error403Runnable: Runnable?
    ): MutableList<UserPlaceItem?>? {
        usersPlaces.clear()

        // A one-element array lets the callback object set a flag that this method reads. Only the
        // parse-failure path and the error path set it; the 403 path and success leave it false.
        val isError = booleanArrayOf(false)
        val simpleRequest = SimpleRequest()
        simpleRequest.load(API.getBaseUrl() + "currentcustomer")
        simpleRequest.executeWithoutContext()
        simpleRequest.setOnPostExecute(object : SimpleRequest.OnPostExecute {
            override fun setOnPostExecute(response: SimpleRequest.Response?) {
                if (response != null && response.headers.code() >= 200 && response.headers.code() < 300) {
                    try {
                        val data = JSONObject(response.result)
                        val dataObject = data.getJSONObject("data")

                        // The places array is read before any setter runs, so a reply without
                        // "places" fails before any profile field is saved.
                        val placesArray: JSONArray = dataObject.getJSONArray("places")
                        // Cleared again when the reply arrives, so the list holds only the places
                        // from this reply.
                        usersPlaces.clear()

                        setFirstName(dataObject.getString("firstName"))
                        setLastName(dataObject.getString("lastName"))
                        setMiddleName(dataObject.getString("middleName"))
                        setAvatar(dataObject.getString("image"))
                        setPhone(dataObject.getString("phoneNumber"))

                        if (dataObject.getString("email") != "null") {
                            if (!dataObject.getString("email").isEmpty()) {
                                setEmail(dataObject.getString("email"))
                            }
                        }
                        if (dataObject.getString("birthDate") != "null") {
                            if (!dataObject.getString("birthDate").isEmpty()) {
                                setBirthDate(dataObject.getString("birthDate"))
                            }
                        }

                        // With no places, only onRegistrationStatusResult is called; no runnable
                        // and no onLoadPlaceListener method runs. hasPlaces is therefore always
                        // false here, and isNull turns JSON-null names into "" instead of "null".
                        if (placesArray.length() == 0) {
                            if (onRegistrationStatusResult != null) {
                                onRegistrationStatusResult!!.onResult(
                                    dataObject.optBoolean("isRegistrationAllowed"),
                                    dataObject.optString("registrationStatusTitle"),
                                    dataObject.optString("registrationStatusDescription"),
                                    placesArray.length() > 0,
                                    if (dataObject.isNull("firstName")) "" else dataObject.getString("firstName"),
                                    if (dataObject.isNull("middleName")) "" else dataObject.getString("middleName"),
                                    if (dataObject.isNull("lastName")) "" else dataObject.getString("lastName")
                                )
                            }
                        } else {
                            // Becomes true only when one entry matches both the stored building
                            // and the stored place.
                            var isContainCurrent = false
                            for (i in 0..<placesArray.length()) {
                                val item = placesArray.getJSONObject(i)

                                // Any missing required field throws and ends the loop. Entries
                                // added before it remain in usersPlaces, and showErrorRunnable
                                // runs. The last two fields use optString, which gives "" when
                                // they are absent.
                                val userPlaceItem = UserPlaceItem(
                                    item.getString("address"),
                                    item.getString("buildingId"),
                                    item.getString("buildingTitle"),
                                    item.getString("buildingImage"),
                                    item.getString("id"),
                                    item.getString("placeTypeTitle"),
                                    item.getString("placeTypeImage"),
                                    item.getString("placeToCustomerStatusTitle"),
                                    item.getBoolean("isInConstruction"),
                                    item.optString("debtTitle"),
                                    item.optString("companyTypeIcon")
                                )

                                usersPlaces.add(userPlaceItem)

                                if (this@User.getCurrentBuilding() == item.getString("buildingId") &&
                                    this@User.getCurrentPlace() == item.getString("id")
                                ) {
                                    isContainCurrent = true
                                }
                            }

                            // Falls back to the first entry when either stored id is empty or the
                            // stored pair is not in the list. Example: stored building b1 with
                            // place p9, and the server lists p1 and p2 in b1. isContainCurrent
                            // stays false, so both ids are taken from entry 0. The list is
                            // non-empty on this path, so index 0 exists.
                            if (this@User.getCurrentPlace()!!.isEmpty() ||
                                this@User.getCurrentBuilding()!!.isEmpty() ||
                                !isContainCurrent
                            ) {
                                this@User.setCurrentBuilding(usersPlaces[0]!!.buildingId)
                                this@User.setCurrentPlace(usersPlaces[0]!!.placeId)
                            }


                            // These success callbacks run before the actions object is parsed. If
                            // actions or one of its parts is missing, showErrorRunnable also runs
                            // afterwards, and onReady is never reached.
                            if (updateViewsRunnable != null) {
                                updateViewsRunnable.run()
                            }
                            if (nextRunnable != null) {
                                nextRunnable.run()
                            }
                            if (onLoadPlaceListener != null) {
                                onLoadPlaceListener!!.onLoadPlaceSuccess()
                            }

                            val actionsObject = dataObject.getJSONObject("actions")
                            val updateVersionObject =
                                actionsObject.getJSONObject("applicationUpdate")
                            val rateVersionObject = actionsObject.getJSONObject("applicationRate")
                            val policyObject = actionsObject.getJSONObject("agreementAccept")

                            // The three checks run in the order policy, rate, update, each
                            // independently, so several can fire in one load. onReady always comes
                            // after them.
                            if (policyObject.getBoolean("required")) {
                                if (onLoadPlaceListener != null) {
                                    onLoadPlaceListener!!.onRequirePolicy()
                                }
                            }
                            if (rateVersionObject.getBoolean("required")) {
                                if (onLoadPlaceListener != null) {
                                    onLoadPlaceListener!!.onRequireRate()
                                }
                            }
                            if (updateVersionObject.getBoolean("required")) {
                                if (onLoadPlaceListener != null) {
                                    // The message is read only when an update is required. A
                                    // missing message then throws, and showErrorRunnable runs.
                                    onLoadPlaceListener!!.onRequireVersion(
                                        updateVersionObject.getString("message")
                                    )
                                }
                            }

                            if (onLoadPlaceListener != null) {
                                onLoadPlaceListener!!.onReady()
                            }
                        }
                    } catch (e: JSONException) {
                        if (showErrorRunnable != null) {
                            showErrorRunnable.run()
                        }
                        isError[0] = true
                        e.printStackTrace()
                    }
                } else if (response != null && response.headers.code() == 403) {
                    if (error403Runnable != null) {
                        error403Runnable.run()
                    }
                } else {
                    if (showErrorRunnable != null) {
                        showErrorRunnable.run()
                    }
                    isError[0] = true
                }
            }
        })


        if (isError[0]) {
            return null
        }

        return usersPlaces
    }

    fun setOnRegistrationStatusResult(onRegistrationStatusResult: OnRegistrationStatusResult) {
        this.onRegistrationStatusResult = onRegistrationStatusResult
    }

    fun setOnLoadPlaceListener(onLoadPlaceListener: OnLoadPlaceListener?) {
        this.onLoadPlaceListener = onLoadPlaceListener
    }

    fun setOnPhotoDataUpdated(onPhotoDataUpdated: OnPhotoDataUpdated?) {
        this.onPhotoDataUpdated = onPhotoDataUpdated
    }

    /**
     * Declared as a fun interface so callers can pass a lambda. Called only from loadUserPlaces
     * when the place list is empty.
     */
    fun interface OnRegistrationStatusResult {
        fun onResult(
            isRegistrationAllowed: Boolean,
            registrationStatusTitle: String?,
            registrationStatusDescription: String?,
            hasPlaces: Boolean,
            firstName: String?,
            middleName: String?,
            lastName: String?
        )
    }

    /**
     * Receives true only for a 2xx reply to the pushToken request.
     */
    interface OnFCMTokenSended {
        fun setOnFCMTokenSended(success: Boolean)
    }

    /**
     * Receives false for a parse failure or a non-2xx status. When the response is null, nothing
     * is reported until a later retry gets one.
     */
    interface OnTokenRenewed {
        fun setOnTokenRenewed(success: Boolean)
    }

    /**
     * Called from updateUserInfo with the reply's isDefaultImage value, before the email and birth
     * date are stored.
     */
    interface OnPhotoDataUpdated {
        fun isDefaultImage(isDefaultImage: Boolean)
    }

    /**
     * After a load with places, calls come in this order: onLoadPlaceSuccess, then any required
     * onRequirePolicy, onRequireRate and onRequireVersion, then onReady.
     */
    interface OnLoadPlaceListener {
        fun onRequirePolicy()

        fun onRequireRate()

        fun onRequireVersion(title: String?)

        fun onReady()

        fun onLoadPlaceSuccess()
    }
}
