package ru.talneren.superdom.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.activity.*;
import ru.talneren.superdom.start.StubServer;

/** J27: adverts list → details; category → new advert with cost sent → listed under my adverts → its status. */
@RunWith(RobolectricTestRunner.class)
public class AdvertsTest {
    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureRunning();
    }

    @Test
    public void placeAnAdvertAndOpenIt() throws Exception {
        Screens.signIn();
        AdvertsActivity adverts = Screens.open(AdvertsActivity.class, new Intent(), "Продам шкаф");
        Screens.tap(adverts, "Продам шкаф");
        Intent details = Screens.next(adverts);
        assertTrue(Screens.text(Screens.open(AdvertDetailsActivity.class, details, "Шкаф-купе, 2 м, самовывоз")).contains("Позвонить"));

        Screens.tap(adverts, "Разместить");
        AdvertsCategoryActivity categories = Screens.open(AdvertsCategoryActivity.class, Screens.next(adverts), "Продам");
        Screens.tap(categories, "Продам");
        Screens.tap(categories, "Детские вещи");
        Intent create = Screens.next(categories);
        assertEquals(12, create.getIntExtra("type", 0));
        CreateAdvertActivity form = Screens.open(CreateAdvertActivity.class, create, "Создать объявление");
        ((EditText) form.findViewById(R.id.editName)).setText("Продам коляску");
        ((EditText) form.findViewById(R.id.editAbout)).setText("Почти новая, синяя");
        ((EditText) form.findViewById(R.id.editCost)).setText("3000");
        Screens.tap(form, "  Мой дом");
        form.findViewById(R.id.checkSelect).performClick();
        StubServer.waitUntil("cost shown", () -> !Screens.text(form).contains("Выберите охват, чтобы узнать"));
        form.findViewById(R.id.sendButton).performClick();
        StubServer.waitUntil("sent", form::isFinishing);

        AdvertsActivity again = Screens.open(AdvertsActivity.class, new Intent(), "Продам шкаф");
        Screens.tap(again, "Мои объявления");
        StubServer.waitUntil("my new advert listed", () -> Screens.text(again).contains("Продам коляску"));
        Screens.tap(again, "Продам коляску");
        Intent mine = Screens.next(again);
        assertTrue(mine.getBooleanExtra("isMyAdvert", false));
        Screens.open(AdvertDetailsActivity.class, mine, "На модерации");
    }
}
