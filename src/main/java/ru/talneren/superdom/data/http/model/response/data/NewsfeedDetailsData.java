/*
 * Maps the detail JSON of one newsfeed entry: text fields, three status flags, three long date
 * fields, a partner service id, attached images and files, and an order form built from the
 * response-side form item model. Gson matches keys by the SerializedName strings, so a Java field
 * can be renamed freely, but changing an annotation string breaks the mapping. Every getter
 * returns the stored value or list reference directly, so callers share the lists with this
 * object.
 */
package ru.talneren.superdom.data.http.model.response.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ru.talneren.superdom.data.http.model.response.item.FileItem;
import ru.talneren.superdom.data.http.model.response.item.ImageItem;
import ru.talneren.superdom.data.http.model.response.item.ServiceFormItem;

public class NewsfeedDetailsData {

    @SerializedName("id")
    String id;

    @SerializedName("title")
    String title;

    @SerializedName("infoTitle")
    String infoTitle;

    @SerializedName("preview")
    String preview;

    @SerializedName("body")
    String body;

    @SerializedName("description")
    String description;

    @SerializedName("text")
    String text;

    @SerializedName("action")
    String action;

    @SerializedName("isViewed")
    boolean isViewed;

    @SerializedName("isClosed")
    boolean isClosed;

    @SerializedName("isFinished")
    boolean isFinished;

    /**
     * Stays -1 when the reply has no partnerServiceId key, because the initializer runs in the
     * implicit no-argument constructor before Gson sets fields.
     */
    @SerializedName("partnerServiceId")
    int partnerServiceId = -1;

    @SerializedName("createdAt")
    long createdAt;

    @SerializedName("updatedAt")
    long updatedAt;

    @SerializedName("publishedAt")
    long publishedAt;

    @SerializedName("images")
    ArrayList<ImageItem> images;

    @SerializedName("files")
    ArrayList<FileItem> files;

    /**
     * The JSON key orderForm lands here; its elements are the response-side ServiceFormItem, not
     * the request-side class of the same simple name.
     */
    @SerializedName("orderForm")
    ArrayList<ServiceFormItem> formItems;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public String getPreview() {
        return preview;
    }

    public String getBody() {
        return body;
    }

    public String getDescription() {
        return description;
    }

    public String getText() {
        return text;
    }

    public String getAction() {
        return action;
    }

    public boolean isViewed() {
        return isViewed;
    }

    public boolean isClosed() {
        return isClosed;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public int getPartnerServiceId() {
        return partnerServiceId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public long getPublishedAt() {
        return publishedAt;
    }

    public ArrayList<FileItem> getFiles() {
        return files;
    }

    public ArrayList<ImageItem> getImages() {
        return images;
    }

    public ArrayList<ServiceFormItem> getFormItems() {
        return formItems;
    }

}
