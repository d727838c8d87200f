/*
 * Runs the screen for setting up automatic payments. The presenter drives it through the
 * AutoPaymentView callbacks: it switches between progress, error and content states and fills in
 * placements, a limit, an e-mail field and the chosen payment token. User edits to placements,
 * options and the limit are written straight back into the item objects passed in, not kept in the
 * activity. Choosing a token opens a PaymentTypeFragment over the content, and paymentTypeOpened
 * records whether it is showing so back presses and the add/delete callbacks can reach it. Adding
 * a new card goes through a web view, and a successful result from it makes the presenter reload
 * the cards.
 */
package ru.talneren.superdom.presentation.activity;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.core.page.ViewColorUtil;
import ru.talneren.superdom.data.http.model.response.item.AutoPaymentEmailItem;
import ru.talneren.superdom.data.http.model.response.item.AutoPaymentLimitItem;
import ru.talneren.superdom.data.http.model.response.item.AutoPaymentPlacementItem;
import ru.talneren.superdom.data.http.model.response.item.AutoPaymentTokenItem;
import ru.talneren.superdom.data.http.model.response.item.AutoPaymentTypeItem;
import ru.talneren.superdom.presentation.activity.boundary.AutoPaymentView;
import ru.talneren.superdom.presentation.dialog.AutoPaymentLimitDialog;
import ru.talneren.superdom.presentation.dialog.MyAlertDialog;
import ru.talneren.superdom.presentation.dialog.MyProgressDialog;
import ru.talneren.superdom.presentation.fragment.global.PaymentTypeFragment;
import ru.talneren.superdom.presentation.presenter.AutoPaymentPresenter;

public class AutoPaymentActivity extends MvpAppCompatActivity implements AutoPaymentView {

    @BindView(R.id.placesContainer)
    LinearLayout placesContainer;
    @BindView(R.id.contentLayout)
    ScrollView scrollView;
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    @BindView(R.id.paymentTypeLayout)
    RelativeLayout paymentTypeLayout;
    @BindView(R.id.progressLayout)
    View progressLayout;
    @BindView(R.id.errorLayout)
    View errorLayout;
    @BindView(R.id.errorText)
    TextView errorText;
    @BindView(R.id.descriptionText)
    TextView descriptionText;
    @BindView(R.id.limitValueText)
    TextView limitValueText;
    @BindView(R.id.limitTitleText)
    TextView limitTitleText;
    @BindView(R.id.limitDescriptionText)
    TextView limitDescriptionText;
    @BindView(R.id.limitCard)
    CardView limitCard;
    @BindView(R.id.paymentTypeTitle)
    TextView paymentTypeTitle;
    @BindView(R.id.emailDescriptionText)
    TextView emailDescriptionText;
    @BindView(R.id.paymentTypeIcon)
    ImageView paymentTypeIcon;
    @BindView(R.id.clearButton)
    ImageView clearButton;
    @BindView(R.id.editEmail)
    EditText editEmail;
    @BindView(R.id.startButton)
    Button startButton;
    @InjectPresenter
    AutoPaymentPresenter presenter;
    private MyProgressDialog progressDialog;
    /**
     * True from the moment the selector fragment is added until it is removed. The back key and
     * the add/delete callbacks check this flag before they touch paymentTypeFragment.
     */
    private boolean paymentTypeOpened = false;
    /**
     * A new instance is built on each open and the field keeps pointing at it after it is hidden,
     * so only paymentTypeOpened tells whether it is on screen.
     */
    private PaymentTypeFragment paymentTypeFragment;

    /**
     * Registered as a field initializer so registration happens before the activity starts, which
     * the Activity Result API requires.
     */
    private final ActivityResultLauncher<Intent> webviewLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Cards are reloaded only when the web view finishes with RESULT_OK and also
                // returns an Intent. A cancelled or empty result leaves the current list
                // unchanged.
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    presenter.loadCards();
                }
            });

    @OnClick(R.id.updateButton)
    void update() {
        presenter.loadData();
    }

    @OnClick(R.id.goBackButton)
    void goBack() {
        // Calls the superclass directly, so unlike the system back key it closes the screen even
        // while the payment type selector is open.
        super.onBackPressed();
    }

    @OnClick(R.id.clearButton)
    void clear() {
        // Emptying the text fires the watcher set in onCreate, which hides this button again.
        editEmail.setText("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be applied before super.onCreate and setContentView so the inflated
        // views pick up the dark styles.
        if (MyApplication.getInstance().isNightModeEnabled()) {
            setTheme(R.style.FeedActivityThemeDark);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_payment);
        getSupportActionBar().hide();
        StatusBar.makeColoredAsDefaultActivity(this);
        // Binding must follow setContentView, since the annotated fields are looked up in the
        // inflated layout. Every view field used below depends on this call.
        ButterKnife.bind(this);
        ViewColorUtil.color(editEmail);

        progressDialog = new MyProgressDialog(this);

        // Makes the layout transitions also animate size changes of children, such as option lists
        // expanding or collapsing. Both layouts must declare a LayoutTransition, because
        // getLayoutTransition otherwise returns null.
        rootLayout.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        placesContainer.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

        editEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while the field holds text. Typing one character
                // makes it visible, and deleting the last one hides it.
                clearButton.setVisibility(s.toString().length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void showProgressDialog(String title) {
        progressDialog.setMessage(title);
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.dismiss();
    }

    /**
     * Each of the three state methods shows exactly one of progress, content and error and hides
     * the other two.
     */
    @Override
    public void showProgress() {
        errorLayout.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent() {
        errorLayout.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        errorLayout.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void showAlertDialog(String title, String body, String buttonTitle) {
        MyAlertDialog myAlertDialog = new MyAlertDialog(this);
        myAlertDialog.setTitle(title);
        myAlertDialog.setBody(body);
        // No action is attached to the dialog's button here.
        myAlertDialog.setPositiveButton(buttonTitle,null);
        myAlertDialog.show();
    }

    @Override
    public void setErrorText(String text) {
        errorText.setText(text);
    }

    @Override
    public void initPlaces(ArrayList<AutoPaymentPlacementItem> items) {
        // Old rows are removed first, so calling this again with a fresh list rebuilds the rows
        // instead of appending to them.
        placesContainer.removeAllViews();
        for (AutoPaymentPlacementItem item : items) {
            // Inflated with a null parent, so layout params from the row's XML root are not
            // applied. The container assigns default ones on addView.
            View view = LayoutInflater.from(this).inflate(R.layout.auto_payment_placement_item, null);

            CardView card = view.findViewById(R.id.card);
            card.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
            TextView titleText = view.findViewById(R.id.titleText);
            TextView addressText = view.findViewById(R.id.addressText);
            Switch switchView = view.findViewById(R.id.switchView);
            LinearLayout optionsContainer = view.findViewById(R.id.optionsContainer);

            // Tapping anywhere on the card toggles the switch, which runs the switch listener
            // attached further down.
            card.setOnClickListener(view1 -> switchView.setChecked(!switchView.isChecked()));

            for (int i = 0; i < item.getTypeItems().size(); i++) {
                AutoPaymentTypeItem typeItem = item.getTypeItems().get(i);

                View optionItemView = LayoutInflater.from(this).inflate(R.layout.auto_payment_type_item, null);
                CheckBox checkBox = optionItemView.findViewById(R.id.checkBox);
                RelativeLayout layout = optionItemView.findViewById(R.id.layout);
                TextView optionTitleText = optionItemView.findViewById(R.id.titleText);
                ImageView infoButton = optionItemView.findViewById(R.id.infoButton);

                optionTitleText.setText(typeItem.getTitle());
                // The checkbox's initial state is set before its change listener is attached, so
                // this line writes nothing back into the model.
                checkBox.setChecked(typeItem.isEnabled());
                // Tapping the whole row toggles the checkbox, which then runs the same change
                // listener as a direct tap.
                layout.setOnClickListener(view1 -> checkBox.setChecked(!checkBox.isChecked()));
                // The insurance option is only shown while the "zhku" option is enabled
                if (typeItem.getName().equals("insurance")) {
                    AutoPaymentTypeItem zhku = null;
                    for (int j = 0; j < item.getTypeItems().size(); j++) {
                        if (item.getTypeItems().get(j).getName().equals("zhku")) {
                            zhku = item.getTypeItems().get(j);
                            break;
                        }
                    }

                    if (zhku != null) {
                        optionItemView.setVisibility(zhku.isEnabled() ? View.VISIBLE : View.GONE);
                    } else {
                        // When the placement has no 'zhku' option, insurance depends on nothing
                        // and stays visible.
                        optionItemView.setVisibility(View.VISIBLE);
                    }
                }

                // The order of steps matters here. The paired insurance option is updated first,
                // then this option's own state is stored, and only after that are the options
                // counted.
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (typeItem.getName().equals("zhku")) {
                        AutoPaymentTypeItem insurance = null;
                        for (int j = 0; j < item.getTypeItems().size(); j++) {
                            if (item.getTypeItems().get(j).getName().equals("insurance")) {
                                insurance = item.getTypeItems().get(j);
                                break;
                            }
                        }

                        if (insurance != null) {
                            // Turning 'zhku' off disables insurance along with it, and turning
                            // 'zhku' back on re-enables insurance.
                            if (!isChecked) insurance.disable();
                            else           insurance.enable();
                        }
                    }
                    typeItem.setEnabled(isChecked);

                    // An option counts as off if it is disabled or hidden. Example: with three
                    // options, two unchecked and one hidden, the count is 3 of 3, so the switch
                    // flips off and its listener hides the options and disables the placement.
                    int disabledCount = 0;
                    for (AutoPaymentTypeItem option : item.getTypeItems()) {
                        if (!option.isEnabled() || !option.isVisible()) {
                            disabledCount++;
                        }
                    }

                    if (disabledCount == item.getTypeItems().size()) {
                        switchView.setChecked(false);
                    }
                });

                // Lets the model push changes back into this row, so the checkbox and row
                // visibility follow the item whenever it reports an enabled change. Setting the
                // checkbox here re-enters the change listener above only if the value actually
                // differs.
                typeItem.setOnEnabledChanged(() -> {
                    checkBox.setChecked(typeItem.isEnabled());
                    optionItemView.setVisibility(typeItem.isVisible() ? View.VISIBLE : View.GONE);
                });

                // The info button appears only when a description item exists and its text is
                // non-empty. getDescription must be non-null whenever the description item is
                // present.
                if (typeItem.getDescriptionItem() != null && !typeItem.getDescriptionItem().getDescription().isEmpty()) {
                    infoButton.setVisibility(View.VISIBLE);
                    infoButton.setOnClickListener(view1 -> showAlertDialog(typeItem.getDescriptionItem().getTitle(),
                            typeItem.getDescriptionItem().getDescription(),
                            typeItem.getDescriptionItem().getButtonTitle()));
                } else {
                    infoButton.setVisibility(View.GONE);
                }

                // Only the last option gets an extra bottom margin of 16dp converted to pixels.
                // For example, a density of 2.0 gives 32 px, and the cast drops any fraction.
                if (i == item.getTypeItems().size() - 1) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                            optionTitleText.getLayoutParams();
                    params.bottomMargin = (int) (getResources().getDisplayMetrics().density * 16);
                }

                optionsContainer.addView(optionItemView);
            }

            titleText.setText(item.getTitle());
            addressText.setText(item.getAddress());
            // The switch's initial state is set before its listener is attached, so restoring
            // item.isEnabled does not call back into the model or reset the options.
            switchView.setChecked(item.isEnabled());
            optionsContainer.setVisibility(item.isEnabled() ? View.VISIBLE : View.GONE);
            switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
                item.setEnabled(isChecked);
                optionsContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                // Turning a placement on calls setChecked on every one of its options. Turning it
                // off leaves the option states as they are.
                if (isChecked) {
                    for (AutoPaymentTypeItem option : item.getTypeItems()) {
                        option.setChecked();
                    }
                }
            });

            placesContainer.addView(view);
        }
    }

    @Override
    public void setButtonTitle(String title) {
        startButton.setText(title);
    }

    @Override
    public void initLimit(AutoPaymentLimitItem autoPaymentLimitItem) {
        limitTitleText.setText(autoPaymentLimitItem.getTitle());
        // Value and currency are joined with a single space, so a value of 5000 shows as 5000, a
        // space and then the currency.
        limitValueText.setText(autoPaymentLimitItem.getValue() + " "
                + autoPaymentLimitItem.getCurrency());

        // The same limit item object is captured, so each dialog opens with the most recently
        // saved value.
        limitCard.setOnClickListener(view -> AutoPaymentActivity.this.openLimitDialog(autoPaymentLimitItem));

        limitDescriptionText.setText(autoPaymentLimitItem.getDescription());
    }

    private void openLimitDialog(AutoPaymentLimitItem autoPaymentLimitItem) {
        AutoPaymentLimitDialog dialog = new AutoPaymentLimitDialog(
                AutoPaymentActivity.this, R.style.BottomSheetDialog);
        dialog.setLimit(autoPaymentLimitItem.getValue());
        // On save the new limit goes into the shared limit item and into the label, so the next
        // dialog opens from it. The dialog's own limit is updated as well.
        dialog.setOnLimitSavedListener(limit -> {
            dialog.setLimit(limit);
            autoPaymentLimitItem.setValue(limit);

            limitValueText.setText(limit + " " + autoPaymentLimitItem.getCurrency());
        });
        dialog.show();
    }

    @Override
    public void setDescriptionText(String description) {
        // The description is parsed as HTML, and LinkMovementMethod makes any links in it
        // tappable.
        descriptionText.setText(Html.fromHtml(description));
        descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void initPaymentType(AutoPaymentTokenItem item,
                                ArrayList<AutoPaymentTokenItem> items) {
        initCurrentPaymentType(item);

        // The listener captures this call's item and list. Each later call replaces the listener,
        // so the selector always opens with the latest state.
        paymentTypeLayout.setOnClickListener(view ->
                AutoPaymentActivity.this.openSelectPaymentType(item, items));
    }

    @Override
    public void paymentTypeAdded(AutoPaymentTokenItem item, ArrayList<AutoPaymentTokenItem> items) {
        initPaymentType(item, items);

        // If the selector is open, it is refreshed with the new list and with the new item as its
        // selection.
        if (paymentTypeOpened) {
            paymentTypeFragment.init(items, item);
        }
    }

    @Override
    public void paymentTypeDeleted(AutoPaymentTokenItem deleted, ArrayList<AutoPaymentTokenItem> items) {
        // The new selection is the first token marked checked in the remaining list. If none is
        // checked, null is used, which disables the start button.
        AutoPaymentTokenItem selected = null;
        for (AutoPaymentTokenItem item : items) {
            if (item.isChecked()) {
                selected = item;
                break;
            }
        }

        initPaymentType(selected, items);

        if (paymentTypeOpened) {
            // The open selector is refreshed with no explicit selection and then told which item
            // was removed.
            paymentTypeFragment.init(items, null);
            paymentTypeFragment.itemDeleted(deleted);
        }
    }

    private void initCurrentPaymentType(AutoPaymentTokenItem item) {
        // A null token, or one of type "new", counts as nothing chosen: a placeholder title is
        // shown, the icon is hidden and the start button is disabled. getType must not be null for
        // any other token.
        if (item == null || item.getType().equals("new")) {
            paymentTypeTitle.setText("Выбрать");
            paymentTypeIcon.setVisibility(View.GONE);
            setStartButtonClickable(false);
            return;
        } else {
            paymentTypeTitle.setText(item.getTitle());
            if (item.getIcon() == null || item.getIcon().isEmpty()) {
                paymentTypeIcon.setVisibility(View.GONE);
            } else {
                // Picasso loads the icon asynchronously from its address into the image view.
                Picasso.with(this).load(item.getIcon()).into(paymentTypeIcon);
                paymentTypeIcon.setVisibility(View.VISIBLE);
            }
        }

        setStartButtonClickable(true);
    }

    /**
     * Disabling swaps the background and removes the click listener; setEnabled is never called,
     * so the button still takes touches but does nothing. When enabled, the e-mail text is read at
     * click time, not when the listener is set.
     */
    private void setStartButtonClickable(boolean clickable) {
        if (clickable) {
            startButton.setBackgroundResource(R.drawable.buttonform1);
            startButton.setOnClickListener(view -> presenter.startButtonClicked(editEmail.getText().toString()));
        } else {
            startButton.setBackgroundResource(R.drawable.buttonform1_disabled);
            startButton.setOnClickListener(null);
        }
    }

    private void openSelectPaymentType(AutoPaymentTokenItem item, ArrayList<AutoPaymentTokenItem> items) {
        // A new fragment is built on every open. It is added on top of whatever is in
        // fragment_container instead of replacing it.
        paymentTypeFragment = new PaymentTypeFragment(item, items, false);
        paymentTypeFragment.setActionListener(new PaymentTypeFragment.ActionListener() {
            @Override
            public void onBackClicked() {
                hidePaymentTypeFragment();
            }

            @Override
            public void onNewCardClicked(String url) {
                openWebview(url);
            }

            @Override
            public void onItemSelected(AutoPaymentTokenItem item, ArrayList<AutoPaymentTokenItem> items) {
                initPaymentType(item, items);
                hidePaymentTypeFragment();
            }

            @Override
            public void onDeleteClicked(AutoPaymentTokenItem item) {
                presenter.deleteItem(item);
            }
        });

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.open_file_page, R.anim.null_anim);
        // commitAllowingStateLoss lets the transaction run even after state has been saved. The
        // cost is that the change is lost if the activity is later restored.
        transaction.add(R.id.fragment_container, paymentTypeFragment).commitAllowingStateLoss();

        paymentTypeOpened = true;
    }

    private void hidePaymentTypeFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.null_anim, R.anim.close_file_page);
        // Only reached while the selector is open, so paymentTypeFragment is the instance that was
        // added last.
        transaction.remove(paymentTypeFragment).commitAllowingStateLoss();

        paymentTypeOpened = false;
    }

    private void openWebview(String url) {
        // The web view receives the URL under the "url" extra. It is started through
        // webviewLauncher so that its result can trigger a card reload.
        Intent intent = new Intent(this, PaymentWebViewActivity.class);
        intent.putExtra("url", url);

        webviewLauncher.launch(intent);
    }

    @Override
    public void onBackPressed() {
        // The system back key first closes an open payment type selector, and leaves the screen
        // only when none is open.
        if (paymentTypeOpened) {
            hidePaymentTypeFragment();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void initEmail(AutoPaymentEmailItem autoPaymentEmailItem) {
        // Overwrites whatever the user typed. The text watcher then updates the clear button to
        // match.
        editEmail.setText(autoPaymentEmailItem.getValue());

        emailDescriptionText.setText(autoPaymentEmailItem.getDescription());
    }
}
