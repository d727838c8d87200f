/*
 * Checks four information lists of the More tab under Robolectric, against the stub server. It
 * shows that a FAQ answer is hidden until its question is tapped, and that a camera entry starts
 * the web page with the camera flag and stream path. It also checks that the useful-contacts call
 * button dials the expected number and that the office list shows opening hours.
 */
package ru.talneren.superdom.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.talneren.superdom.presentation.activity.*;
import ru.talneren.superdom.start.StubServer;

/** J25: FAQ answers open on tap, a camera opens its stream page, useful contacts and offices list their data. */
@RunWith(RobolectricTestRunner.class)
public class InfoListsTest {
    /**
     * Used twice: once to show the answer is absent before the tap, and once to show it is present
     * after.
     */
    static final String ANSWER = "На вкладке «Помещения» откройте «Счётчики» и введите показания до 25 числа.";

    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureRunning();
    }

    @Test
    public void faqCamerasContactsAndOffices() throws Exception {
        Screens.signIn();
        FAQActivity faq = Screens.open(FAQActivity.class, new Intent(), "Как передать показания счётчиков?");
        // Text collection skips views that are not visible, so a collapsed answer does not appear
        // in the screen's text.
        assertFalse(Screens.text(faq).contains(ANSWER));
        // The tap goes to the visible view whose text is exactly the question, or to its nearest
        // clickable parent.
        Screens.tap(faq, "Как передать показания счётчиков?");
        assertTrue(Screens.text(faq).contains(ANSWER));

        CamerasActivity cams = Screens.open(CamerasActivity.class, new Intent(), "Детская площадка");
        Screens.tap(cams, "Детская площадка");
        Intent stream = Screens.next(cams);
        assertEquals(WebViewActivity.class.getName(), stream.getComponent().getClassName());
        // The default is false, so an intent without the flag fails this check.
        assertTrue(stream.getBooleanExtra("isCam", false));
        assertTrue(stream.getStringExtra("url").endsWith("pages/camera/10-1"));
        Screens.open(WebViewActivity.class, stream, "Детская площадка");

        UsefullContactsActivity useful = Screens.open(UsefullContactsActivity.class, new Intent(), "Поликлиника № 5");
        assertTrue(Screens.text(useful).contains("uchastok@police.example"));
        // Several entries may each have a call button; the search is depth-first and the first
        // visible match is the one tapped.
        Screens.tap(useful, "Позвонить");
        // Spaces and hyphens are removed before the comparison, so "tel:+7 495 000-00-05" also
        // becomes "tel:+74950000005".
        assertEquals("tel:+74950000005", Screens.next(useful).getDataString().replaceAll("[ -]", ""));

        OfficeActivity offices = Screens.open(OfficeActivity.class, new Intent(), "Главный офис");
        assertTrue(Screens.text(offices).contains("Пн–Пт 9:00–18:00"));
    }
}
