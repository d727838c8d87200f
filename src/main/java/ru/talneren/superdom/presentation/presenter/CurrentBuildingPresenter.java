/*
 * Fetches data through the model and turns the JSON reply into views that are handed to the Moxy
 * view state. loadData empties the lists and shows progress. When the reply arrives, it fills the
 * description area and then builds card, staff and parameter rows in that order, inflating each
 * from a layout and appending it through the view. A missing top-level field ends in the error
 * state, while a single broken row is logged and skipped. The Context is used to inflate layouts
 * and to load images with Picasso.
 */
package ru.talneren.superdom.presentation.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import moxy.MvpPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.activity.boundary.CurrentBuildingView;
import ru.talneren.superdom.presentation.model.CurrentBuildingModel;

public class CurrentBuildingPresenter extends MvpPresenter<CurrentBuildingView> {

    private Context context;
    private CurrentBuildingModel model;

    public CurrentBuildingPresenter(Context context) {
        this.context = context;
        this.model = new CurrentBuildingModel();
    }

    /**
     * Each call starts from empty lists, so a reload does not duplicate rows. The reply arrives
     * through the listener, which ends in showContent or showError.
     */
    public void loadData() {
        getViewState().clearLists();
        getViewState().showProgress();
        model.loadCurrentBuilding();
        model.setOnCompleteListener(new CurrentBuildingModel.OnCompleteListener() {
            @Override
            public void onComplete(JSONObject object) {
                try {
                    // isNull is true both for a missing key and for a JSON null, and either one
                    // hides the description block without reading the preview.
                    if (object.isNull("description")) {
                        getViewState().setDescLayVisibility(View.GONE);
                    } else {
                        // An empty preview hides the block, but the full description below is
                        // still wired to both clicks. For example, preview "" with description
                        // "Long text" leaves the block hidden and "Long text" attached.
                        if (object.getString("descriptionPreview").length() == 0) {
                            getViewState().setDescLayVisibility(View.GONE);
                        } else {
                            getViewState().setDescriptionText(object.getString("descriptionPreview"));
                        }
                        String description = object.getString("description");
                        getViewState().initMoreTextClick(description);
                        getViewState().initDescriptionClick(description);
                    }

                    // getJSONArray throws when a key is absent. So if "users" is missing, the
                    // cards have already been added when the error state appears.
                    initCardsData(object.getJSONArray("cards"));
                    initStaffList(object.getJSONArray("users"));
                    initSmallData(object.getJSONArray("parameters"));

                    getViewState().showContent();
                } catch (JSONException e) {
                    getViewState().showError();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(JSONArray errors) {
                // The error array is not shown; any failure only switches to the error state.
                getViewState().showError();
            }
        });
    }

    private void initStaffList(JSONArray users) {
        for (int i = 0; i < users.length(); i++) {
            // The try sits inside the loop, so a user missing "image", "fullName" or
            // "positionTitle" is logged and the remaining users are still added.
            try {
                JSONObject user = users.getJSONObject(i);
                View view = LayoutInflater.from(context).inflate(R.layout.current_company_staff_item, null);
                CircleImageView avatarImage = view.findViewById(R.id.avatarImage);
                TextView name = view.findViewById(R.id.name);
                TextView role = view.findViewById(R.id.role);

                Picasso
                        .with(context)
                        .load(user.getString("image"))
                        .into(avatarImage);
                name.setText(user.getString("fullName"));
                role.setText(user.getString("positionTitle"));
                getViewState().addViewToStaffList(view);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Despite the parameter name, this receives the "parameters" array, and each entry becomes a
     * title and value row in the info list.
     */
    private void initSmallData(JSONArray cards) {
        for (int i = 0; i < cards.length(); i++) {
            try {
                JSONObject card = cards.getJSONObject(i);
                View view = LayoutInflater.from(context).inflate(R.layout.company_dialog_info_item, null);
                TextView title = view.findViewById(R.id.title);
                TextView value = view.findViewById(R.id.value);

                title.setText(card.getString("title"));
                value.setText(card.getString("value"));
                getViewState().addViewToInfoList(view);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void initCardsData(JSONArray cards) {
        for (int i = 0; i < cards.length(); i++) {
            try {
                JSONObject card = cards.getJSONObject(i);
                View view = LayoutInflater.from(context).inflate(R.layout.company_dialog_card_item, null);
                CardView cardView = view.findViewById(R.id.card);
                TextView title = view.findViewById(R.id.title);
                TextView description = view.findViewById(R.id.description);
                ImageView image = view.findViewById(R.id.image);

                Picasso
                        .with(context)
                        .load(card.getString("image"))
                        .into(image);

                title.setText(card.getString("title"));
                description.setText(card.getString("description"));
                // Copied to a final local so the click lambda can read it after the loop has moved
                // on.
                final String type = card.getString("type");

                // Only "contacts" and "documents" navigate; a card of any other type does nothing
                // when tapped.
                cardView.setOnClickListener(v -> {
                    if (type.equals("contacts")) {
                        getViewState().goContacts();
                    } else if (type.equals("documents")) {
                        getViewState().goDocuments();
                    }
                });
                getViewState().addViewToCardsList(view);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
