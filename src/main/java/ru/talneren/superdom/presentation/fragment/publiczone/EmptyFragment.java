package ru.talneren.superdom.presentation.fragment.publiczone;

import androidx.fragment.app.Fragment;

/**
 * Stands in the container for the "login" tab, which opens the sign-in screen instead of showing
 * content of its own.
 */
public class EmptyFragment extends Fragment {
}
