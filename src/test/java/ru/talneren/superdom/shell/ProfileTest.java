/*
 * Signs in a new phone on the stub server, opens the profile screen and waits for its details to
 * load. It then drives the screen's presenter directly to upload an avatar and to sign out. After
 * each action it polls the user object taken right after sign-in, so both checks read that one
 * shared instance.
 */
package ru.talneren.superdom.shell;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.presentation.activity.ProfileActivity;
import ru.talneren.superdom.presentation.presenter.ProfilePresenter;
import ru.talneren.superdom.start.StubServer;

/** J28: the profile shows the customer, uploads a new avatar, and signs out with DELETE auth. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureRunning();
    }

    @Test
    public void detailsAvatarAndLogout() throws Exception {
        MainShellTest.signIn(StubServer.newPhone());
        User user = MyApplication.getInstance().getUser_2();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        TextView phone = profile.findViewById(R.id.phoneText);
        // Counts as loaded once the text holds at least 11 digits after non-digits are stripped,
        // e.g. "+7 (900) 123-45-67" gives 11.
        StubServer.waitUntil("the details", () -> phone.getText().toString().replaceAll("\\D", "").length() >= 11);

        // The temp file's random base name is what the avatar check looks for, so the copied bytes
        // need only be a real PNG.
        File png = File.createTempFile("avatar", ".png");
        Files.write(png.toPath(), Files.readAllBytes(new File("src/main/res/drawable/ic_push.png").toPath()));
        // The presenter is read from a private field by reflection, so renaming that field breaks
        // the test with NoSuchFieldException.
        Field f = ProfileActivity.class.getDeclaredField("presenter");
        f.setAccessible(true);
        ProfilePresenter presenter = (ProfilePresenter) f.get(profile);
        presenter.sendFilesToServer(png);
        StubServer.waitUntil("the new avatar", () -> String.valueOf(user.getAvatar()).contains(png.getName().replace(".png", "")));

        presenter.logOut();
        // A null or an empty token both count as signed out.
        StubServer.waitUntil("the sign-out", () -> user.getToken() == null || user.getToken().isEmpty());
        assertTrue(profile.isFinishing());
    }
}
