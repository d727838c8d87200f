/*
 * Checks that a pass's card and text colours are picked by its colour name. It runs on Robolectric
 * with a plain Application, so the app's own start-up does not run.
 */
package ru.talneren.superdom.data.http.items;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PassItemTest {

    private static PassItem pass(String colorAlt) {
        return new PassItem("1", "Иван", "", "", "", "", "", "", "", "Разовый", "Активен", "", 1, 1, true, colorAlt, false);
    }

    @Test
    public void passCardColoursFollowTheStatusColourName() {
        assertEquals(Color.parseColor("#FFC21D"), pass("yellow").getStatusCardColor());
        assertEquals(Color.BLACK, pass("yellow").getStatusTextColor());
        assertEquals(Color.parseColor("#5A5A5A"), pass("grey").getStatusTextColor());
        // An unknown colour name such as violet gives 0 for the card colour, which is fully
        // transparent.
        assertEquals(0, pass("violet").getStatusCardColor());
    }
}
