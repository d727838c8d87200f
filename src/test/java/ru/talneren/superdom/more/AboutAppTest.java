/*
 * Walks the about screen as a signed-in user through the Screens helpers. It opens the screen and
 * checks that the agreement link starts PolicyActivity. It then sends a negative rating with a
 * comment and waits for the server to accept it. Last, it opens the company suggestion form, sends
 * it empty to see the refusal, and sends it again once filled.
 */
package ru.talneren.superdom.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.activity.*;
import ru.talneren.superdom.start.StubServer;

/** J26: the about page's requisites and links, rating the app with a comment, suggesting a company. */
@RunWith(RobolectricTestRunner.class)
public class AboutAppTest {
    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureRunning();
    }

    @Test
    public void aboutLinksRateAndSuggestCompany() throws Exception {
        Screens.signIn();
        // The screen counts as loaded once the developer's legal name shows among its requisites.
        AboutAppActivity about = Screens.open(AboutAppActivity.class, new Intent(), "ООО «Демо-Софт»");
        Screens.tap(about, "Пользовательское соглашение");
        Intent policy = Screens.next(about);
        // The agreement link must start PolicyActivity, checked by the target class of the intent
        // the tap started.
        assertEquals(PolicyActivity.class.getName(), policy.getComponent().getClassName());

        Screens.tap(about, "Оценить приложение");
        android.app.Dialog rate = ShadowDialog.getLatestDialog();
        // A dislike is chosen before the comment is typed, so the comment goes with a negative
        // rating.
        rate.findViewById(R.id.dislikeButton).performClick();
        ((EditText) rate.findViewById(R.id.editComment)).setText("Добавьте тёмную тему");
        rate.findViewById(R.id.sendButton).performClick();
        StubServer.waitUntil("rating accepted", () -> Screens.latestDialogText().contains("Отзыв принят"));
        Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "ОК");
        // Closing the acceptance dialog must also leave the rating dialog closed.
        assertTrue(!rate.isShowing());

        Screens.tap(about, "Предложить компанию");
        NewCompanyActivity suggest = Screens.open(NewCompanyActivity.class, Screens.next(about), "Отправить");
        Screens.tap(suggest, "Отправить");
        // Sending an empty form must name the missing company name; the dialog is dismissed before
        // the form is filled.
        StubServer.waitUntil("errors shown", () -> Screens.latestDialogText().contains("Укажите название компании"));
        ShadowDialog.getLatestDialog().dismiss();
        // Picks the company type before the name and phone are entered.
        Screens.tap(suggest, "Застройщик");
        ((EditText) suggest.findViewById(R.id.editName)).setText("СтройДом");
        ((EditText) suggest.findViewById(R.id.editPhone)).setText("+7 900 123-45-67");
        Screens.tap(suggest, "Отправить");
        // The final dialog must quote the suggested company's name.
        StubServer.waitUntil("ready", () -> Screens.latestDialogText().contains("«СтройДом»"));
    }
}
