/*
 * Builds the page header: the title, the user's avatar and the address of the user's current
 * place, colored for a light or dark theme. initView inflates header_layout and stores the title,
 * then updateViews fills every field from the User. updateViews can be called again later to
 * refresh the header after the user data changes. The context is cast to Activity for the avatar
 * tap and to MainActivity for the place selector, so it must be a MainActivity.
 */
package ru.talneren.superdom.presentation.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.presentation.activity.MainActivity;
import ru.talneren.superdom.presentation.activity.ProfileActivity;

public class PageHeaderView {

    Context context;

    /**
     * Public so callers can reach the place selector icon; its click handler is set in
     * updateViews.
     */
    public ImageView selectPlace;
    private CircleImageView avatar;
    private CircleImageView circle;

    private TextView title, address;
    private THEME theme = THEME.LIGHT;

    private String titleText = "";
    private User user;


    public enum THEME {
        LIGHT, DARK
    }

    public PageHeaderView(Context _context, User _user) {
        this.context = _context;
        this.user = _user;
    }

    public PageHeaderView(Context _context, User _user, THEME _theme) {
        this.context = _context;
        this.user = _user;
        this.theme = _theme;
    }

    public View initView(String _title) {

        View view = LayoutInflater.from(context).inflate(R.layout.header_layout, null);
        avatar = view.findViewById(R.id.avatar);
        circle = view.findViewById(R.id.avatarCircle);
        title = view.findViewById(R.id.title);
        address = view.findViewById(R.id.address);
        selectPlace = view.findViewById(R.id.selectPlace);

        avatar.setOnClickListener(view1 -> openProfileActivity());

        titleText = _title;

        updateViews();
        return view;
    }

    /**
     * Opens the profile screen for a result with the request code MainActivity.PROFILE_RESULT, so
     * the result arrives in the hosting activity's onActivityResult.
     */
    private void openProfileActivity() {
        Activity activity = (Activity) context;
        activity.startActivityForResult(new Intent(context,ProfileActivity.class), MainActivity.PROFILE_RESULT);
    }

    public void updateViews() {
        title.setText(titleText);
        // The ring view is shown only when there is an avatar URL. Picasso shows mystery_male if
        // loading fails.
        if (!user.getAvatar().isEmpty()){
            circle.setVisibility(View.VISIBLE);
            Picasso.with(context)
                .load(user.getAvatar()).error(R.drawable.mystery_male)
                .into(avatar);
        }else{
            circle.setVisibility(View.GONE);
        }

        // Shows the address of the first place whose building id and place id both equal the
        // user's current ones. If no place matches, the address keeps the text it had before.
        for (int i = 0; i < user.getUserPlaces().size(); i++) {
            if (user.getUserPlaces().get(i).buildingId.equals(user.getCurrentBuilding()) && user.getUserPlaces().get(i).placeId.equals(user.getCurrentPlace())) {
                address.setText(user.getUserPlaces().get(i).address);
                break;
            }
        }
        if (theme == THEME.LIGHT) {
            title.setTextColor(Color.WHITE);
            address.setTextColor(Color.WHITE);
            selectPlace.setColorFilter(Color.WHITE);
        } else {
            title.setTextColor(Color.BLACK);
            address.setTextColor(Color.BLACK);
            selectPlace.setColorFilter(Color.BLACK);
        }

        selectPlace.setOnClickListener((v)->((MainActivity) context).openSelectPlaceDialog(selectPlace));
    }

    /**
     * Returns the text on screen, so it reflects the place found by the last updateViews, or the
     * layout's initial text if no place matched.
     */
    public String getCurrentAddress(){
        return address.getText().toString();
    }
}
