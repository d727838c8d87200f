/*
 * Base for one field of a form built at run time. A subclass supplies its View, its id and current
 * value, and shows or hides itself. Edits are reported through OnItemValueChanged. showIfElementId
 * and showIfElementValue hold the other element and value that control this field's display, and
 * getVisibility reads straight from the supplied View.
 */
package ru.talneren.superdom.core.base;

import android.view.View;

import java.util.ArrayList;

import ru.talneren.superdom.data.http.model.request.item.ServiceFormItem;

public abstract class BaseServiceView {
	public String title = "";
	public String showIfElementId;
	public String showIfElementValue;

	public abstract View getView();

	public interface OnItemValueChanged {
		void setOnItemValueChanged(String itemId, String value);
	}

	public abstract void setOnItemValueChanged(OnItemValueChanged onItemValueChanged);

	public void setShowIfElementId(String showIfElementId) {
		this.showIfElementId = showIfElementId;
	}

	public void setShowIfElementValue(String showIfElementValue) {
		this.showIfElementValue = showIfElementValue;
	}

	public String getTitle() {
		return title;
	}

	public abstract String getId();

	public abstract String getValue();

	/**
	 * Returns null unless a subclass that holds several values overrides it.
	 */
	public ArrayList<ServiceFormItem<Integer>> getValues() {
		return null;
	}

	public abstract void setVisible();

	public abstract void setHidden();

	public abstract void globalScrollViewTouched();

	public int getVisibility() {
		return this.getView().getVisibility();
	}
}
