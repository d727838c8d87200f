package ru.talneren.superdom.presentation.activity.boundary;

import android.net.Uri;
import android.view.View;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.talneren.superdom.data.http.items.MapMarkerItem;
import ru.talneren.superdom.presentation.adapter.ImagesAdapter;

/**
 * The AddToEndStrategy on the interface applies to every method here without its own strategy, so each call is appended to
 * the view-state queue and replayed in call order whenever a view attaches.
 */
@StateStrategyType(AddToEndStrategy.class)
public interface ProjectDetailsView extends BasePageView {

    /**
     * The adapter instance is kept in the replay queue, so a view that attaches later receives
     * this same adapter object.
     */
    void initImagesRecycler(ImagesAdapter adapter);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openImg(String imgUrl);

    void setImagePlaceholderVisibility(int visibility);

    void setTitleText(String title);

    void setAddressText(String address);

    void setUndergroundText(String undergroundText);

    void setDescriptionText(String description);

    /**
     * Both coordinates are boxed and may be null; they are stored and forwarded as given.
     */
    void zoomMap(Double latitude, Double longitude);

    void showMapLayout();

    void hideMapLayout();

    void setTagsContainerVisibility(int visibility);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void closePage();

    void setCharactersContainerVisibility(int visibility);

    void setDocumentsContainerVisibility(int visibility);

    void setOfficeContainerVisibility(int visibility);

    /**
     * The View goes to the attached view once and is not kept for replay, since it belongs to the
     * layout that first received it.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void addViewToCharactersList(View characterView);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void addViewToDocumentsList(View documentView);

    void initCallButton(String phone);

    void initPhoneLayClick(String phone);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openDocument(String fileName, String description);

    void initAddressLayClick(Uri addressUri);

    void setOfficeTimeValueText(String timeValue);

    void setOfficePhoneValueText(String officePhone);

    void setOfficeAddressValueText(String address);

    void setOfficeOptionVisibility(int visibility);

    void setDocumentsOptionVisibility(int visibility);

    void setCharactersOptionVisibility(int visibility);

    /**
     * Arguments are forwarded by position; the stored command's field names differ from these
     * parameter names.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void openObjectDetails(String objectId, String actionText, String description);

    void setTileContainerVisibility(int visibility);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void addViewToTilesContainer(View tileView);

    /**
     * The weight is forwarded unchanged; no range is enforced at this layer.
     */
    void setTilesContainerWeight(int weight);

    void setMetroLayVisibility(int visibility);

    void addMapMarker(MapMarkerItem mapMarkerItem);
}
