/*
 * Loads one invoice screen through InvoiceModel and pushes the parsed JSON into InvoiceView. The
 * caller sets the action, scope id and scope type id first, then calls loadData. loadData shows
 * progress, starts the model load with the action and registers a completion callback. On
 * completion, create picks the graph layout or the classic layout. The classic layout then shows
 * either a year and month calendar or expandable sections. A JSONException anywhere in parsing, or
 * a model error, ends in showError instead of showContent.
 */
package ru.talneren.superdom.presentation.presenter;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import moxy.MvpPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.data.http.items.BillCalendarYearItem;
import ru.talneren.superdom.data.http.items.BillsCalendarMonthItem;
import ru.talneren.superdom.data.http.items.InvoiceChildItem;
import ru.talneren.superdom.data.http.items.InvoiceGraphItem;
import ru.talneren.superdom.data.http.items.InvoiceSectionsItem;
import ru.talneren.superdom.presentation.activity.boundary.InvoiceView;
import ru.talneren.superdom.presentation.adapter.InvoiceCalendarAdapter;
import ru.talneren.superdom.presentation.adapter.InvoicesDetailsAdapter;
import ru.talneren.superdom.presentation.adapter.InvoicesGraphAdapter;
import ru.talneren.superdom.presentation.model.InvoiceModel;

public class InvoicePresenter extends MvpPresenter<InvoiceView> {

    /**
     * Owns the scope id and scope type id that the setters below forward to it, and performs the
     * request.
     */
    private InvoiceModel model;
    /**
     * Used only to build the sections adapter in initSections.
     */
    private Context context;
    /**
     * Passed to model.loadData as is, so it is null if setAction was never called.
     */
    private String action;

    public InvoicePresenter(Context context) {
        this.context = context;
        model = new InvoiceModel();
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setScopeId(String scopeId) {
        model.setScopeId(scopeId);
    }

    public void setScopeTypeId(String scopeTypeId) {
        model.setScopeTypeId(scopeTypeId);
    }

    public void loadData() {
        getViewState().showProgress();
        model.loadData(action);
        // The completion listener decides which layout to build from the isGraph flag the model
        // reports.
        model.setOnLoadCompleteListener(new InvoiceModel.OnLoadCompleteListener() {
            @Override
            public void onComplete(JSONObject data, boolean isGraph) {
                try {
                    create(data, isGraph);
                } catch (JSONException e) {
                    getViewState().showError();
                }
            }

            @Override
            public void onError() {
                getViewState().showError();
            }
        });
    }


    /**
     * showContent is reached only when every parse step below has returned without throwing. In
     * the classic branch, initForClassic fills the header and buttons first, then exactly one of
     * the calendar or the sections is shown.
     */
    private void create(JSONObject data, boolean isGraph) throws JSONException {
        if (isGraph) {
            initForGraph(data);
        } else {
            initForClassic(data);
            // Only the presence of the key picks the calendar; its content is not checked, so an
            // unusable value throws inside initCalendar.
            if (data.has("calendar")) {
                initCalendar(data);
            } else {
                initSections(data);
            }
        }
        getViewState().showContent();
    }


    /**
     * Switches to the graph layout and builds one InvoiceGraphItem per entry of "items". Every
     * listed field is required, and any missing one aborts the whole screen.
     */
    private void initForGraph(JSONObject data) throws JSONException {
        getViewState().setGraphLayVisibility(View.VISIBLE);
        getViewState().setClassicLayVisibility(View.GONE);

        getViewState().setSumTitleText(data.getString("debtTitle"));
        getViewState().setTitleText(data.getString("title"));
        getViewState().initLogo(data.getString("image"));

        ArrayList<InvoiceGraphItem> items = new ArrayList<>();
        for (int i = 0; i < data.getJSONArray("items").length(); i++) {
            JSONObject sections = data.getJSONArray("items").getJSONObject(i);
            items.add(new InvoiceGraphItem(sections.getString("id"),
                    sections.getString("date"),
                    sections.getString("note"),
                    sections.getString("ordering"),
                    sections.getString("debtTitle"),
                    sections.getString("debtSubTitle"),
                    sections.getString("currency"),
                    sections.getDouble("progress")));
        }

        // The label starts as the hide text because the adapter is built with every item visible,
        // which matches the flag below starting at true.
        getViewState().setShowHideText("Скрыть оплаченные");
        InvoicesGraphAdapter adapter = new InvoicesGraphAdapter(items);
        getViewState().initGraphRecycler(adapter);

        getViewState().setShowHideClickListener(new View.OnClickListener() {
            // Listener-owned flag held in an array so onClick can flip it. True means completed
            // items are shown. First click: true, so the label becomes the show text, done items
            // are hidden and the flag turns false. A second click restores both.
            final boolean[] showCompleted = {true};

            @Override
            public void onClick(View view) {
                if (showCompleted[0]) {
                    getViewState().setShowHideText("Показать оплаченные");
                    adapter.showDoneItems(false);
                } else {
                    getViewState().setShowHideText("Скрыть оплаченные");
                    adapter.showDoneItems(true);
                }
                showCompleted[0] = !showCompleted[0];
            }
        });

    }

    /**
     * Shows the classic layout and fills the logo, the up to three optional buttons, the debt
     * texts, the autopay note and the payment button from the response.
     */
    private void initForClassic(JSONObject data) throws JSONException {

        getViewState().setGraphLayVisibility(View.GONE);
        getViewState().setClassicLayVisibility(View.VISIBLE);

        getViewState().initClassicLogo(data.getString("image"));

        // Navigation uses these scope values from the response, not the ones set on the model.
        String scopeId = data.getString("scopeId");
        String scopeTypeId = data.getString("scopeTypeId");

        // Starts at three and drops by one for each absent paper, requisites or costs button. For
        // example, with only costs present it goes 3, 2, 1, so initButtonsLay gets 1. The payment
        // button is not counted.
        int buttonsCount = 3;
        if (!data.getBoolean("hasPaperButton")) {
            getViewState().setReceiptButtonVisibility(View.GONE);
            buttonsCount = 2;
        } else {
            getViewState().setReceiptButtonVisibility(View.VISIBLE);
            // The shown name joins the name and the extension with a dot, e.g. "receipt" and "pdf"
            // give "receipt.pdf".
            String fName = data.getString("paperButtonFileName") + "." + data.getString("paperButtonFileExt");
            String paperLink = data.getString("paperButtonLink");
            getViewState().setReceiptButtonClickListener(view -> getViewState().goReceipt(paperLink, fName));
        }

        if (!data.getBoolean("hasRequisitesButton")) {
            getViewState().setRequisitesButtonVisibility(View.GONE);
            buttonsCount--;
        } else {
            getViewState().setRequisitesButtonVisibility(View.VISIBLE);
            // Requisites and tariffs both open with the same invoice "id".
            String itemId = data.getString("id");
            getViewState().setRequisitesButtonClickListener(view -> getViewState().goRequisites(itemId, scopeId, scopeTypeId));
        }

        if (!data.getBoolean("hasCostsButton")) {
            getViewState().setTarifsButtonVisibility(View.GONE);
            buttonsCount--;
        } else {
            getViewState().setTarifsButtonVisibility(View.VISIBLE);
            String itemId = data.getString("id");
            getViewState().setTarifsButtonClickListener(view -> getViewState().goTarifs(itemId, scopeId, scopeTypeId));
        }

        getViewState().initButtonsLay(buttonsCount);

        getViewState().setLargeItemTitleText(data.getString("title"));
        getViewState().setDebtTitleText(data.getString("debtTitle"));
        getViewState().setDebtSubTitleText(data.getString("debtSubTitle"));
        getViewState().initAccountNumberTitle(data.getString("accountNumberTitle"));

        // Autopay info is hidden when the key is absent, holds JSON null, or holds an empty
        // string. Only a non-empty value is shown.
        if ((!data.has("paymentAutomaticallyTitle") || data.isNull("paymentAutomaticallyTitle"))||data.optString("paymentAutomaticallyTitle").isEmpty()){
            getViewState().setAutoPayInfoLayoutVisibility(View.GONE);
        }else {
            getViewState().setAutoPayInfoLayoutVisibility(View.VISIBLE);
            getViewState().setAutopayText(data.getString("paymentAutomaticallyTitle"));
        }

        // The payment button has its own visibility and does not change buttonsCount.
        if (!data.getBoolean("hasPaymentButton")) {
            getViewState().setPaymentButtonVisibility(View.GONE);
        } else {
            getViewState().setPaymentButtonVisibility(View.VISIBLE);
            getViewState().setPaymentButtonText(data.getString("paymentButtonTitle"));
            String link = data.getString("paymentButtonLink");
            getViewState().setPaymentButtonOnClickListener(view -> getViewState().goPayment(link));
        }
    }

    /**
     * Shows the calendar instead of the summary and builds a list of years, each with its months.
     * A month click opens that month's invoice.
     */
    private void initCalendar(JSONObject data) throws JSONException {
        getViewState().setCalendarLayoutVisibility(View.VISIBLE);
        getViewState().setSummaryLayoutVisibility(View.GONE);

        ArrayList<BillCalendarYearItem> details = new ArrayList<>();
        for (int i = 0; i < data.getJSONArray("calendar").length(); i++) {
            JSONObject yearItem = data.getJSONArray("calendar").getJSONObject(i);
            JSONArray months = yearItem.getJSONArray("months");
            ArrayList<BillsCalendarMonthItem> billsCalendarMonthItems = new ArrayList<>();
            for (int j = 0; j < months.length(); j++) {
                JSONObject monthSection = months.getJSONObject(j);
                billsCalendarMonthItems.add(new BillsCalendarMonthItem(
                        monthSection.getString("id"),
                        monthSection.getString("title"),
                        monthSection.getString("shortTitle"),
                        monthSection.getBoolean("isAvailable"),
                        monthSection.getBoolean("isPaid"),
                        monthSection.getString("invoiceId"),
                        monthSection.getString("scopeId").replace("null", ""),
                        monthSection.getString("scopeTypeId").replace("null", "")));
            }
            details.add(new BillCalendarYearItem(yearItem.getString("year"), billsCalendarMonthItems));
        }

        InvoiceCalendarAdapter adapter = new InvoiceCalendarAdapter(details);
        // The clicked month supplies its own invoiceId and its cleaned scope values, not the
        // screen's.
        adapter.setOnRecyclerViewClickListener(data1 -> getViewState().goInvoiceDetails(data1.invoiceId, data1.scopeId, data1.scopeTypeId));
        getViewState().initCalendarRecycler(adapter);
    }

    /**
     * Shows the summary instead of the calendar and builds a two-level list: each section holds
     * its title, value and child title and value pairs. Both arrays are required, even when empty.
     */
    private void initSections(JSONObject data) throws JSONException {
        getViewState().setCalendarLayoutVisibility(View.GONE);
        getViewState().setSummaryLayoutVisibility(View.VISIBLE);

        ArrayList<InvoiceSectionsItem> sections = new ArrayList<>();
        for (int i = 0; i < data.getJSONArray("sections").length(); i++) {
            JSONObject section = data.getJSONArray("sections").getJSONObject(i);
            ArrayList<InvoiceChildItem> childSections = new ArrayList<>();
            for (int j = 0; j < section.getJSONArray("childSections").length(); j++) {
                JSONObject childSection = section.getJSONArray("childSections").getJSONObject(j);
                childSections.add(new InvoiceChildItem(childSection.getString("title"), childSection.getString("value")));
            }
            sections.add(new InvoiceSectionsItem(section.getString("title"), section.getString("value"), childSections));
        }

        InvoicesDetailsAdapter adapter = new InvoicesDetailsAdapter(context, sections);
        getViewState().initExpandableRecycler(adapter);
    }

}
