package ru.talneren.superdom.presentation.activity

import android.view.View
import ru.talneren.superdom.R
import ru.talneren.superdom.core.MyApplication

// Closes the rebranding screen and remembers that it was shown.
internal class RebrendingClickListener(val mainActivity: MainActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        MyApplication.getInstance().setRebrendingViewShowed(true);
        this.mainActivity.findViewById<View>(R.id.rebrendingView).visibility = View.GONE;
    }
}
