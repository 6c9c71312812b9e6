/*
 * Drives the support chat, where a question picked in the spinner is sent and the reply appears as
 * a bot message. ask() selects the question, then polls the chat until it holds the expected
 * number of messages, always a user message followed by a bot one. It covers a normal reply, a
 * reply with blank text, and a request that cannot connect.
 */
package com.zenvetec.welcome777;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.HashSet;

import standin.AppServer;

public class SupportTest extends ScreenTestBase {

    @Test
    public void aPickedQuestionIsSentToTheBotAndItsReplyShown() {
        ZENVETECSupport support = (ZENVETECSupport) click(signIn(), R.id.support);
        Spinner questions = support.findViewById(R.id.idEdtMessage);
        // Three entries: the "Select Query" placeholder plus the two questions stored at sign-in.
        assertEquals(3, questions.getCount());
        assertEquals("Select Query", questions.getItemAtPosition(0));
        RecyclerView chat = ask(support, "How do I withdraw?", 2);
        // Messages alternate, with the user's view first and the bot's reply second, told apart by
        // view id.
        assertEquals(R.id.idTVuser, chat.getChildAt(0).getId());
        assertEquals("How do I withdraw?", ((TextView) chat.getChildAt(0)).getText().toString());
        assertEquals(R.id.idTVbot, chat.getChildAt(1).getId());
        assertEquals("You asked \"How do I withdraw?\". Our support team will reply to it within 24 hours.",
                ((TextView) chat.getChildAt(1)).getText().toString());
        assertEquals(android.view.View.GONE, support.findViewById(R.id.query).getVisibility());
        // After a reply, the query view is hidden and the spinner goes back to the placeholder, so
        // another question can be picked.
        assertEquals(0, questions.getSelectedItemPosition());
        // The '&' must come back literally in the reply, and the count grows to four because
        // earlier messages stay.
        chat = ask(support, "When are results & rates declared?", 4);
        assertEquals("You asked \"When are results & rates declared?\". Our support team will reply to it within 24 hours.",
                ((TextView) chat.getChildAt(3)).getText().toString());
    }

    @Test
    public void aReplyWithoutTextAndAFailedRequestAreShownAsBotMessages() throws Exception {
        // Writes the question set directly instead of signing in; the blank question provokes a
        // reply without text.
        RuntimeEnvironment.getApplication().getSharedPreferences("ZENVETECLogin", 0).edit()
                .putStringSet("questions", new HashSet<>(Arrays.asList(" ", "Is my withdrawal paid?"))).commit();
        ZENVETECSupport support = Robolectric.buildActivity(ZENVETECSupport.class).setup().get();
        RecyclerView chat = ask(support, " ", 2);
        assertEquals("No response", ((TextView) chat.getChildAt(1)).getText().toString());

        // The socket is closed when the block ends, leaving a port nothing listens on, so the next
        // request fails to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        chat = ask(support, "Is my withdrawal paid?", 4);
        AppServer.start();
        assertEquals("No Internet Connection", ((TextView) chat.getChildAt(3)).getText().toString());
    }

    /** Picks a question in the spinner and waits until the chat shows the given number of messages. */
    private static RecyclerView ask(ZENVETECSupport support, String question, int shown) {
        Spinner questions = support.findViewById(R.id.idEdtMessage);
        // Matching is by equality; if no item equals the question, nothing is selected and the
        // wait below times out.
        for (int i = 0; i < questions.getCount(); i++) {
            if (questions.getItemAtPosition(i).equals(question)) {
                questions.setSelection(i);
            }
        }
        RecyclerView chat = support.findViewById(R.id.idRVChats);
        // waitFor keeps polling while the comparison is false and returns once the child count
        // reaches shown.
        waitFor(() -> chat.getChildCount() == shown);
        return chat;
    }
}
