/*
 * Asks AboutModel for the company block, unwraps its "data" object and pushes each part to the
 * view in a fixed order: images, texts, phone button, social links, sections, then showContent. A
 * JSONException anywhere stops the fill and shows the error state. Parts already pushed stay in
 * the view, but content is not shown. Section views are inflated here with the presenter's context
 * and handed to the view whole.
 */
package ru.talneren.superdom.presentation.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import moxy.MvpPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.model.response.item.SocialItem;
import ru.talneren.superdom.presentation.activity.boundary.AboutView;
import ru.talneren.superdom.presentation.adapter.ImagesAdapter;
import ru.talneren.superdom.presentation.adapter.SocialAdapter;
import ru.talneren.superdom.presentation.model.AboutModel;

/**
 * Fills the developer company screen from the public zone's company block: header image, logo,
 * texts, phone button, social links and the sections with their pictures.
 */
public class AboutPresenter extends MvpPresenter<AboutView> {

    private Context context;
    private AboutModel model;

    public AboutPresenter(Context context) {
        this.context = context;
        this.model = new AboutModel();
    }

    public void loadData() {
        getViewState().showProgress();

        model.loadData();
        model.setOnLoadDataCompleteListener(new AboutModel.OnLoadDataCompleteListener() {
            @Override
            public void onComplete(JSONObject jsonObject) {
                try {
                    // The listener receives the whole answer, and only its "data" object is
                    // parsed. A failure inside parseData is caught here too.
                    parseData(jsonObject.getJSONObject("data"));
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
        // Picasso refuses an empty path, so an image the company has not set is not loaded.
        if (!data.optString("image").isEmpty()) getViewState().initImage(data.getString("image"));
        if (!data.optString("logo").isEmpty()) getViewState().initLogo(data.getString("logo"));

        // getString throws on a missing title or description, which turns the page into the error
        // state before any lists are built.
        getViewState().setTitleText(data.getString("title"));
        getViewState().setDescriptionText(data.getString("description"));

        initPhones(data.getJSONArray("phones"));
        initSocials(data.getJSONArray("socials"));
        initSections(data.getJSONArray("sections"));

        getViewState().showContent();
    }

    /**
     * One number is dialled at once; several are offered in a list first.
     */
    private void initPhones(JSONArray phones) throws JSONException {
        if (phones.length() == 0) {
            getViewState().setPhoneButtonVisibility(View.GONE);
        } else if (phones.length() == 1) {
            getViewState().setPhoneButtonVisibility(View.VISIBLE);
            getViewState().initPhoneButtonCall(phones.getString(0));
        } else {
            // Two or more numbers are copied in order into a plain array for the choice dialog.
            // For example, an array of three numbers gives a String[3].
            String[] numbers = new String[phones.length()];
            for (int i = 0; i < phones.length(); i++) {
                numbers[i] = phones.getString(i);
            }
            getViewState().setPhoneButtonVisibility(View.VISIBLE);
            getViewState().initPhoneButtonDialog(numbers);
        }
    }

    private void initSocials(JSONArray socials) {
        // Gson maps each social object onto SocialItem by field name. An empty array gives an
        // empty adapter, and the list is not hidden.
        ArrayList<SocialItem> socialItems = new Gson().fromJson(socials.toString(), new TypeToken<ArrayList<SocialItem>>() {
        }.getType());

        SocialAdapter adapter = new SocialAdapter(socialItems);
        adapter.setOnRecyclerViewClickListener(url -> getViewState().openUrl(url));

        getViewState().initSocialRecycler(adapter);
    }

    /**
     * Each section shows a title, a text and a row of pictures; a picture opens full screen, and a
     * section with a link opens it when tapped.
     */
    private void initSections(JSONArray sections) throws JSONException {
        for (int i = 0; i < sections.length(); i++) {
            JSONObject section = sections.getJSONObject(i);

            // Inflated without a parent. The view is attached only when the view state adds it to
            // the sections container.
            View view = LayoutInflater.from(context).inflate(R.layout.about_company_section, null);
            TextView title = view.findViewById(R.id.title);
            TextView description = view.findViewById(R.id.description);
            RecyclerView imagesRecycler = view.findViewById(R.id.imagesRecycler);

            title.setText(section.getString("title"));
            description.setText(section.getString("description"));

            // When "images" is missing or is not an array, optJSONArray gives null. The list stays
            // empty and the recycler is hidden below.
            JSONArray images = section.optJSONArray("images");
            ArrayList<String> imageUrls = new ArrayList<>();
            if (images != null) {
                for (int j = 0; j < images.length(); j++) {
                    imageUrls.add(images.getString(j));
                }
            }

            if (imageUrls.isEmpty()) {
                imagesRecycler.setVisibility(View.GONE);
            } else {
                ImagesAdapter adapter = new ImagesAdapter(imageUrls, ImageView.ScaleType.CENTER_CROP);
                adapter.setOnImageClickListener(url -> getViewState().openImg(url));
                imagesRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                imagesRecycler.setAdapter(adapter);
            }

            // optString would turn a JSON null into the text "null", so isNull is checked first. A
            // missing or null url gives "" and no click handler.
            final String url = section.isNull("url") ? "" : section.optString("url");
            if (!url.isEmpty()) {
                view.setOnClickListener(v -> getViewState().openUrl(url));
            }

            // Sections are appended in array order, one view per section.
            getViewState().addViewToSectionsContainer(view);
        }
    }
}
