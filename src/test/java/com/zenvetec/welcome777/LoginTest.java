/*
 * Drives the login screen as a user would, through the shared test base. One check launches it and
 * verifies the application class, the activity type and the field hint. Another stores a language
 * preference and relaunches to verify the new activity's locale. A successful sign-in is checked
 * through the session values it leaves in preferences. Clicks with empty, wrong and server-failing
 * input are each checked against the toast they produce.
 */
package com.zenvetec.welcome777;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvetec.welcome777.storage.ShareprefManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

public class LoginTest extends ScreenTestBase {

    @Test
    public void appStartsOnTheLauncherAndScreensTakeTheSavedLanguage() {
        ZENVETECLogin login = launcher();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        assertTrue(login instanceof AppCompatActivity);
        assertEquals("Mobile", ((android.widget.EditText) login.findViewById(R.id.mobile)).getHint().toString());

        // The preference is written through the first activity and only checked on a freshly
        // launched one, so the second launcher() call must come after it.
        ShareprefManager.setString("LANGUAGE", "hi", login);
        ZENVETECLogin hindi = launcher();
        assertEquals("hi", hindi.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void signingInStoresTheSessionAndOpensTheMainScreen() {
        ZENVETECMain_Screen main = signIn();
        assertEquals("standin-token-9876543210", ShareprefManager.getString("TOKEN", main));
        assertEquals(MOBILE, ShareprefManager.getString("USERNAME", main));
        // The questions are read straight from the "ZENVETECLogin" preferences file; the support
        // screen later offers this set in its spinner.
        Set<String> questions = main.getSharedPreferences("ZENVETECLogin", 0).getStringSet("questions", null);
        assertTrue(questions.contains("How do I withdraw?"));
    }

    @Test
    public void aWrongPasswordOrAServerErrorShowsItsMessageAndAnEmptyFieldSendsNothing() throws Exception {
        ZENVETECLogin login = launcher();
        login.findViewById(R.id.login).performClick();
        // No waitFor is needed here because the empty-field check raises its toast within the
        // click itself, before any request.
        assertEquals("Fill Mobile and Password", ShadowToast.getTextOfLatestToast());

        type(login, R.id.mobile, MOBILE);
        type(login, R.id.password, "wrong");
        login.findViewById(R.id.login).performClick();
        waitFor(() -> "Invalid mobile number or password".equals(ShadowToast.getTextOfLatestToast()));

        // From here on every request reaches a server that answers 500 with no body, so the same
        // click now surfaces that status text.
        answerWithServerError();
        login.findViewById(R.id.login).performClick();
        waitFor(() -> "Internal Server Error".equals(ShadowToast.getTextOfLatestToast()));
        // After both failures, nothing was started and the token is still the empty string.
        assertNull(nextStarted());
        assertEquals("", ShareprefManager.getString("TOKEN", login));
    }
}
