package ru.talneren.superdom.data.http.model.response.item;

import com.google.gson.annotations.SerializedName;

/**
 * A payment type of a premises (for example "zhku" or "insurance"). A hidden type is off; the
 * screen follows changes made here through the OnEnabledChanged callback.
 */
public class AutoPaymentTypeItem {

    @SerializedName("name")
    String name;

    @SerializedName("title")
    String title;

    @SerializedName("enabled")
    boolean enabled;

    /**
     * Types start visible; disable() hides one and enable() shows it again.
     */
    @SerializedName("visible")
    boolean visible = true;

    @SerializedName("description")
    AutoPaymentDescriptionItem descriptionItem;

    private transient OnEnabledChanged onEnabledChanged;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public AutoPaymentDescriptionItem getDescriptionItem() {
        return descriptionItem;
    }

    /**
     * Shows the type again and switches it on.
     */
    public void enable() {
        visible = true;
        enabled = true;
        notifyChanged();
    }

    /**
     * Hides the type and switches it off.
     */
    public void disable() {
        visible = false;
        enabled = false;
        notifyChanged();
    }

    /**
     * Switches a visible type on again, as when its premises is switched back on.
     */
    public void setChecked() {
        if (visible) {
            enabled = true;
        }
        notifyChanged();
    }

    public void setOnEnabledChanged(OnEnabledChanged onEnabledChanged) {
        this.onEnabledChanged = onEnabledChanged;
    }

    private void notifyChanged() {
        if (onEnabledChanged != null) {
            onEnabledChanged.onChanged();
        }
    }

    public interface OnEnabledChanged {
        void onChanged();
    }
}
