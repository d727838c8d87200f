/*
 * Hosts the main screen: a bottom navigation bar whose tabs switch between fragments that stay
 * attached and are only hidden or shown. It also shows splash, progress, error and no-places
 * states. onCreate binds the views, observes the view model's screen state and tab-load events,
 * registers user callbacks and EventBus, reads push extras, then starts the first data load. Tab
 * data lives in fragmentsArray: tab clicks read it by position, and push routing, EventBus strings
 * and banners read it by tag. Every switch goes through openFragment, which keeps currentFragment,
 * currentFragmentId and the selected navigation item in step. Dialogs the server asks for are
 * queued in modalTasks, shown head first, and advanced one by one as each reports done.
 */
package ru.talneren.superdom.presentation.activity

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.notification.AHNotification
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.gson.Gson

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

import ru.talneren.superdom.R
import ru.talneren.superdom.core.MyApplication
import ru.talneren.superdom.core.base.BaseAppDialog
import ru.talneren.superdom.core.base.BaseMainFragment
import ru.talneren.superdom.core.http.SimpleRequest
import ru.talneren.superdom.core.page.StatusBar
import ru.talneren.superdom.core.utils.logException
import ru.talneren.superdom.data.api.API
import ru.talneren.superdom.data.db.User
import ru.talneren.superdom.data.http.items.BannerItem
import ru.talneren.superdom.data.http.items.FragmentItem
import ru.talneren.superdom.data.http.model.response.item.BookingPostMessage
import ru.talneren.superdom.presentation.dialog.BannerDialog
import ru.talneren.superdom.presentation.dialog.MyAlertDialog
import ru.talneren.superdom.presentation.dialog.RateAppDialog
import ru.talneren.superdom.presentation.dialog.SelectApiDialog
import ru.talneren.superdom.presentation.dialog.SelectPlaceDialog
import ru.talneren.superdom.presentation.dialog.SinglePayDialog
import ru.talneren.superdom.presentation.fragment.global.PaymentResultFragment
import ru.talneren.superdom.presentation.model.MainViewModel

/**
 * Besides the layouts, it keeps the queue of pending modal dialogs and the push parameters read
 * from its launch intent.
 */
class MainActivity : AppCompatActivity() {

    /**
     * Scoped to this activity through the viewModels delegate, so the same instance outlives a
     * configuration change; screen state and tab-load events come from it.
     */
    val viewModel: MainViewModel by viewModels()

    /**
     * Chooses how askForPlace works. SELECT_PLACE highlights the view passed in and opens the
     * place dialog on tap. METRICS highlights the navigation item at placamentPosition and
     * switches to the "places" tab on tap.
     */
    enum class AlertType {
        SELECT_PLACE,
        METRICS
    }

    private lateinit var errorLayout: RelativeLayout
    private lateinit var noPlacesLayout: RelativeLayout
    private lateinit var selectPlace: ImageView
    private lateinit var contentLayout: FrameLayout
    /**
     * The fragment now shown. openFragment hides it with a non-null assertion, so it must be set
     * before the first tab switch. onTabSelected compares it by reference to decide between
     * opening a tab and scrolling up.
     */
    var currentFragment: BaseMainFragment? = null
    private lateinit var progressLayout: RelativeLayout
    private lateinit var progress: ProgressBar
    private lateinit var splashLayout: RelativeLayout
    private lateinit var serverLayout: RelativeLayout
    private lateinit var serverCard: CardView
    lateinit var navigation: AHBottomNavigation
    private lateinit var resultFragment: PaymentResultFragment
    private lateinit var rebrendingView: RelativeLayout
    private lateinit var rebrendingButton: Button
    private lateinit var rebrendingProgress: ProgressBar
    private lateinit var bigLogo: ImageView
    private lateinit var smallLogo: ImageView
    private lateinit var serverText: TextView
    private lateinit var appNameText: TextView
    private lateinit var brendingContentLayout: RelativeLayout
    /**
     * Kept after it opens so onActivityResult can dismiss it after an automatic payment, or
     * refresh its single-pay data and place list otherwise.
     */
    var selectPlaceDialog: SelectPlaceDialog? = null
    /**
     * Navigation index that askForPlace highlights for METRICS prompts; reset to 0 each time
     * places load successfully.
     */
    private var placamentPosition: Int = 0
    /**
     * These three push fields come from the launch intent in onCreate and are read by
     * loadFragment. That method clears pushType and pushEventId after routing, so a push is
     * handled once. pushScopeTypeId keeps its value.
     */
    var pushType: String? = ""
    var pushEventId: String? = ""
    var pushScopeTypeId: String? = "-1"
    /**
     * The tab listener indexes this by navigation position, so its order must match the navigation
     * items. getFragmentByTag scans it by tag and returns the first match.
     */
    var fragmentsArray : ArrayList<FragmentItem> = ArrayList()
    /**
     * Set by openFragment on every switch; openSelectPlaceDialog copies it into oldFragmentId
     * before the place dialog opens.
     */
    var currentFragmentId = -1
    var oldFragmentId = -1
    /**
     * Only the first LOADING state chooses between splash and plain progress bar;
     * updateScreenState clears it afterwards.
     */
    var progressFirstOpen = true
    /**
     * Stops a second place dialog from opening. openSelectPlaceDialog sets it to false, and the
     * dialog's dismiss listener sets it back to true.
     */
    var allowOpenSelectPlaceDialog = true
    /**
     * FIFO queue of modal dialogs. addModal appends, showModals shows index 0 without removing it,
     * and updateModalsListState removes index 0 when that dialog is done.
     */
    var modalTasks = ArrayList<BaseAppDialog>()

    /**
     * Computed on every read from the default display's size in pixels; screenWidth below does the
     * same for the x side.
     */
    val screenHeight: Int
        get() {
            val wm = windowManager
            val display = wm.defaultDisplay
            val size = Point()
            display.getSize(size)
            return size.y
        }

    val screenWidth: Int
        get() {
            val wm = windowManager
            val display = wm.defaultDisplay
            val size = Point()
            display.getSize(size)
            return size.x
        }

    /**
     * Theme, views, listeners and observers must all be set up here before the first loadData,
     * because the callbacks they register react to that load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        // Set before super.onCreate and setContentView so the layout inflates with the dark
        // theme's attributes.
        if (MyApplication.getInstance().isNightModeEnabled) {
            setTheme(R.style.FeedActivityThemeDarkNoActionBar)
        }

        // Passing null instead of savedInstanceState means the framework restores no saved
        // fragment state, so tabs are built again from loaded data after a recreate.
        super.onCreate(null)
        setContentView(R.layout.activity_main)
        // Pairs with the unregister in onDestroy; while registered, onEvent receives string events
        // on the main thread.
        EventBus.getDefault().register(this)

        splashLayout = findViewById(R.id.splashLayout)
        progress = findViewById(R.id.progress)
        serverText = findViewById(R.id.urlText)
        appNameText = findViewById(R.id.appNameText)
        navigation = findViewById(R.id.bottom_navigation)
        selectPlace = findViewById(R.id.selectPlace)
        rebrendingView = findViewById(R.id.rebrendingView)
        rebrendingButton = findViewById(R.id.rebrendingButton)
        rebrendingProgress = findViewById(R.id.rebrendingProgress)
        serverLayout = findViewById(R.id.serverLayout)
        bigLogo = findViewById(R.id.bigLogo)
        smallLogo = findViewById(R.id.smallLogo)
        serverCard = findViewById(R.id.serverCard)
        brendingContentLayout = findViewById(R.id.brendingContentLayout)
        appNameText.text = getString(R.string.app_name) + " 2.82.3"

        var isRebrendedPresent = MyApplication.getInstance().wasRebrendingViewShowed()
        if (!isRebrendedPresent && "ru.talneren.comfortdom" == "jamhome.ru.lktsj") {
            rebrendingView.visibility = View.VISIBLE
            rebrendingButton.setOnClickListener(RebrendingClickListener(this))
        }

        // Hidden until updateScreenState reaches CONTENT.
        navigation.visibility = View.GONE
        //Нижняя навигация
        navigation.setBehaviorTranslationEnabled(false)
        navigation.accentColor = ResourcesCompat.getColor(resources, R.color.colorPrimary, theme)
        if (MyApplication.getInstance().isNightModeEnabled) {
            navigation.defaultBackgroundColor = Color.parseColor("#333333")
            serverLayout.setBackgroundColor(Color.parseColor("#333333"))
        }

        // The same pixel size is used for active and inactive tab titles, so titles do not change
        // size when the selection changes.
        val titleTextSize = resources.getDimensionPixelSize(R.dimen.tab_title_text_size).toFloat()
        navigation.setTitleTextSize(titleTextSize, titleTextSize)

        // The button's top margin is the status bar height plus 16dp in pixels. Example: a 72px
        // status bar at density 3.0 gives 72 + 48 = 120px. The params object is changed in place
        // before the first layout pass reads it.
        val params = selectPlace.layoutParams as RelativeLayout.LayoutParams
        val statusbarHeight = StatusBar.getHeight(this)
        params.topMargin = (statusbarHeight + 16 * MyApplication.getInstance().resources.displayMetrics.density).toInt()

        navigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW) //всегда показываем подписи вкладок
        findViewById<View>(R.id.updateButton).setOnClickListener {
            //обновление экрана
            splashLayout.visibility = View.GONE
            progress.visibility = View.VISIBLE
            viewModel.loadData()
        }

        progressLayout = findViewById(R.id.progressLayout)
        errorLayout = findViewById(R.id.errorLayout)
        contentLayout = findViewById(R.id.fragment_container)
        noPlacesLayout = findViewById(R.id.noPlacesLayout)

        // Both observers are bound to this activity's lifecycle, so updates stop after it is
        // destroyed.
        viewModel.screenStateLiveData.observe(this) { updateScreenState(it) }
        viewModel.loadTabsEvent.observe(this) { loadTabs(it.dialogPos, it.dialog) }

        serverCard.setOnClickListener { showAPISelectDialog() }

        val user = viewModel.getUser()

        //отправим токен FCM на сервер, чтобы сервер слал пуши на это устройство
        val fcmToken = user.getFCMToken()
        // The token is sent only when one is already stored; with none, nothing is sent from here.
        if (!fcmToken.isNullOrEmpty()) {
            user.sendFCMToken()
        }

        // Only the hasPlaces flag decides anything here: without places, the customer registration
        // screen opens with the status texts and name parts. This activity is not finished.
        user.setOnRegistrationStatusResult { isRegistrationAllowed, registrationStatusTitle, registrationStatusDescription, hasPlaces, firstName, middleName, lastName ->

            //Если нет привязанных квартир - на регистрацию
            if (!hasPlaces) {
                val registrationIntent = CustomerRegistrationActivity.getActivityIntent(
                        this,
                        isRegistrationAllowed,
                        registrationStatusTitle,
                        registrationStatusDescription,
                        firstName,
                        middleName,
                        lastName)
                overridePendingTransition(0, 0)
                startActivity(registrationIntent)
            }
        }

        //После успешной загрузки квартир для пользователя
        user.setOnLoadPlaceListener(object : User.OnLoadPlaceListener {
            // Runs after the user's places load. Resets the METRICS prompt position and asks
            // askForPlace for a welcome hint only when the place list is not empty; askForPlace
            // then decides whether anything is shown.
            override fun onLoadPlaceSuccess() {
                placamentPosition = 0
                if (viewModel.usersPlaces?.isNotEmpty() == true) {
                    askForPlace(null, "Добро пожаловать!", "В этом разделе вы можете начислить баллы и получить бонусы. А еще здесь можно проверить список адресов и выбрать актуальный. ", AlertType.SELECT_PLACE)
                }
            }

            // Actions the server asks for are queued and shown one after another once loading is ready
            override fun onRequirePolicy() {
                // The body is HTML with a link built from the policy base URL and the app key. The
                // button reports "accepted" and runs no extra action.
                addModal(actionDialog("agreementAccept", "Пользовательское соглашение", "Чтобы продолжить, примите <a href=\"" + API.POLICY_URL + getString(R.string.app_key) + "\">пользовательское соглашение</a>", "Принимаю", null))
            }

            override fun onRequireRate() {
                addModal(RateAppDialog(this@MainActivity, RateAppDialog.ACTION_APPLICATION_RATE))
            }

            override fun onRequireVersion(title: String?) {
                // A null title gives an empty body. On accept, a VIEW intent opens the store page
                // for this package name.
                addModal(actionDialog("applicationUpdate", "Доступно обновление", title ?: "", "Обновить") {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
                })
            }

            override fun onReady() {
                // The size check is needed because showModals reads index 0 and would throw on an
                // empty queue.
                if (modalTasks.size > 0) showModals()
            }
        })

        // Missing extras give null; loadFragment treats null and empty pushType alike as no push.
        pushType = intent.getStringExtra(EXTRAS_PUSH_TYPE)
        pushEventId = intent.getStringExtra(EXTRAS_EVENT_ID)
        pushScopeTypeId = intent.getStringExtra(EXTRAS_PUSH_SCORE_TYPE_ID)

        //По нажатию
        navigation.setOnTabSelectedListener(object : AHBottomNavigation.OnTabSelectedListener {
            // Returning true accepts the selection. The fragment is reloaded only when the tab
            // differs from currentFragment by reference.
            override fun onTabSelected(position: Int, wasSelected: Boolean): Boolean {
                if (currentFragment != fragmentsArray[position].fragment) {
                    //При первом открытии сразу грузим данные
                    fragmentsArray[position].fragment.setWasHandOpened(true)
                    // isFirstLoading is true, so openFragment calls firstOpen on the fragment
                    // rather than marking it a classic open.
                    loadFragment(fragmentsArray[position].fragment, fragmentsArray[position].id, fragmentsArray[position].tag, position, true)
                } else {
                    //иначе скроллим вверх
                    currentFragment?.scrollUp()
                }

                return true
            }
        })

        initServerText()

        //грузим данные
        if (!MyApplication.getInstance().wasRebrendingViewShowed() && "ru.talneren.comfortdom" == "jamhome.ru.lktsj") {
            Handler().postDelayed({ showBrendingContent() }, 200)
        } else {
            // Starts the first data load; its LOADING state and the later CONTENT or error state
            // reach updateScreenState through the observer above.
            viewModel.loadData()
        }
    }

    /**
     * Whichever entry is picked, the user is marked unauthorized, cleared, and sent to
     * registration, and this activity finishes.
     */
    private fun showAPISelectDialog() {
        val apiArray = arrayOf("customer-api.example", "customer-api-stage.example")
        val dialog = SelectApiDialog(this)
        dialog.setTitle("Выбор API")
        dialog.setItems(apiArray)
        dialog.setOnItemSelectedListener {
            MyApplication.getInstance().user_2.isAuthorized = false
            MyApplication.getInstance().user_2.clearUser()
            openRegistrationScreen()
        }
        dialog.show()
    }

    /**
     * The button's in-animation starts from the out-animation's end callback, so the progress bar
     * is gone before the button appears.
     */
    private fun showBrendingButton() {
        var brendingViewOutAnim: Animation = AnimationUtils.loadAnimation(this, R.anim.view_out)
        var brendingViewInAnim: Animation = AnimationUtils.loadAnimation(this, R.anim.view_in)

        brendingViewOutAnim.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                rebrendingProgress.visibility = View.GONE
                rebrendingButton.visibility = View.VISIBLE
                rebrendingButton.startAnimation(brendingViewInAnim)
            }

            override fun onAnimationStart(animation: Animation) {
            }

        })
        rebrendingProgress.startAnimation(brendingViewOutAnim)
    }

    /**
     * loadData runs only once the content animation ends, so loading starts after the branded
     * content is fully shown.
     */
    fun showBrendingContent() {
        var brendingViewAnim: Animation = AnimationUtils.loadAnimation(this, R.anim.content_rebrend_anim)
        brendingViewAnim.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                viewModel.loadData()
            }

            override fun onAnimationStart(animation: Animation) {
            }

        })
        brendingContentLayout.visibility = View.VISIBLE
        brendingContentLayout.startAnimation(brendingViewAnim)
    }

    /**
     * All six containers are hidden first, so each state shows exactly its own subset. CONTENT
     * also replays showBrendingButton every time it is reached.
     */
    private fun updateScreenState(screenState: MainViewModel.ScreenState) {
        contentLayout.visibility = View.GONE
        errorLayout.visibility = View.GONE
        noPlacesLayout.visibility = View.GONE
        navigation.visibility = View.GONE
        progressLayout.visibility = View.GONE
        splashLayout.visibility = View.GONE

        when (screenState) {
            MainViewModel.ScreenState.CONTENT -> {
                showBrendingButton()
                contentLayout.visibility = View.VISIBLE
                navigation.visibility = View.VISIBLE
            }
            MainViewModel.ScreenState.LOADING -> {
                if (progressFirstOpen) {
                    // не отображаем splash, если пользователь авторизируется с экрана регистрации
                    if (intent?.getBooleanExtra(EXTRAS_FROM_LOGIN, true) == true) {
                        progress.visibility = View.VISIBLE
                        splashLayout.visibility = View.GONE
                    } else {
                        progress.visibility = View.GONE
                        splashLayout.visibility = View.VISIBLE
                    }
                }
                // The progress layout shows on every LOADING; only the splash-or-progress choice
                // above is limited to the first.
                progressLayout.visibility = View.VISIBLE
                progressFirstOpen = false
            }
            MainViewModel.ScreenState.ERROR -> {
                errorLayout.visibility = View.VISIBLE
            }
            MainViewModel.ScreenState.NO_PLACES -> {
                noPlacesLayout.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    /**
     * Posts to the main looper, so it can be called from a background thread; the views change on
     * the next main-thread pass.
     */
    fun showError() {
        Handler(Looper.getMainLooper()).post {
            updateScreenState(MainViewModel.ScreenState.ERROR)
        }
    }

    /**
     * Runs on the caller's thread, unlike showError; onEvent calls it on the main thread.
     */
    fun showContent() = updateScreenState(MainViewModel.ScreenState.CONTENT)

    /**
     * Shows the base URL and removes the bar's elevation on API 21 and higher. Setting the layout
     * height to 0 in place collapses the server panel.
     */
    private fun initServerText() {
        serverText.text = API.getBaseUrl()

        if (Build.VERSION.SDK_INT >= 21) {
            navigation.elevation = 0f
        }
        (serverLayout.layoutParams as RelativeLayout.LayoutParams).height = 0
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * PROFILE_RESULT code 110 with data opens the public zone, and code 120 opens registration;
     * both finish this activity. Request 1081 comes from news details opened in onEvent. The
     * payment code is handled below; every other request, such as the 0 used for the payment web
     * view, goes only to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == PROFILE_RESULT) {
            when (resultCode) {
                110 -> if (data != null) {
                    openPubliczoneScreen(data.getStringExtra("data"))
                }
                120 -> openRegistrationScreen()
            }
        } else if (requestCode == 1081) { //Перечитаем сведения о событии
            // Rereads the news feed so changes made on the details screen appear.
            val feedItem = getFragmentByTag("newsFeed")
            feedItem?.fragment?.updateInsideData()
        } else if (requestCode == SinglePayDialog.PAYMENT_REQUEST_CODE) {
            // An extra of "[]" becomes empty after the replace and goes to the refresh branch. Any
            // other text is treated as a payment result JSON.
            if (data != null && data.getStringExtra("data")!!.replace("[]", "").isNotEmpty()) {
                if (MyApplication.getInstance().user_2.isPaymentAutomatically) {
                    // Parsed with Gson into BookingPostMessage and shown only when the user pays
                    // automatically; the place dialog is then dismissed.
                    showPaymentResult(Gson().fromJson(data.getStringExtra("data"), BookingPostMessage::class.java))
                    selectPlaceDialog?.dismiss()
                }
            } else {
                // Refreshes the dialog's single-pay data, then reloads places. The updated list is
                // pushed into the dialog and the dialog is rebuilt only in the reload's callback.
                selectPlaceDialog?.let {
                    it.updateSinglePayData()
                    viewModel.updateUserPlaces {
                        selectPlaceDialog?.setUsersPlaces(viewModel.getUser().userPlaces)
                        selectPlaceDialog?.init() }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * A null message returns at once. Otherwise a new result fragment is added over
     * fragment_container2 and replaces the stored reference that closeResultFragment removes.
     * commitAllowingStateLoss lets this commit after state is saved, as can happen when it runs
     * from onActivityResult.
     */
    private fun showPaymentResult(bookingPostMessage: BookingPostMessage?) {
        if (bookingPostMessage == null) return

        resultFragment = PaymentResultFragment(bookingPostMessage, null,false)
        resultFragment.setActionListener(object : PaymentResultFragment.ActionListener {
            override fun onPaymentClicked(url: String) {
                val intent = Intent(this@MainActivity, PaymentWebViewActivity::class.java)
                intent.putExtra("url", url)

                startActivityForResult(intent, 0)
            }

            override fun onBackClicked() {
                closeResultFragment()
            }

            override fun onAutoPaymentClicked() {
                startActivity(Intent(this@MainActivity, AutoPaymentActivity::class.java))
                closeResultFragment()
            }

        })

        supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container2, resultFragment)
                .commitAllowingStateLoss()
    }

    /**
     * Removes the fragment stored by showPaymentResult. It must run after that method, because a
     * lateinit read before assignment throws.
     */
    private fun closeResultFragment() {
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                        R.anim.null_anim,
                        R.anim.close_file_page)
                .remove(resultFragment)
                .commitAllowingStateLoss()
    }

    // Загружаем разделы для выбранного места
    private fun loadTabs(dialogPos: Int, dialog: Dialog?) {
        // The request URL carries the current place and building ids. LoadTabsPostExecute gets
        // this activity, the chosen dialog position and the dialog to build tabs from the
        // response.
        val tabsQuery = SimpleRequest()
        tabsQuery.load(API.getBaseUrl() + "sections?placeId=" + viewModel.getUser().getCurrentPlace() + "&buildingId=" + viewModel.getUser().getCurrentBuilding())
        tabsQuery.execute()
        tabsQuery.setOnPostExecute(LoadTabsPostExecute(this, dialogPos, dialog))
    }

    // Баннер-инфо-заставка-попап
    fun initBannerDialog(bannerItem: BannerItem) {
        val bannerDialog = BannerDialog(this)
        bannerDialog.show(bannerItem)
        bannerDialog.setOnPositiveButtonClicked(object : BannerDialog.OnPositiveButtonClicked {
            override fun setOnPositiveButtonClicked(id: String, type: String, placeId: String?, buildId: String?) {
                //Если пришли указания перейти к квартире
                if (type == "native") {
                    //Переходим точно на ту квартиру и дом
                    viewModel.getUser().setCurrentPlace(placeId)
                    viewModel.getUser().setCurrentBuilding(buildId)
                    val fragmentItem = getFragmentByTag(id)
                    if (fragmentItem != null) {
                        if (currentFragment?.tag != id)
                            openFragment(fragmentItem.fragment, fragmentItem.id, fragmentItem.tag, fragmentItem.position, false)
                        fragmentItem.fragment.loadData("")
                    }
                    updateFragmentsData()
                } else if (type == "link") {
                    val url = if (id.startsWith("http://") || id.startsWith("https://")) id else "http://$id"
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(this@MainActivity, "Не найдено приложение для просмотра", Toast.LENGTH_LONG).show()
                    }
                }
            }
        })
    }

    /**
     * Opens the fragment first, so push handling can compare against the new currentFragment. A
     * pending push is routed once. Any pushType, even one matching no branch, clears pushType and
     * pushEventId afterwards.
     */
    fun loadFragment(fragment: BaseMainFragment, id: Int, tag: String, pos: Int, isFirstLoading: Boolean) {
        openFragment(fragment, id, tag, pos, isFirstLoading)
        if (!pushType.isNullOrEmpty()) {
            Log.i("PUSH-START", "$pushType    $pushEventId    $pushScopeTypeId")
            // открываем согласно полученным параметрам
            when (pushType) {
                "metric" -> {
                    startActivity(Intent(this, MetricsActivity::class.java))
                }
                "chat" -> {
                    val chatIntent = Intent(this, ChatActivity::class.java)
                    chatIntent.putExtra("orderId", pushEventId)
                    chatIntent.putExtra("scopeTypeId", pushScopeTypeId)
                    startActivity(chatIntent)
                }
                "autopayment" -> {
                    startActivity(Intent(this, AutoPaymentActivity::class.java))
                }
                "event", "order" -> {
                    val item = getFragmentByTag("places")
                    if (item != null) {
                        if (currentFragment?.tag != "places") {
                            openFragment(item.fragment, item.id, item.tag, item.position, false)
                        }
                        item.fragment.updateFromEventBus = true
                        // Uses the same eventId:scopeTypeId form that the OPEN_EVENT_DIALOG event
                        // builds from its split parts. updateFromEventBus is set first so the
                        // fragment can tell this load apart.
                        item.fragment.loadData("$pushEventId:$pushScopeTypeId")
                    }
                }
                "communication", "customerNotification", "news", "poll" -> {
                    // The title defaults to the news label. Three types get an "s" appended for
                    // the entity name: "poll" becomes "polls", while "news" stays "news".
                    var title = "Новость"
                    if (pushType == "poll") {
                        title = "Опрос"
                    } else if (pushType == "customerNotification") {
                        title = "Уведомление"
                    }
                    if (pushType == "poll" || pushType == "customerNotification" || pushType == "communication") {
                        pushType += "s"
                    }
                    val newsIntent = Intent(this, NewsfeedDetailsActivity::class.java)
                    newsIntent.putExtra("entityName", pushType)
                    newsIntent.putExtra("targetId", pushEventId)
                    newsIntent.putExtra("title", title)
                    startActivity(newsIntent)
                }
                "pass", "permanentpass" -> {
                    val item = getFragmentByTag("places")
                    if (item != null) {
                        if (currentFragment?.tag != "places") {
                            openFragment(item.fragment, item.id, item.tag, item.position, false)
                        }
                        item.fragment.loadData("")
                        // The pass screen gets the raw pushType, so "pass" and "permanentpass"
                        // open it in their own mode.
                        startActivity(Intent(this, PassActivity::class.java).putExtra("title", "Пропуска").putExtra("type", pushType))
                    }
                }
                "bill", "invoice" -> {
                    val item = getFragmentByTag("invoices")
                    if (item != null) {
                        if (currentFragment?.tag != "invoices") {
                            openFragment(item.fragment, item.id, item.tag, item.position, false)
                        }
                        item.fragment.loadData("")
                    }
                }
                "advert" -> {
                    val item = getFragmentByTag("info")
                    if (item != null && currentFragment?.tag != "info") {
                        openFragment(item.fragment, item.id, item.tag, item.position, false)
                    }
                    startActivity(Intent(this, AdvertsActivity::class.java))
                }
            }

            pushType = ""
            pushEventId = ""
        }
    }

    /**
     * 1 picks the light theme, and any other number the dark one. Push extras are removed so the
     * recreated activity, which reads the same intent in onCreate, does not route the push again.
     */
    private fun setNewTheme(theme: Int) {

        if (theme == 1) {
            setTheme(R.style.FeedActivityThemeLightNoActionBar)
        } else {
            setTheme(R.style.FeedActivityThemeDarkNoActionBar)
        }
        intent.removeExtra(EXTRAS_PUSH_TYPE)
        intent.removeExtra(EXTRAS_EVENT_ID)
        recreate()
    }

    /**
     * Обработка строковых событий EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: String) {
        if (event.contains("OPEN_EVENT_DIALOG")) {
            val item = getFragmentByTag("places")
            if (item != null) {
                //Проверим, не открыта ли сейчас указанная вкладка
                if (currentFragment?.tag != "places") {
                    openFragment(item.fragment, item.id, item.tag, item.position, false)
                }

                item.fragment.updateFromEventBus = true

                // With limit 0, trailing empty parts are dropped. Example:
                // "OPEN_EVENT_DIALOG:12:3" gives ["OPEN_EVENT_DIALOG", "12", "3"], and loadData
                // receives "12:3".
                val split = Regex(":").split(event, 0)
                item.fragment.loadData(split[1] + ":" + split[2])
            }
            updateFragmentsData()
        } else if (event.contains("OPEN_INVOICES")) {
            val item = getFragmentByTag("invoices")
            if (item != null) {
                //Проверим, не открыта ли сейчас указанная вкладка
                if (currentFragment?.tag != "invoices") {
                    openFragment(item.fragment, item.id, item.tag, item.position, false)
                }
                item.fragment.loadData("")
            }
            updateFragmentsData()
        } else if (event.contains("OPEN_PASS_PAGE")) {
            val item = getFragmentByTag("places")
            if (item != null) {
                //Проверим, не открыта ли сейчас указанная вкладка
                if (currentFragment?.tag != "places") {
                    openFragment(item.fragment, item.id, item.tag, item.position, false)
                }
                item.fragment.loadData("")
                startActivity(Intent(this, PassActivity::class.java).putExtra("title", "Пропуска"))
            }
            updateFragmentsData()
        } else if (event == "update_badges") {
            updateBadges()
        } else if (event.contains("OPEN_NEWS")) {
            val item = getFragmentByTag("newsFeed")
            if (item != null) {
                //Проверим, не открыта ли сейчас указанная вкладка
                if (currentFragment?.tag != "newsFeed") {
                    openFragment(item.fragment, item.id, item.tag, item.position, false)
                }
                // Loaded here only if the tab was never opened by hand, since a hand-opened tab
                // has already loaded its data.
                if (!item.isWasHandOpened) {
                    item.fragment.loadData("")
                }
            }
            // Expects name:entity:id:title. Example: "OPEN_NEWS:news:42:Title" sends entityName
            // "news", targetId "42" and title "Title". A colon inside the title cuts it short.
            // Request code 1081 triggers the feed refresh in onActivityResult.
            val split = Regex(":").split(event, 0)
            val newsFeedIntent = Intent(this, NewsfeedDetailsActivity::class.java)
            newsFeedIntent.putExtra("entityName", split[1])
            newsFeedIntent.putExtra("targetId", split[2])
            newsFeedIntent.putExtra("title", split[3])
            try {
                startActivityForResult(newsFeedIntent, 1081)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this@MainActivity, "Приложения не найдено", Toast.LENGTH_SHORT).show()
                logException(this, e)
            }
            updateFragmentsData()
        } else if (event == "show_content") {
            showContent()
        } else if (event == "MAIN_UPDATE") {
            viewModel.loadData()
        } else if (event.contains("MAIN_LOGIN")) {
            openRegistrationScreen()
        } else if (event == "UPDATE_PLACES") {
            viewModel.updateUserPlaces(null)
        } else if (event.contains("new_theme")) {
            val split = Regex(":").split(event, 0)
            setNewTheme(split[1].toInt())
        } else if (event == "OPEN_METRICS") {
            val item = getFragmentByTag("places")
            if (item != null) {
                if (currentFragment?.tag != "places") {
                    openFragment(item.fragment, item.id, item.tag, item.position, false)
                }
            }
            startActivity(Intent(this, MetricsActivity::class.java))
            updateFragmentsData()
        } else if (event.contains("OPEN_CHAT")) {
            val chatIntent = Intent(this, ChatActivity::class.java)
            val split = Regex(":").split(event, 0)
            chatIntent.putExtra("orderId", split[1])
            chatIntent.putExtra("scopeTypeId", split[2])
            chatIntent.putExtra("fromPush", true)
            startActivity(chatIntent)
            updateFragmentsData()
        } else if (event.contains("communications")) {
            // "communications:<tag>" opens that tag's tab as a first load, with no current-tab
            // check; an unknown tag returns silently.
            val split = Regex(":").split(event, 0)
            val item = getFragmentByTag(split[1])
            if (item == null) return
            openFragment(item.fragment, item.id, item.tag, item.position, true)
        } else if (event.contains("OPEN_ADVERTS")) {
            val item = getFragmentByTag("info")
            if (item == null) return
            if (currentFragment?.tag != "info") {
                openFragment(item.fragment, item.id, item.tag, item.position, false)
            }
            startActivity(Intent(this, AdvertsActivity::class.java))
        } else if (event == "OPEN_AUTOPAYMENT") {
            startActivity(Intent(this, AutoPaymentActivity::class.java))
        }
    }

    /**
     * The news feed refreshes through updateInsideData, and every other tab reloads with a null
     * argument.
     */
    private fun updateFragmentsData() {
        for (fragmentItem in fragmentsArray) {
            if (fragmentItem.tag == "newsFeed") {
                fragmentItem.fragment.updateInsideData()
            } else {
                fragmentItem.fragment.loadData(null)
            }
        }
    }

    /**
     * Finishes this activity so back navigation cannot return to the signed-out main screen.
     */
    private fun openRegistrationScreen() {
        startActivity(Intent(this@MainActivity, RegistrationActivity::class.java))
        finish()
    }

    private fun openPubliczoneScreen(data: String?) {
        val publicZoneIntent = Intent(this, PublicZoneActivity::class.java)
        publicZoneIntent.putExtra("allowGoBack", false)
        publicZoneIntent.putExtra("data", data)
        startActivity(publicZoneIntent)
        finish()
    }

    /**
     * The done listener is attached before queuing, so finishing this dialog removes it and shows
     * the next one.
     */
    private fun addModal(dialog: BaseAppDialog) {
        dialog.setOnDoneListener { updateModalsListState() }
        modalTasks.add(dialog)
    }

    // A modal for a server action: the button reports the answer and runs onAccept
    private fun actionDialog(action: String, title: String, body: String, button: String, onAccept: (() -> Unit)?): BaseAppDialog {
        // onRequestDone does nothing. The dialog cannot be dismissed by touch or back. A cancel
        // callback still advances the queue through onDoneListener. The button sends "accepted"
        // before running onAccept.
        return object : BaseAppDialog(this, action) {
            override fun onRequestDone() {}

            override fun show() {
                val alert = MyAlertDialog(context)
                alert.setTitle(title)
                alert.setBody(body)
                alert.setCancelable(false)
                alert.setPositiveButton(button) {
                    sendOnDoneRequest("accepted")
                    onAccept?.invoke()
                }
                alert.setOnDialogCanceled { onDoneListener?.onDone() }
                alert.show()
            }
        }
    }

    /**
     * Shows the head of the queue without removing it; does nothing while the activity is
     * finishing. The caller must make sure the queue is not empty.
     */
    fun showModals() {
        if (!isFinishing) {
            modalTasks[0].show()
        }
    }

    /**
     * Removes the dialog that just finished. The next one shows 150ms later, through a Handler on
     * the current thread's looper.
     */
    fun updateModalsListState() {
        if (modalTasks.size > 0) {
            modalTasks.removeAt(0)
            if (modalTasks.size > 0) {
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        showModals()
                    }
                }, 150)
            }
        }
    }

    /**
     * Hides currentFragment and shows the target in one transaction, with a back-stack entry named
     * after the tag. A first load calls firstOpen; otherwise the fragment is marked as a classic
     * open. The navigation item is set with callbacks off, so onTabSelected does not run again.
     */
    fun openFragment(fragment: BaseMainFragment, fragmentId: Int, tag: String, position: Int, isFirstLoading: Boolean) {
        supportFragmentManager.beginTransaction()
                .hide(currentFragment!!)
                .show(fragment)
                .addToBackStack(tag)
                .commitAllowingStateLoss()

        if (isFirstLoading) {
            fragment.firstOpen()
        } else {
            fragment.isClassicOpen = true
        }

        navigation.setCurrentItem(position, false)

        currentFragment = fragment
        currentFragmentId = fragmentId
    }

    /**
     * Sends the task to the background instead of finishing, so the hidden tab fragments stay as
     * they are.
     */
    override fun onBackPressed() {
        moveTaskToBack(true)
    }

    fun getFragmentByTag(TAG: String): FragmentItem? {
        for (i in 0 until fragmentsArray.size) {
            if (fragmentsArray[i].tag == TAG) {
                return fragmentsArray[i]
            }
        }
        return null
    }

    /**
     * Returns at once while a dialog is already open. Picking a place reloads tabs for that
     * position and passes the dialog to LoadTabsPostExecute. The flag resets only through the
     * dismiss listener of the dialog built by create.
     */
    fun openSelectPlaceDialog(view: View) {
        if (!allowOpenSelectPlaceDialog) return
        oldFragmentId = currentFragmentId
        selectPlaceDialog = SelectPlaceDialog(this, viewModel.usersPlaces)

        val dialog = selectPlaceDialog?.create()
        dialog?.setOnDismissListener { allowOpenSelectPlaceDialog = true }

        allowOpenSelectPlaceDialog = false

        selectPlaceDialog?.setOnSelectPlaceListener(object : SelectPlaceDialog.OnSelectPlaceListener {
            override fun onSelectPlaceListener(position: Int, selectPlaceDialog: Dialog) {
                loadTabs(position, selectPlaceDialog)
            }
        })
    }

    /**
     * Requests the same sections list as loadTabs. Badges are set only on a 2xx response. Parse
     * errors are printed and ignored.
     */
    private fun updateBadges() {
        val request = SimpleRequest()
        request.load(API.getBaseUrl() + "sections?placeId=" + viewModel.getUser().getCurrentPlace() + "&buildingId=" + viewModel.getUser().getCurrentBuilding())
        request.execute()
        request.setOnPostExecute(object : SimpleRequest.OnPostExecute {
            override fun setOnPostExecute(response: SimpleRequest.Response?) {
                if (response != null && response.headers.code() >= 200 && response.headers.code() < 300) {
                    try {
                        val items = JSONObject(response.result).getJSONObject("data").getJSONArray("items")
                        var counter = 0
                        // Only available sections take tab positions. Example: items [A available,
                        // B not, C available] put A's badge at 0 and C's at 1.
                        for (i in 0 until items.length()) {
                            if (items.getJSONObject(i).getBoolean("isAvailable")) {
                                setNavigationWarning(items.getJSONObject(i).getString("badge"), counter)
                                counter++
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * A badge of "0" becomes empty text, which clears that tab's notification. Nothing happens
     * while the bar has no items.
     */
    fun setNavigationWarning(title: String, position: Int) {
        val txt = if (title == "0") "" else title

        if (navigation.itemsCount > 0) {
            val notification = AHNotification.Builder()
                    .setText(txt)
                    .setBackgroundColor(Color.parseColor("#FF5252"))
                    .setTextColor(Color.WHITE)
                    .build()

            navigation.setNotification(notification, position)
        }
    }

    /**
     * Shows a tap-target hint only when there is a view to point at and the user has more than one
     * place; otherwise it returns without any effect.
     */
    fun askForPlace(targetView: View?, title: String?, description: String?, alertType: AlertType) {
        val itemView = if (alertType == AlertType.METRICS) navigation.getViewAtPosition(placamentPosition) else targetView
        if (itemView != null && (viewModel.usersPlaces?.size ?: 0) > 1) {
            TapTargetView.showFor(this,
                    TapTarget.forView(itemView, title, description)
                            .outerCircleColor(R.color.colorPrimary)
                            .outerCircleAlpha(1f)
                            .targetCircleColor(R.color.white)
                            .titleTextSize(24)
                            .titleTextColor(R.color.white)
                            .descriptionTextSize(16)
                            .descriptionTextColor(R.color.white)
                            .textColor(R.color.white)
                            .textTypeface(Typeface.SANS_SERIF)
                            .drawShadow(false)
                            .cancelable(true)
                            .tintTarget(true)
                            .transparentTarget(false)
                            .targetRadius(100),
                    object : TapTargetView.Listener() {
                        override fun onTargetClick(view: TapTargetView) {
                            super.onTargetClick(view)

                            if (alertType == AlertType.METRICS) {
                                val item = getFragmentByTag("places")
                                if (item != null && currentFragment != null) {
                                    if (currentFragment?.tag != "places") {
                                        openFragment(item.fragment, item.id, item.tag, item.position, false)
                                    }
                                }
                            } else {
                                openSelectPlaceDialog(view)
                            }
                        }
                    })
        }
    }

    /**
     * Intent extra keys shared by getActivityIntent and onCreate; the init block turns on vector
     * drawables from resources when the class loads.
     */
    companion object {
        const val PROFILE_RESULT = 1234
        const val EXTRAS_PUSH_TYPE = "push_type"
        const val EXTRAS_EVENT_ID = "push_eventId"
        const val EXTRAS_PUSH_SCORE_TYPE_ID = "push_scopeTypeId"
        private const val EXTRAS_FROM_LOGIN = "fromLogin"

        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

        /**
         * Builds the launch intent with push parameters and the fromLogin flag. Null push values
         * are stored as null and later read as no push.
         */
        fun getActivityIntent(context: Context?, pushType: String?, pushId: String?, pushScopeTypeId: String?, fromLogin: Boolean): Intent {
            val activityIntent = Intent(context, MainActivity::class.java)
            activityIntent.putExtra(EXTRAS_PUSH_TYPE, pushType)
            activityIntent.putExtra(EXTRAS_EVENT_ID, pushId)
            activityIntent.putExtra(EXTRAS_PUSH_SCORE_TYPE_ID, pushScopeTypeId)
            activityIntent.putExtra(EXTRAS_FROM_LOGIN, fromLogin)
            return activityIntent
        }
    }
}
