/*
 * Replacement of the app's server (its api.php and image folders), for the start command and the tests.
 * It listens on 127.0.0.1 on a free port and answers the actions the app posts to api.php?action=NAME
 * from the data files in stubs/data; the files under stubs/data are served as they are by GET.
 * As a JUnit rule it runs for each test.
 */
package stubserver;

import com.android.extra.Global;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public class StubServer extends ExternalResource {

    public static final File DATA = new File("stubs/data");
    private static final Gson GSON = new Gson();

    private HttpServer server;
    /** The actions asked for, in order. */
    public final List<String> calls = new ArrayList<>();
    /** The device tokens received by saveDeviceToken, in order. */
    public final List<String> deviceTokens = new ArrayList<>();
    /** User ids by login email, and the payments recorded (their form fields), while it runs. */
    private final Map<String, String> users = new HashMap<>();
    public final List<Map<String, String>> payments = new ArrayList<>();

    /** Starts a server and points the app's Global URLs at it. */
    public static StubServer start() throws IOException {
        StubServer stub = new StubServer();
        stub.before();
        return stub;
    }

    @Override
    protected void before() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/", this::handle);
        server.start();
        String base = baseUrl();
        Global.URL = base;
        Global.Image_URL = base + "stickers/";
        Global.WhatsApp_Image_URL = base + "stickers-w/";
        Global.TRAYICON_BASEURL = base + "tray_icon/";
    }

    @Override
    protected void after() {
        stop();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring("/api/".length());
            if (path.equals("api.php")) {
                Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
                Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
                Map<String, String> fields = form(body.hasNext() ? body.next() : "");
                String action = query.get("action");
                synchronized (calls) {
                    calls.add(action);
                }
                Object answer = answer(action, fields);
                if (answer == null) {
                    send(exchange, 404, "text/plain", ("unknown action " + action).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/json", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
                }
            } else {
                File file = new File(DATA, path);
                if (path.contains("..") || !file.isFile()) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
                }
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The JSON answer of an action, or null for an unknown one. */
    private Object answer(String action, Map<String, String> fields) throws IOException {
        if ("fetchKeyboardDetail".equals(action)) {
            List<Map<String, String>> data = new ArrayList<>();
            for (Map<String, String> shortcut : this.<List<Map<String, String>>>read("shortcuts.json",
                    new TypeToken<List<Map<String, String>>>() { })) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("id", shortcut.get("id"));
                row.put("shortcut", shortcut.get("shortcut"));
                row.put("arabic_correspondant", URLEncoder.encode(shortcut.get("arabic"), "UTF-8"));
                data.add(row);
            }
            return response("1", data);
        }
        if ("saveDeviceToken".equals(action)) {
            String token = fields.get("device_token");
            boolean given = token != null && !token.isEmpty();
            if (given) {
                synchronized (deviceTokens) {
                    deviceTokens.add(token);
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("status", given ? 1 : 0);
            answer.put("message", given ? "Device token saved" : "device_token is required");
            return answer;
        }
        if ("login".equals(action)) {
            if (!users.containsKey(fields.get("email"))) {
                users.put(fields.get("email"), String.valueOf(users.size() + 1));
            }
            Map<String, String> user = new LinkedHashMap<>();
            user.put("user_id", users.get(fields.get("email")));
            user.put("email", fields.get("email"));
            return response("1", user);
        }
        if ("insertPayment".equals(action)) {
            synchronized (payments) {
                payments.add(fields);
            }
            return response("1", fields);
        }
        if ("checkPaymentStatus".equals(action)) {
            List<Map<String, String>> paid = new ArrayList<>();
            synchronized (payments) {
                for (Map<String, String> payment : payments) {
                    if (payment.get("user_id").equals(fields.get("user_id"))) {
                        paid.add(payment);
                    }
                }
            }
            return response("1", paid);
        }
        if ("getStickerSet".equals(action)) {
            List<Map<String, String>> data = new ArrayList<>();
            for (Map<String, Object> set : stickerSets()) {
                Map<String, String> row = new LinkedHashMap<>();
                for (String key : new String[]{"id", "sticker_name", "sticker_status", "tray_icon"}) {
                    row.put(key, (String) set.get(key));
                }
                data.add(row);
            }
            return response("1", data);
        }
        if ("StickerList".equals(action)) {
            // data[0] holds the set's images; a set the server does not have gets no data
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> set : stickerSets()) {
                if (set.get("id").equals(fields.get("sticker_id"))) {
                    Map<String, Object> images = new LinkedHashMap<>();
                    for (String key : new String[]{"sticker_image", "whatsapp_image"}) {
                        List<Map<String, Object>> files = new ArrayList<>();
                        for (Object file : (List<?>) set.get(key)) {
                            files.add(java.util.Collections.singletonMap("stickerCategory_name", file));
                        }
                        images.put(key, files);
                    }
                    data.add(images);
                }
            }
            return response("1", data);
        }
        return null;
    }

    private List<Map<String, Object>> stickerSets() throws IOException {
        return read("sticker_sets.json", new TypeToken<List<Map<String, Object>>>() { });
    }

    private static Map<String, Object> response(String status, Object data) {
        Map<String, Object> inner = new LinkedHashMap<>();
        inner.put("status", status);
        inner.put("data", data);
        Map<String, Object> outer = new LinkedHashMap<>();
        outer.put("response", inner);
        return outer;
    }

    private <T> T read(String name, TypeToken<T> type) throws IOException {
        return GSON.fromJson(new String(Files.readAllBytes(new File(DATA, name).toPath()), StandardCharsets.UTF_8), type.getType());
    }

    private static Map<String, String> form(String encoded) throws IOException {
        Map<String, String> fields = new HashMap<>();
        if (encoded != null) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return fields;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
