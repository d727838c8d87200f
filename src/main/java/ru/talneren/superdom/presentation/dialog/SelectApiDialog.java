/*
 * Shows a dialog where the user either picks an API address from a list or types one, and stores
 * the choice through MyApplication.setAPI. Callers set items, title and cancelability, then call
 * show(), which builds a new Dialog each time from the current field values. Both ways of choosing
 * show a toast and notify the optional OnItemSelectedListener, which gets no argument and must
 * read the chosen value from MyApplication.
 */
package ru.talneren.superdom.presentation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.list.MyItemDecoration;
import ru.talneren.superdom.presentation.adapter.SelectDialogAdapter;

public class SelectApiDialog {

    private Context mContext;

    /**
     * Starts as an empty list so setItems(String[]) can append to it and show() always has a
     * non-null list for the adapter.
     */
    private ArrayList<String> itemsArray;
    private String title = "";

    private OnItemSelectedListener onItemSelectedListener;

    private boolean cancelable = true;
    /**
     * Stays false until the text watcher sees non-empty input; the save button ignores clicks
     * while it is false.
     */
    private boolean allowClickOk = false;

    private Dialog dialog;
    private EditText editApi;

    public SelectApiDialog(Context context) {
        this.itemsArray = new ArrayList<>();
        this.mContext = context;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to it or appends from
     * setItems(String[]) act on that same list.
     */
    public void setItems(ArrayList<String> itemsArray) {
        this.itemsArray = itemsArray;
    }

    /**
     * Appends to the current items instead of replacing them, so calling it twice shows both
     * arrays.
     */
    public void setItems(String[] itemsArray) {
        this.itemsArray.addAll(Arrays.asList(itemsArray));
    }

    public void setCancelable(boolean flag) {
        this.cancelable = flag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Settings such as title, items and cancelable are read here, so they must be set before
     * show() to take effect.
     */
    public void show() {
        dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        View view = LayoutInflater.from(mContext).inflate(R.layout.select_api_dialog, null);

        final RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        final TextView titleText = view.findViewById(R.id.title);
        final Button saveButton = view.findViewById(R.id.saveButton);
        editApi = view.findViewById(R.id.editApi);

        // An empty title hides the header view entirely instead of showing a blank line.
        if (title.isEmpty()) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setText(title);
        }
        editApi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty text greys out the save button and blocks saving; any non-empty text, even
                // a single space, enables it.
                if (charSequence.toString().isEmpty()) {
                    saveButton.setBackgroundResource(R.drawable.buttonform4);
                    saveButton.setTextColor(Color.parseColor("#666666"));
                    allowClickOk = false;
                } else {
                    saveButton.setBackgroundResource(R.drawable.buttonform1);
                    saveButton.setTextColor(Color.WHITE);
                    allowClickOk = true;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        if (!MyApplication.getInstance().isNightModeEnabled()) {
            editApi.setBackgroundResource(R.drawable.edittext_default_bg);
        } else {
            editApi.setBackgroundResource(R.drawable.edittext3_dark);
        }
        // The typed text is saved as is, without checking it against the list items.
        saveButton.setOnClickListener(view1 -> {
            if (!allowClickOk) {
                return;
            }
            MyApplication.getInstance().setAPI( editApi.getText().toString() );
            dialog.dismiss();

            Toast.makeText(mContext, "API установлено на " + editApi.getText().toString(), Toast.LENGTH_LONG).show();

            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected();
            }
        });

        SelectDialogAdapter adapter = new SelectDialogAdapter(itemsArray);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // 12 dp is converted to pixels with the screen density, for example 12 × 2.0 = 24 px on a
        // density-2 screen.
        MyItemDecoration decoration = new MyItemDecoration(MyItemDecoration.VERTICAL, (int)(12 * mContext.getResources().getDisplayMetrics().density));
        decoration.setTwoSides(true, (int)(12 * mContext.getResources().getDisplayMetrics().density));
        recyclerView.addItemDecoration(decoration);

        // Tapping a list item saves it at once and closes the dialog, without needing the save
        // button.
        adapter.setOnRecyclerViewClickListener(position -> {
            MyApplication.getInstance().setAPI( itemsArray.get( position ) );

            Toast.makeText(mContext, "API установлено на " + itemsArray.get( position ), Toast.LENGTH_LONG).show();

            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected();
            }
            dialog.dismiss();
        });

        dialog.setCancelable(cancelable);
        dialog.setContentView(view);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        dialog.show();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected();
    }

}
