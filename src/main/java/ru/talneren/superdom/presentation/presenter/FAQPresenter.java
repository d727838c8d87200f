/*
 * Loads question-and-answer pairs through the model and builds one expandable row per pair, each
 * appended to the view. parseData reads every entry into a FaqItem before any view is inflated. As
 * a result, a malformed entry fails the whole load without leaving a partial list. Tapping a row
 * toggles its answer and arrow, and the row's state is kept in the item's opened flag.
 */
package ru.talneren.superdom.presentation.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import moxy.MvpPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.items.FaqItem;
import ru.talneren.superdom.presentation.activity.boundary.FAQView;
import ru.talneren.superdom.presentation.model.FAQModel;

public class FAQPresenter extends MvpPresenter<FAQView> {

    private Context context;
    private FAQModel model;

    public FAQPresenter(Context context) {
        this.context = context;
        this.model = new FAQModel();
    }

    /**
     * Progress is shown first, and the listener ends in either showContent or showError.
     */
    public void loadData() {
        getViewState().showProgress();
        model.loadData();
        model.setOnCompleteListener(new FAQModel.OnCompleteListener() {
            @Override
            public void onComplete(JSONObject object) {
                try {
                    // A parse failure is logged and shown as an error.
                    parseData(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                    getViewState().showError();
                }
            }

            @Override
            public void onError() {
                // This failure carries no details, so only the error state is shown.
                getViewState().showError();
            }
        });
    }

    /**
     * Throws if "items" is missing or any entry lacks "question" or "answer"; the caller turns
     * that into the error state.
     */
    private void parseData(JSONObject object) throws JSONException {
        JSONArray items = object.getJSONArray("items");
        ArrayList<FaqItem> faqItems = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            faqItems.add(new FaqItem(
                    items.getJSONObject(i).getString("question"),
                    items.getJSONObject(i).getString("answer")
            ));
        }

        initList(faqItems);
        getViewState().showContent();
    }

    private void initList(ArrayList<FaqItem> faqItems) {
        for (int i = 0; i < faqItems.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.faq_item, null);
            ImageView arrow = view.findViewById(R.id.arrow);
            RelativeLayout lay = view.findViewById(R.id.lay);
            TextView question = view.findViewById(R.id.question);
            TextView answer = view.findViewById(R.id.answer);
            question.setText(faqItems.get(i).question);
            answer.setText(faqItems.get(i).answer);

            // A final copy of the index, so the click lambda reads the right item.
            final int position = i;
            lay.setOnClickListener(v -> {
                // The answer's visibility and the arrow follow the flag, and then the flag flips,
                // so the view and the flag stay in step. For example, a row read as closed opens,
                // switches to the up arrow and is marked opened.
                if (faqItems.get(position).opened) {
                    answer.setVisibility(View.GONE);
                    arrow.setImageResource(R.drawable.ic_arrow_down);
                } else {
                    answer.setVisibility(View.VISIBLE);
                    arrow.setImageResource(R.drawable.ic_arrow_up);
                }
                faqItems.get(position).opened = !faqItems.get(position).opened;
            });

            getViewState().addViewToList(view);
        }
    }
}
