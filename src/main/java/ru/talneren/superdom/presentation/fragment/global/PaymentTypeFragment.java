/*
 * Lists saved payment cards and a new-card entry in a RecyclerView, tracks which card the user has
 * picked, and reports choices to the host through ActionListener. The constructor stores the first
 * list and selection, and onViewCreated adjusts margins and calls init. The host may call init
 * again with a refreshed list. Tapping a "save" item makes it the selection, tapping "new" passes
 * its payment link up, a long press asks about deletion, and the save button sends the selection
 * and the full list. itemDeleted works out the selection again from the items' checked flags.
 */
package ru.talneren.superdom.presentation.fragment.global;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.list.MyItemDecoration;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.data.http.model.response.item.AutoPaymentTokenItem;
import ru.talneren.superdom.presentation.adapter.PaymentTypeAdapter;
import ru.talneren.superdom.presentation.dialog.MySelectDialog;

public class PaymentTypeFragment extends Fragment {

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.cancelButton) CardView cancelButton;
    @BindView(R.id.pageTitle) TextView pageTitle;
    @OnClick(R.id.cancelButton) void close(){ if (actionListener != null) actionListener.onBackClicked();}
    /**
     * selectedItem may be null here if nothing was picked or the picked item was deleted.
     */
    @OnClick(R.id.saveButton) void save(){ if (actionListener != null) actionListener.onItemSelected(selectedItem, paymentTypes);}

    private ArrayList<AutoPaymentTokenItem> paymentTypes;
    private AutoPaymentTokenItem selectedItem;
    /**
     * Final and set only by a constructor, so the margin choice cannot change after creation.
     */
    private final boolean initTopMargins;

    /**
     * Gives no selection, an empty list and unchanged margins.
     */
    public PaymentTypeFragment() {
        this(null, new ArrayList<>(), false);
    }

    public PaymentTypeFragment(AutoPaymentTokenItem selectedItem, ArrayList<AutoPaymentTokenItem> paymentTypes, boolean initTopMargins) {
        this.paymentTypes = paymentTypes;
        this.initTopMargins = initTopMargins;
        this.selectedItem = selectedItem;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_types, container, false);
        ButterKnife.bind(this, view);
        // MyItemDecoration gets 96 dp in pixels, e.g. 192 at density 2.0. Each new view gets a new
        // RecyclerView, so decorations do not pile up.
        recyclerView.addItemDecoration(new MyItemDecoration(MyItemDecoration.VERTICAL, (int) (96 * getContext().getResources().getDisplayMetrics().density)));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (initTopMargins) initCancelButtonMargins();
        // Passing null keeps the selection given to the constructor.
        init(paymentTypes, null);
    }

    private void initCancelButtonMargins(){
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cancelButton.getLayoutParams();
        // The cancel card and the title get the same top offset, so they stay level.
        layoutParams.topMargin = (int) (StatusBar.getHeight(getActivity()) + 20 * getContext().getResources().getDisplayMetrics().density);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) pageTitle.getLayoutParams();
        layoutParams2.topMargin = (int) (StatusBar.getHeight(getActivity()) + 20 * getContext().getResources().getDisplayMetrics().density);
    }

    public void itemDeleted(AutoPaymentTokenItem itemDel){
        // Compares by identity, not equals, so only the same object clears the selection.
        if (itemDel == selectedItem) selectedItem = null;
        // The first checked item wins. If none is checked, the selection stays as the previous
        // line left it. For example, deleting the selected card with no other card checked leaves
        // null.
        for (AutoPaymentTokenItem item : paymentTypes) if (item.isChecked()) { selectedItem = item; break; }
    }

    public void init(ArrayList<AutoPaymentTokenItem> paymentTypes, AutoPaymentTokenItem newSelectedItem){
        // Null keeps the current selection rather than clearing it.
        if (newSelectedItem != null) this.selectedItem = newSelectedItem;
        this.paymentTypes = paymentTypes;
        // Each call builds a new adapter and layout manager, so the list shown is always the one
        // passed in.
        PaymentTypeAdapter adapter = new PaymentTypeAdapter(paymentTypes);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PaymentTypeAdapter.OnItemClickListener() {
            @Override
            public void onClick(AutoPaymentTokenItem paymentType) {
                // Items of any type other than "save" or "new" ignore taps.
                switch (paymentType.getType()){
                    case "save":
                        // Marks only the tapped item as checked; this is the flag itemDeleted
                        // reads later.
                        paymentType.setChecked(true); selectedItem = paymentType;
                        break;
                    case "new":
                        if (actionListener != null) actionListener.onNewCardClicked(paymentType.getPaymentLink());
                        break;
                }
            }
            @Override
            public void onLongClick(AutoPaymentTokenItem paymentItem) {
                askForDelete(paymentItem);
            }
        });
    }

    private void askForDelete(AutoPaymentTokenItem paymentItem) {
        // The single option has index 0, which the listener below tests for.
        String[] item = {"Удалить"};
        MySelectDialog dialog = new MySelectDialog(getContext());
        dialog.setTitle(paymentItem.getTitle());
        dialog.setItems(item);
        dialog.setOnItemSelectedListener(index -> {
            // Only reports the request. The list and the selection here change only when the host
            // calls itemDeleted or init.
            if (index == 0) if (actionListener != null) actionListener.onDeleteClicked(paymentItem);
        });
        dialog.show();
    }

    public interface ActionListener {
        void onBackClicked();
        void onItemSelected(AutoPaymentTokenItem selectedItem, ArrayList<AutoPaymentTokenItem> paymentTypes);
        void onDeleteClicked(AutoPaymentTokenItem paymentItem);
        void onNewCardClicked(String paymentLink);
    }
    /**
     * Null until setActionListener is called; every callback site checks it first.
     */
    private ActionListener actionListener;
    public void setActionListener(ActionListener actionListener) { this.actionListener = actionListener;}
}
