// Stand-in for the data platform that com.calsalix.lib_track reports to (its fixed address is not
// reachable from here). Listens on loopback only.
//   java -cp target/classes:<gson jar> dataplatform.DataPlatformServer [port] [key=value ...]
// port defaults to 9007; keys switch, splashStatus, reportStatus, reportIdStatus set what `open`
// answers (also read as system properties; defaults 1, 1, 1, "").
package dataplatform;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataPlatformServer {
    static final String BASE = "/api/dataplatform/";
    static final String[] DEVICE_HEADERS = {"channel", "deviceId", "packageName", "oaid", "imei",
            "deviceType", "osVersion", "androidVersionCode", "androidSysVersion"};
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    final Map<String, String> switches = new LinkedHashMap<>();
    /** Devices that opened, by deviceId/oaid: their headers and how often they opened. */
    final Map<String, Map<String, Object>> devices = new LinkedHashMap<>();
    /** showAd reports in the order taken, each with the device that sent it. */
    final List<Map<String, Object>> reports = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        DataPlatformServer platform = new DataPlatformServer();
        String[][] defaults = {{"switch", "1"}, {"splashStatus", "1"}, {"reportStatus", "1"}, {"reportIdStatus", ""}};
        for (String[] d : defaults) platform.switches.put(d[0], System.getProperty(d[0], d[1]));
        int port = 9007;
        for (String arg : args) {
            int eq = arg.indexOf('=');
            if (eq < 0) port = Integer.parseInt(arg);
            else if (platform.switches.containsKey(arg.substring(0, eq))) platform.switches.put(arg.substring(0, eq), arg.substring(eq + 1));
            else throw new IllegalArgumentException("unknown setting " + arg + ", known: " + platform.switches.keySet());
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(BASE, platform::handle);
        server.start();
        System.out.println("data platform on http://127.0.0.1:" + port + BASE + " answering open with " + platform.switches);
    }

    /** One request at a time (the server's single dispatcher thread). */
    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(BASE.length());
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> headers = new LinkedHashMap<>();
        for (String name : DEVICE_HEADERS) {
            String value = ex.getRequestHeaders().getFirst(name);
            headers.put(name, value == null ? "" : value);
        }
        System.out.println("<- " + ex.getRequestMethod() + " " + path + " " + headers + (body.isEmpty() ? "" : " " + body));
        String method = ex.getRequestMethod();
        if (path.equals("open") && method.equals("POST")) {
            open(ex, headers);
        } else if (path.equals("showAd") && method.equals("POST")) {
            showAd(ex, headers, body);
        } else if (path.equals("dump") && method.equals("GET")) {
            reply(ex, 200, holdings());
        } else {
            reply(ex, 404, answer(404, "no such endpoint: " + method + " " + path, null));
            return;
        }
        System.out.println("holds " + GSON.toJson(holdings()));
    }

    void open(HttpExchange ex, Map<String, String> headers) throws IOException {
        String key = deviceKey(headers);
        if (key == null) {
            reply(ex, 200, answer(101, "deviceId or oaid header required", null));
            return;
        }
        Map<String, Object> device = devices.computeIfAbsent(key, k -> new LinkedHashMap<>());
        device.putAll(headers);
        device.merge("opens", 1, (a, b) -> (Integer) a + 1);
        reply(ex, 200, answer(100, "success", switches));
    }

    void showAd(HttpExchange ex, Map<String, String> headers, String body) throws IOException {
        Map<String, Object> report;
        try {
            report = GSON.fromJson(body, new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
        } catch (JsonSyntaxException e) {
            report = null;
        }
        if (report == null || !report.keySet().containsAll(List.of("adId", "adSource", "adType", "ecpm"))) {
            reply(ex, 200, answer(102, "body needs adId, adSource, adType, ecpm", null));
            return;
        }
        report.put("device", deviceKey(headers));
        reports.add(report);
        reply(ex, 200, answer(100, "success", String.valueOf(reports.size())));
    }

    /** A device is known by its deviceId (ANDROID_ID), else its oaid; null when it sent neither. */
    static String deviceKey(Map<String, String> headers) {
        String id = headers.get("deviceId").isEmpty() ? headers.get("oaid") : headers.get("deviceId");
        return id.isEmpty() ? null : id;
    }

    Map<String, Object> holdings() {
        Map<String, Object> all = new LinkedHashMap<>();
        all.put("switches", switches);
        all.put("devices", devices);
        all.put("reports", reports);
        return all;
    }

    static Map<String, Object> answer(int code, String message, Object content) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("message", message);
        answer.put("content", content);
        return answer;
    }

    static void reply(HttpExchange ex, int status, Object json) throws IOException {
        byte[] bytes = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
