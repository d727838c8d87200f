package ru.talneren.superdom.core.keyboard;

/**
 * Told the height of the soft keyboard whenever it changes; 0 means the keyboard is closed.
 */
public interface KeyboardHeightObserver {

    void onKeyboardHeightChanged(int height, int orientation);
}
