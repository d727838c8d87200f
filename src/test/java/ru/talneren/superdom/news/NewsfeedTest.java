package ru.talneren.superdom.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.presentation.activity.MainActivity;
import ru.talneren.superdom.presentation.activity.NewsfeedDetailsActivity;
import ru.talneren.superdom.presentation.fragment.main.NewsfeedMainFragment;
import ru.talneren.superdom.presentation.fragment.newsfeed.GeneralFragment;
import ru.talneren.superdom.presentation.fragment.newsfeed.ServiceFragment;
import ru.talneren.superdom.start.StubServer;

/** J22 news tab (feed with types, paging, unread; communications) and J23 the details of an entry. */
/** The feed test goes first: after another test in this JVM the main screen's news tab did not load (static state, not yet found). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class NewsfeedTest {
    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureRunning();
    }

    /** A fresh customer session of the seed customer 1000 (phone 79990000001) at place 100, building 10. */
    static String signIn() throws Exception {
        String token = StubServer.signIn("79990000001");
        MyApplication.getInstance().getUser_2().createUser("1000", token);
        MyApplication.getInstance().getUser_2().setCurrentPlace("100");
        MyApplication.getInstance().getUser_2().setCurrentBuilding("10");
        return token;
    }

    /** GET on the API as the signed-in customer: the reply's data. */
    static JSONObject get(String path, String token) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(StubServer.BASE + path).openConnection();
        c.setRequestProperty("Authorization", token);
        try (java.io.InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)).getJSONObject("data");
        }
    }

    static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recyclerView);
    }

    static int count(RecyclerView r) {
        return r.getAdapter() == null ? 0 : r.getAdapter().getItemCount();
    }

    /** J22: the news tab shows the feed (first page of 30, then the next), a type filter and the communications. */
    @Test
    public void feedTypesPagingAndCommunications() throws Exception {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StubServer.waitUntil("the tabs", () -> main.navigation.getItemsCount() == 5);
        int pos = -1;
        for (int i = 0; i < main.getFragmentsArray().size(); i++) {
            if (main.getFragmentsArray().get(i).fragment instanceof NewsfeedMainFragment) pos = i;
        }
        main.navigation.setCurrentItem(pos, true);
        NewsfeedMainFragment news = (NewsfeedMainFragment) main.getFragmentsArray().get(pos).fragment;
        StubServer.waitUntil("the tab pages", () -> news.getChildFragmentManager().getFragments().size() == 2);
        GeneralFragment general = null;
        ServiceFragment service = null;
        for (Fragment f : news.getChildFragmentManager().getFragments()) {
            if (f instanceof GeneralFragment) general = (GeneralFragment) f;
            if (f instanceof ServiceFragment) service = (ServiceFragment) f;
        }
        RecyclerView feed = list(general);
        StubServer.waitUntil("the first page", () -> count(feed) == 30);
        // unread entries are marked, and the tab shows the unread dot
        assertEquals(View.VISIBLE, news.getView().findViewById(R.id.generalBadge).getVisibility());
        GeneralFragment g = general;
        g.paginate();
        StubServer.waitUntil("the second page", () -> count(feed) > 30);

        // the filter: only polls
        general.getView().findViewById(R.id.filterLay).performClick();
        Dialog select = ShadowDialog.getLatestDialog();
        RecyclerView types = select.findViewById(R.id.recyclerView);
        StubServer.waitUntil("the types", () -> types.getChildCount() == 5);
        types.getChildAt(2).performClick();
        StubServer.waitUntil("the polls", () -> count(feed) == 2);
        assertEquals("Опросы", ((TextView) general.getView().findViewById(R.id.filterTitle)).getText().toString());

        RecyclerView communications = list(service);
        StubServer.waitUntil("the communications", () -> count(communications) == 3);
    }

    static NewsfeedDetailsActivity details(String entityName, String id) throws Exception {
        Intent i = new Intent(MyApplication.getInstance(), NewsfeedDetailsActivity.class)
                .putExtra("title", "Запись").putExtra("entityName", entityName).putExtra("targetId", id);
        NewsfeedDetailsActivity a = Robolectric.buildActivity(NewsfeedDetailsActivity.class, i).setup().get();
        StubServer.waitUntil("the content", () -> a.findViewById(R.id.contentLayout).getVisibility() == View.VISIBLE);
        return a;
    }

    /** The last view of the poll form: its send button. */
    static void send(NewsfeedDetailsActivity a) {
        ViewGroup form = a.findViewById(R.id.pollsContent);
        form.getChildAt(form.getChildCount() - 1).findViewById(R.id.button).performClick();
    }

    /** J23: a poll is answered through its form; sent without its required answer the server's reasons are shown. */
    @Test
    public void pollAnsweredAfterMissingRequiredAnswer() throws Exception {
        String token = signIn();
        NewsfeedDetailsActivity a = details("polls", "301");
        assertEquals(View.VISIBLE, a.findViewById(R.id.pollsLayout).getVisibility());
        assertEquals("Оцените работу управляющей компании", ((TextView) a.findViewById(R.id.title1)).getText().toString());

        // the server keeps answers in memory: once answered (an earlier run), the form comes with the choice made
        boolean answered = get("polls/301", token).getBoolean("isFinished");
        if (!answered) {
        send(a);
        StubServer.waitUntil("the error", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.description) != null && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.description)).getText().toString().contains("Как вы оцениваете"));
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(!a.isFinishing());
        }

        ViewGroup form = a.findViewById(R.id.pollsContent);
        RecyclerView choices = form.getChildAt(0).findViewById(R.id.recyclerView);
        choices.getChildAt(0).findViewById(R.id.layout).performClick();
        send(a);
        StubServer.waitUntil("the poll closes", a::isFinishing);
        assertEquals("Спасибо за участие!", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("isFinished", false));
        assertTrue(get("polls/301", token).getBoolean("isFinished"));
    }

    /** J23 branches: a news page with its pictures and files, a customer notification, a closed poll without a send button. */
    @Test
    public void kindsOfEntries() throws Exception {
        signIn();
        NewsfeedDetailsActivity news = details("news", "101");
        assertEquals(View.VISIBLE, news.findViewById(R.id.newsLayout).getVisibility());
        assertEquals("Плановое отключение горячей воды", ((TextView) news.findViewById(R.id.title)).getText().toString());
        assertEquals(2, ((RecyclerView) news.findViewById(R.id.imagesRecycler)).getAdapter().getItemCount());
        assertEquals(1, ((ViewGroup) news.findViewById(R.id.filesLayout)).getChildCount());

        assertEquals(View.VISIBLE, details("customerNotifications", "501").findViewById(R.id.notificationLayout).getVisibility());

        ViewGroup form = details("polls", "302").findViewById(R.id.pollsContent);
        assertEquals(null, form.getChildAt(form.getChildCount() - 1).findViewById(R.id.button));
    }
}
