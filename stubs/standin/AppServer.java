package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the app's server, a game's server that is not rebuilt here. It answers login.php,
 * dashboard.php, payment.php and update-profile.php in the JSON that the app's models read, from the
 * account, rates, markets and history rows in stubs/server-data.json. Withdraw requests and saved
 * payout details are kept in memory and come back in payment.php and dashboard.php.
 *
 * It listens on this machine as an HTTP proxy: start() points the JVM's http.proxyHost and
 * http.proxyPort at it, so the URLs in the app stay as written. Requests for the support bot's /get
 * are answered by SupportBot.
 */
public class AppServer {
    private static final String[] PROFILE_KEYS = {"gpay", "phonepay", "paytm", "bankname", "accountno", "ifsc", "name"};
    private static int port;
    private static JsonObject data;
    private static final JsonObject profile = new JsonObject();

    public static synchronized int start() throws IOException {
        if (port == 0) {
            try (FileReader reader = new FileReader("stubs/server-data.json")) {
                data = new JsonParser().parse(reader).getAsJsonObject();
            }
            ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            port = server.getLocalPort();
            Thread acceptor = new Thread(() -> {
                while (true) {
                    try {
                        Socket socket = server.accept();
                        new Thread(() -> serve(socket)).start();
                    } catch (IOException e) {
                        return;
                    }
                }
            });
            acceptor.setDaemon(true);
            acceptor.start();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("http.nonProxyHosts", "");
        return port;
    }

    private static void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            // The request line is read by hand; the bot's msg runs to the next & and is decoded.
            String requestLine = readLine(in);
            int length = 0;
            for (String header = readLine(in); !header.isEmpty(); header = readLine(in)) {
                if (header.toLowerCase().startsWith("content-length:")) {
                    length = Integer.parseInt(header.substring(15).trim());
                }
            }
            String body = new String(in.readNBytes(length), StandardCharsets.UTF_8);
            String target = requestLine.substring(requestLine.indexOf(' ') + 1, requestLine.lastIndexOf(' '));
            String reply;
            if (target.contains("/get?")) {
                reply = SupportBot.reply(URLDecoder.decode(target.substring(target.indexOf("msg=") + 4).split("&")[0], StandardCharsets.UTF_8));
            } else {
                JsonObject answer = answer(target.substring(target.lastIndexOf('/') + 1), new JsonParser().parse(body).getAsJsonObject());
                reply = answer == null ? null : answer.toString();
            }
            byte[] bytes = reply == null ? new byte[0] : reply.getBytes(StandardCharsets.UTF_8);
            OutputStream out = s.getOutputStream();
            out.write(((reply == null ? "HTTP/1.1 404 Not Found" : "HTTP/1.1 200 OK") + "\r\nContent-Type: application/json"
                    + "\r\nContent-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(bytes);
            out.flush();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != -1 && b != '\n'; b = in.read()) {
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    /**
     * The reply of one endpoint, or null for an endpoint that the stand-in does not serve.
     */
    static synchronized JsonObject answer(String endpoint, JsonObject request) {
        JsonObject account = data.getAsJsonObject("account");
        JsonObject reply = new JsonObject();
        if (endpoint.equals("login.php")) {
            boolean ok = account.get("mobile").equals(request.get("mobile")) && account.get("password").equals(request.get("password"));
            reply.addProperty("status", ok);
            reply.addProperty("message", ok ? "Login Successful" : "Invalid mobile number or password");
            if (ok) {
                reply.add("token", account.get("token"));
                reply.add("questions", data.get("questions"));
            }
            return reply;
        }
        if (!account.get("token").equals(request.get("token"))) {
            reply.addProperty("status", false);
            reply.addProperty("message", "Session expired, please login again");
            return reply;
        }
        switch (endpoint) {
            case "dashboard.php":
                reply = data.getAsJsonObject("dashboard").deepCopy();
                JsonArray game = data.getAsJsonObject("markets").getAsJsonArray(request.get("mode").getAsString());
                reply.add("game", game == null ? new JsonArray() : game);
                for (String key : profile.keySet()) {
                    reply.add(key, profile.get(key));
                }
                break;
            case "payment.php":
                JsonObject history = data.getAsJsonObject("history");
                String type = request.get("type").getAsString();
                if (!history.has(type)) {
                    history.add(type, new JsonArray());
                }
                if (request.has("amount") && !request.get("amount").getAsString().isEmpty()) {
                    JsonObject row = new JsonObject();
                    Date now = new Date();
                    row.addProperty("remark", "Withdraw request via " + request.get("mode").getAsString());
                    row.addProperty("date", new SimpleDateFormat("dd-MM-yyyy").format(now));
                    row.addProperty("time", new SimpleDateFormat("hh:mm a").format(now));
                    row.addProperty("type", type);
                    row.add("amount", request.get("amount"));
                    row.addProperty("status", "pending");
                    row.add("mode", request.get("mode"));
                    history.getAsJsonArray(type).add(row);
                    reply.addProperty("message", "Withdraw request of " + request.get("amount").getAsString() + " Rs submitted");
                } else {
                    reply.add("data", history.get(type));
                }
                break;
            case "update-profile.php":
                for (String key : PROFILE_KEYS) {
                    if (request.has(key)) {
                        profile.add(key, request.get(key));
                    }
                }
                reply.addProperty("message", "Profile Updated");
                break;
            default:
                return null;
        }
        reply.addProperty("status", true);
        return reply;
    }
}
