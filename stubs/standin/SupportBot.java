package standin;

import com.google.gson.JsonObject;

/**
 * Stand-in for the support bot, an outside chat service. AppServer hands it the msg of a
 * GET /get request; it answers {"cnt": ...} made from that message, and an empty message with an
 * error and no "cnt".
 */
public class SupportBot {
    static String reply(String msg) {
        JsonObject reply = new JsonObject();
        String question = msg.trim();
        if (question.isEmpty()) {
            reply.addProperty("error", "Empty message");
        } else {
            reply.addProperty("cnt", "You asked \"" + question + "\". Our support team will reply to it within 24 hours.");
        }
        return reply.toString();
    }
}
