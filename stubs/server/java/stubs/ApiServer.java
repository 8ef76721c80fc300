/*
 * Stand-in for the app's server, which can't be had here. A small HTTP server on this machine, at
 * the port of RetrofitClient's address, that serves the four calls of the api interface from its
 * own data file (stub-data.json: one user and the dashboard's settings and lists) and the slides'
 * images. Each answer is computed from the request; the tests and the start run it in-process.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zenvetec.BBkalyanbazzar.api.RetrofitClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class ApiServer {

    private static final Gson GSON = new Gson();
    private static HttpServer server;
    private static JsonObject data;

    private interface Call {
        JsonObject answer(JsonObject request, JsonObject user, HttpExchange exchange);
    }

    /**
     * Starts the server unless it runs already, and loads its data file afresh. Returns the live
     * data, so that a caller may change what the server holds.
     */
    public static synchronized JsonObject start() throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("/stub-data.json")) {
            data = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        if (server == null) {
            int port = URI.create(System.getProperty("api.url", RetrofitClient.BASE_URL)).getPort();
            server = HttpServer.create(new InetSocketAddress(port), 0);
            server.createContext("/dashboard", exchange -> serve(exchange, ApiServer::dashboard));
            server.createContext("/update", exchange -> serve(exchange, ApiServer::update));
            server.createContext("/membership", exchange -> serve(exchange, ApiServer::withdraw));
            server.createContext("/payment", exchange -> serve(exchange, ApiServer::withdraws));
            server.createContext("/slides/", ApiServer::slide);
            server.start();
        }
        return data;
    }

    /** The dashboard's settings, with the user's wallet, balance, refers and switch state. */
    private static JsonObject dashboard(JsonObject request, JsonObject user, HttpExchange exchange) {
        JsonObject answer = data.getAsJsonObject("dashboard").deepCopy();
        answer.add("wallet", user.get("wallet"));
        answer.add("wbalance", user.get("wbalance"));
        answer.add("refers", user.get("refers"));
        answer.add("result", user.get("notification"));
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        for (JsonElement slide : answer.getAsJsonArray("slider")) {
            JsonObject page = slide.getAsJsonObject();
            page.addProperty("image", base + page.get("image").getAsString());
        }
        return answered(answer, true, "Dashboard");
    }

    /** Stores the notification switch that the request carries. */
    private static JsonObject update(JsonObject request, JsonObject user, HttpExchange exchange) {
        user.add("notification", request.get("notification"));
        return answered(new JsonObject(), true, "Updated");
    }

    /** Records a withdraw request and lowers the balances, unless it is over the balance. */
    private static JsonObject withdraw(JsonObject request, JsonObject user, HttpExchange exchange) {
        int amount = Integer.parseInt(request.get("amount").getAsString());
        int balance = user.get("wbalance").getAsInt();
        if (amount > balance) {
            return answered(new JsonObject(), false, "You can withdraw only " + balance);
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("amount", String.valueOf(amount));
        entry.add("remark", request.get("remark"));
        entry.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        entry.addProperty("status", "Pending");
        user.getAsJsonArray("withdraws").add(entry);
        user.addProperty("wbalance", String.valueOf(balance - amount));
        user.addProperty("wallet", String.valueOf(user.get("wallet").getAsInt() - amount));
        return answered(new JsonObject(), true, "Withdraw request of " + amount + " sent");
    }

    /** The user's withdraw requests. */
    private static JsonObject withdraws(JsonObject request, JsonObject user, HttpExchange exchange) {
        JsonObject answer = new JsonObject();
        answer.add("data", user.getAsJsonArray("withdraws").deepCopy());
        return answered(answer, true, "Withdraw requests");
    }

    private static JsonObject answered(JsonObject answer, boolean status, String message) {
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        return answer;
    }

    /** Answers a call for the user whose username and token the request names, else refuses it. */
    private static void serve(HttpExchange exchange, Call call) throws IOException {
        JsonObject request = GSON.fromJson(
                new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        JsonObject answer;
        try {
            synchronized (ApiServer.class) {
                JsonObject user = data.getAsJsonObject("user");
                if (user.get("username").equals(request.get("username"))
                        && user.get("token").equals(request.get("token"))) {
                    answer = call.answer(request, user, exchange);
                } else {
                    answer = answered(new JsonObject(), false, "Invalid username or token");
                }
            }
        } catch (RuntimeException e) {
            // data the server can't answer from: an internal error, as a real server gives
            send(exchange, 500, "text/plain", "Server error".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "application/json", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void slide(HttpExchange exchange) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream(exchange.getRequestURI().getPath())) {
            if (in == null) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else {
                send(exchange, 200, "image/png", in.readAllBytes());
            }
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
