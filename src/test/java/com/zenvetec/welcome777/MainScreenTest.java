/*
 * Signs in and inspects the dashboard's game rows, with the local clock pinned by atTime so that
 * each row's label follows its open time, close time and status. Rows are created and bound
 * outside a live RecyclerView by row(), and clicks on row parts or screen buttons are checked
 * against the next started intent. It also checks the values the dashboard stores, the
 * notification rows, and that an HTTP error hides the progress view without installing an adapter.
 */
package com.zenvetec.welcome777;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.welcome777.ZENVETECAdapter.Referal;
import com.zenvetec.welcome777.model.DashboardGame;
import com.zenvetec.welcome777.storage.ShareprefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class MainScreenTest extends ScreenTestBase {

    @Test
    public void marketsRunUntilCloseAndPlayOpensTheGameStage() {
        // Shifts the default time zone so the local clock reads 12:00; the original zone is
        // restored after each test.
        atTime(12, 0);
        ZENVETECMain_Screen main = signIn();
        RecyclerView games = main.findViewById(R.id.recycler_view);
        View kalyan = row(games, 0);
        assertShown("KALYAN", kalyan, R.id.gamename1);
        assertShown("Market Running", kalyan, R.id.availble);
        assertEquals(Color.parseColor("#4CAF50"), ((TextView) kalyan.findViewById(R.id.availble)).getCurrentTextColor());

        kalyan.findViewById(R.id.playLayout).performClick();
        Intent play = nextStarted();
        assertEquals(ZENVETECGameStage.class.getName(), play.getComponent().getClassName());
        // Main-market rows pass "0" as the para extra, while starline rows pass "1".
        assertEquals("0", play.getStringExtra("para"));
        ZENVETECGameStage stage = (ZENVETECGameStage) open(play);
        assertEquals("KALYAN", text(stage, R.id.gamename));
        assertEquals("18:00", text(stage, R.id.closetime));
    }

    @Test
    public void closedAndHolidayMarketsCannotBePlayedAndClosedIsSpoken() {
        atTime(12, 0);
        RecyclerView games = signIn().findViewById(R.id.recycler_view);
        View closed = row(games, 1);
        assertShown("Market Closed", closed, R.id.availble);
        assertEquals(View.GONE, closed.findViewById(R.id.playLayout).getVisibility());
        // The closed row speaks while it is bound, so the last engine instance already holds the
        // text before any click.
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("This market is closed for today", shadowOf(speech).getLastSpokenText());
        closed.findViewById(R.id.close).performClick();
        assertEquals("Market Closed", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        View holiday = row(games, 2);
        assertShown("Holiday", holiday, R.id.availble);
        assertEquals(View.VISIBLE, holiday.findViewById(R.id.close).getVisibility());
    }

    @Test
    public void rowsShareOneSpeechEngineAndAnUnreadableCloseTimeShowsClosed() {
        // The second game has empty open and close times, which the adapter must show as closed
        // rather than parse.
        Referal adapter = new Referal(RuntimeEnvironment.getApplication(), Arrays.asList(
                new DashboardGame("KALYAN", "", "09:00", "18:00", "", "", "", "1", "", null),
                new DashboardGame("NIGHT", "", "", "", "", "", "", "1", "", null)), "0");
        row(adapter, 0);
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        View unreadable = row(adapter, 1);
        // The same instance after binding the second row shows that binding did not create another
        // speech engine.
        assertSame(speech, ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertShown("Market Closed", unreadable, R.id.availble);
        unreadable.findViewById(R.id.playLayout).performClick();
        assertNull(nextStarted());
    }

    @Test
    public void anHttpErrorEndsTheDashboardLoading() throws Exception {
        signIn();
        answerWithServerError();
        // A fresh main screen is built after the failing server is in place, so its dashboard
        // request fails; waitFor runs the looper until the progress view is gone.
        ZENVETECMain_Screen main = Robolectric.buildActivity(ZENVETECMain_Screen.class).setup().get();
        waitFor(() -> main.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertNull(((RecyclerView) main.findViewById(R.id.recycler_view)).getAdapter());
    }

    @Test
    public void aMarketRunsBeforeItsOpenTimeAndClosesAtItsCloseTime() {
        // At 05:00, row 1 already shows as running before its open time. At 18:00, row 0, whose
        // close time is 18:00, is closed, so the closing minute itself does not count as running.
        atTime(5, 0);
        assertShown("Market Running", row(signIn().findViewById(R.id.recycler_view), 1), R.id.availble);
        atTime(18, 0);
        assertShown("Market Closed", row(signIn().findViewById(R.id.recycler_view), 0), R.id.availble);
    }

    @Test
    public void dashboardValuesAreStoredAndNotificationsShowTheirRemarkAsHtml() {
        ZENVETECMain_Screen main = signIn();
        assertEquals("500", ShareprefManager.getString("MW", main));
        assertEquals("21:00", ShareprefManager.getString("WCLOSE", main));
        View notification = row(main.findViewById(R.id.notifications), 0);
        assertShown("Results are declared every evening", notification, R.id.remark);
        assertShown("12-12-2026", notification, R.id.date);
    }

    @Test
    public void buttonsOpenTheOtherScreens() {
        ZENVETECMain_Screen main = signIn();
        // The two arrays are parallel: index i pairs each button with the activity it must start,
        // and both winning and bid open the history screen.
        int[] buttons = {R.id.starline, R.id.galidesawar, R.id.rates, R.id.withdraw, R.id.support, R.id.winning, R.id.bid};
        Class<?>[] screens = {ZENVETECStarline.class, ZENVETECGaliDesawar.class, ZENVETECGameRates.class,
                ZENVETECWithdrawPoint.class, ZENVETECSupport.class, ZENVETECHistory.class, ZENVETECHistory.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Bid is clicked a second time because the loop already consumed its first intent, and its
        // extras still need checking.
        main.findViewById(R.id.bid).performClick();
        Intent bid = shadowOf(main).getNextStartedActivity();
        assertEquals("Bid History", bid.getStringExtra("type"));
        assertEquals("bid", bid.getStringExtra("types"));
    }
}
