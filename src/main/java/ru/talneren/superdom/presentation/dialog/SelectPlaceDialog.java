/*
 * Shows a full-screen dialog listing the user's places, which are loaded through
 * User.loadUserPlaces and displayed by init() once the load's onReady callback fires. In parallel,
 * 500 ms after create(), it requests one-button-pay invoice data; when that data is enabled, a
 * button appears that opens a SinglePayDialog, whose company and filter changes trigger further
 * requests. Tapping a place locks the dialog, marks that row as in progress, stores its place and
 * building ids on User and passes the position to OnSelectPlaceListener. create() must run before
 * init(), notifyItemChanged() or dismiss(), since those use views and the adapter set up there.
 */
package ru.talneren.superdom.presentation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.anim.SimpleAnimation;
import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.core.list.MyItemDecoration;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.data.http.items.UserPlaceItem;
import ru.talneren.superdom.presentation.adapter.SelectPlaceAdapter;

public class SelectPlaceDialog {


    private Context                         context;
    private Dialog                          dialog;
    RelativeLayout                          header;
    private ImageView                       clearButton;
    private CardView                        searchCard;
    private EditText                        editSearch;
    private ImageView                       closeButton;
    private TextView                        alertText;
    private ProgressBar                     progressBar;
    private RecyclerView                    placesRecycler;
    private Button                          singlePayButton;
    /**
     * Shared list shown by the adapter; create() replaces it with the list returned by
     * loadUserPlaces, and row isProgress flags are changed on it in place.
     */
    private List<UserPlaceItem>             usersPlaces;
    private SelectPlaceAdapter              adapter;
    private User                            user;
    /**
     * Null until the first enabled one-button-pay response; updateSinglePayData() resets it so the
     * next response builds a fresh one.
     */
    private SinglePayDialog                 singlePayDialog;

    private OnSelectPlaceListener           onSelectPlaceListener;

    /**
     * Passed to loadUserPlaces as the callback for having no places; it touches views that exist
     * only after create() has inflated the layout.
     */
    Runnable SHOW_NO_PLACES = new Runnable() {
        @Override
        public void run() {
            progressBar.setVisibility(View.GONE);
            alertText.setVisibility(View.VISIBLE);
            alertText.setText("Похоже у вас нет помещений...");
        }
    };

    /**
     * Passed to loadUserPlaces as the error callback; like SHOW_NO_PLACES it needs the views
     * inflated by create().
     */
    Runnable SHOW_ERROR = new Runnable() {
        @Override
        public void run() {
            progressBar.setVisibility(View.GONE);
            alertText.setVisibility(View.VISIBLE);
            alertText.setText("При загрузке данных произошла ошибка...");
        }
    };


    public SelectPlaceDialog(Context context, List<UserPlaceItem> usersPlaces) {

        this.user               = new User();
        this.context            = context;
        this.usersPlaces        = usersPlaces;
    }



    public void setUsersPlaces(List<UserPlaceItem> usersPlaces) {
        this.usersPlaces = usersPlaces;
    }

    /**
     * Only sets the row's progress flag and redraws that row; an empty list returns early, while
     * any other position must be in range and init() must already have built the adapter.
     */
    public void notifyItemChanged(int position, boolean progress) {

        if (usersPlaces.size() == 0) {
            return;
        }

        usersPlaces.get(position).isProgress = progress;

        adapter.notifyItemChanged(position);
    }

    public Dialog create() {

        dialog = new Dialog(context, R.style.SelectPlaceDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);


        View v = LayoutInflater.from(context).inflate(R.layout.select_place_dialog, null);


        header          = v.findViewById(R.id.header);
        clearButton     = v.findViewById(R.id.clearButton);
        searchCard      = v.findViewById(R.id.searchCard);
        editSearch      = v.findViewById(R.id.editSearch);
        closeButton     = v.findViewById(R.id.closeButton);
        alertText       = v.findViewById(R.id.alertText);
        progressBar     = v.findViewById(R.id.progressBar);
        placesRecycler  = v.findViewById(R.id.placesRecycler);
        singlePayButton = v.findViewById(R.id.singlePayButton);


        // Shift the header below the status bar
        RelativeLayout.LayoutParams toolbarParams = (RelativeLayout.LayoutParams) header.getLayoutParams();
        toolbarParams.topMargin = StatusBar.getHeight(context);

        // In day mode the close icon is tinted black; in night mode it keeps the layout's own
        // color.
        if (!MyApplication.getInstance().isNightModeEnabled()) {
            closeButton.setColorFilter(Color.BLACK);
        }

        closeButton.setOnClickListener(view -> dialog.dismiss());

        // The list given to the constructor is overwritten here by the one returned from
        // loadUserPlaces; the result is displayed only after onReady calls init().
        usersPlaces = user.loadUserPlaces(null, null, SHOW_ERROR, SHOW_NO_PLACES, null);
        user.setOnLoadPlaceListener(new User.OnLoadPlaceListener() {
            @Override
            public void onReady() {
                init();
            }

            @Override
            public void onRequireVersion(String newVersion) { }

            @Override
            public void onRequirePolicy() {

            }

            @Override
            public void onRequireRate() {

            }

            @Override
            public void onLoadPlaceSuccess() { }

        });

        SelectPlaceDialog whis = this;
        // Starts the first one-button-pay request 500 ms later on the Handler's thread.
        new Handler().postDelayed(() -> {
            whis.loadPayFirst();
        }, 500);

        dialog.setContentView(v);

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        dialog.show();

        return dialog;
    }

    private void loadPayFirst() {
        loadSinglePayData("invoices/one-button-pay", 1);
    }

    private void companyChanged(String companyId) {
        loadSinglePayData("invoices/one-button-pay?companyId=" + companyId, 2);
    }

    private void loadWithFilters(String companyId, String placeTypeId) {
        loadSinglePayData("invoices/one-button-pay?companyId=" + companyId + "&placeTypeIds=" + placeTypeId, 3);
    }

    public void updateSinglePayData() {
        singlePayDialog = null;
        loadPayFirst();
    }

    /**
     * actionNumber chooses what a successful response does: 1 (first load) and 2 (company changed)
     * set up the pay dialog, 3 (filters changed) only updates the existing one. A null or non-200
     * response is ignored and leaves the button as it was.
     */
    private void loadSinglePayData(String uriPart, int actionNumber) {
        SimpleRequest singlePayDataRequest = new SimpleRequest();
        singlePayDataRequest.load(API.getBaseUrl() + uriPart);
        singlePayDataRequest.execute();
        singlePayDataRequest.setOnPostExecute(response -> {
            if (response == null || response.getHeaders().code() != 200) {
                return;
            }

            try {
                JSONObject res = new JSONObject(response.getResult());
                JSONObject sPay = res.getJSONObject("data");
                // If "enabled" is false, or the JSON lacks the expected keys, the button is hidden
                // whatever the actionNumber.
                if (sPay.getBoolean("enabled")) {
                    if (actionNumber == 1 || actionNumber == 2) { // Первая инициализация... либо компания изменена
                        initSinglePayDialog(sPay);
                    } else if (actionNumber == 3 && singlePayDialog != null) { // Изменение в типах мест (фильтрах)
                        singlePayDialog.updateButton(sPay);
                    }
                } else {
                    hideSinglePayButton();
                }
            } catch (JSONException e) {

                hideSinglePayButton();
                e.printStackTrace();
            }
        });
    }

    private void hideSinglePayButton() {
        singlePayButton.setVisibility(View.GONE);
    }

    /**
     * Reuses the existing SinglePayDialog when there is one and registers its listener again each
     * time, so company and filter changes always lead back to loadSinglePayData with actions 2 and
     * 3.
     */
    private void initSinglePayDialog(JSONObject singlePayData) throws JSONException {
        if (singlePayDialog == null) {
            singlePayDialog = new SinglePayDialog(context);
        }
        singlePayDialog.initSinglePay(singlePayData);
        singlePayDialog.setOnStateChangedListener(new SinglePayDialog.OnStateChangedListener() {
            @Override
            public void onCompanyChanged(String companyId) {
                SelectPlaceDialog.this.companyChanged(companyId);
            }

            @Override
            public void onFiltersChanged(String companyId, String selectTypesStr) {
                SelectPlaceDialog.this.loadWithFilters(companyId, selectTypesStr);
            }
        });

        // The entry animation and click handler are set only when the button is not yet visible,
        // so repeated successful loads do not replay the animation.
        if (singlePayButton.getVisibility() != View.VISIBLE) {
            SimpleAnimation singlePayButtonAnimation = new SimpleAnimation(context, R.anim.create_button_in);
            singlePayButton.setVisibility(View.VISIBLE);
            singlePayButtonAnimation.startForView(singlePayButton);
            singlePayButton.setOnClickListener(v -> {
                if (singlePayDialog != null) {
                    singlePayDialog.show();
                }
            });
        }
    }

    /**
     * May run more than once; the decoration count check avoids stacking the 78 dp spacing, the
     * text watcher and the final 40 px decoration on later calls.
     */
    public void init() {
        progressBar.setVisibility(View.GONE);
        alertText.setVisibility(View.GONE);

        // The search field is shown only for six or more places; with five it stays hidden.
        if (usersPlaces.size() < 6) {
            searchCard.setVisibility(View.GONE);
        }

        clearButton.setVisibility(View.GONE);

        // A new adapter is built on every call, replacing the one the click and search handlers
        // used before.
        adapter = new SelectPlaceAdapter(usersPlaces, context);

        placesRecycler.setLayoutManager(new LinearLayoutManager(context));
        placesRecycler.hasFixedSize();
        boolean firstInit = placesRecycler.getItemDecorationCount() == 0;
        if (firstInit) {
            // 78 dp is converted with the screen density, for example 78 × 3.0 = 234 px on a
            // density-3 screen.
            placesRecycler.addItemDecoration(new MyItemDecoration(MyItemDecoration.VERTICAL, (int) (78 * context.getResources().getDisplayMetrics().density)));
        }
        placesRecycler.setAdapter(adapter);


        clearButton.setOnClickListener(view -> editSearch.setText(""));

        // Added only once, but it reads the adapter field each time the text changes, so after a
        // later init() it filters the newest adapter.
        if (firstInit) editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (charSequence.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }

                adapter.updateSearch(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // onSelectPlaceListener is called without a null check, so it must be set before the user
        // can tap a place.
        adapter.setOnRecyclerViewClickListener(position -> {

            // Locks back, close and list input while the selection is handled; dismiss()
            // re-enables only the list.
            dialog.setCancelable(false);
            closeButton.setEnabled(false);
            closeButton.setColorFilter(Color.LTGRAY);
            placesRecycler.setEnabled(false);

            // Clears the progress flag on the row matching the user's current building and place,
            // so at most one row shows progress.
            for (int i = 0; i < usersPlaces.size(); i++) {
                if (user.getCurrentBuilding().equals(usersPlaces.get(i).buildingId)
                        && user.getCurrentPlace().equals(usersPlaces.get(i).placeId)) {

                    notifyItemChanged(i, false);
                    break;
                }
            }

            usersPlaces.get(position).isProgress = true;
            // Redraws every row so the tapped row shows its new progress state.
            adapter.notifyDataSetChanged();

            user.setCurrentPlace(usersPlaces.get(position).placeId);
            user.setCurrentBuilding(usersPlaces.get(position).buildingId);

            onSelectPlaceListener.onSelectPlaceListener(position, dialog);

        });

        if (firstInit) {
            // Passes 40 directly, without density scaling.
            placesRecycler.addItemDecoration(new MyItemDecoration(MyItemDecoration.VERTICAL, 40));
        }

    }

    /**
     * The list is re-enabled even when no dialog was created, so placesRecycler must already exist
     * from create().
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }

        placesRecycler.setEnabled(true);
    }

    public void setOnSelectPlaceListener(OnSelectPlaceListener listener) {
        this.onSelectPlaceListener = listener;
    }

    public interface OnSelectPlaceListener {
        void onSelectPlaceListener(int position, Dialog dialog);
    }
}
