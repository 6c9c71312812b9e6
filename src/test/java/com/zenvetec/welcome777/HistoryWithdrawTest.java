package com.zenvetec.welcome777;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.welcome777.storage.ShareprefManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HistoryWithdrawTest extends ScreenTestBase {

    @Test
    public void winningHistoryListsReceivedAmountsWithAPlus() {
        ZENVETECHistory history = (ZENVETECHistory) click(signIn(), R.id.winning);
        assertEquals("Winning History", text(history, R.id.name));
        RecyclerView list = history.findViewById(R.id.recycler_view);
        waitFor(list::getAdapter);
        View row = row(list, 0);
        assertShown("Won on KALYAN", row, R.id.remark);
        assertShown("11-12-2026 , 06:15 PM", row, R.id.date);
        assertShown("+ 950", row, R.id.amount);
        // Winning amounts are shown in green, #349738.
        assertEquals(Color.parseColor("#349738"), ((TextView) row.findViewById(R.id.amount)).getCurrentTextColor());
        assertEquals(View.GONE, history.findViewById(R.id.progress).getVisibility());
        // Back from winning history goes to the main screen.
        MarketsTest.assertBackOpensMainScreen(history.findViewById(R.id.back));
    }

    @Test
    public void bidHistoryIsSecureTitledMarketHistoryAndReturnsToGaliDesawar() {
        // Bid history here is opened from the Starline screen, not from the main screen.
        ZENVETECHistory history = (ZENVETECHistory) click(click(signIn(), R.id.starline), R.id.bid);
        assertEquals("Market History", text(history, R.id.name));
        // FLAG_SECURE keeps the screen out of screenshots and recent-app thumbnails.
        assertTrue((history.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        RecyclerView list = history.findViewById(R.id.recycler_view);
        waitFor(list::getAdapter);
        assertShown("- 10", row(list, 0), R.id.amount);
        history.findViewById(R.id.back).performClick();
        // From this history, back starts Gali Desawar and not the main screen.
        assertEquals(ZENVETECGaliDesawar.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void httpErrorsHideTheProgressAndShowTheirStatus() throws Exception {
        // A time inside the withdraw window, so any refusal below comes from the server and not
        // the time check.
        atTime(12, 0);
        ZENVETECMain_Screen main = signIn();
        // From here every request gets an HTTP error reply.
        answerWithServerError();
        ZENVETECHistory history = (ZENVETECHistory) click(main, R.id.winning);
        waitFor(() -> history.findViewById(R.id.progress).getVisibility() == View.GONE);

        ZENVETECPaymentPage page = (ZENVETECPaymentPage) open(new Intent(main, ZENVETECPaymentPage.class).putExtra("nameapp", "Add Paytm").putExtra("appid", "1"));
        type(page, R.id.number, "9000000002");
        page.findViewById(R.id.submit).performClick();
        waitFor(() -> "Internal Server Error".equals(ShadowToast.getTextOfLatestToast()));
        // A failed update must not store the number.
        assertNotEquals("9000000002", ShareprefManager.getString("PAYTM", page));

        // Reset so that the next wait cannot match the toast the payment page left behind.
        ShadowToast.reset();
        ZENVETECWithdrawPoint withdraw = (ZENVETECWithdrawPoint) click(main, R.id.withdraw);
        // A saved GPay number lets the request reach the server instead of opening the payment
        // page.
        ShareprefManager.setString("GPAY", "9000000001", withdraw);
        ((RadioButton) withdraw.findViewById(R.id.pay1)).setChecked(true);
        type(withdraw, R.id.name, "600");
        withdraw.findViewById(R.id.submit).performClick();
        waitFor(() -> "Internal Server Error".equals(ShadowToast.getTextOfLatestToast()));
        // The progress must be hidden after an HTTP error too.
        assertEquals(View.GONE, withdraw.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void withdrawRefusesAmountsOutsideTheLimitsNoMethodAndTimesOutsideTheWindow() {
        atTime(12, 0);
        ZENVETECWithdrawPoint withdraw = (ZENVETECWithdrawPoint) click(signIn(), R.id.withdraw);
        assertRefused(withdraw, "", "Fill Points");
        // 499 is one below the minimum of 500.
        assertRefused(withdraw, "499", "Minimum Point Withdraw is 500 Rs");
        // 10001 is one above the maximum. 10000 passes the limit check, as the last case shows.
        assertRefused(withdraw, "10001", "Maximum Point Withdraw is 10000 Rs");
        // A valid amount with no method picked.
        assertRefused(withdraw, "500", "Select Method");
        ShareprefManager.setString("GPAY", "9000000001", withdraw);
        ((RadioButton) withdraw.findViewById(R.id.pay1)).setChecked(true);
        atTime(21, 0);
        // At 21:00 the request is refused, so the closing time itself is outside the window.
        assertRefused(withdraw, "10000", "Withdraw Will be possible from 09:00 to this 21:00 time");
    }

    private static void assertRefused(ZENVETECWithdrawPoint withdraw, String amount, String message) {
        type(withdraw, R.id.name, amount);
        withdraw.findViewById(R.id.submit).performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // Every refusal must leave the progress hidden.
        assertEquals(View.GONE, withdraw.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void methodsWithoutSavedDetailsOpenThePagesThatAddThem() {
        atTime(12, 0);
        ZENVETECWithdrawPoint withdraw = (ZENVETECWithdrawPoint) click(signIn(), R.id.withdraw);
        // Cleared so that neither GPay nor the bank has saved details.
        ShareprefManager.setString("GPAY", "", withdraw);
        ShareprefManager.setString("BANKNAME", "", withdraw);
        type(withdraw, R.id.name, "600");
        ((RadioButton) withdraw.findViewById(R.id.pay1)).setChecked(true);
        withdraw.findViewById(R.id.submit).performClick();
        Intent page = nextStarted();
        assertEquals(ZENVETECPaymentPage.class.getName(), page.getComponent().getClassName());
        assertEquals("Add Google Pay", page.getStringExtra("nameapp"));
        // appid "3" is Google Pay, as ZENVETECPaymentPage numbers it.
        assertEquals("3", page.getStringExtra("appid"));

        ((RadioButton) withdraw.findViewById(R.id.pay4)).setChecked(true);
        withdraw.findViewById(R.id.submit).performClick();
        // With no BANKNAME, a toast shows and ZENVETECBank opens.
        assertEquals("Bank Details Not Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(ZENVETECBank.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void savingAPaytmNumberLetsTheWithdrawalThroughAndItIsListedAsPending() {
        atTime(12, 0);
        ZENVETECWithdrawPoint withdraw = (ZENVETECWithdrawPoint) click(signIn(), R.id.withdraw);
        type(withdraw, R.id.name, "600");
        ((RadioButton) withdraw.findViewById(R.id.pay3)).setChecked(true);
        // With no PAYTM saved, submit opens the payment page.
        ZENVETECPaymentPage page = (ZENVETECPaymentPage) click(withdraw, R.id.submit);
        assertEquals("Add Paytm", text(page, R.id.name));
        // An empty number is refused before any request is sent.
        page.findViewById(R.id.submit).performClick();
        assertEquals("Fill Number", ShadowToast.getTextOfLatestToast());
        type(page, R.id.number, "9123456789");
        page.findViewById(R.id.submit).performClick();
        // Success finishes the page, so waiting for that means the update has been handled.
        waitFor(page::isFinishing);
        assertEquals("Profile Updated", ShadowToast.getTextOfLatestToast());
        assertEquals("9123456789", ShareprefManager.getString("PAYTM", page));

        // The same withdraw screen, now with PAYTM saved, so the request goes through.
        withdraw.findViewById(R.id.submit).performClick();
        waitFor(() -> "Withdraw request of 600 Rs submitted".equals(ShadowToast.getTextOfLatestToast()));
        // The screen started after submitting is a new Withdraw, and that instance loads the list.
        ZENVETECWithdrawPoint reloaded = (ZENVETECWithdrawPoint) open(nextStarted());
        RecyclerView list = reloaded.findViewById(R.id.recycler_view);
        waitFor(list::getAdapter);
        // Earlier withdrawals from the server are coloured green and red.
        assertWithdrawal(row(list, 0), "- 700", "#4bab43");
        assertWithdrawal(row(list, 1), "- 900", "#ea3333");
        View request = row(list, list.getAdapter().getItemCount() - 1);
        // The new request comes last in the list and is shown pending in amber.
        assertWithdrawal(request, "- 600", "#FFC107");
        assertShown("Paytm", request, R.id.type);
    }

    private static void assertWithdrawal(View row, String amount, String colour) {
        assertShown(amount, row, R.id.amount);
        assertEquals(Color.parseColor(colour), ((TextView) row.findViewById(R.id.amount)).getCurrentTextColor());
    }

    @Test
    public void bankDetailsAreSavedOnlyWhenComplete() {
        ZENVETECBank bank = (ZENVETECBank) open(new Intent(signIn(), ZENVETECBank.class));
        type(bank, R.id.bankname, "State Bank");
        // With only the bank name filled, the form is refused.
        bank.findViewById(R.id.submit).performClick();
        assertEquals("Fill All Details", ShadowToast.getTextOfLatestToast());
        type(bank, R.id.accountno, "12345678901");
        type(bank, R.id.ifsc, "SBIN0001234");
        type(bank, R.id.holder, "Test User");
        bank.findViewById(R.id.submit).performClick();
        waitFor(bank::isFinishing);
        // Only the bank name is kept locally, under BANKNAME.
        assertEquals("State Bank", ShareprefManager.getString("BANKNAME", bank));
    }
}
