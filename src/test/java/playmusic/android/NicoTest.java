package playmusic.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.app.resource.Ids;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import playmusic.android.util.AppSettings;
import playmusic.android.util.Credentials;

/** NicoNico: the account login in the settings; NicoNico videos play with its session, or as a guest. */
public class NicoTest extends PlayStart {

    /** Logs in on the account form; the toast it answers with (null: none). */
    private String login(Activity settings, String email, String password) {
        ShadowToast.reset();
        ((EditText) settings.findViewById(Ids.edittext_login_email_address)).setText(email);
        ((EditText) settings.findViewById(Ids.edittext_password)).setText(password);
        settings.findViewById(Ids.button_login_test).performClick();
        if (!email.isEmpty() && !password.isEmpty()) {
            until("the login's answer", () -> ShadowToast.getLatestToast() != null);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void loginChecksTheAccountAndThePlayerUsesItsSession() {
        Activity settings = open(dashboard(), Ids.menu_icon_settings);
        settings.findViewById(Ids.button_nicovideo_settings).performClick();
        until("the account form", () -> settings.findViewById(Ids.button_login_test) != null);
        assertEquals(Arrays.asList("", "", "Log in", "Create a niconico account"), texts(settings.findViewById(Ids.realtabcontent)));

        assertNull(login(settings, "", "hoshino2014"));
        assertEquals("Enter your e-mail address.",
                ((EditText) settings.findViewById(Ids.edittext_login_email_address)).getError().toString());
        assertNull(login(settings, "yui.fan@example.jp", ""));
        assertEquals("Enter your password.", ((EditText) settings.findViewById(Ids.edittext_password)).getError().toString());
        assertNull(org.robolectric.Shadows.shadowOf(app).getNextStartedService());

        assertEquals("Could not log in to niconico.", login(settings, "yui.fan@example.jp", "hoshino2013"));
        assertNull(AppSettings.getNicovideoCredentials(app));
        assertEquals("Logged in to niconico.", login(settings, "rin.listener@example.com", "natsuki-rin"));
        assertEquals("rin.listener@example.com", AppSettings.getNicovideoCredentials(app).email);
        assertEquals("Logged in to niconico.", login(settings, "yui.fan@example.jp", "hoshino2014"));
        Credentials account = AppSettings.getNicovideoCredentials(app);
        assertEquals("yui.fan@example.jp hoshino2014 user_session=user_session_28431907_",
                account.email + " " + account.password + " " + account.sessionCookie.substring(0, 35));

        // the premium account's session gets the high-quality stream
        Activity tabs = open(dashboard(), Ids.button_ranking);
        assertEquals("第1位：【ピアノ】Broken Horizon 弾いてみた", rows(popularVideos(tabs, Ids.button_source_nicovideo)).get(0).get(0));
        tap(list(tabs, Ids.realtabcontent), 0);
        started(tabs);
        until("playing", () -> control().isPlaying());
        assertEquals("http://media.example/nicovideo/sm23659575/high.mp4", played());
    }

    @Test
    public void aStaleSessionWhoseLoginNoLongerWorksPlaysAsAGuest() {
        Credentials stale = new Credentials();
        stale.email = "rin.listener@example.com";
        stale.password = "natsuki-rin-old";
        stale.sessionCookie = "user_session=user_session_31077645_0123456789abcdef0123456789abcdef01234567";
        AppSettings.setNicovideoCredentials(app, stale);
        Activity tabs = open(dashboard(), Ids.button_ranking);
        ListView list = popularVideos(tabs, Ids.button_source_nicovideo);
        assertEquals("第2位：【GUMI】Sweet Paradise【オリジナル】", rows(list).get(1).get(0));
        tap(list, 1);
        started(tabs);
        until("playing", () -> control().isPlaying());
        assertEquals("http://media.example/nicovideo/sm21819551/low.mp4", played());
    }
}
