/*
 * Shows a list of strings in a modal dialog and reports which row was tapped. Callers set the
 * items, title, cancelability and listener first, then call show(). show() builds a new Dialog
 * from the select_dialog layout, fills a RecyclerView through SelectDialogAdapter and wires the
 * row clicks. A tap passes the row position to the listener, if one is set, and then dismisses the
 * dialog. A setter changes only what a later show() displays.
 */
package ru.talneren.superdom.presentation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.list.MyItemDecoration;
import ru.talneren.superdom.presentation.adapter.SelectDialogAdapter;

public class MySelectDialog{
    private Dialog dialog;
    private Context mContext;
    private OnItemSelectedListener onItemSelectedListener;
    private String title = "";
    private boolean cancelable = true;

    /**
     * Stores the caller's list as the backing list and replaces any items added earlier, so later
     * changes to that list appear in the next show().
     */
    public void setItems(ArrayList<String> itemsArray) {
        this.itemsArray = itemsArray;
    }

    /**
     * Appends to the current list instead of replacing it, so two calls with two items each give
     * four rows; after the ArrayList overload it appends into the caller's own list.
     */
    public void setItems(String[] itemsArray) {
        this.itemsArray.addAll(Arrays.asList(itemsArray));
    }

    private ArrayList<String> itemsArray = new ArrayList<>();

    public MySelectDialog(Context context){
        mContext = context;
    }

    public void setCancelable(boolean cancelable){
        this.cancelable = cancelable;
    }

    public void setTitle(String title){
        this.title = title;
    }

    public void show(){
        dialog = new Dialog(mContext);
        // The title feature must be dropped before setContentView, because a window feature cannot
        // be requested once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View v = LayoutInflater.from(mContext).inflate(R.layout.select_dialog, null);

        // INIT VIEWS
        RecyclerView recyclerView = v.findViewById(R.id.recyclerView);

        TextView textView = v.findViewById(R.id.title);
        // An empty title hides the header view entirely instead of leaving a blank line.
        if(title.isEmpty()){
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(title);
        }

        SelectDialogAdapter mAdapter = new SelectDialogAdapter(itemsArray);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        // The spacing is 12 dp converted to pixels with the screen density, so a density of 2.0
        // gives 24 px; the cast drops any fraction.
        MyItemDecoration itemDecoration = new MyItemDecoration(MyItemDecoration.VERTICAL, (int) (12 * mContext.getResources().getDisplayMetrics().density));
        itemDecoration.setTwoSides(true, (int) (12 * mContext.getResources().getDisplayMetrics().density));
        recyclerView.addItemDecoration(itemDecoration);
        mAdapter.setOnRecyclerViewClickListener(position -> {
            if(onItemSelectedListener != null){
                onItemSelectedListener.onItemSelected(position);
            }
            // The dialog closes on every row tap, even when no listener is registered.
            dialog.dismiss();
        });
        // END INIT VIEWS

        dialog.setCancelable(cancelable);
        dialog.setContentView(v);
        Objects.requireNonNull(dialog.getWindow()).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener){
        this.onItemSelectedListener = onItemSelectedListener;
    }


    public interface OnItemSelectedListener{
        void onItemSelected(int position);
    }


}
