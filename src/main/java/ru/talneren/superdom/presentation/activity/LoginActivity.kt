/*
 * Runs the PIN and fingerprint login screen and hands its decisions to LoginViewModel. The custom
 * keyboard reports key, backspace, ready and logout clicks to the view model. The view model
 * publishes LiveData values and one-off events, which the observers in onCreate turn into view
 * changes, dialogs and navigation. A single RxGoldfinger instance and its prompt parameters are
 * built once per onCreate and reused for every scan request. Push extras from the launching
 * intent, written by getActivityIntent, are passed on unchanged to MainActivity after a successful
 * login.
 */
package ru.talneren.superdom.presentation.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import co.infinum.goldfinger.Goldfinger
import co.infinum.goldfinger.rx.RxGoldfinger
import ru.talneren.superdom.R
import ru.talneren.superdom.presentation.dialog.MyAlertDialog
import ru.talneren.superdom.presentation.model.LoginViewModel
import ru.talneren.superdom.presentation.widget.MyCustomKeyboard

class LoginActivity : AppCompatActivity() {

    /**
     * The viewModels() delegate creates the view model lazily on first access and scopes it to
     * this activity, so it survives configuration changes while the views are rebuilt.
     */
    private val viewModel: LoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        supportActionBar?.hide()

        // создаем реализацию работы со сканнером отпечатков пальцев
        val goldfinger = buildGoldfinger(this)
        // создаем текст заголовка в системном сканере при скане отпечатков пальцев
        val goldfingerParams = buildGoldfingerParams(this)

        // при клике на кнопку открытия сканера отпечатков пальцев запускаем сам диалоговый модуль
        findViewById<RelativeLayout>(R.id.fingerLayout).setOnClickListener {
            // Each tap reuses the same goldfinger and params instances created above, so the
            // prompt text is resolved only once per onCreate.
            viewModel.startScanFingerprint(goldfinger, goldfingerParams)
        }

        // добавление пин-код клавиатуры для ввода пароля
        addPinCodeKeyboard()

        // Every observer uses the activity as lifecycle owner, so callbacks run only while the
        // screen is started and are removed on destroy. The automatic scan at the end is requested
        // only after all observers are attached, and it runs on each onCreate.
        viewModel.apply {

            // получаем, менять ли отображение сканнера отпечатков пальцев
            fingerLayoutVisibility.observe(this@LoginActivity) { visibility ->
                changeFingerLayoutVisibility(visibility)
            }

            // подписка на получение ресурса картинки с "точками"
            pointsStateDrawable.observe(this@LoginActivity) { state ->
                changePasswordPointsView(state)
            }

            // подписка на открытие диалогового окна для выхода
            openDialogForLogOutEvent.observe(this@LoginActivity) {
                openDialogForLogOut()
            }

            // дейсвие при получении события ввода неверного пароля
            incorrectPasswordEvent.observe(this@LoginActivity) {
                showIncorrectPassword()
            }

            // дейсвие при получении события ввода открытии экрана регистрации
            openRegistrationActivityEvent.observe(this@LoginActivity) {
                openRegistrationActivity()
            }

            // дейсвие при получении события открытии главного активити (MainActivity)
            openMainActivityEvent.observe(this@LoginActivity) {
                openMainActivity()
            }

            // запускаем сам диалоговый модуль для возможности считывания отпечатков пальцев
            startScanFingerprint(goldfinger, goldfingerParams)
        }
    }

    /**
     * All listeners are attached before keyboard.init() builds the view, so the first key press
     * already reaches the view model.
     */
    private fun addPinCodeKeyboard() {
        val keyboard = MyCustomKeyboard(this)

        // подписываемся на событие клика по кнопке выхода
        keyboard.setLogoutButtonEnabled(object: MyCustomKeyboard.OnLogoutButtonClickListener {
            override fun onLogoutClicked() {
                viewModel.apply {
                    onLogoutButtonClicked()
                }
            }
        })

        // подписываемся на событие клика по кнопке стирания последнего введеного символа
        keyboard.setOnBackSpaceClickListener(object: MyCustomKeyboard.OnBackSpaceClickListener {
            override fun onBackSpaceClicked(s: String) {
                viewModel.apply {
                    removePasswordLastChar()
                }
            }
        })

        // подпишиваемся на событие клика по кнопке
        keyboard.setOnKeyClickedListener(object : MyCustomKeyboard.OnKeyClicked {
            override fun onKeyClicked(key: String) {
                viewModel.apply {
                    // Only the single pressed key is forwarded; the view model keeps the
                    // accumulated password, not the keyboard.
                    addPasswordCharacter(key)
                }
            }

            override fun onClicked(password: String) {

            }

        })

        // подписываемся на событие готовности ключа
        keyboard.setOnPasswordReadyListener(viewModel.maxPasswordLength,
            object : MyCustomKeyboard.OnPasswordReadyListener {
                // The string the keyboard passes is ignored, and the view model checks its own
                // buffered characters. The length limit comes from viewModel.maxPasswordLength, so
                // the keyboard and the view model use the same value.
                override fun onPasswordReady(s: String) {
                    viewModel.apply {
                        onPasswordReady()
                    }
                }
            })


        // получаем саму вью клавиатуры для отображения ее на экране
        val view = keyboard.init()

        // The returned view is attached only if it has no parent yet; see addKeyboardToScreen.
        addKeyboardToScreen(view)

    }

    /**
     * Uses the builder defaults with no extra configuration.
     */
    private fun buildGoldfinger(context: Context): RxGoldfinger {
        val goldfinger: RxGoldfinger = RxGoldfinger.Builder(context)
            .build()

        return goldfinger
    }

    /**
     * The title is "Вход в " followed by the app_name string, and the cancel button label also
     * comes from resources, so both follow the device locale for those resources.
     */
    private fun buildGoldfingerParams(activity: AppCompatActivity): Goldfinger.PromptParams {

        // текст заголовка в системном сканере при скане отпечатков пальцев
        val title = "Вход в ${activity.resources.getString(R.string.app_name)}"
        val negativeBtn = activity.resources.getString(R.string.cancel)

        val params = Goldfinger.PromptParams.Builder(activity)
            .title(title)
            .negativeButtonText(negativeBtn)
            .build()

        return params
    }


////////////////////////////////////////// Функции для View //////////////////////////////////////////

    private fun showIncorrectPassword() {
        // The dots are reset to the pass0 drawable before the shake, so the animation plays on an
        // empty indicator.
        findViewById<ImageView>(R.id.editPassword).setImageResource(R.drawable.pass0)
        val animation: Animation =
            AnimationUtils.loadAnimation(this@LoginActivity, R.anim.shake)
        findViewById<ImageView>(R.id.editPassword).startAnimation(animation)
    }

    /**
     * The status bar is recoloured only when the scanner layout is shown. Hiding the layout leaves
     * whatever colour was set before.
     */
    private fun changeFingerLayoutVisibility(visibility: Boolean) {
        if (visibility) {
            findViewById<RelativeLayout>(R.id.fingerLayout).visibility = View.VISIBLE
            colorStatusBar()
        } else {
            findViewById<RelativeLayout>(R.id.fingerLayout).visibility = View.GONE
        }
    }

    private fun colorStatusBar() {
        val w = window

        // On API 19 and later the translucent-status flag is cleared. On API 21 and later
        // statusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // translucency off, which is why both flags are handled before the colour is assigned.
        if (Build.VERSION.SDK_INT >= 19){
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }

        if (Build.VERSION.SDK_INT >= 21) {
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            w.statusBarColor = ResourcesCompat.getColor(
                resources,
                R.color.colorFingerprintBackground,
                theme
            )

        }
    }

    /**
     * The view model picks which drawable id to show, and this method only displays it.
     */
    private fun changePasswordPointsView(drawableResId: Int) {
        findViewById<ImageView>(R.id.editPassword).setImageResource(
            drawableResId
        )
    }

    private fun addKeyboardToScreen(view: View) {
        // ViewGroup.addView throws IllegalStateException for a view that already has a parent.
        // This check makes a repeated call a no-op.
        if (view.parent == null) {
            findViewById<LinearLayout>(R.id.keyboardContainer).addView(view)
        }
    }

    private fun openMainActivity() {
        // Missing extras become empty strings, so MainActivity always gets non-null values. These
        // keys must stay identical to the ones written in getActivityIntent.
        val deeplinkTarget = intent?.getStringExtra("push_type")?:""
        val deeplinkTargetId = intent?.getStringExtra("push_eventId")?:""
        val deeplinkTargetScopeTypeId = intent?.getStringExtra("push_scopeTypeId")?:""

        startActivity(
            MainActivity.getActivityIntent(
                this,
                pushType = deeplinkTarget,
                pushId = deeplinkTargetId,
                pushScopeTypeId = deeplinkTargetScopeTypeId,
                fromLogin = true
            )
        )
    }

///////////////////////////////////////// Выход с аккаунта /////////////////////////////////////////

    private fun openDialogForLogOut() {
        // Only the positive button calls viewModel.logOut(). The negative button has no listener,
        // and the dialog is marked cancelable.
        val logoutDialog = MyAlertDialog(this)

        logoutDialog.setTitle("Выход")
        logoutDialog.setBody("Вы действительно хотите выйти из аккаунта?")
        logoutDialog.setNegativeButton("отмена", null)
        logoutDialog.setPositiveButton(
            "выйти",
            object : MyAlertDialog.OnPositiveButtonClicked {
                override fun setOnPositiveButtonClicked() {
                    viewModel.logOut()
                }
            }
        )
        logoutDialog.setCancelable(true)

        logoutDialog.show()
    }

//////////////////////////// При открытии активити регистрации ////////////////////////////

    private fun openRegistrationActivity() {
        startActivity(RegistrationActivity.getActivityIntent(this))
        // Replaces the default window transition with the logout_in and logout_out animations for
        // this switch only.
        overridePendingTransition(R.anim.logout_in, R.anim.logout_out);
    }


////////////////////////////////////////// Функции, связанны с получением intent для открытия экрана //////////////////////////////////////////

    companion object {
        /**
         * The extras written here are read back in openMainActivity. CLEAR_TASK combined with
         * NEW_TASK clears the existing task, so this screen becomes its root and Back cannot
         * return to earlier screens.
         */
        fun getActivityIntent(
            context: Context,
            targetType: String,
            targetId: String,
            scopeTypeId: String,
            ): Intent {
            return Intent(
                context,
                LoginActivity::class.java
            )
                .putExtra("push_type", targetType)
                .putExtra("push_eventId", targetId)
                .putExtra("push_scopeTypeId", scopeTypeId)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        }

    }
}
