package ru.talneren.superdom.core.page;

import android.view.View;
import android.widget.TextView;

import ru.talneren.superdom.R;

/**
 * Switches a page between its content, progress, error and placeholder states. The page layout
 * holds the state views under the ids contentLayout, progressLayout, errorLayout (with an
 * updateButton to retry) and placeholderLayout (with a placeholderTitle text); exactly one of them
 * is visible at a time.
 */
public class MyStatusUtil {

    public enum Type {
        CONTENT, PROGRESS, ERROR, PLACEHOLDER
    }

    public interface OnContentShownListener {
        void onContentShown();
    }

    public interface OnUpdateButtonPressed {
        void onUpdateButtonPressed();
    }

    private final View content;
    private final View progress;
    private final View error;
    private final View placeholder;
    private final TextView placeholderText;
    private final View updateButton;
    private final OnContentShownListener onContentShownListener;
    private OnUpdateButtonPressed onUpdateButtonPressed;

    public MyStatusUtil(View mainView, OnContentShownListener onContentShownListener) {
        this.onContentShownListener = onContentShownListener;
        content = mainView.findViewById(R.id.contentLayout);
        progress = mainView.findViewById(R.id.progressLayout);
        error = mainView.findViewById(R.id.errorLayout);
        placeholder = mainView.findViewById(R.id.placeholderLayout);
        placeholderText = mainView.findViewById(R.id.placeholderTitle);
        updateButton = mainView.findViewById(R.id.updateButton);
        updateButton.setOnClickListener(v -> {
            if (onUpdateButtonPressed != null) {
                onUpdateButtonPressed.onUpdateButtonPressed();
            }
        });
    }

    public void setOnUpdateButtonPressed(OnUpdateButtonPressed onUpdateButtonPressed) {
        this.onUpdateButtonPressed = onUpdateButtonPressed;
    }

    public void setPlaceholderText(String text) {
        placeholderText.setText(text);
    }

    /**
     * Shows the view of the given state and hides the others; with animate the shown view fades
     * in. Showing the content notifies the listener given to the constructor.
     */
    public void show(Type type, boolean animate) {
        View target;
        switch (type) {
            case PROGRESS:
                target = progress;
                break;
            case ERROR:
                target = error;
                break;
            case PLACEHOLDER:
                target = placeholder;
                break;
            default:
                target = content;
                break;
        }
        for (View v : new View[]{content, progress, error, placeholder}) {
            if (v != target) {
                v.setVisibility(View.GONE);
            }
        }
        if (target.getVisibility() != View.VISIBLE) {
            target.setVisibility(View.VISIBLE);
            if (animate) {
                target.setAlpha(0f);
                target.animate().alpha(1f).setDuration(250).start();
            }
        }
        if (type == Type.CONTENT && onContentShownListener != null) {
            onContentShownListener.onContentShown();
        }
    }
}
