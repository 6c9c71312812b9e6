/*
 * Covers the screens reached from the main buttons: game rates, starline, gali desawar and the
 * per-market chart. Each is opened by clicking through from a signed-in main screen and then
 * checked by its texts, its rows and the intents its clicks start. Adapters are also built
 * directly, with the clock pinned by atTime, to test the running, closed and holiday labels at
 * exact boundary minutes. The chart adapter's highlight rule and its reset on rebinding are
 * checked through colourOfTwo and one reused holder.
 */
package com.zenvetec.welcome777;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.zenvetec.welcome777.ZENVETECAdapter.GReferal;
import com.zenvetec.welcome777.ZENVETECAdapter.GameResult;
import com.zenvetec.welcome777.model.DashboardGame;
import com.zenvetec.welcome777.model.DashboardGameResult;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MarketsTest extends ScreenTestBase {
    /**
     * Highlight colour that the chart uses for paired values in its middle column.
     */
    private static final int RED = Color.parseColor("#D81010");

    @Test
    public void gameRatesShowTheStoredPairsAndBackOpensTheMainScreen() {
        ZENVETECGameRates rates = (ZENVETECGameRates) click(signIn(), R.id.rates);
        assertEquals("10-95", text(rates, R.id.put1));
        assertEquals("10-1400", text(rates, R.id.put3));
        assertEquals("10-100000", text(rates, R.id.put7));
        assertBackOpensMainScreen(rates.findViewById(R.id.back));
    }

    @Test
    public void starlineShowsStarTimesAndMarketsAndRefreshes() throws Exception {
        atTime(12, 0);
        ZENVETECStarline starline = (ZENVETECStarline) click(signIn(), R.id.starline);
        assertEquals("10:00 AM-10:30 AM", text(starline, R.id.put9));
        assertEquals("06:00 PM-06:30 PM", text(starline, R.id.put12));
        RecyclerView list = starline.findViewById(R.id.recycler_view);
        // waitFor returns the adapter itself once it is non-null; it is kept so the refresh can be
        // shown to replace it.
        RecyclerView.Adapter<?> first = waitFor(list::getAdapter);
        View market = row(list, 0);
        assertShown("STAR 12 PM", market, R.id.gamename1);
        market.findViewById(R.id.playLayout).performClick();
        Intent play = nextStarted();
        assertEquals(ZENVETECGameStage.class.getName(), play.getComponent().getClassName());
        assertEquals("1", play.getStringExtra("para"));

        SwipeRefreshLayout pull = starline.findViewById(R.id.pullToRefresh);
        // The refresh listener is private inside SwipeRefreshLayout, so reflection fetches it and
        // calls onRefresh as a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        // The refreshing flag must be set at once; waitFor then runs the looper until the reload
        // clears it, and the reload must install a new adapter instance.
        assertTrue(pull.isRefreshing());
        waitFor(() -> !pull.isRefreshing());
        assertNotSame(first, list.getAdapter());

        starline.findViewById(R.id.win).performClick();
        Intent history = nextStarted();
        assertEquals("Winning History", history.getStringExtra("type"));
        assertEquals("winning", history.getStringExtra("types"));
        // Starline history carries "1" as para, as starline play does.
        assertEquals("1", history.getStringExtra("para"));
        assertBackOpensMainScreen(starline.findViewById(R.id.back));
    }

    @Test
    public void marketsRunStrictlyBetweenOpenAndCloseAndClosedOnesVibrate() {
        Context context = RuntimeEnvironment.getApplication();
        GReferal adapter = new GReferal(context, Collections.singletonList(
                new DashboardGame("STAR", "", "10:00", "14:00", "", "10 AM", "2 PM", "1", "", null)), "1");
        // With open 10:00 and close 14:00, only 10:01 shows running, while 14:00 and 10:00 both
        // show closed, so both bounds are exclusive.
        atTime(10, 1);
        assertShown("Market Running", row(adapter, 0), R.id.availble);
        atTime(14, 0);
        assertShown("Market Closed", row(adapter, 0), R.id.availble);
        atTime(10, 0);
        View closed = row(adapter, 0);
        assertShown("Market Closed", closed, R.id.availble);
        closed.findViewById(R.id.close).performClick();
        assertEquals("Market Closed", ShadowToast.getTextOfLatestToast());
        // Clicking a closed row's close view must both toast and vibrate for 100 ms.
        assertEquals(100, shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertNull(nextStarted());

        GReferal holiday = new GReferal(context, Collections.singletonList(
                new DashboardGame("STAR", "", "10:00", "14:00", "", "", "", "0", "", null)), "1");
        atTime(12, 0);
        assertShown("Holiday", row(holiday, 0), R.id.availble);

        GReferal unreadable = new GReferal(context, Collections.singletonList(
                new DashboardGame("STAR", "", "", "", "", "", "", "1", "", null)), "1");
        // Empty open and close times must give a closed label and a play click that starts
        // nothing.
        View row = row(unreadable, 0);
        assertShown("Market Closed", row, R.id.availble);
        row.findViewById(R.id.playLayout).performClick();
        assertNull(nextStarted());
    }

    @Test
    public void httpErrorsEndTheStarlineAndGaliDesawarLoading() throws Exception {
        ZENVETECMain_Screen main = signIn();
        answerWithServerError();
        ZENVETECStarline starline = (ZENVETECStarline) click(main, R.id.starline);
        // The same failing server answers both screens, and each must still hide its progress
        // view.
        waitFor(() -> starline.findViewById(R.id.progress).getVisibility() == View.GONE);
        ZENVETECGaliDesawar gali = (ZENVETECGaliDesawar) click(main, R.id.galidesawar);
        waitFor(() -> gali.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertNull(((RecyclerView) gali.findViewById(R.id.recycler_view)).getAdapter());
    }

    @Test
    public void chartShowsEachResultWithItsDigitsStacked() {
        View market = row(signIn().findViewById(R.id.recycler_view), 0);
        market.findViewById(R.id.chartlayuout).performClick();
        ZENVETECChart chart = (ZENVETECChart) open(nextStarted());
        assertEquals("KALYAN", text(chart, R.id.name));
        RecyclerView list = chart.findViewById(R.id.recycler_view);
        View first = row(list, 0);
        assertShown("10-12-2026", first, R.id.date);
        // One and three show their digits stacked, one per line, so "123" becomes "1\n2\n3".
        assertShown("1\n2\n3", first, R.id.one);
        assertShown("4\n5\n6", first, R.id.three);
        assertShown("05", first, R.id.two);
        assertEquals(RED, ((TextView) first.findViewById(R.id.two)).getCurrentTextColor());
        // Row 0's middle value "05" is red; row 1 must not be.
        assertNotEquals(RED, ((TextView) row(list, 1).findViewById(R.id.two)).getCurrentTextColor());
    }

    @Test
    public void onlyTheTwentyPairedValuesAreHighlighted() {
        // Ten values whose second digit is the first plus 5 modulo 10 (0→5 up to 9→4), plus the
        // ten doubled digits.
        String[] paired = {"05", "16", "27", "38", "49", "50", "61", "72", "83", "94",
                "00", "11", "22", "33", "44", "55", "66", "77", "88", "99"};
        for (String two : paired) {
            assertEquals(two, RED, colourOfTwo(two));
        }
        // "03" is not paired, "5" and "050" do not have two characters, and "51" is off by four;
        // none of them may be red.
        for (String two : new String[]{"03", "5", "050", "51"}) {
            assertNotEquals(two, RED, colourOfTwo(two));
        }
    }

    /**
     * Builds a one-row chart adapter, binds its row and reads the middle cell's text colour.
     */
    private static int colourOfTwo(String two) {
        List<DashboardGameResult> list = Collections.singletonList(result("123", two, "456"));
        return ((TextView) row(new GameResult(RuntimeEnvironment.getApplication(), list, "1"), 0).findViewById(R.id.two)).getCurrentTextColor();
    }

    private static DashboardGameResult result(String one, String two, String three) {
        // Gson parses this lenient JSON with single quotes and unquoted names into a result with a
        // fixed date.
        return new Gson().fromJson("{date:'01-12-2026',one:'" + one + "',two:'" + two + "',three:'" + three + "'}", DashboardGameResult.class);
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void aReusedChartRowShowsOnlyItsOwnDigitsAndColour() {
        // Three results are bound in turn to one holder to check that each bind overwrites what
        // the previous one set.
        RecyclerView.Adapter adapter = new GameResult(RuntimeEnvironment.getApplication(),
                Arrays.asList(result("123", "05", "456"), result("", "03", ""), result("", "", "")), "1");
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(holder, 0);
        // Result 1 has empty one and three and an unpaired "03"; binding it over result 0 must
        // clear the stacked digits and the red colour.
        adapter.bindViewHolder(holder, 1);
        assertShown("", holder.itemView, R.id.one);
        assertShown("", holder.itemView, R.id.three);
        assertNotEquals(RED, ((TextView) holder.itemView.findViewById(R.id.two)).getCurrentTextColor());
        adapter.bindViewHolder(holder, 2);
        // An empty middle value must show as empty after a non-empty one.
        assertShown("", holder.itemView, R.id.two);
    }

    @Test
    public void galiDesawarMarketsOpenTheirOwnGameStage() {
        atTime(12, 0);
        ZENVETECGaliDesawar gali = (ZENVETECGaliDesawar) click(signIn(), R.id.galidesawar);
        RecyclerView list = gali.findViewById(R.id.recycler_view);
        waitFor(list::getAdapter);
        row(list, 0).findViewById(R.id.playLayout).performClick();
        Intent play = nextStarted();
        assertEquals(MMAPPSGGameStage.class.getName(), play.getComponent().getClassName());
        // Gali rows start a different stage and put no para extra.
        assertNull(play.getStringExtra("para"));
        assertEquals("GALI", text(open(play), R.id.gamename));
        assertBackOpensMainScreen(gali.findViewById(R.id.back));
    }

    /**
     * Clicks back and checks that the main screen is started with FLAG_ACTIVITY_CLEAR_TOP; masking
     * tests that one bit whatever other flags are set.
     */
    static void assertBackOpensMainScreen(View back) {
        back.performClick();
        Intent intent = nextStarted();
        assertEquals(ZENVETECMain_Screen.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
