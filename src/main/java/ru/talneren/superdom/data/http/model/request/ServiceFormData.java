/*
 * Holds the list of answered form entries sent as one request body; the list is stored as passed,
 * not copied.
 */
package ru.talneren.superdom.data.http.model.request;

import java.util.ArrayList;

import ru.talneren.superdom.data.http.model.request.item.ServiceFormItem;

public class ServiceFormData {

    ArrayList<ServiceFormItem> formData;

    public ServiceFormData(ArrayList<ServiceFormItem> formData) {
        this.formData = formData;
    }

}
