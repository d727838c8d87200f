/*
 * onCreate reads the request ids from the intent, sets up the message list and the strip of picked
 * files, wires the buttons, registers on the default EventBus and starts the first load. Every
 * server call goes through SimpleRequest with a result callback. loadMessages refills the messages
 * list that MessagesAdapter reads by index. addFile copies a picked file into the cache and hands
 * it to uploadFile. sendMessage posts the text together with the server names of the uploaded
 * files. Bus registration and the chat_active flag are undone in onDestroy and onPause.
 */
package ru.talneren.superdom.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.core.utils.OpenDocumentUtils;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.data.http.items.SelectedFileItem;
import ru.talneren.superdom.presentation.adapter.SelectedFilesAdapter;
import ru.talneren.superdom.presentation.dialog.MySimpleDialog;

/**
 * Chat of one request (orderId, scopeTypeId): shows the messages, sends text with attached files.
 * Files are uploaded as soon as they are picked; the message carries their server names. While
 * the screen is open the "chat_active" flag stops chat pushes, and an "update_chat" event from
 * the socket reloads the messages.
 */
public class ChatActivity extends AppCompatActivity {

    /**
     * Request code matched in onActivityResult to recognise the file picker's answer.
     */
    private static final int PICK_FILE = 1;

    private String orderId;
    private String scopeTypeId;
    private boolean fromPush;

    private TextView pageTitle;
    private View progressLayout, errorLayout;
    private RecyclerView messagesRecycler;
    private RecyclerView filesRecycler;
    private EditText editMessage;

    /**
     * Read directly by MessagesAdapter. A successful load clears and refills this list, then
     * notifies the adapter.
     */
    private ArrayList<JSONObject> messages = new ArrayList<>();
    private MessagesAdapter messagesAdapter;
    /**
     * The same list object is given to SelectedFilesAdapter. This class adds to it and clears it,
     * and notifies the adapter after each change.
     */
    private ArrayList<SelectedFileItem> files = new ArrayList<>();
    private SelectedFilesAdapter filesAdapter;
    /**
     * Set before the send request starts and cleared first thing in its callback, so repeated taps
     * do not post the message twice.
     */
    private boolean isSending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so the inflated views use
        // it.
        if (MyApplication.getInstance().isNightModeEnabled())
            setTheme(R.style.FeedActivityThemeDark);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        getSupportActionBar().hide();
        StatusBar.makeColoredAsDefaultActivity(this);

        orderId = getIntent().getStringExtra("orderId");
        scopeTypeId = getIntent().getStringExtra("scopeTypeId");
        fromPush = getIntent().getBooleanExtra("fromPush", false);

        pageTitle = findViewById(R.id.pageTitle);
        progressLayout = findViewById(R.id.progressLayout);
        errorLayout = findViewById(R.id.errorLayout);
        messagesRecycler = findViewById(R.id.messagesRecycler);
        filesRecycler = findViewById(R.id.filesRecycler);
        editMessage = findViewById(R.id.editMessage);

        messagesAdapter = new MessagesAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short chat next to the input field and puts the newest
        // message at the bottom.
        layoutManager.setStackFromEnd(true);
        messagesRecycler.setLayoutManager(layoutManager);
        messagesRecycler.setAdapter(messagesAdapter);

        filesAdapter = new SelectedFilesAdapter(files);
        // Tapping a picked file drops it, and the strip hides once no file is left.
        filesAdapter.setOnRecyclerViewClickListener(position -> {
            filesAdapter.removeItem(position);
            filesRecycler.setVisibility(files.isEmpty() ? View.GONE : View.VISIBLE);
        });
        filesRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filesRecycler.setAdapter(filesAdapter);

        findViewById(R.id.goBackButton).setOnClickListener(v -> onBackPressed());
        // The refresh button reloads with the spinner, while bus events reload silently.
        findViewById(R.id.updateButton).setOnClickListener(v -> loadMessages(true));
        findViewById(R.id.attachButton).setOnClickListener(v -> pickFile());
        findViewById(R.id.sendButton).setOnClickListener(v -> sendMessage());

        // Registration lasts until onDestroy, so update_chat events also reload the chat while the
        // screen is paused.
        EventBus.getDefault().register(this);
        loadMessages(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is true only between onResume and onPause, so it is false while another screen
        // covers the chat.
        setChatActive(true);
    }

    @Override
    protected void onPause() {
        setChatActive(false);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Opened from a push there is no details screen under the chat to refresh the badges.
        if (fromPush)
            EventBus.getDefault().post("update_badges");
        super.onBackPressed();
    }

    /**
     * FirebaseService reads this flag to drop chat pushes while the chat is on screen.
     */
    private void setChatActive(boolean active) {
        // The flag lives in the shared OURINFO preferences so another component can read it. apply
        // writes it in the background.
        SharedPreferences sPref = getSharedPreferences("OURINFO", Context.MODE_PRIVATE);
        sPref.edit().putBoolean("chat_active", active).apply();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Every String posted on the default bus arrives here, and only update_chat is acted on.
        if (event.equals("update_chat"))
            loadMessages(false);
    }

    /**
     * With showProgress true the list is hidden behind the spinner. With false the current
     * messages stay visible during the refresh.
     */
    private void loadMessages(boolean showProgress) {
        if (showProgress) {
            progressLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            messagesRecycler.setVisibility(View.GONE);
        }

        SimpleRequest request = new SimpleRequest();
        request.load(API.getBaseUrl() + "orders/" + orderId + "/chat?scopeTypeId=" + scopeTypeId);
        request.execute();
        request.setOnPostExecute(result -> {
            // A null result means no response at all. Only 2xx codes are parsed, and anything else
            // falls through to the error handling below.
            if (result != null && result.getHeaders().code() >= 200 && result.getHeaders().code() < 300) {
                try {
                    // Expects data with a title and an items array. A missing key throws
                    // JSONException before or during the refill and leads to the error branch,
                    // possibly after the title has already been updated.
                    JSONObject data = new JSONObject(result.getResult()).getJSONObject("data");
                    pageTitle.setText(data.getString("title"));
                    messages.clear();
                    JSONArray items = data.getJSONArray("items");
                    for (int i = 0; i < items.length(); i++)
                        messages.add(items.getJSONObject(i));
                    messagesAdapter.notifyDataSetChanged();
                    // Scrolls to the last index, for example position 11 when there are 12
                    // messages.
                    if (!messages.isEmpty())
                        messagesRecycler.scrollToPosition(messages.size() - 1);

                    progressLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.GONE);
                    messagesRecycler.setVisibility(View.VISIBLE);
                    // Returning here skips the error handling after the catch.
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // A silent refresh that fails while messages are shown keeps them on screen; the error
            // view appears only on an explicit load or when nothing is shown.
            if (showProgress || messages.isEmpty()) {
                progressLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                messagesRecycler.setVisibility(View.GONE);
            }
        });
    }

    private void pickFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any MIME type is allowed. CATEGORY_OPENABLE limits the choice to content that
        // openInputStream can read.
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "Выберите файл"), PICK_FILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or an answer without a URI adds nothing.
        if (requestCode == PICK_FILE && resultCode == RESULT_OK && data != null && data.getData() != null)
            addFile(data.getData());
    }

    private void addFile(Uri uri) {
        // getName strips any path from the display name, so "a/b.pdf" becomes "b.pdf" and the copy
        // stays inside the cache directory. Two files with the same name share one cache file.
        String name = new File(getFileName(uri)).getName();
        File file = new File(getCacheDir(), name);
        // The content is copied to a real File because the upload takes a File.
        // NullPointerException is caught because openInputStream can return null, and then in.read
        // throws.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0)
                out.write(buffer, 0, read);
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
            Toast.makeText(this, "Не удалось прочитать файл", Toast.LENGTH_SHORT).show();
            return;
        }

        Bitmap preview = null;
        String type = getContentResolver().getType(uri);
        if (type != null && type.startsWith("image/")) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 4 decodes at a quarter of the width and height, so a 4000x3000
            // photo gives a 1000x750 preview.
            options.inSampleSize = 4;
            preview = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        }

        SelectedFileItem item = new SelectedFileItem(file, name, ContextCompat.getDrawable(this, R.drawable.prem_file), preview);
        // Marked as loading until the upload callback runs. sendMessage refuses to send while any
        // item is still marked loading.
        item.loading = true;
        files.add(item);
        filesAdapter.notifyItemInserted(files.size() - 1);
        filesRecycler.setVisibility(View.VISIBLE);
        uploadFile(item);
    }

    /**
     * Tries the provider's display name first, then the last segment of the URI path, then the
     * fixed name "file", so the result is never null.
     */
    private String getFileName(Uri uri) {
        String name = null;
        try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0)
                    name = cursor.getString(index);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (name == null || name.isEmpty())
            name = uri.getLastPathSegment();
        return name == null ? "file" : name;
    }

    /**
     * The upload answer names the stored file; that name goes with the message. A failed upload
     * drops the file from the list.
     */
    private void uploadFile(SelectedFileItem item) {
        SimpleRequest request = new SimpleRequest();
        request.load("POST", "https://uploads.example");
        request.setMultipartFile(item.file);
        request.execute();
        request.setOnPostExecute(response -> {
            // The position is looked up when the answer arrives because earlier items may have
            // been removed in the meantime. -1 means the user already removed this file, so
            // nothing is done.
            int position = files.indexOf(item);
            if (position == -1)
                return;
            try {
                if (response != null) {
                    // Expects an items array and reads only its first entry, taking the success
                    // flag and the stored name from it.
                    JSONObject object = new JSONObject(response.getResult()).getJSONArray("items").getJSONObject(0);
                    if (object.getBoolean("success")) {
                        item.id = object.getString("name");
                        filesAdapter.setItemLoading(position, false);
                        return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached on a null response, a false success flag or unparsable JSON. In each case
            // the file leaves the list.
            filesAdapter.removeItem(position);
            filesRecycler.setVisibility(files.isEmpty() ? View.GONE : View.VISIBLE);
            Toast.makeText(this, "Не удалось загрузить файл", Toast.LENGTH_SHORT).show();
        });
    }

    private void sendMessage() {
        String text = editMessage.getText().toString().trim();
        // The text is trimmed, so whitespace with no files attached is treated as empty and
        // nothing is sent.
        if (isSending || (text.isEmpty() && files.isEmpty()))
            return;
        for (SelectedFileItem item : files) {
            if (item.loading) {
                Toast.makeText(this, "Дождитесь загрузки файлов", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // The body carries scopeTypeId, the text and a files array of the server names that
        // uploadFile stored in each item's id.
        JSONObject body = new JSONObject();
        try {
            body.put("scopeTypeId", scopeTypeId);
            body.put("text", text);
            JSONArray names = new JSONArray();
            for (SelectedFileItem item : files)
                names.put(item.id);
            body.put("files", names);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Set before the request starts so a second tap during the send returns early.
        isSending = true;
        SimpleRequest request = new SimpleRequest();
        request.load("POST", API.getBaseUrl() + "orders/" + orderId + "/chat");
        request.setStringBody(body.toString());
        request.execute();
        request.setOnPostExecute(result -> {
            isSending = false;
            if (result == null) {
                new MySimpleDialog(this).showError("Ошибка", "Сервер временно недоступен...", "ОК");
            } else if (result.getHeaders().code() >= 200 && result.getHeaders().code() < 300) {
                // After a 2xx answer the input and the picked files are cleared, and the chat
                // reloads without the spinner.
                editMessage.setText("");
                files.clear();
                filesAdapter.notifyDataSetChanged();
                filesRecycler.setVisibility(View.GONE);
                loadMessages(false);
            } else {
                // Error bodies are expected to hold userTitle and a userMessages array. If either
                // is missing, the generic error dialog is shown instead.
                try {
                    JSONObject data = new JSONObject(result.getResult());
                    new MySimpleDialog(this).showError(data.getString("userTitle"), data.getJSONArray("userMessages"), "ОК");
                } catch (JSONException e) {
                    e.printStackTrace();
                    new MySimpleDialog(this).showError("Ошибка", "Сервер временно недоступен...", "ОК");
                }
            }
        });
    }

    /**
     * Own messages are aligned right, the others left with the author's name; attached files are
     * listed under the text and open on tap.
     */
    class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_message_item, parent, false));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            JSONObject message = messages.get(position);
            // optBoolean gives false when isMine is missing, so such messages are drawn as someone
            // else's, aligned to the start.
            boolean isMine = message.optBoolean("isMine");

            ((LinearLayout) holder.itemView).setGravity(isMine ? Gravity.END : Gravity.START);
            holder.messageCard.setCardBackgroundColor(isMine ? ContextCompat.getColor(ChatActivity.this, R.color.chat_my_message) : ContextCompat.getColor(ChatActivity.this, R.color.chat_message));
            holder.messageText.setTextColor(isMine ? Color.WHITE : Color.BLACK);

            // Android's optString turns a JSON null into the text "null", so isNull is checked
            // first.
            String author = message.isNull("authorName") ? "" : message.optString("authorName");
            holder.authorText.setText(author);
            // The author name is shown only on other people's messages, and only when it is not
            // empty.
            holder.authorText.setVisibility(isMine || author.isEmpty() ? View.GONE : View.VISIBLE);

            String text = message.isNull("text") ? "" : message.optString("text");
            holder.messageText.setText(text);
            holder.messageText.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
            holder.timeText.setText(message.optString("createdAtFormatted"));

            // Holders are recycled, so file views left from the previously bound message are
            // removed before new ones are added.
            holder.filesLayout.removeAllViews();
            JSONArray messageFiles = message.optJSONArray("files");
            if (messageFiles != null) {
                for (int i = 0; i < messageFiles.length(); i++) {
                    // Entries in the files array that are not objects are skipped.
                    JSONObject file = messageFiles.optJSONObject(i);
                    if (file == null)
                        continue;
                    TextView fileView = (TextView) LayoutInflater.from(ChatActivity.this).inflate(R.layout.chat_message_file, holder.filesLayout, false);
                    String fileName = file.optString("name");
                    String url = file.optString("url");
                    fileView.setText(fileName);
                    // url and fileName are new locals on each pass, so every file view opens its
                    // own document.
                    fileView.setOnClickListener(v -> OpenDocumentUtils.openDocumentFromUrl(getApplicationContext(), url, fileName));
                    holder.filesLayout.addView(fileView);
                }
            }
        }

        /**
         * Looks up the item's views once per holder, so binding does no repeated findViewById
         * calls.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            CardView messageCard;
            TextView authorText, messageText, timeText;
            LinearLayout filesLayout;

            ViewHolder(View itemView) {
                super(itemView);
                messageCard = itemView.findViewById(R.id.messageCard);
                authorText = itemView.findViewById(R.id.authorText);
                messageText = itemView.findViewById(R.id.messageText);
                timeText = itemView.findViewById(R.id.timeText);
                filesLayout = itemView.findViewById(R.id.filesLayout);
            }
        }
    }
}
