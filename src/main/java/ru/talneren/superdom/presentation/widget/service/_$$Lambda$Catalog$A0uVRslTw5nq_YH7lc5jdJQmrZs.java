/*
 * Click listener that holds a Catalog, two boolean arrays, two ImageViews, an EditText, a TextView
 * and an int, all fixed at construction.
 */
package ru.talneren.superdom.presentation.widget.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class _$$Lambda$Catalog$A0uVRslTw5nq_YH7lc5jdJQmrZs implements View.OnClickListener {
    public final Catalog f$0;
    public final boolean[] f$1;
    public final ImageView f$2;
    public final android.widget.EditText f$3;
    public final int f$4;
    public final TextView f$5;
    public final ImageView f$6;
    public final boolean[] f$7;

    /**
     * The fields are final, so one listener instance passes the same array and view objects on
     * every click.
     */
    public _$$Lambda$Catalog$A0uVRslTw5nq_YH7lc5jdJQmrZs(Catalog catalog, boolean[] flags, ImageView imageView, android.widget.EditText editText, int index, TextView textView, ImageView secondImageView, boolean[] secondFlags) {
        this.f$0 = catalog;
        this.f$1 = flags;
        this.f$2 = imageView;
        this.f$3 = editText;
        this.f$4 = index;
        this.f$5 = textView;
        this.f$6 = secondImageView;
        this.f$7 = secondFlags;
    }

    /**
     * Each click forwards the stored values, in constructor order, plus the clicked view to
     * Catalog's _lambda$showDescDialog$2$Catalog.
     */
    public final void onClick(View view) {
        this.f$0._lambda$showDescDialog$2$Catalog(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, view);
    }
}
