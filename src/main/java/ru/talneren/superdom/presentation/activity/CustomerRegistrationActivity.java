/*
 * Runs the customer registration screen, which holds two views in one layout: a default status
 * view and a registration form, switched with slide animations. Clicks and back presses go to the
 * presenter, which drives the screen back through the view methods here: switching layouts,
 * opening searches, setting texts and showing dialogs. Address and company are chosen in a
 * separate search activity through two result launchers, whose results are forwarded to the
 * presenter. onCreate reads the launch extras once, passes the flag and status texts to the
 * presenter, pre-fills the name fields and then calls presenter.init(true).
 */
package ru.talneren.superdom.presentation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;

import butterknife.BindAnim;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.core.page.ViewColorUtil;
import ru.talneren.superdom.presentation.activity.boundary.CustomerRegistrationView;
import ru.talneren.superdom.presentation.dialog.MyAlertDialog;
import ru.talneren.superdom.presentation.dialog.MyProgressDialog;
import ru.talneren.superdom.presentation.dialog.MySimpleDialog;
import ru.talneren.superdom.presentation.presenter.CustomerRegistrationPresenter;

public class CustomerRegistrationActivity extends MvpAppCompatActivity implements CustomerRegistrationView {

    /**
     * Injected by the presenter framework through the generated binder; onCreate uses it only
     * after super.onCreate.
     */
    @InjectPresenter
    CustomerRegistrationPresenter presenter;

    @BindView(R.id.editAddress) TextView editAddress;
    @BindView(R.id.defaultLayout) RelativeLayout defaultLayout;
    @BindView(R.id.ukLayout) RelativeLayout ukLayout;
    /**
     * Each layout has an in and an out animation; onCreate gives both out-animations listeners
     * that hide their layout when the animation ends.
     */
    @BindAnim(R.anim.reg_lay1_in) Animation defaultLayIn;
    @BindAnim(R.anim.reg_lay1_out) Animation defaultLayOut;
    @BindAnim(R.anim.reg_lay2_in) Animation registerLayIn;
    @BindAnim(R.anim.reg_lay2_out) Animation registerLayOut;
    @BindView(R.id.registrationLayout) ScrollView registrationLayout;
    @BindView(R.id.editName) EditText editName;
    @BindView(R.id.editSurname) EditText editSurname;
    @BindView(R.id.editFname) EditText editFname;
    @BindView(R.id.editUK) TextView editUK;
    @BindView(R.id.logoCard) CardView logoCard;
    @BindView(R.id.editHouse) EditText editHouse;
    @BindView(R.id.editAccount) EditText editAccount;
    @BindView(R.id.goBackButton) ImageView regGoBackButton;
    @BindView(R.id.goRegisterButton) Button goRegisterButton;
    @BindView(R.id.statusDescription) TextView statusDescription;
    @BindView(R.id.statusTitle) TextView statusTitle;

    private MyProgressDialog progressDialog;

    /**
     * Registered as a field initializer so registration happens before the activity is created, as
     * the activity result API requires.
     */
    ActivityResultLauncher<Intent> buildingLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        // Only RESULT_OK is handled, so a cancelled search leaves the current
                        // address and company unchanged; the extras "id", "companyId" and
                        // "address" become placeId, companyId and address.
                        if (result.getResultCode() == Activity.RESULT_OK){
                            Intent intent = result.getData();
                            addressSelected(
                                    intent.getStringExtra("id"),
                                    intent.getStringExtra("companyId"),
                                    intent.getStringExtra("address")
                            );
                        }
            }
            );

    /**
     * Same pattern for the company search, whose result extras "id" and "title" become the company
     * id and its label.
     */
    ActivityResultLauncher<Intent> companyLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (result.getResultCode() == Activity.RESULT_OK){
                            Intent intent = result.getData();
                            companySelected(intent.getStringExtra("id"), intent.getStringExtra("title"));
                        }
                    }
            );

    @OnClick(R.id.editAddress) void goSearchAddress(){
        presenter.addressClicked();
    }
    @OnClick(R.id.editUK) void goSearchCompany(){
        presenter.companyClicked();
    }
    @OnClick(R.id.goRegisterButton) void goRegister(){
        presenter.goRegister();
    }
    @OnClick(R.id.goBackButton) void goDefault(){
        presenter.goDefault();
    }
    /**
     * The five text fields are sent as plain strings, empty ones as "", with no check here;
     * address and company are not read from their views because the presenter already received
     * them through addressSelected and companySelected.
     */
    @OnClick(R.id.registerButton) void register(){
        presenter.sendRegister(
                editName.getText().toString(),
                editSurname.getText().toString(),
                editFname.getText().toString(),
                editAccount.getText().toString(),
                editHouse.getText().toString()
        );
    }
    @OnClick(R.id.logOutText) void logout(){
        presenter.logOutClicked();
    }

    /**
     * The patronymic argument is stored under "middleName", which onCreate reads back into
     * editFname; lastName fills editSurname and firstName fills editName.
     */
    public static Intent getActivityIntent(
            Context context,
            boolean isRegistrationAllowed,
            String registrationStatusTitle,
            String registrationStatusDescription,
            String firstName, String patronymic, String lastName) {
        Intent intent = new Intent(context, CustomerRegistrationActivity.class);
        intent.putExtra("isRegistrationAllowed", isRegistrationAllowed);
        intent.putExtra("registrationStatusTitle", registrationStatusTitle);
        intent.putExtra("registrationStatusDescription", registrationStatusDescription);
        intent.putExtra("firstName", firstName);
        intent.putExtra("middleName", patronymic);
        intent.putExtra("lastName", lastName);

        // Asks the system to start this activity without a transition animation.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the inflated views take the
        // dark style.
        if(MyApplication.getInstance().isNightModeEnabled()){
            setTheme(R.style.FeedActivityThemeDark);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_registration);
        getSupportActionBar().hide();
        StatusBar.makeColoredAsDefaultActivity(this);
        // Binding must follow setContentView because views are looked up in the window's decor
        // view; the coloring, animations and listeners below all use bound fields.
        ButterKnife.bind(this);
        ViewColorUtil.color(editSurname, editName, editFname, editAccount, editAddress, editHouse, editUK);

        initLogoAnim();
        progressDialog = new MyProgressDialog(this);

        // A view animation does not change visibility, so without these listeners the layout that
        // slid out would stay visible after its animation ends.
        defaultLayOut.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationRepeat(Animation animation) { }
            @Override public void onAnimationStart(Animation animation) { }
            @Override public void onAnimationEnd(Animation animation) { defaultLayout.setVisibility(View.GONE); }
        });
        registerLayOut.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationRepeat(Animation animation) { }
            @Override public void onAnimationStart(Animation animation) { }
            @Override public void onAnimationEnd(Animation animation) { registrationLayout.setVisibility(View.GONE); }
        });

        // A missing flag defaults to false and missing strings become null; all three values reach
        // the presenter before init(true), which runs last.
        presenter.setRegistrationAllowed(getIntent().getBooleanExtra("isRegistrationAllowed", false));
        presenter.setRegistrationStatusTitle(getIntent().getStringExtra("registrationStatusTitle"));
        presenter.setRegistrationStatusDescription(getIntent().getStringExtra("registrationStatusDescription"));
        // A missing name extra gives null, which setText shows as an empty field.
        editSurname.setText(getIntent().getStringExtra("lastName"));
        editName.setText(getIntent().getStringExtra("firstName"));
        editFname.setText(getIntent().getStringExtra("middleName"));

        presenter.init(true);
    }

    private void initLogoAnim(){
        Animation animFadeIn = AnimationUtils.loadAnimation(this, R.anim.logo_resize_anim);
        logoCard.startAnimation(animFadeIn);
    }

    /**
     * Both search methods start the same search activity and differ only in the title, the
     * "method" extra and the launcher that receives the result; query pre-fills the "value" extra.
     */
    @Override
    public void openSelectAddress(String query) {
        Intent intent = new Intent(this, RegistrationSearchActivity.class);
        intent.putExtra("title", "Адрес");
        intent.putExtra("method", "buildings");
        intent.putExtra("value", query);
        buildingLauncher.launch(intent);
    }

    @Override
    public void openSelectCompany(String query) {
        Intent intent = new Intent(this, RegistrationSearchActivity.class);
        intent.putExtra("title", "Организация");
        intent.putExtra("method", "companies");
        intent.putExtra("value", query);
        companyLauncher.launch(intent);
    }

    @Override
    public void setAddressText(String address) {
        editAddress.setText(address);
    }

    @Override
    public void setCompanyText(String company) {
        editUK.setText(company);
    }

    private void addressSelected(String placeId, String companyId, String address){
        presenter.addressSelected(placeId, companyId, address);
    }

    private void companySelected(String companyId, String label){
        presenter.companySelected(companyId, label);
    }

    /**
     * In animated mode the default layout is made visible before it slides in, while the
     * registration layout slides out and is hidden by its listener at the end; otherwise both
     * visibilities switch at once.
     */
    @Override
    public void showDefaultLayout(boolean animated) {
        if(animated){
            registrationLayout.startAnimation(registerLayOut);
            defaultLayout.setVisibility(View.VISIBLE);
            defaultLayout.startAnimation(defaultLayIn);
        } else {
            defaultLayout.setVisibility(View.VISIBLE);
            registrationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The form is scrolled to the top so it always opens at its first field; the switch is always
     * animated, and hideGoBackButton removes the way back to the default layout.
     */
    @Override
    public void showRegistrationLayout(boolean hideGoBackButton) {
        registrationLayout.scrollTo(0, 0);
        if(hideGoBackButton){
            regGoBackButton.setVisibility(View.GONE);
        } else {
            regGoBackButton.setVisibility(View.VISIBLE);
        }
        defaultLayout.startAnimation(defaultLayOut);
        registrationLayout.setVisibility(View.VISIBLE);
        registrationLayout.startAnimation(registerLayIn);
    }

    @Override
    public void setGoRegisterButtonVisibility(int visibility) {
        goRegisterButton.setVisibility(visibility);
    }

    @Override
    public void finishWithLogout() {
        // Posts the string "MAIN_LOGIN" on the default EventBus before finishing, so subscribers
        // elsewhere can react to the logout.
        EventBus.getDefault().post("MAIN_LOGIN");
        finish();
    }

    @Override
    public void askForLogOut() {
        MyAlertDialog dialog = new MyAlertDialog(this);
        dialog.setTitle("Выход");
        dialog.setBody("Вы действительно хотите выйти из аккаунта?");
        dialog.setNegativeButton("отмена", null);
        // Only the positive button calls presenter.logOut; cancelling or dismissing the dialog
        // does nothing.
        dialog.setPositiveButton("выйти", () -> presenter.logOut());
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    public void setRegisterStatusText(String title, String description) {
        statusTitle.setText(title);
        statusDescription.setText(description);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never closes the activity by itself; the
        // presenter decides the outcome.
        presenter.onBackPressed();
    }

    @Override
    public void showAddressError() {
        MySimpleDialog dialog = new MySimpleDialog(this);
        dialog.showError(
                "Ошибка",
                "Неверно введен адрес",
                "OK"
        );
    }

    @Override
    public void showAlertDialog(String title, String body) {
        MyAlertDialog dialog = new MyAlertDialog(this);
        dialog.setTitle(title);
        dialog.setBody(body);
        dialog.setPositiveButton("OK", null);
        dialog.show();
    }

    @Override
    public void showAlertDialog(String title, JSONArray errors) {
        // If reading the errors array throws JSONException, the stack trace is printed and nothing
        // else is done.
        try {
            MySimpleDialog dialog = new MySimpleDialog(this);
            dialog.showError(
                    title,
                    errors,
                    "OK"
            );
        } catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public void closeApplication() {
        // Sends the task to the background instead of finishing; with false the call acts only
        // when this activity is the root of its task.
        moveTaskToBack(false);
    }

    @Override
    public void setUkLayoutVisibility(int visibility) {
        ukLayout.setVisibility(visibility);
    }

    @Override
    public void showProgressDialog(String text) {
        // progressDialog is created in onCreate, so the progress methods must not run before it.
        progressDialog.setMessage(text);
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.dismiss();
    }
}
