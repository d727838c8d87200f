package ru.talneren.superdom.data.http.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import ru.talneren.superdom.R;

/**
 * Builds a labelled switch view for a filter option and records its state. The constructor
 * inflates model_switch at once, sets the title on it and hooks the switch, so the view from
 * getView is ready as soon as the object exists. value and key are carried for the caller and are
 * never shown in the view.
 */
public class SwitchFilterItem {

    private View v;
    private String title, value;
    private String key;
    private Context context;
    /**
     * Starts false and changes only when the switch fires its listener. It is never written back
     * to the switch, so it matches the switch only after a change.
     */
    private boolean isChecked = false;

    private OnSwitchCheckChangedListener onSwitchCheckChangedListener;

    public interface OnSwitchCheckChangedListener {
        void onChecked(boolean b);
    }

    public SwitchFilterItem(String title, String value, Context context) {
        this.title = title;
        this.value = value;
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with a null root means the layout params of the layout's root element are
        // ignored.
        v = LayoutInflater.from(context).inflate(R.layout.model_switch, null);
        TextView title = v.findViewById(R.id.title);
        Switch aSwitch = v.findViewById(R.id.mySwitch);
        title.setText(this.title);
        aSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            isChecked = b;
            // The listener field is read on each change, so one set after construction still
            // receives later changes; with none set, only isChecked updates.
            if (onSwitchCheckChangedListener != null) onSwitchCheckChangedListener.onChecked(b);

        });
    }

    public View getView() {
        return v;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setOnSwitchCheckChangedListener(OnSwitchCheckChangedListener onSwitchCheckChangedListener) {
        this.onSwitchCheckChangedListener = onSwitchCheckChangedListener;
    }
}
