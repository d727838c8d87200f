/*
 * Describes one object within a building project: its id, its plan string, the parent project's id
 * and title, an offer category title, and a list of info entries taken from the JSON key info.
 */
package ru.talneren.superdom.data.http.model.response.item;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProjectObjectItem {

    @SerializedName("id")
    int id;

    @SerializedName("plan")
    String plan;

    @SerializedName("buildingProjectId")
    int buildingProjectId;

    @SerializedName("buildingTitle")
    String buildingTitle;

    @SerializedName("offerCategoryTitle")
    String offerCategoryTitle;

    /**
     * Null, not empty, when the reply has no info key.
     */
    @SerializedName("info")
    ArrayList<ProjectObjectInfoItem> infoItems;

    public String getOfferCategoryTitle() {
        return offerCategoryTitle;
    }

    public String getBuildingTitle() {
        return buildingTitle;
    }

    public int getId() {
        return id;
    }

    public String getPlan() {
        return plan;
    }

    public int getBuildingProjectId() {
        return buildingProjectId;
    }

    public ArrayList<ProjectObjectInfoItem> getInfoItems() {
        return infoItems;
    }

}
