/*
 * Click listener that stores a Catalog, an int, an ImageView, a TextView and an EditText. On each
 * click it passes the last four, in that order, with the clicked view to Catalog's
 * _lambda$showDescDialog$0$Catalog.
 */
package ru.talneren.superdom.presentation.widget.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class _$$Lambda$Catalog$Qdfrv8bmQKEU4sh1PW0S50cBPLk implements View.OnClickListener {
    public final Catalog f$0;
    public final int f$1;
    public final ImageView f$2;
    public final TextView f$3;
    public final android.widget.EditText f$4;

    public _$$Lambda$Catalog$Qdfrv8bmQKEU4sh1PW0S50cBPLk(Catalog catalog, int index, ImageView imageView, TextView textView, android.widget.EditText editText) {
        this.f$0 = catalog;
        this.f$1 = index;
        this.f$2 = imageView;
        this.f$3 = textView;
        this.f$4 = editText;
    }

    public final void onClick(View view) {
        this.f$0._lambda$showDescDialog$0$Catalog(this.f$1, this.f$2, this.f$3, this.f$4, view);
    }
}
