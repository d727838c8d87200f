/*
 * Runs the adverts section against the stub server as a signed-in user. Screens open through
 * Screens.open, which waits for a given text, and each tap's started intent is taken with
 * Screens.next and opened by hand. The first test places an advert with cost and photo, then finds
 * it again under my adverts and opens its edit form. The second checks that a recreated category
 * picker launches nothing new and that the form rejects a non-numeric price.
 */
package ru.talneren.superdom.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.activity.*;
import ru.talneren.superdom.start.StubServer;

/** J27: adverts list → details; category → new advert with cost and a photo sent → listed under my adverts → its status → its edit form shows the photo. */
@RunWith(RobolectricTestRunner.class)
public class AdvertsTest {
    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureRunning();
    }

    @Test
    public void placeAnAdvertAndOpenIt() throws Exception {
        Screens.signIn();
        // The list counts as loaded once a known advert title shows.
        AdvertsActivity adverts = Screens.open(AdvertsActivity.class, new Intent(), "Продам шкаф");
        Screens.tap(adverts, "Продам шкаф");
        Intent details = Screens.next(adverts);
        // Another user's advert details must offer a call button.
        assertTrue(Screens.text(Screens.open(AdvertDetailsActivity.class, details, "Шкаф-купе, 2 м, самовывоз")).contains("Позвонить"));

        Screens.tap(adverts, "Разместить");
        AdvertsCategoryActivity categories = Screens.open(AdvertsCategoryActivity.class, Screens.next(adverts), "Продам");
        Screens.tap(categories, "Продам");
        Screens.tap(categories, "Детские вещи");
        Intent create = Screens.next(categories);
        // The chosen category pair must reach the form as int extra type 12; a missing extra would
        // read as the default 0.
        assertEquals(12, create.getIntExtra("type", 0));
        CreateAdvertActivity form = Screens.open(CreateAdvertActivity.class, create, "Создать объявление");
        ((EditText) form.findViewById(R.id.editName)).setText("Продам коляску");
        ((EditText) form.findViewById(R.id.editAbout)).setText("Почти новая, синяя");
        ((EditText) form.findViewById(R.id.editCost)).setText("3000");
        // The label is passed with its two leading spaces, exactly as the reach option is
        // labelled.
        Screens.tap(form, "  Мой дом");
        form.findViewById(R.id.checkSelect).performClick();
        // Waits until the "choose a reach" placeholder is gone, that is until a cost came back for
        // the chosen reach.
        StubServer.waitUntil("cost shown", () -> !Screens.text(form).contains("Выберите охват, чтобы узнать"));
        // a photo picked in the gallery (request 666) is uploaded: its tile gets the remove button
        form.onActivityResult(666, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("src/main/res/mipmap/ic_human_png.png"))));
        RecyclerView picked = form.findViewById(R.id.recyclerView);
        // Two tiles mean the add tile plus the picked photo, and the photo's remove button shows
        // only once its upload is done.
        StubServer.waitUntil("the photo uploaded", () -> picked.getChildCount() == 2 && picked.getChildAt(1).findViewById(R.id.removeButton).isShown());
        form.findViewById(R.id.sendButton).performClick();
        // The form closes itself only after the advert is sent.
        StubServer.waitUntil("sent", form::isFinishing);

        // A fresh list screen, so the new advert is loaded from the server and not from the
        // earlier screen.
        AdvertsActivity again = Screens.open(AdvertsActivity.class, new Intent(), "Продам шкаф");
        Screens.tap(again, "Мои объявления");
        StubServer.waitUntil("my new advert listed", () -> Screens.text(again).contains("Продам коляску"));
        Screens.tap(again, "Продам коляску");
        Intent mine = Screens.next(again);
        // Opened from my adverts, the details intent must be flagged as the user's own.
        assertTrue(mine.getBooleanExtra("isMyAdvert", false));
        // The user's own new advert shows its moderation status.
        AdvertDetailsActivity mineShown = Screens.open(AdvertDetailsActivity.class, mine, "На модерации");
        Screens.tap(mineShown, "Изменить");
        CreateAdvertActivity edit = Screens.open(CreateAdvertActivity.class, Screens.next(mineShown), "Продам коляску");
        RecyclerView photos = edit.findViewById(R.id.recyclerView);
        // The edit form must load the sent photo back, next to the add tile.
        StubServer.waitUntil("the add tile and the photo sent", () -> photos.getChildCount() == 2);
    }

    /** A recreated category picker opens no second form; the form refuses a price that is no number. */
    @Test
    public void recreatedPickerOpensNoSecondFormAndTheFormRefusesABadPrice() throws Exception {
        Screens.signIn();
        AdvertsActivity adverts = Screens.open(AdvertsActivity.class, new Intent(), "Разместить");
        Screens.tap(adverts, "Разместить");
        // Built through a controller so the picker can be recreated while a form launch is
        // pending.
        ActivityController<AdvertsCategoryActivity> picker = Robolectric.buildActivity(AdvertsCategoryActivity.class, Screens.next(adverts)).setup();
        StubServer.waitUntil("the categories", () -> Screens.text(picker.get()).contains("Продам"));
        Screens.tap(picker.get(), "Продам");
        Screens.tap(picker.get(), "Детские вещи");
        Intent create = Screens.next(picker.get());
        picker.recreate();
        ShadowLooper.idleMainLooper();
        // After recreation and an idle main looper, no further activity may have been started: the
        // recreated picker must not repeat the form launch.
        assertNull(shadowOf(picker.get()).getNextStartedActivity());

        CreateAdvertActivity form = Screens.open(CreateAdvertActivity.class, create, "Создать объявление");
        ((EditText) form.findViewById(R.id.editCost)).setText(".");
        // A price of "." is entered before the reach is confirmed and the form is sent.
        form.findViewById(R.id.checkSelect).performClick();
        form.findViewById(R.id.sendButton).performClick();
        // The form must refuse the price with a dialog rather than send it.
        StubServer.waitUntil("the refusal", () -> Screens.latestDialogText().contains("Укажите корректную цену"));
    }
}
