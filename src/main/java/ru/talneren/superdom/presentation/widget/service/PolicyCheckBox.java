/*
 * Renders a consent checkbox beside a text link that opens a service's agreement page. The
 * checkbox state is kept in checked as the string "1" or "0", and getValue reports it. Ticking the
 * box only updates that field. Tapping the text opens PolicyActivity and then pushes the current
 * value to the registered OnItemValueChanged.
 */
package ru.talneren.superdom.presentation.widget.service;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.base.BaseServiceView;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.presentation.activity.PolicyActivity;

public class PolicyCheckBox extends BaseServiceView {

    Context mContext;
    OnItemValueChanged onItemValueChanged;
    View view;
    /**
     * Starts unchecked, and the checkbox listener flips it between "0" and "1".
     */
    String checked = "0";


    public PolicyCheckBox(Context context) {
        mContext = context;
    }
    public BaseServiceView initialize(int serviceId) {
        view = LayoutInflater.from(mContext).inflate(R.layout.model_checkbox, null);

        TextView textView = (TextView) view.findViewById(R.id.policy);

        CheckBox checkbox = (CheckBox) view.findViewById(R.id.checkBox);

        // The tag is a fixed string, the same for every instance, unlike the id-based tags of the
        // other service widgets.
        checkbox.setTag("policy_checkbox");
        checkbox.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b){
                checked = "1";
            } else {
                checked = "0";
            }
        });

        textView.setOnClickListener(v -> {
            // открываем соглашение услуги
            Intent intent = new Intent(mContext, PolicyActivity.class);
            // For serviceId 42 the extra is API.getBaseUrl() followed by "services/42/agreement".
            intent.putExtra("url", API.getBaseUrl()+"services/"+serviceId+"/agreement");
            mContext.startActivity(intent);

            // getId returns null here, so the receiver gets a null id together with "0" or "1".
            if (onItemValueChanged != null) onItemValueChanged.setOnItemValueChanged(getId(), getValue());
        });

        return this;
    }

    @Override
    public void setOnItemValueChanged(OnItemValueChanged onItemValueChanged) {
        this.onItemValueChanged = onItemValueChanged;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void setVisible() {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void setHidden() {
        view.setVisibility(View.GONE);
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getValue() {
        return checked;
    }

    @Override
    public void globalScrollViewTouched() {

    }
}
