/*
 * Walks a signed-in customer through the building screen and the company screen under Robolectric,
 * against the stub server. Each tap is followed by reading the intent it started, checking its
 * target or extras, and then opening that intent and waiting for server text. The sign-in has to
 * come before any screen opens, because each screen loads its data as the stored customer.
 */
package ru.talneren.superdom.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.talneren.superdom.presentation.activity.*;
import ru.talneren.superdom.start.StubServer;

/** J24: the building and company pages, their contacts, requisites and the description page. */
@RunWith(RobolectricTestRunner.class)
public class BuildingCompanyTest {
    /**
     * Runs once per class, so the stub server is already answering when the first screen asks for
     * data.
     */
    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureRunning();
    }

    @Test
    public void buildingAndCompanyLeadToContactsRequisitesAndDescription() throws Exception {
        Screens.signIn();
        // The open call returns only after the given text has appeared, so the next assertion sees
        // loaded data, not an empty layout.
        CurrentBuildingActivity building = Screens.open(CurrentBuildingActivity.class, new Intent().putExtra("title", "Дом 10"), "Год постройки");
        assertTrue(Screens.text(building).contains("Сидоров Алексей Викторович"));
        Screens.tap(building, "Подробнее");
        // The tap does not start the description page by itself; next takes the recorded intent
        // off the queue, and the open below starts it.
        Intent desc = Screens.next(building);
        assertEquals(WebViewActivity.class.getName(), desc.getComponent().getClassName());
        WebViewActivity page = Screens.open(WebViewActivity.class, desc, "Описание");
        assertTrue(page.getIntent().getStringExtra("url").startsWith("https://"));
        // The building screen is tapped again after the description page was opened; its own queue
        // of started intents supplies the contacts intent.
        Screens.tap(building, "Контакты дома");
        Intent contacts = Screens.next(building);
        assertEquals("currentbuilding", contacts.getStringExtra("prefix"));
        assertTrue(Screens.text(Screens.open(ContactsActivity.class, contacts, "Телефоны")).length() > 0);

        CurrentCompanyActivity company = Screens.open(CurrentCompanyActivity.class, new Intent(), "Орлов Павел Андреевич");
        Screens.tap(company, "Реквизиты");
        Intent requisites = Screens.next(company);
        // No assertion follows here: waiting for the tax-number line is the whole check for the
        // requisites page.
        Screens.open(RequisitesActivity.class, requisites, "ИНН: 7700000001");
        Screens.tap(company, "Контакты");
        Screens.open(ContactsActivity.class, Screens.next(company), "info@demo-service.example");
    }
}
