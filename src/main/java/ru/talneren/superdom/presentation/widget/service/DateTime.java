/*
 * Renders a service-form field for choosing a date and time and reports the choice as Unix seconds
 * in a string. When a list of available dates is supplied, the dates appear in a horizontal list.
 * Choosing an available date asks the server for that date's time slots, and picking a slot stores
 * its timestamp. Without that list, separate date and time dialogs fill hidden day, month, year,
 * hour and minute texts that getValue parses. The spYear text is shared state in both modes,
 * holding either the chosen slot timestamp or the year. initialize must run before getView,
 * getValue or the visibility methods, because it inflates the view and finds every widget.
 */
package ru.talneren.superdom.presentation.widget.service;

import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.base.BaseServiceView;
import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.core.list.RecyclerTouchListener;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.data.http.items.AvailableDateModel;
import ru.talneren.superdom.presentation.adapter.AvailableDatesAdapter;
import ru.talneren.superdom.presentation.adapter.DateTimeNullAdapter;

public class DateTime extends BaseServiceView {

    /**
     * minTime is in seconds, since getMinText multiplies it by 1000, and zero means no earliest
     * time is shown. The theme's primary text color is resolved once here and applied later to the
     * date and time texts after the user picks a value.
     */
    public DateTime(Context mContext, ArrayList<AvailableDateModel> availableDates, String tz, long minTime) {
        this.mContext = mContext;
        this.user = new User();
        this.availableDates = availableDates;
        this.timezone = tz;
        this.minTime = minTime;

        TypedValue typedValue = new TypedValue();
        mContext.getTheme().resolveAttribute(R.attr.primaryTextColor, typedValue, true);
        primaryTextColor = typedValue.data;
    }

    /**
     * Returns this so the caller can chain calls. The id is appended to each hidden text's tag, so
     * an id of "7" gives tags such as "spYear_7" and "select_date_text7".
     */
    public BaseServiceView initialize(String title, String id, int serviceId) {
        this.view = LayoutInflater.from(mContext).inflate(R.layout.model_datetime, null);
        this.serviceId = serviceId;
        this.id = id;

        this.title = title;

        spYear = this.view.findViewById(R.id.spYear);
        spMonth = this.view.findViewById(R.id.spMonth);
        spDay = this.view.findViewById(R.id.spDay);
        spHour = this.view.findViewById(R.id.spHour);
        spMinute = this.view.findViewById(R.id.spMinute);

        spYear.setTag("spYear_" + id);
        spMonth.setTag("spMonth_" + id);
        spDay.setTag("spDay_" + id);
        spHour.setTag("spHour_" + id);
        spMinute.setTag("spMinute_" + id);

        TextView tvTitle = this.view.findViewById(R.id.title);
        TextView tvMinTimeText1 = this.view.findViewById(R.id.minTimeText1);
        TextView tvMinTimeText2 = this.view.findViewById(R.id.minTimeText2);

        tvTitle.setText(title);


        RelativeLayout selectFromListLayout = this.view.findViewById(R.id.selectFromListLayout);
        RelativeLayout standartSelectLayout = this.view.findViewById(R.id.standartSelectLayout);

        // A minTime of 0 hides both earliest-time hints, and any other value shows the same
        // formatted time in both.
        if (minTime == 0) {
            tvMinTimeText1.setVisibility(View.GONE);
            tvMinTimeText2.setVisibility(View.GONE);
        } else {
            tvMinTimeText1.setVisibility(View.VISIBLE);
            tvMinTimeText2.setVisibility(View.VISIBLE);
            tvMinTimeText1.setText("Ближайшее доступное время: " + getMinText(minTime));
            tvMinTimeText2.setText("Ближайшее доступное время: " + getMinText(minTime));
        }

        // A null list selects dialog mode. An empty but non-null list shows the no-dates block and
        // loads no times.
        if (availableDates != null) {

            TextView tvDateTitle = this.view.findViewById(R.id.dateTitle);

            timesProgress = this.view.findViewById(R.id.timesProgress);
            timesRecycler = this.view.findViewById(R.id.timesRecycler);
            updateLayout = this.view.findViewById(R.id.updateLayout);

            RelativeLayout noDatesLayout = this.view.findViewById(R.id.noDatesLayout);
            ImageView line = this.view.findViewById(R.id.line);

            if (availableDates.size() == 0) {
                noDatesLayout.setVisibility(View.VISIBLE);
                line.setVisibility(View.GONE);
                tvDateTitle.setVisibility(View.GONE);
            } else {
                // Повторить загрузку времени при нажатии на блок обновления
                updateLayout.setOnClickListener(view -> loadTimes());

                // The header starts with the month and year of the first date and then follows
                // scrolling.
                tvDateTitle.setText(getDateTitle(availableDates.get(0).timestamp));

                selectFromListLayout.setVisibility(View.VISIBLE);
                standartSelectLayout.setVisibility(View.GONE);

                RecyclerView datesRecycler = this.view.findViewById(R.id.datesRecycler);

                AvailableDatesAdapter adapter = new AvailableDatesAdapter(availableDates, mContext, timezone);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);

                datesRecycler.setLayoutManager(linearLayoutManager);
                datesRecycler.setHasFixedSize(true);
                datesRecycler.setAdapter(adapter);

                datesRecycler.addOnItemTouchListener(new RecyclerTouchListener(mContext, datesRecycler, new RecyclerTouchListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Taps on unavailable dates are ignored. The loop finds the currently
                        // selected date, and times reload only when a different date is tapped
                        // while one is already selected. The listeners are still notified on every
                        // tap of an available date, including a repeat tap on the selected one.
                        if (availableDates.get(position).isAvailable) {
                            int selectedPosition = -1;
                            for (int i = 0; i < availableDates.size(); i++)
                                if (availableDates.get(i).isSelected)
                                    selectedPosition = i;

                            if (selectedPosition >= 0 && position != selectedPosition) {
                                selectedDatePosition = position;
                                availableDates.get(selectedPosition).isSelected = false;
                                availableDates.get(position).isSelected = true;

                                adapter.notifyItemChanged(selectedPosition);
                                adapter.notifyItemChanged(position);

                                // Resetting spYear to "0" makes getValue report "0" until a slot
                                // for the new date is picked, so a slot from the previous date is
                                // not reported.
                                spYear.setText("0");

                                // Загружаем доступное время
                                loadTimes();
                            }

                            if (onItemValueChanged != null)
                                onItemValueChanged.setOnItemValueChanged(getId(), getValue());
                            if (onValueChangedListener != null)
                                onValueChangedListener.onValueChanged();
                        }
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {

                    }
                }));

                datesRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // The header shows the month of the first visible date, so it changes when
                        // a month boundary scrolls to the leading edge.
                        int StartPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        tvDateTitle.setText(getDateTitle(availableDates.get(StartPosition).timestamp));
                    }
                });

                // Preselects the first available date and starts loading its times. If no date is
                // available, nothing is selected, selectedDatePosition stays -1 and no request is
                // made.
                for (int i = 0; i < availableDates.size(); i++) {
                    if (availableDates.get(i).isAvailable) {
                        availableDates.get(i).isSelected = true;
                        selectedDatePosition = i;
                        adapter.notifyItemChanged(i);

                        // Загружаем доступное время
                        loadTimes();
                        break;
                    }
                }
            }
        } else {
            selectFromListLayout.setVisibility(View.GONE);
            standartSelectLayout.setVisibility(View.VISIBLE);

            selectDateText = this.view.findViewById(R.id.selectDateText);
            selectDateText.setTag("select_date_text" + id);
            selectDateText.setOnClickListener(view -> showSelectDateDialog(false, null));

            selectTimeText = this.view.findViewById(R.id.selectTimeText);
            selectTimeText.setTag("select_time_text" + id);
            selectTimeText.setOnClickListener(view -> showSelectTimeDialog());
        }



        return this;
    }

    /**
     * Converts seconds to milliseconds and formats with the default locale and time zone as day,
     * month name, "в", hour and minute.
     */
    private String getMinText(long time) {
        java.text.SimpleDateFormat simpleDateFormat = new java.text.SimpleDateFormat("d MMMM в H:mm");
        return simpleDateFormat.format(new java.util.Date(time * 1000));
    }

    @Override
    public void setOnItemValueChanged(OnItemValueChanged onItemValueChanged) {
        this.onItemValueChanged = onItemValueChanged;
    }

    @Override
    public View getView() {
        return view;
    }

    private String id;
    private int serviceId;
    Context mContext;
    private TextView spYear;
    private TextView spMonth;
    private TextView spDay;
    private TextView spHour;
    private TextView spMinute;
    private User user;
    OnItemValueChanged onItemValueChanged;
    View view;
    private RecyclerView timesRecycler;
    /**
     * Holds the time slots for the selected date. The same list object is cleared and refilled on
     * each load and is shared with the times adapter.
     */
    private ArrayList<AvailableDateModel> availableTimes = new ArrayList<>();

    private ArrayList<AvailableDateModel> availableDates;
    private String timezone;
    private ProgressBar timesProgress;
    private RelativeLayout updateLayout;

    /**
     * Index into availableDates of the chosen date, -1 until one is chosen. loadTimes reads it
     * both to build the request and to drop stale responses.
     */
    private int selectedDatePosition = -1;

    private TextView selectDateText;
    private TextView selectTimeText;

    private long minTime;
    private int primaryTextColor;

    /**
     * withSwitch shows an open-ended option switch, and the only call here passes false, so the
     * switch is hidden. If runnable is given, it runs after the texts are set and before the
     * listeners are notified.
     */
    private void showSelectDateDialog(boolean withSwitch, Runnable runnable) {

        View add_dialog_view = LayoutInflater.from(mContext).inflate(R.layout.model_select_date_dialog, null);

        Button cancelButton = add_dialog_view.findViewById(R.id.cancelButton);
        Button okButton = add_dialog_view.findViewById(R.id.okButton);
        DatePicker datePicker = add_dialog_view.findViewById(R.id.datePicker);
        Switch undateSwitch = add_dialog_view.findViewById(R.id.undateSwitch);
        RelativeLayout switchLayout = add_dialog_view.findViewById(R.id.switchLayout);
        if (!withSwitch) switchLayout.setVisibility(View.GONE);

        Calendar calendar = Calendar.getInstance();
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        // The minimum is set one second in the past so that today stays selectable while earlier
        // days do not.
        datePicker.setMinDate(System.currentTimeMillis() - 1000);

        androidx.appcompat.app.AlertDialog.Builder dialog_builder;
        dialog_builder = new androidx.appcompat.app.AlertDialog.Builder(mContext);

        dialog_builder.setTitle("").setCancelable(false);
        dialog_builder.setView(add_dialog_view);

        final AlertDialog dialog = dialog_builder.create();
        dialog.show();

        cancelButton.setOnClickListener(view -> dialog.dismiss());

        okButton.setOnClickListener(view -> {
            // When the switch is on, only the visible text changes, so the hidden date texts keep
            // any earlier values and getValue ignores this choice.
            if (undateSwitch.isChecked())
                selectDateText.setText("Бессрочный");
            else {
                int year = datePicker.getYear();
                String day = String.valueOf(datePicker.getDayOfMonth());
                String month = String.valueOf(datePicker.getMonth() + 1);
                // DatePicker months are zero-based, so picker month 2 becomes "3" and then "03",
                // and day 5 becomes "05". The padding matches the dd.MM part of the pattern
                // getValue parses.
                if (day.length() == 1) day = "0" + day;
                if (month.length() == 1) month = "0" + month;
                selectDateText.setText(day + "." + month + "." + year);
                spYear.setText(year + "");
                spMonth.setText(month);
                spDay.setText(day);
            }
            selectDateText.setTextColor(primaryTextColor);
            if (runnable != null) runnable.run();
            if (onItemValueChanged != null) onItemValueChanged.setOnItemValueChanged(getId(), getValue());
            if (onValueChangedListener != null) onValueChangedListener.onValueChanged();
            dialog.dismiss();
        });

    }

    private void showSelectTimeDialog() {

        View add_dialog_view = LayoutInflater.from(mContext).inflate(R.layout.model_select_time_dialog, null);

        Button cancelButton = add_dialog_view.findViewById(R.id.cancelButton);
        Button okButton = add_dialog_view.findViewById(R.id.okButton);
        TimePicker timePicker = add_dialog_view.findViewById(R.id.timePicker);

        androidx.appcompat.app.AlertDialog.Builder dialog_builder;
        dialog_builder = new androidx.appcompat.app.AlertDialog.Builder(mContext);

        dialog_builder.setTitle("").setCancelable(false);
        dialog_builder.setView(add_dialog_view);

        final AlertDialog dialog = dialog_builder.create();
        dialog.show();

        cancelButton.setOnClickListener(view -> dialog.dismiss());

        okButton.setOnClickListener(view -> {
            // getCurrentHour gives a 0–23 hour, so hour 9 and minute 5 become "09:05", matching
            // the HH:mm part of getValue's pattern.
            String hour = String.valueOf(timePicker.getCurrentHour());
            if (hour.length() == 1) hour = "0" + hour;
            String minute = String.valueOf(timePicker.getCurrentMinute());
            if (minute.length() == 1) minute = "0" + minute;
            selectTimeText.setText(hour + ":" + minute);
            selectTimeText.setTextColor(primaryTextColor);

            spHour.setText(hour);
            spMinute.setText(minute);

            if (onItemValueChanged != null) onItemValueChanged.setOnItemValueChanged(getId(), getValue());
            if (onValueChangedListener != null) onValueChangedListener.onValueChanged();
            dialog.dismiss();
        });
    }

    /**
     * These three helpers keep exactly one of the times list, the retry block and the progress bar
     * visible.
     */
    private void SHOW_PROGRESS() {
        timesRecycler.setVisibility(View.INVISIBLE);
        updateLayout.setVisibility(View.INVISIBLE);
        timesProgress.setVisibility(View.VISIBLE);
    }

    private void SHOW_CONTENT() {
        timesRecycler.setVisibility(View.VISIBLE);
        updateLayout.setVisibility(View.INVISIBLE);
        timesProgress.setVisibility(View.INVISIBLE);
    }

    private void SHOW_UPDATE() {
        timesRecycler.setVisibility(View.INVISIBLE);
        updateLayout.setVisibility(View.VISIBLE);
        timesProgress.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows progress first. After a 250 ms delay on the Handler's thread, it sends the request for
     * the selected date's timestamp together with the user's current building and place.
     */
    private void loadTimes() {
        SHOW_PROGRESS();

        new Handler().postDelayed(() -> {
            // Clearing here empties the previous times before the new request is sent; the
            // callback clears again so only the response for the current date fills the list.
            availableTimes.clear();
            // The captured position lets the callback ignore a response when the user has picked
            // another date while the request was running.
            final int requestedPosition = selectedDatePosition;

            SimpleRequest simpleRequest = new SimpleRequest();
            simpleRequest.load(API.getBaseUrl() + "services/" + serviceId + "/availableTime?buildingId=" + this.user.getCurrentBuilding() + "&placeId=" + this.user.getCurrentPlace() + "&date=" + availableDates.get(selectedDatePosition).timestamp);
            simpleRequest.execute();
            simpleRequest.setOnPostExecute(response -> {
                if (requestedPosition != selectedDatePosition) return;
                // A null response or any status outside 200–299 switches to the retry block, whose
                // click calls loadTimes again.
                if (response == null || response.getHeaders().code() < 200 || response.getHeaders().code() >= 300)
                    SHOW_UPDATE();
                else {

                    try {
                        JSONObject responseObject = new JSONObject(response.getResult());
                        JSONArray jsonArray = responseObject.getJSONObject("data").getJSONArray("items");

                        // The time zone is optional in the response, and when it is missing an
                        // empty string is passed to the adapter.
                        String timezone = "";
                        if (responseObject.getJSONObject("data").has("timezone"))
                            timezone = responseObject.getJSONObject("data").getString("timezone");

                        availableTimes.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject timeObject = jsonArray.getJSONObject(i);
                            availableTimes.add(new AvailableDateModel(timeObject.getString("timestamp"), timeObject.getBoolean("isAvailable"), false));
                        }

                        // A new adapter and layout manager are attached on every load, and the
                        // list scrolls back to the first slot.
                        DateTimeNullAdapter adapter = new DateTimeNullAdapter(availableTimes, timezone);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
                        timesRecycler.setLayoutManager(linearLayoutManager);
                        timesRecycler.setAdapter(adapter);
                        timesRecycler.smoothScrollToPosition(0);

                        adapter.setOnRecyclerViewClickListener(position -> {

                            // Finds the previously selected slot, marks the tapped one and stores
                            // its timestamp in spYear so getValue returns it. The old slot is
                            // unselected only when it differs, so tapping the selected slot again
                            // keeps it selected.
                            int selectedPosition = -1;
                            for (int i = 0; i < availableTimes.size(); i++) {
                                if (availableTimes.get(i).isSelected) {
                                    selectedPosition = i;
                                }
                            }

                            availableTimes.get(position).isSelected = true;
                            adapter.notifyItemChanged(position);

                            spYear.setText(availableTimes.get(position).timestamp);

                            if (selectedPosition >= 0 && position != selectedPosition) {
                                availableTimes.get(selectedPosition).isSelected = false;

                                adapter.notifyItemChanged(selectedPosition);
                            }
                            if (onItemValueChanged != null) onItemValueChanged.setOnItemValueChanged(getId(), getValue());
                            if (onValueChangedListener != null) onValueChangedListener.onValueChanged();
                        });

                        SHOW_CONTENT();

                    } catch (JSONException e) {
                        // A missing data, items, timestamp or isAvailable key, or a value of the
                        // wrong type, ends here and offers a retry.
                        SHOW_UPDATE();
                    }
                }
            });
        }, 250);
    }

    /**
     * Expects Unix seconds as a decimal string, and a non-numeric string makes Long.valueOf throw
     * NumberFormatException. The result is the month name and year in the default locale, in upper
     * case.
     */
    private String getDateTitle(String timestampString) {
        java.text.SimpleDateFormat simpleDateFormat = new java.text.SimpleDateFormat("MMMM yyyy");
        String t = simpleDateFormat.format(new java.util.Date(Long.valueOf(timestampString) * 1000));

        return t.toUpperCase();
    }

    @Override
    public void globalScrollViewTouched() {

    }

    @Override
    public void setVisible() {
        this.view.setVisibility(View.VISIBLE);
    }

    @Override
    public void setHidden() {
        this.view.setVisibility(View.GONE);
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getValue() {
        // "0" is the fallback in both modes when nothing usable has been chosen.
        String result = "0";

        if (availableDates != null) {
            // In list mode, spYear holds the chosen slot timestamp in seconds, or "0" until one is
            // picked.
            result = spYear.getText().toString();
        } else {
            // Parses day, month, year, hour and minute in the default time zone. If any part is
            // not yet filled with digits, parse throws, the trace is printed and the result stays
            // "0". Only a positive time is converted, by integer division from milliseconds to
            // seconds.
            String dateString = spDay.getText() + "." + spMonth.getText() + "." + spYear.getText() + " " + spHour.getText() + ":" + spMinute.getText();
            DateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
            Date date = null;
            try {
                date = simpleDateFormat.parse(dateString);
                if (date.getTime() > 0) result = String.valueOf(date.getTime() / 1000);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * A second listener, notified after onItemValueChanged on each date tap, slot pick and dialog
     * confirmation.
     */
    private OnValueChangedListener onValueChangedListener;

    public interface OnValueChangedListener {
        void onValueChanged();
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.onValueChangedListener = listener;
    }
}
