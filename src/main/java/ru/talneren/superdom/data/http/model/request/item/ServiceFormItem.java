/*
 * Pairs a form element id with its typed answer for sending.
 */
package ru.talneren.superdom.data.http.model.request.item;

public class ServiceFormItem<T> {

    String id;
    T value;

    public ServiceFormItem(String id, T value) {
        this.id = id;
        this.value = value;
    }

}
