/*
 * Fetches data through the model and builds a screen from the JSON reply: a description block, a
 * logo, card rows and staff rows, all pushed to the Moxy view state. loadData empties the lists
 * and shows progress, and the listener fills the view when the reply arrives. Both the description
 * block and the logo have their visibility set either way, so a reload can show them again. A
 * missing top-level field shows the error state, while a broken single row is logged and skipped.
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
import ru.talneren.superdom.presentation.activity.boundary.CurrentCompanyView;
import ru.talneren.superdom.presentation.model.CurrentCompanyModel;

public class CurrentCompanyPresenter extends MvpPresenter<CurrentCompanyView> {

    private Context context;
    private CurrentCompanyModel model;

    public CurrentCompanyPresenter(Context context) {
        this.context = context;
        this.model = new CurrentCompanyModel();
    }

    /**
     * Lists are cleared first, so reloading does not duplicate cards or staff rows.
     */
    public void loadData() {
        getViewState().clearLists();
        getViewState().showProgress();
        model.loadData();
        model.setOnCompleteListener(new CurrentCompanyModel.OnCompleteListener() {
            @Override
            public void onComplete(JSONObject object) {
                try {
                    // A missing "descriptionPreview" throws and leads to the error state. An empty
                    // one hides the block, and the full description is then never read, so no
                    // click handlers are set.
                    if (object.getString("descriptionPreview").isEmpty()) {
                        getViewState().setDescLayVisibility(View.GONE);
                    } else {
                        getViewState().setDescLayVisibility(View.VISIBLE);
                        getViewState().setDescriptionText(object.getString("descriptionPreview"));
                        String description = object.getString("description");
                        getViewState().initDescriptionClick(description);
                        getViewState().initMoreTextClick(description);
                    }

                    // getString returns a JSON null as the text "null", so that text and an empty
                    // string both hide the logo. For example, "logo": null hides it, while "logo":
                    // "a.png" shows it and passes that URL.
                    if (object.getString("logo").isEmpty() || object.getString("logo").equals("null")) {
                        getViewState().setCompanyImageVisibility(View.GONE);
                    } else {
                        getViewState().setCompanyImageVisibility(View.VISIBLE);
                        getViewState().setCompanyImageUrl(object.getString("logo"));
                    }

                    // Cards are built before staff. If "users" is missing, the card rows are
                    // already added when the error state is shown.
                    initCardsData(object.getJSONArray("cards"));
                    initStaffList(object.getJSONArray("users"));

                    getViewState().showContent();
                } catch (JSONException e) {
                    getViewState().showError();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(JSONArray errors) {
                getViewState().showError();
            }
        });
    }

    private void initStaffList(JSONArray users) {
        // An empty array returns before any row is built; the loop would add nothing in that case
        // either.
        if (users.length() == 0) {
            return;
        }
        for (int i = 0; i < users.length(); i++) {
            // Each user is handled in its own try, so one entry missing a field is logged and the
            // rest still appear.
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
                // Made final so the click lambda can read it.
                final String type = card.getString("type");

                // Three types navigate here, one more than the building screen's cards. Any other
                // type leaves the card without an action.
                cardView.setOnClickListener(v -> {
                    if (type.equals("contacts")) {
                        getViewState().goContacts();
                    } else if (type.equals("requisites")) {
                        getViewState().goRequisites();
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
