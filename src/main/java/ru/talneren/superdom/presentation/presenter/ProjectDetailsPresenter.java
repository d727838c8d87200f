/*
 * Fills the project details screen from one JSON response: loadData asks ProjectDetailsModel for
 * the project named by targetId, and parseData spreads the "data" object across the view. Text
 * fields and the map marker come first, then tiles, features, tags, images, documents and office
 * info, each built into inflated Android views and handed to the view, with its section hidden
 * when the data is null or empty. Any JSONException thrown along the way ends the parse and shows
 * the error state, so sections filled earlier stay as they are. setTargetId, setScreenWidth and
 * setTagsContainer must be called before loadData, because the parsing reads those fields. The
 * presenter also tracks whether the map overlay is open so back presses close it first.
 */
package ru.talneren.superdom.presentation.presenter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import moxy.MvpPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.items.MapMarkerItem;
import ru.talneren.superdom.data.http.model.response.item.TagItem;
import ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView;
import ru.talneren.superdom.presentation.adapter.BrendTagsAdapter;
import ru.talneren.superdom.presentation.adapter.ImagesAdapter;
import ru.talneren.superdom.presentation.model.ProjectDetailsModel;

public class ProjectDetailsPresenter extends MvpPresenter<ProjectDetailsView> {

    private ProjectDetailsModel model;
    private Context context;

    /**
     * True while the map overlay is open; openMap and closeMap keep it in step with the view, and
     * onBackPressed reads it.
     */
    private boolean mapShowed = false;

    private String targetId;
    /**
     * Collects the tags read by initTags; the list is appended to and passed whole to the tag
     * adapter.
     */
    private ArrayList<TagItem> tagItems = new ArrayList<>();
    /**
     * Width handed to the tag adapter; stays 0 unless setScreenWidth is called first.
     */
    private int screenWidth = 0;
    /**
     * Layout the tag adapter builds tag views into; must be set before tags are parsed.
     */
    private LinearLayout tagsContainer;

    public ProjectDetailsPresenter(Context context) {
        this.context = context;
        model = new ProjectDetailsModel();
    }

    public void setScreenWidth(int width){
        screenWidth = width;
    }

    public void setTagsContainer(LinearLayout container){
        tagsContainer = container;
    }

    public void setTargetId(String id){
        targetId = id;
    }

    public void loadData(){

        getViewState().showProgress();

        // targetId is passed as stored, so it must be set beforehand.
        model.loadData(targetId);
        model.setOnLoadDataCompleteListener(new ProjectDetailsModel.OnLoadDataCompleteListener() {
            @Override
            public void onComplete(JSONObject data) {
                try {
                    // Covers both a missing "data" object and any missing required field deeper in
                    // parseData; each leads to the error state.
                    parseData(data.getJSONObject("data"));
                } catch (JSONException e) {
                    getViewState().showError();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                getViewState().showError();
            }
        });

    }

    /**
     * The three expand handlers below all map the expanded flag to VISIBLE and collapsed to GONE
     * for their own section container.
     */
    public void charactersExpandStateChanged(boolean isExpanded){
        if (isExpanded)
            getViewState().setCharactersContainerVisibility(View.VISIBLE);
        else
            getViewState().setCharactersContainerVisibility(View.GONE);
    }

    public void documentsExpandStateChanged(boolean isExpanded){
        if (isExpanded)
            getViewState().setDocumentsContainerVisibility(View.VISIBLE);
        else
            getViewState().setDocumentsContainerVisibility(View.GONE);
    }

    public void officeExpandStateChanged(boolean isExpanded){
        if (isExpanded)
            getViewState().setOfficeContainerVisibility(View.VISIBLE);
        else
            getViewState().setOfficeContainerVisibility(View.GONE);
    }

    /**
     * Each getString and getDouble throws if its key is missing, so every field read here is
     * required by the screen.
     */
    private void parseData(JSONObject data) throws JSONException {

        getViewState().setTitleText(data.getString("title"));
        getViewState().setAddressText(data.getString("address"));
        getViewState().setUndergroundText(data.getString("metro"));
        getViewState().setDescriptionText(data.getString("description"));
        getViewState().initCallButton(data.getString("phoneNumber"));

        // Only hides the metro row; nothing here makes it visible again, so the row relies on its
        // layout default when metro text is present.
        if (data.getString("metro").isEmpty())
            getViewState().setMetroLayVisibility(View.GONE);

        getViewState().addMapMarker(new MapMarkerItem(data.getDouble("latitude"), data.getDouble("longitude")));
        getViewState().zoomMap(data.getDouble("latitude"), data.getDouble("longitude"));

        initCards(data);
        initFeatures(data);
        initTags(data);
        initImages(data);
        initFiles(data);
        initOffice(data);

        getViewState().zoomMap(data.getDouble("latitude"), data.getDouble("longitude"));

        getViewState().showContent();

    }

    private void initCards(JSONObject data) throws JSONException {
        if (!data.isNull("tiles")){
            JSONArray tiles = data.getJSONArray("tiles");

            if (tiles.length() > 0) {

                // The container receives the tile count, matching the weight of 1.0 given to each
                // card below; with 3 tiles that is a total of 3 and one share per card.
                getViewState().setTilesContainerWeight(tiles.length());

                for (int i = 0; i < tiles.length(); i++) {

                    final JSONObject currentTile = tiles.getJSONObject(i);

                    // Inflating with a null parent drops the root layout params from the XML,
                    // which is why explicit LayoutParams are set on the card before it is added.
                    View cardView = LayoutInflater.from(context).inflate(R.layout.tile_view, null);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            1.0F);

                    RelativeLayout cardLay = cardView.findViewById(R.id.lay);
                    ImageView cardImage = cardView.findViewById(R.id.image);
                    TextView cardTitle = cardView.findViewById(R.id.title);
                    TextView cardDescription = cardView.findViewById(R.id.description);

                    Picasso.with(context).load(currentTile.getString("icon")).into(cardImage);
                    final String title = currentTile.getString("title");
                    cardTitle.setText(title);
                    cardDescription.setText(currentTile.getString("subtitle"));

                    // Only tiles with an action get a click handler, which opens object details
                    // with the project id, tile title and action; tiles without one stay inert and
                    // have their icon tinted grey.
                    if (!currentTile.isNull("action")){
                        final String action = currentTile.getString("action");
                        cardLay.setOnClickListener(view -> getViewState().
                                openObjectDetails(targetId, title, action));
                    } else {
                        cardImage.setColorFilter(Color.parseColor("#888888"));
                    }

                    cardView.setLayoutParams(params);

                    getViewState().addViewToTilesContainer(cardView);
                }
            } else {
                getViewState().setTileContainerVisibility(View.GONE);
            }
        } else {
            getViewState().setTileContainerVisibility(View.GONE);
        }
    }

    private void initFeatures(JSONObject data) throws JSONException {
        if (!data.isNull("features")){
            JSONArray features = data.getJSONArray("features");

            if (features.length() > 0){
                for (int i = 0; i < features.length(); i++) {

                    View view  = LayoutInflater.from(context).inflate(R.layout.feature_view, null);
                    TextView title = view.findViewById(R.id.title);

                    // Features are plain strings, one row per array entry.
                    title.setText(features.getString(i));

                    getViewState().addViewToCharactersList(view);
                }
            } else {
                getViewState().setCharactersOptionVisibility(View.GONE);
            }

        } else {
            getViewState().setCharactersOptionVisibility(View.GONE);
        }
    }

    private void initTags(JSONObject data) throws JSONException {
        if (!data.isNull("tags")){
            JSONArray tags = data.getJSONArray("tags");
            // Every tag needs both "title" and "icon", else the JSONException ends the parse.
            if (tags.length() > 0){
                getViewState().setTagsContainerVisibility(View.VISIBLE);
                for (int i = 0; i < tags.length(); i++) {
                    JSONObject tag = tags.getJSONObject(i);
                    TagItem item = new TagItem(tag.getString("title"), tag.getString("icon"));
                    tagItems.add(item);
                }

                // Init tags
                BrendTagsAdapter brendTagsAdapter = new BrendTagsAdapter(context, screenWidth, (int) (64.0f * context.getResources().getDisplayMetrics().density));
                brendTagsAdapter.setColorStyle(BrendTagsAdapter.ColorStyle.OUTLINE);
                // Builds the tag views into tagsContainer in the primary color with the outline
                // style set just above.
                brendTagsAdapter.createForLayout(tagsContainer,
                        tagItems, context.getResources().getColor(R.color.colorPrimary));
            } else {
                getViewState().setTagsContainerVisibility(View.GONE);
            }
        } else {
            getViewState().setTagsContainerVisibility(View.GONE);
        }
    }

    private void initImages(JSONObject data) throws JSONException {
        // Unlike the other sections "images" is not null-checked, so a missing or null array
        // throws and ends the parse with the error state.
        if (data.getJSONArray("images").length() == 0){
            getViewState().setImagePlaceholderVisibility(View.VISIBLE);
        } else {
            getViewState().setImagePlaceholderVisibility(View.GONE);
        }

        ArrayList<String> imagesUrls = new ArrayList<>();
        for (int i = 0; i < data.getJSONArray("images").length(); i++) {
            imagesUrls.add(
                    data.getJSONArray("images").getJSONObject(i).getString("url")
            );
        }

        // The adapter is created even for an empty list, in which case only the placeholder shows;
        // clicking an image passes its URL to the view.
        ImagesAdapter adapter = new ImagesAdapter(imagesUrls, ImageView.ScaleType.CENTER_CROP);
        adapter.setOnImageClickListener(url -> getViewState().openImg(url));

        getViewState().initImagesRecycler(adapter);
    }

    private void initFiles(JSONObject data) throws JSONException {
        if (!data.isNull("files")){
            JSONArray docs = data.getJSONArray("files");

            if (docs.length() != 0){
                for (int i = 0; i < docs.length(); i++) {
                    JSONObject doc = docs.getJSONObject(i);
                    // The download URL sits inside each entry's "uploadedFile" object, while the
                    // display name is the entry's own "title".
                    final String url = doc.getJSONObject("uploadedFile").getString("url");
                    final String name = doc.getString("title");

                    View view  = LayoutInflater.from(context).inflate(R.layout.document_item, null);
                    RelativeLayout layout = view.findViewById(R.id.layout);
                    TextView nameTV = view.findViewById(R.id.name);
                    TextView descriptionTV = view.findViewById(R.id.description);

                    // Document rows here show only a name, so the description line is hidden.
                    descriptionTV.setVisibility(View.GONE);

                    nameTV.setText(name);

                    // url and name are final locals, captured per row, so each row opens its own
                    // document.
                    layout.setOnClickListener(v -> {

                        getViewState().openDocument(url, name);

                    });

                    getViewState().addViewToDocumentsList(view);

                }
            } else {
                getViewState().setDocumentsOptionVisibility(View.GONE);
            }
        } else {
            getViewState().setDocumentsOptionVisibility(View.GONE);
        }
    }

    private void initOffice(JSONObject data) throws JSONException {
        if (!data.isNull("office")){
            getViewState().setOfficeAddressValueText(data.getJSONObject("office").getString("address"));
            getViewState().setOfficePhoneValueText(data.getJSONObject("office").getString("phoneNumber"));
            getViewState().setOfficeTimeValueText(data.getJSONObject("office").getString("workingHours"));
            getViewState().initPhoneLayClick(data.getJSONObject("office").getString("phoneNumber"));

            // The geo URI is built from the project's own coordinates, not from office data, e.g.
            // "geo:55.75,37.61".
            Uri uri = Uri.parse("geo:" + data.getString("latitude") + "," + data.getString("longitude"));
            getViewState().initAddressLayClick(uri);
        } else {
            getViewState().setOfficeOptionVisibility(View.GONE);
        }
    }

    /**
     * Back first closes an open map; only with the map closed does it leave the page.
     */
    public void onBackPressed() {
        if (mapShowed)
            closeMap();
        else
            getViewState().closePage();
    }

    public void openMap(){
        mapShowed = true;
        getViewState().showMapLayout();
    }

    public void closeMap(){
        mapShowed = false;
        getViewState().hideMapLayout();
    }
}
