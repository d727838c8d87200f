/*
 * Form field that lets the user attach photos and uploads each one at once. A horizontal list
 * starts with one item built from a null bitmap. A tap with action 0 opens a camera/gallery dialog
 * that only forwards the choice to the host, and the picture comes back through addPhoto. Each
 * upload is a multipart POST. On success, the server's name for the file is appended to a
 * comma-separated list kept as the text of a hidden TextView, which getValue returns. Removal
 * takes the name out of that text. A counter of running uploads posts allow_send:false and
 * allow_send:true strings on the EventBus.
 */
package ru.talneren.superdom.presentation.widget.service;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.base.BaseServiceView;
import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.core.image.BitmapToFile;
import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.data.http.items.AddPhotoItem;
import ru.talneren.superdom.presentation.adapter.AddPhotoAdapter;
import ru.talneren.superdom.presentation.dialog.MySelectDialog;

public class AddPhoto extends BaseServiceView {

    private TextView titleText;
    private Context mContext;
    private AddPhotoAdapter adapter;
    private OnCameraSelected onCameraSelected;
    private OnGallerySelected onGallerySelected;
    private OnRemovePhoto onRemovePhoto;
    private View view;
    /**
     * Used as the field id and in the idsToSend_ tag of the names view.
     */
    private String id;
    private int position;
    /**
     * Its text is the only record of uploaded names, for example "a,b".
     */
    private TextView namesToSend;
    private String uploadLink;
    private User user;
    private ArrayList<AddPhotoItem> items;
    /**
     * Goes up before each request and down in its callback, failed ones included.
     */
    private int pendingUploads;

    public AddPhoto(Context context, String id, int position) {
        mContext = context;
        user = new User();
        this.id = id;
        this.position = position;
        initialize();
    }

    public int getPosition() {
        return position;
    }

    public void setUploadLink(String uploadLink) {
        this.uploadLink = uploadLink;
    }

    public void setTitle(String title) {
        if(titleText != null) {
            titleText.setText(title);
        }
        // The inherited title field is kept as well as the shown text.
        this.title = title;
    }

    public void initialize() {
        // Runs from the constructor, so the views exist before any setter; a second call would
        // replace the view and empty the list.
        view = LayoutInflater.from(mContext).inflate(R.layout.model_add_photo, null);
        titleText = view.findViewById(R.id.title);
        namesToSend = view.findViewById(R.id.idsToSend);
        namesToSend.setTag("idsToSend_" + id);
        RecyclerView rv = view.findViewById(R.id.recyclerView);
        items = new ArrayList<>();
        items.add(new AddPhotoItem(null));
        // The same list object is searched later with indexOf when uploads end.
        adapter = new AddPhotoAdapter(items);
        rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rv.setAdapter(adapter);

        // action: 0 - pick a new photo, 1 - remove the photo, 2 - retry the upload
        adapter.setOnRecyclerViewClickListener((pos, action) -> {
            switch (action) {
                case 0:
                    showSelectDialog();
                    break;
                case 1:
                    String idsToSend = "";
                    // With text "a,b,c" and a removed item named "b", the result is "a,c"; an item
                    // with no name yet leaves the text unchanged.
                    for(String id : namesToSend.getText().toString().split(",")) {
                        if (!id.equals(items.get(pos).getId())) {
                            if (idsToSend.isEmpty()) {
                                idsToSend = id;
                            } else {
                                idsToSend += "," + id;
                            }
                        }
                    }
                    namesToSend.setText(idsToSend);
                    // The row is removed only after its name has been read through items.get(pos),
                    // which needs the item still in place.
                    adapter.removeItem(pos);
                    if(onRemovePhoto != null) {
                        onRemovePhoto.setOnRemovePhoto();
                    }
                    break;
                case 2:
                    // Status 0 is set before resending; the callback sets 1 on success and 2 on
                    // failure.
                    items.get(pos).STATUS = 0;
                    sendImageToServer(items.get(pos));
                    break;
            }
        });
    }

    @Override
    public View getView() {
        return view;
    }

    private void showSelectDialog() {
        // Index 0 calls the camera listener and index 1 the gallery listener.
        final String[] items = {"Сделать снимок", "Выбрать из галереи"};
        MySelectDialog dialog = new MySelectDialog(mContext);
        dialog.setTitle("Фотография");
        dialog.setItems(items);
        dialog.setOnItemSelectedListener((pos) -> {
            switch (pos) {
                case 0:
                    if (onCameraSelected != null) {
                        onCameraSelected.setOnCameraSelected();
                    }
                    break;
                case 1:
                    if (onGallerySelected != null) {
                        onGallerySelected.setOnGallerySelected();
                    }
                    break;
            }
        });
        dialog.show();
    }

    public void addPhoto(AddPhotoItem item) {
        // The matching row is looked up again when the upload ends, since earlier photos may have
        // been removed meanwhile.
        adapter.addItem(item);
        sendImageToServer(item);
    }

    public void setOnCameraSelected(OnCameraSelected onCameraSelected) {
        this.onCameraSelected = onCameraSelected;
    }

    public void setOnGallerySelected(OnGallerySelected onGallerySelected) {
        this.onGallerySelected = onGallerySelected;
    }

    public void setOnRemovePhoto(OnRemovePhoto onRemovePhoto) {
        this.onRemovePhoto = onRemovePhoto;
    }

    private void sendImageToServer(AddPhotoItem item) {
        // Sending is blocked while any upload runs; the callback of the last pending upload posts
        // allow_send:true again.
        EventBus.getDefault().post("allow_send:false");
        pendingUploads++;
        SimpleRequest request = new SimpleRequest();
        // Place and building are read from User when each request is built, not when the field is
        // created.
        request.load("POST", uploadLink + "?placeId=" + user.getCurrentPlace() + "&buildingId=" + user.getCurrentBuilding());
        BitmapToFile binaryFile = new BitmapToFile(mContext);
        File file = binaryFile.save(item.bitmap);
        request.setMultipartFile(file);
        request.execute();
        request.setOnPostExecute((response) -> {
            if(response != null) {
                // Success needs a 2xx code and items[0].success true in the JSON body; the name
                // from items[0] then becomes the item id.
                if (response.getHeaders().code() >= 200 && response.getHeaders().code() < 300) {
                    try {
                        JSONObject json = new JSONObject(response.getResult());
                        if (json.getJSONArray("items").getJSONObject(0).getBoolean("success")) {
                            item.STATUS = 1;
                            item.id = json.getJSONArray("items").getJSONObject(0).getString("name");
                            String text = namesToSend.getText().toString();
                            if (text.length() > 0) {
                                // With text "a" and the new name "b", the text becomes "a,b".
                                text += "," + item.getId();
                            } else {
                                text += item.getId();
                            }
                            namesToSend.setText(text);
                        } else {
                            item.STATUS = 2;
                        }
                    } catch (JSONException e) {
                        // A body that is not the expected JSON also counts as a failure, so the
                        // row can offer a retry.
                        item.STATUS = 2;
                        e.printStackTrace();
                    }
                } else {
                    item.STATUS = 2;
                }
            } else {
                item.STATUS = 2;
            }
            // With two uploads running, the first reply brings the count to 1 and posts nothing;
            // the second brings it to 0 and re-enables sending.
            if (--pendingUploads == 0) {
                EventBus.getDefault().post("allow_send:true");
            }
            int current = items.indexOf(item);
            // A photo removed before its reply is not found, and no row is refreshed.
            if (current >= 0) {
                adapter.notifyItemChanged(current);
            }
        });
    }

    @Override
    public void setVisible() {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void setHidden() {
        view.setVisibility(View.GONE);
    }

    @Override
    public void globalScrollViewTouched() {

    }

    @Override
    public String getValue() {
        return namesToSend.getText().toString();
    }

    @Override
    public void setOnItemValueChanged(OnItemValueChanged onItemValueChanged) {

    }

    @Override
    public String getId() {
        return id;
    }

    public interface OnCameraSelected {
        void setOnCameraSelected();
    }

    public interface OnGallerySelected {
        void setOnGallerySelected();
    }

    public interface OnRemovePhoto {
        void setOnRemovePhoto();
    }

}
