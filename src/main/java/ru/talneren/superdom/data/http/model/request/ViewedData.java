package ru.talneren.superdom.data.http.model.request;

/**
 * Body of the PATCH calls that mark an entity viewed; serialized as {"isViewed":true}.
 */
public class ViewedData {

    boolean isViewed = true;
}
