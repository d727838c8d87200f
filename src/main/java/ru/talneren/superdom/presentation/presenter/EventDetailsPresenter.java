/*
 * Presenter for an event or order details screen: it asks EventDetailsModel for the record picked
 * by targetId and scopeTypeId, turns the returned JSON into calls on EventDetailsView, and starts
 * the cancel, reopen and rating flows. setTargetId and setScopeTypeId must be called before
 * loadData, getChatBadge, reopenEvent or sendCancelEvent, since each passes those fields to the
 * model. Model results come back through listeners registered right after each request; a
 * successful cancel or reopen calls loadData(false) so the screen is refilled from fresh data.
 * Rating state parsed in parseData is kept in fields and reused by rateStarClicked and onResume.
 */
package ru.talneren.superdom.presentation.presenter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import moxy.MvpPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.list.MyItemDecoration;
import ru.talneren.superdom.data.http.items.SummaryCatalogItem;
import ru.talneren.superdom.data.http.items.SummaryImageItem;
import ru.talneren.superdom.presentation.activity.boundary.EventDetailsView;
import ru.talneren.superdom.presentation.adapter.SummaryCatalogAdapter;
import ru.talneren.superdom.presentation.adapter.SummaryImageAdapter;
import ru.talneren.superdom.presentation.model.EventDetailsModel;

import static android.app.Activity.RESULT_OK;

public class EventDetailsPresenter extends MvpPresenter<EventDetailsView> {

    /**
     * Used to inflate rows in initInvoices and initSummary and to build list layout managers.
     */
    private Context context;
    private EventDetailsModel model;

    private String targetId;
    /**
     * -1 selects the target-style keys in parseData; any other value selects the order-style keys,
     * the payment timer and the status colour names.
     */
    private int scopeTypeId;

    /**
     * Copied from the server's isRateAllowed on every parse; when false, star clicks do nothing.
     */
    private boolean isRateAllowed = true;
    /**
     * One-shot guard: cleared by the first accepted star click and set again only by onResume, so
     * repeated taps before the rating screen opens start it once.
     */
    private boolean allowClickStars = true;
    /**
     * Set after the first non-GIF top image is shown, so reloads after cancel or reopen keep the
     * existing image.
     */
    private boolean imageLoaded = false;
    /**
     * Server rating, 0 when the JSON value is null; onResume restores the stars to it after a
     * preview in rateStarClicked.
     */
    private int currentRating = 0;
    /**
     * Raw image URL from the last parse, without the sizing query added for display; passed on to
     * the rating screen.
     */
    private String imgUrl = "";

    private String ratingComment = "";

    public EventDetailsPresenter(Context context) {
        this.context = context;
        model = new EventDetailsModel();
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setScopeTypeId(int scopeTypeId) {
        this.scopeTypeId = scopeTypeId;
    }

    /**
     * showProgress false is used for silent refreshes after cancel or reopen, where the existing
     * content stays visible.
     */
    public void loadData(boolean showProgress) {
        if(showProgress)
            getViewState().showProgress();

        model.loadData(targetId, scopeTypeId);
        // The listener is registered after the request is issued; a JSONException thrown while
        // parsing ends in showError instead of showContent.
        model.setOnLoadDataCompleteListener(new EventDetailsModel.OnLoadDataCompleteListener() {
            @Override
            public void onComplete(JSONObject object) {
                try {
                    parseData(object);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                    getViewState().showError();
                }
            }

            @Override
            public void onError() {
                getViewState().showError();
            }
        });
    }

    public void initUserAvatar() {
        getViewState().initUserAvatar(model.getUserAvatar());
    }

    public void getChatBadge() {
        model.loadBadges(targetId, scopeTypeId);
        model.setOnUpdateBagesCompleteListener(new EventDetailsModel.OnUpdateBagesCompleteListener() {
            @Override
            public void onComplete(JSONObject object) {
                try {

                    // The badge text is always set; the alert itself shows only when the text is
                    // neither empty nor "0", so "3" shows it and "0" hides it.
                    getViewState().setChatAlertText(object.getString("chatButtonBadge"));
                    if(!object.getString("chatButtonBadge").isEmpty() && !object.getString("chatButtonBadge").equals("0"))
                        getViewState().showChatAlert();
                    else
                        getViewState().hideChatAlert();

                } catch (JSONException e) {
                    getViewState().showError();
                    e.printStackTrace();
                }

            }

            @Override
            public void onError() {
                getViewState().showError();
            }
        });
    }

    public void cancelEventClick() {
        getViewState().askForCancelEvent();
    }

    public void reopenEventClicked(){
        getViewState().showReopenDialog();
    }

    /**
     * comment is forwarded to the model unchanged along with targetId; the progress dialog is
     * closed on every outcome.
     */
    public void reopenEvent(String comment) {
        getViewState().showProgressDialog("Переоткрытие заявки...");

        model.reopenOrder(targetId, comment);
        model.setOnReopenCompleteListener(new EventDetailsModel.OnReopenCompleteListener() {
            @Override
            public void onComplete() {
                getViewState().hideProgressDialog();
                // Marks the screen as changed before reloading without the full-screen progress.
                getViewState().setRequireUpdate(true);
                loadData(false);
            }

            @Override
            public void onError(String out, JSONArray errors) {
                getViewState().hideProgressDialog();
                getViewState().showErrorDialog(out, errors);
            }

            @Override
            public void onError(String out, String status) {
                getViewState().hideProgressDialog();
                getViewState().showErrorDialog(out, status);
            }
        });
    }

    public void sendCancelEvent() {
        getViewState().showProgressDialog("Отмена заявки...");

        model.sendCancel(targetId, scopeTypeId);
        model.setOnCancelCompleteListener(new EventDetailsModel.OnCancelCompleteListener() {
            @Override
            public void onComplete() {
                getViewState().hideProgressDialog();
                getViewState().setRequireUpdate(true);
                loadData(false);
            }

            @Override
            public void onError(String out, JSONArray errors) {
                getViewState().hideProgressDialog();
                getViewState().showErrorDialog(out, errors);
            }

            @Override
            public void onError(String out, String status) {
                getViewState().hideProgressDialog();
                getViewState().showErrorDialog(out, status);
            }
        });
    }

    /**
     * Formats a second count as [HH:]MM:SS with two-digit padding; hours appear only when
     * non-zero. Example: 3725 leaves the first loop with hours 1 and 125 seconds, the second with
     * min 2 and 5 seconds, giving "01:02:05"; 125 gives "02:05". Hours of 100 or more print with
     * all their digits.
     */
    public String getBackTime(long sec){
        int hours = 0;
        int min = 0;
        String h, m, s;

        while (sec >= 3600){
            hours++;
            sec -= 3600;
        }

        while (sec >= 60){
            min++;
            sec -=60;
        }

        h = String.valueOf(hours);
        if(h.length() == 1) h = "0" + h;
        m = String.valueOf(min);
        if(m.length() == 1) m = "0" + m;
        s = String.valueOf(sec);
        if(s.length() == 1) s = "0" + s;

        String backTime = "";
        if(hours != 0)
            backTime += h+":";
        backTime += m+":";
        backTime += s;

        return backTime;
    }

    // date is a unix timestamp in seconds
    private void initBackTime(long date){

        // Seconds left until the payment deadline, measured against the device clock; only a
        // positive remainder starts the timer, so a deadline that has passed just hides the block.
        long sec = date - System.currentTimeMillis() / 1000;

        if(sec > 0) {
            getViewState().startTimer(sec);
            getViewState().setTimeToPayVisibility(View.VISIBLE);
        }
        else
            getViewState().setTimeToPayVisibility(View.GONE);
    }

    /**
     * Every key read with getString, getBoolean, getLong, getInt or getJSONArray is required, and
     * a missing one throws and aborts the rest of the parse, while optBoolean keys default to
     * false. The view calls run in order, so a failure part-way leaves the earlier fields filled
     * and skips showContent.
     */
    private void parseData(JSONObject response) throws JSONException {

        getViewState().setTitleText(response.getString("title"));
        getViewState().initCompanyLogo(response.getString("companyLogo"));

        // For orders the payment block depends on paymentEndTime: null hides it, while a value
        // starts the countdown through initBackTime.
        if(scopeTypeId != -1) {
            getViewState().setStatusText(response.getString("orderStatusTitle"));
            if(!response.isNull("paymentEndTime"))
                this.initBackTime(response.getLong("paymentEndTime"));
            else
                getViewState().setTimeToPayVisibility(View.GONE);
        }
        else
            getViewState().setStatusText(response.getString("targetStatusTitle"));

        String bgColor = "";
        String textColor = "#000000";
        // The server colour is the default background; for orders the colour name then overrides
        // it, e.g. "grey" gives a grey background with dark-grey text, while an unknown name keeps
        // the server colour and black text.
        if(scopeTypeId != -1)bgColor = response.getString("orderStatusColor");
        else bgColor =response.getString("targetStatusColor");

        if(scopeTypeId != -1) {
            switch (response.getString("orderStatusColorName")) {
                case "yellow":
                    bgColor = "#FFC21D";
                    break;
                case "grey":
                    bgColor = "#DBDBDB";
                    textColor = "#5A5A5A";
                    break;
                case "green":
                    bgColor = "#59AC59";
                    textColor = "#FFFFFF";
                    break;
            }
        }
        getViewState().setStatusColor(bgColor);
        getViewState().setStatusTextColor(textColor);

        imgUrl = response.getString("image");
        // This one title is shown as a GIF from the raw URL and bypasses imageLoaded, so it is
        // shown again on every parse.
        if(response.getString("title").equals("Подбор очка мемов"))
            getViewState().initTopImage(this.imgUrl, EventDetailsView.TopImageType.GIF);
        else if(!imageLoaded){
            // The sizing parameters are joined with "&" if the URL already has a query, else with
            // "?"; "a.jpg" becomes "a.jpg?fit=1&maxWidth=720" and "a.jpg?x=1" becomes
            // "a.jpg?x=1&fit=1&maxWidth=720".
            getViewState().initTopImage(this.imgUrl + (this.imgUrl.contains("?") ? "&" : "?") + "fit=1&maxWidth=720", EventDetailsView.TopImageType.DEFAULT);
            imageLoaded = true;
        }


        // Starts at 2, gains one for a cancel button and loses one for each missing chat or reopen
        // button; with all three present the weight is 3, and with only chat it is 1.
        // hasReopenButton is optional, so an absent key counts as a missing button.
        int buttonCount = 2;
        if(!response.getBoolean("hasCancelButton")) {
            getViewState().hideCancelButton();
        }
        else
            buttonCount++;

        if(!response.getBoolean("hasChatButton")) {
            getViewState().hideChatButton();
            buttonCount--;
        }

        if(!response.optBoolean("hasReopenButton")) {
            getViewState().hideReopenButton();
            buttonCount--;
        }
        getViewState().setButtonsLayWeight(buttonCount);

        getViewState().setDateTimeText(getDateTime(response.getString("createdAt")));

        getViewState().initChatClick(targetId, scopeTypeId);

        isRateAllowed = response.getBoolean("isRateAllowed");

        // Reset on each parse so a null rating after a reload clears the previous value.
        currentRating = 0;
        if(!response.isNull("rating"))
            currentRating = response.getInt("rating");
        getViewState().initRating(response.getBoolean("hasRating"), currentRating);
        getViewState().fillStars(currentRating);

        // A JSON null becomes an empty comment.
        ratingComment = response.isNull("ratingComment") ? "" : response.getString("ratingComment");
        // A non-empty comment shows the rating block with it; an empty comment with a non-zero
        // rating hides the block; with neither, the block is left as it was.
        if(!ratingComment.isEmpty()) {
            getViewState().initRatingLay(ratingComment);
        }
        else if(currentRating != 0){
            getViewState().hideRatingLay();
        }

        String paymentLink = response.getString("paymentButtonLink");
        getViewState().initPayButton(response.getBoolean("hasPaymentButton"),"Оплатить "+ response.getString("paymentTitle"), paymentLink);

        int visib;
        // Same rule as getChatBadge: empty or "0" hides the alert.
        if (response.getString("chatButtonBadge").isEmpty() || response.getString("chatButtonBadge").equals("0"))
            visib = View.GONE;
        else
            visib = View.VISIBLE;

        getViewState().initChatAlert(response.getString("chatButtonBadge"), visib);

        this.initSummary(response.getJSONArray("summary"));

        // Missing keys read as false, which hides the refund text; when it is shown, clickability
        // follows isRefundAllowed.
        boolean hasRefundButton = response.optBoolean("hasRefundButton");
        boolean isRefundAllowed = response.optBoolean("isRefundAllowed");

        if(hasRefundButton) {
            getViewState().setRefundTextVisibility(View.VISIBLE);
            if(isRefundAllowed)
                getViewState().setRefundClickable(true, "", scopeTypeId);
            else
                getViewState().setRefundClickable(false, "", scopeTypeId);
        }
        else
            getViewState().setRefundTextVisibility(View.GONE);

        // A null or empty invoices array hides the section; otherwise the section is rebuilt from
        // scratch.
        if(response.isNull("invoices") || response.getJSONArray("invoices").length() <= 0)
            getViewState().setInvoicesVisibility(View.GONE);
        else {
            getViewState().setInvoicesVisibility(View.VISIBLE);
            this.initInvoices(response.getJSONArray("invoices"));
        }

        // Reached only when every required key parsed, so the result code and the content appear
        // together.
        getViewState().setActivityResult(RESULT_OK);
        getViewState().showContent();
    }

    /**
     * Each invoice is handled in its own try block: a bad entry calls showError and is skipped,
     * and the loop goes on to the next one.
     */
    private void initInvoices(JSONArray invoices){
        getViewState().clearInvoicesList();

        for(int i=0;i<invoices.length();i++){
            try {

                JSONObject invoice = invoices.getJSONObject(i);
                Double sum = invoice.getDouble("creditSum");
                View view = LayoutInflater.from(context).inflate(R.layout.event_invoice_item, null);
                TextView costTitle = view.findViewById(R.id.costTitle);
                TextView status = view.findViewById(R.id.status);

                // The sum is printed with Double.toString, so 1500 shows as "1500.0 ₽".
                costTitle.setText(sum.toString() + " ₽");
                status.setText(invoice.getString("invoiceStatusTitle").toUpperCase());

                // Colour names other than green and grey keep the layout's default styling.
                switch (invoice.getString("invoiceStatusColorName")) {
                    case "green":
                        status.setTextColor(Color.parseColor("#61B94D"));
                        status.setBackgroundResource(R.drawable.invoice_green_bg);
                        break;
                    case "grey":
                        status.setTextColor(Color.parseColor("#BBBBBB"));
                        status.setBackgroundResource(R.drawable.invoice_grey_bg);
                        break;
                }
                getViewState().addViewToInvoicesList(view);
            } catch (JSONException e) {
                e.printStackTrace();
                getViewState().showError();
            }
        }
    }

    /**
     * Rebuilds the summary list from entries typed "string", "image" or "catalog"; other types,
     * and image or catalog entries with an empty value array, create no view. As in initInvoices,
     * a malformed entry calls showError and the loop continues.
     */
    private void initSummary(JSONArray summary){

        getViewState().clearSummaryList();

        for(int i=0;i<summary.length();i++){
            try {

                JSONObject item = summary.getJSONObject(i);
                View view = null;

                switch (item.getString("type")){
                    case "string":
                        view = LayoutInflater.from(context).inflate(R.layout.summary_string, null);
                        TextView title = view.findViewById(R.id.title);
                        TextView value = view.findViewById(R.id.value);
                        TextView costText = view.findViewById(R.id.costText);
                        title.setText(item.getString("title"));
                        value.setText(item.getString("value"));

                        // optString yields "" for a missing key and "null" for a JSON null;
                        // stripping "null" makes both mean no price, and only then is price read
                        // as a number, followed by ₽ when currency is absent.
                        String price = item.optString("price").replace("null", "");
                        if(!price.isEmpty())
                        costText.setText(item.getDouble("price") + " " + item.optString("currency", "₽"));

                        break;
                    case "image":

                        if(item.getJSONArray("value").length() > 0) {
                            view = LayoutInflater.from(context).inflate(R.layout.summary_image, null);
                            TextView title1 = view.findViewById(R.id.title);
                            title1.setText(item.getString("title"));

                            ArrayList<SummaryImageItem> list = new ArrayList<>();
                            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

                            for (int j = 0; j < item.getJSONArray("value").length(); j++) {
                                list.add(new SummaryImageItem(item.getJSONArray("value").getString(j)));
                            }


                            SummaryImageAdapter adapter = new SummaryImageAdapter(list);
                            recyclerView.hasFixedSize();
                            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                            recyclerView.setAdapter(adapter);
                            recyclerView.addItemDecoration(new MyItemDecoration(MyItemDecoration.HORIZONTAL, 40));

                            // The click position indexes the same list the adapter was built from,
                            // so it maps to the tapped image URL.
                            adapter.setOnRecyclerViewClickListener(position -> {
                                getViewState().openImg(list.get(position).url);
                            });
                        }
                        break;

                    case "catalog":

                        if(item.getJSONArray("value").length() > 0) {
                            // Catalog entries reuse the image section layout but with a vertical
                            // list; a null measure unit becomes an empty string, the same way as
                            // price.
                            view = LayoutInflater.from(context).inflate(R.layout.summary_image, null);
                            TextView title1 = view.findViewById(R.id.title);
                            title1.setText(item.getString("title"));

                            ArrayList<SummaryCatalogItem> list = new ArrayList<>();
                            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

                            for (int j = 0; j < item.getJSONArray("value").length(); j++) {
                                JSONObject catalogItem = item.getJSONArray("value").getJSONObject(j);
                                list.add(new SummaryCatalogItem(catalogItem.getString("elementValueId"), catalogItem.getString("title"), catalogItem.getString("totalSum"), catalogItem.getString("quantity"), catalogItem.optString("measureUnitTitle").replace("null", "")));
                            }


                            SummaryCatalogAdapter adapter = new SummaryCatalogAdapter(list);
                            recyclerView.hasFixedSize();
                            recyclerView.setLayoutManager(new LinearLayoutManager(context));
                            recyclerView.setAdapter(adapter);


                        }

                        break;
                    default:
                        break;
                }

                getViewState().addViewToSummaryList(view);

            } catch (JSONException e) {
                e.printStackTrace();
                getViewState().showError();
            }
        }
    }

    /**
     * timestamp is a decimal string of seconds since the epoch, scaled to milliseconds; formatting
     * uses the device's default locale and time zone, and the Cyrillic word stays literal text
     * because SimpleDateFormat treats only Latin letters as pattern letters.
     */
    private String getDateTime(String timestamp)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("d MMMM yyyy в H:mm");
        Date date = new Date(Long.valueOf(timestamp)*1000);
        return sdf.format(date);
    }

    /**
     * Maps star1 to star5 to a rating of 1 to 5 (any other id gives 0), previews it in the stars
     * and opens the rating screen with the image, the rating, the current comment and the
     * identifiers.
     */
    public void rateStarClicked(int id){
        if(isRateAllowed && allowClickStars) {
            allowClickStars = false;

            int n = 0;
            switch (id) {
                case R.id.star1:
                    n = 1;
                    break;
                case R.id.star2:
                    n = 2;
                    break;
                case R.id.star3:
                    n = 3;
                    break;
                case R.id.star4:
                    n = 4;
                    break;
                case R.id.star5:
                    n = 5;
                    break;
            }
            getViewState().fillStars(n);
            getViewState().goRatingActivity(imgUrl, n, ratingComment, targetId, scopeTypeId);
        }
    }

    /**
     * Called when the screen comes back: re-enables star clicks and replaces any previewed stars
     * with the stored server rating.
     */
    public void onResume(){
        allowClickStars = true;
        getViewState().fillStars(currentRating);
    }
}
