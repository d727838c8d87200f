/*
 * Fills the details screen for one project object. The setters for the ids, flags, screen width
 * and tags container are expected before loadData, which passes projectId and targetId to the
 * model. parseData takes the returned "data" object and sets texts, the info or booking card,
 * buttons, tags, images, summary rows and the share button. Views are inflated here from the
 * Context and handed to the view state. bookingDetails decides whether the viewers card or the
 * booking card applies. Favourite toggling and booking cancellation each send their own model
 * request, and their listeners update the view when the result arrives.
 */
package ru.talneren.superdom.presentation.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import moxy.MvpPresenter;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.model.response.item.TagItem;
import ru.talneren.superdom.presentation.activity.boundary.ProjectObjectDetailsView;
import ru.talneren.superdom.presentation.adapter.BrendTagsAdapter;
import ru.talneren.superdom.presentation.adapter.ImagesAdapter;
import ru.talneren.superdom.presentation.model.ProjectObjectDetailsModel;

public class ProjectObjectDetailsPresenter extends MvpPresenter<ProjectObjectDetailsView> {

    /**
     * Used to inflate button and summary rows, read display density and look up resources.
     */
    private Context context;
    /**
     * The tags adapter fills this layout directly rather than through the view state, so it must
     * be set before data arrives.
     */
    private LinearLayout tagsContainer;

    private ProjectObjectDetailsModel model;

    private String projectId;
    private String targetId;

    private ArrayList<TagItem> tagItems = new ArrayList<>();
    /**
     * Passed to BrendTagsAdapter; it stays 0 until setScreenWidth is called.
     */
    private int screenWidth = 0;

    /**
     * isFavorite is the last confirmed state, and defaultFavorite is the state at load time.
     * Comparing the two tells the view whether the user changed anything.
     */
    private boolean isFavorite = false;
    private boolean defaultFavorite = false;
    /**
     * When true, each successful favourite toggle posts the string "update_favorite" on the
     * default EventBus.
     */
    private boolean react = false;
    private boolean bookingDetails = false;
    /**
     * Drops favourite clicks while a toggle request is pending.
     */
    private boolean favoriteRequestInProgress = false;

    public ProjectObjectDetailsPresenter(Context context) {
        this.context = context;

        model = new ProjectObjectDetailsModel();
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setReact(boolean react) {
        this.react = react;
    }

    /**
     * The flag is also forwarded to the model. Passing true hides the favourite button; passing
     * false does not show it again.
     */
    public void setBookingDetails(boolean bookingDetails) {
        this.bookingDetails = bookingDetails;
        model.setBookingDetails(bookingDetails);
        if (bookingDetails) getViewState().setFavouriteButtonVisibility(View.GONE);
    }

    public boolean isBookingDetails() {
        return bookingDetails;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setTagsContainer(LinearLayout tagsContainer) {
        this.tagsContainer = tagsContainer;
    }

    /**
     * Unlike the pass list, this method has no guard against overlapping loads.
     */
    public void loadData(boolean showProgress) {
        if (showProgress) {
            getViewState().showProgress();
        }
        model.loadData(projectId, targetId);

        model.setOnLoadDataCompleteListener(new ProjectObjectDetailsModel.OnLoadDataCompleteListener() {
            @Override
            public void onComplete(JSONObject data) {
                try {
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

    private void parseData(JSONObject data) throws JSONException {
        getViewState().setAreaSizeText("Площадь: " + data.getString("totalAreaSize"));
        getViewState().setPriceText(data.getString("price"));
        getViewState().setNameOfBuilding(data.getString("buildingTitle"));

        // Both favourite fields are reset from the server on every load.
        defaultFavorite = data.getBoolean("inFavorite");
        isFavorite = data.getBoolean("inFavorite");
        getViewState().setFavoriteButtonImage(isFavorite ? R.drawable.ic_favourite : R.drawable.ic_favourite_add);

        if (!bookingDetails) {
            getViewState().setBookingCardVisibility(View.GONE);

            // A count of 0 hides the card. A count of 3 gives "Это помещение просматривают ещё 3
            // чел.".
            int viewersCount = data.getInt("viewersCount");
            if (viewersCount == 0) {
                getViewState().setInfoCardVisibility(View.GONE);
            } else {
                getViewState().setInfoCardVisibility(View.VISIBLE);
                getViewState().setInfoCardText("Это помещение просматривают ещё " + viewersCount + " чел.");
            }
        } else {
            getViewState().setInfoCardVisibility(View.GONE);

            // optLong falls back to 0, so a missing date and a value of 0 both mean "no date".
            long bookingAt = data.optLong("bookingAt", 0);
            long reservedAt = data.optLong("reservedAt", 0);

            // isNull is true for a missing key or a JSON null. An empty string also hides the
            // icon.
            if (data.isNull("bookingInfo") || data.getString("bookingInfo").isEmpty()) {
                getViewState().setInfoIconVisibility(View.GONE);
            } else {
                getViewState().initInfoIcon(data.getString("bookingInfo"));
            }

            if (bookingAt == 0 && reservedAt == 0) {
                getViewState().setBookingCardVisibility(View.GONE);
            } else {
                getViewState().setBookingCardVisibility(View.VISIBLE);
                // When both dates are set, the second call overwrites the first, so the reservedAt
                // date is shown.
                if (bookingAt != 0) {
                    getViewState().setBookingText("Бронь до " + getDate(bookingAt));
                }
                if (reservedAt != 0) {
                    getViewState().setBookingText("Бронь до " + getDate(reservedAt));
                }
            }
        }

        // A JSONException in any of these steps leaves the earlier steps applied and skips
        // showContent. loadData's catch then shows the error.
        initButtons(data);
        initTags(data);
        initImages(data);
        initList(data);
        initShare(data);

        getViewState().showContent();
    }

    private void initShare(JSONObject data) throws JSONException {
        // A missing or null "shared" hides the share button.
        if (!data.isNull("shared")) {
            JSONObject sharedData = data.getJSONObject("shared");
            getViewState().setShareButtonVisibility(View.VISIBLE);
            getViewState().initShareButton(
                    sharedData.getString("title"),
                    sharedData.getString("link"));
        } else {
            getViewState().setShareButtonVisibility(View.GONE);
        }
    }

    /**
     * The timestamp is in seconds, so it is multiplied by 1000 to get milliseconds. It is
     * formatted in the default time zone, so 86400 gives 02.01.1970 in UTC.
     */
    private String getDate(long timestamp) {
        Date date = new Date(timestamp * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");

        return sdf.format(date);
    }

    private void initButtons(JSONObject data) throws JSONException {
        // Clearing first keeps reloads from adding duplicate buttons.
        getViewState().clearButtonContainer();
        JSONArray array = data.getJSONArray("buttons");
        // The container weight is set to the button count, and each row below gets weight 1, so
        // the buttons share the width equally.
        getViewState().setButtonContainerWeight(array.length());

        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);

            // The view is inflated with no parent, so its layout params are set explicitly on the
            // next lines.
            View btnView = LayoutInflater.from(context).inflate(R.layout.button_view, null);
            Button button = btnView.findViewById(R.id.button);
            RelativeLayout lay = btnView.findViewById(R.id.lay);

            LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            lay.setLayoutParams(layParams);

            button.setText(obj.getString("title"));

            if (array.length() == 1) {
                // keep template's xml margins
            } else {
                // The cast needs the button's parent in the layout to be a RelativeLayout;
                // otherwise it throws ClassCastException. Margins are in dp converted to pixels:
                // at density 2.0, 20dp becomes 40px and 10dp becomes 20px.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) button.getLayoutParams();
                if (i == 0) {
                    // set margins for left button
                    // startMargin 20dp / endMargin 10dp
                    params.leftMargin = (int)(20.0f * context.getResources().getDisplayMetrics().density);
                    params.rightMargin = (int)(10.0F * context.getResources().getDisplayMetrics().density);
                } else if (i == array.length() - 1) {
                    // set margins for right button
                    // startMargin 10dp / endMargin 20dp
                    params.leftMargin = (int)(10.0f * context.getResources().getDisplayMetrics().density);
                    params.rightMargin = (int)(20.0F * context.getResources().getDisplayMetrics().density);
                } else {
                    // set margins for middle button
                    // both side 10dp
                    params.leftMargin = (int)(10.0f * context.getResources().getDisplayMetrics().density);
                    params.rightMargin = (int)(10.0F * context.getResources().getDisplayMetrics().density);
                }
            }

            // Both top-level keys are read for every button with getString, so "phoneNumber" and
            // "paymentLink" must be present even when there is no call or pay button.
            final String phoneNumber = data.getString("phoneNumber");
            final String jsonBtnName = obj.getString("name");
            final String paymentLink = data.getString("paymentLink");

            button.setOnClickListener((v) -> {
                // A button name other than these four does nothing when clicked.
                switch (jsonBtnName) {
                    case "call":
                        getViewState().openPhone(phoneNumber);
                        break;
                    case "booking":
                        getViewState().openBookingTerms(targetId, projectId);
                        break;
                    case "pay":
                        getViewState().openPayment(paymentLink);
                        break;
                    case "cancel":
                        getViewState().askForCancelBooking();
                        break;
                }
            });
            getViewState().addViewToButtonsContainer(btnView);
        }
    }

    public void favouriteButtonClicked() {
        if (favoriteRequestInProgress) return;
        favoriteRequestInProgress = true;
        // The icon switches right away, but isFavorite only changes after the server confirms.
        if (isFavorite) {
            getViewState().setFavoriteButtonImage(R.drawable.ic_favourite_add);
            model.removeFromFavorite(targetId);
        } else {
            getViewState().setFavoriteButtonImage(R.drawable.ic_favourite);
            model.addToFavorite(targetId);
        }

        model.setOnFavoriteCompleteListener(new ProjectObjectDetailsModel.OnFavoriteCompleteListener() {
            @Override
            public void onComplete() {
                favoriteRequestInProgress = false;
                // Flipped only on success, so it stays in step with the server.
                isFavorite = !isFavorite;
                getViewState().setFavoriteChanged(isFavorite != defaultFavorite);

                if (react) EventBus.getDefault().post("update_favorite");
            }

            @Override
            public void onError() {
                favoriteRequestInProgress = false;
                // isFavorite is unchanged here, so this puts back the icon the optimistic switch
                // replaced.
                if (isFavorite) getViewState().setFavoriteButtonImage(R.drawable.ic_favourite);
                else getViewState().setFavoriteButtonImage(R.drawable.ic_favourite_add);

                getViewState().showToast("Не удалось выполнить операцию...");
            }
        });
    }

    private void initImages(JSONObject data) throws JSONException {
        // An empty list shows the placeholder, but an adapter over the empty list is still set.
        if (data.getJSONArray("images").length() == 0) {
            getViewState().setImagePlaceholderVisibility(View.VISIBLE);
        } else {
            getViewState().setImagePlaceholderVisibility(View.GONE);
        }

        ArrayList<String> imgItems = new ArrayList<>();
        for (int i = 0; i < data.getJSONArray("images").length(); i++) {
            imgItems.add(data.getJSONArray("images").getString(i));
        }

        ImagesAdapter adapter = new ImagesAdapter(imgItems, ImageView.ScaleType.FIT_CENTER);
        adapter.setOnImageClickListener((item) -> {
            getViewState().openImage(item);
        });

        getViewState().initImagesRecycler(adapter);
    }

    private void initTags(JSONObject data) throws JSONException {
        // Cleared on each load so tags from an earlier response don't pile up.
        tagItems.clear();

        if (!data.isNull("tags")) {
            // Read only when "tags" is present, and getString throws if "renovation" is missing.
            // The replace turns the text "null" into an empty string.
            String renovation = data.getString("renovation").replace("null", "");
            JSONArray array = data.getJSONArray("tags");
            if (array.length() > 0) {
                getViewState().setTagsContainerVisibility(View.VISIBLE);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);

                    TagItem item = new TagItem(
                            obj.getString("title"),
                            obj.getString("icon").replace("null", ""));
                    tagItems.add(item);
                }

                // The renovation tag goes after the server's tags and only when that array is not
                // empty; it uses a local drawable and no icon URL.
                if (!renovation.isEmpty()) {
                    TagItem item = new TagItem(renovation, "");
                    item.setIconResource(R.drawable.ic_renovation);

                    tagItems.add(item);
                }

                // The third argument is 64dp converted to pixels with the display density.
                BrendTagsAdapter adapter = new BrendTagsAdapter(context, screenWidth, (int)((context.getResources().getDisplayMetrics().density * 64.0f)));
                adapter.setColorStyle(BrendTagsAdapter.ColorStyle.FILLED);
                adapter.createForLayout(tagsContainer, tagItems, context.getResources().getColor(R.color.colorPrimary));
            } else {
                getViewState().setTagsContainerVisibility(View.GONE);
            }
        } else {
            getViewState().setTagsContainerVisibility(View.GONE);
        }
    }

    private void initList(JSONObject data) throws JSONException {
        // The summary layout is cleared so reloads replace the rows rather than adding to them.
        getViewState().clearSummaryLayout();
        JSONArray array = data.getJSONArray("info");
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);

            View view = LayoutInflater.from(context).inflate(R.layout.project_object_summary_item, null);

            TextView title = view.findViewById(R.id.title);
            TextView value = view.findViewById(R.id.value);

            title.setText(obj.getString("title"));
            value.setText(obj.getString("value"));

            getViewState().addViewToSummary(view);
        }
    }

    /**
     * The progress dialog is hidden on both outcomes. Success closes the page, and an error shows
     * the status code and message.
     */
    public void cancelBooking() {
        getViewState().showProgressDialog("Отмена бронирования...");
        model.deleteBooking(targetId);
        model.setOnDeleteBookingCompleteListener(new ProjectObjectDetailsModel.OnDeleteBookingCompleteListener() {
            @Override
            public void onComplete() {
                getViewState().hideProgressDialog();
                getViewState().finishPageForCancel();
            }

            @Override
            public void onError(String statusCode, String message) {
                getViewState().hideProgressDialog();
                getViewState().showErrorDialog(statusCode, message);
            }
        });
    }
}
