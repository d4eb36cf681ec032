/*
 * Stand-in for the pharmacy API server, which can't be had here: an HTTP server on loopback that
 * answers the endpoints the app calls, from the data files in stubs/server/data. Logins, carts and
 * QR codes live in memory. It also serves the images that its data names as plain PNGs.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class PharmacyServer {

    private final HttpServer server;
    private final String template;
    private final JsonObject store;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Integer>> carts = new ConcurrentHashMap<>();
    private final Set<String> pendingQrCodes = ConcurrentHashMap.newKeySet();

    public PharmacyServer(File dataDir) throws IOException {
        template = Files.readString(new File(dataDir, "template.json").toPath());
        store = new JsonParser().parse(Files.readString(new File(dataDir, "store.json").toPath())).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    // Starts a server on the data beside it and points the app's base URL at it, before OkHttps loads
    public static PharmacyServer startForApp() throws IOException {
        PharmacyServer pharmacyServer = new PharmacyServer(new File("stubs/server/data"));
        System.setProperty("youyaohui.baseUrl", pharmacyServer.host() + "/api-b2b-app/");
        return pharmacyServer;
    }

    public String host() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    // A QR code that a logged-in customer may confirm once, as the web login page shows it
    public String issueQrCode() {
        String code = UUID.randomUUID().toString();
        pendingQrCodes.add(code);
        return code;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/img/")) {
            send(exchange, 200, "image/png", image(path));
            return;
        }
        Map<String, String> params = readParams(exchange);
        // OkHttps also sends "/commodity/getHotSearch", with a leading slash, after the base URL
        String endpoint = path.replaceFirst("^/api-b2b-app/+", "");
        String customerId = customerOf(params);
        JsonObject reply = switch (endpoint) {
            case "appCms/getCurTemplate" -> ok("template", new JsonParser().parse(template.replace("{host}", host())));
            case "commodity/getHotSearch" -> ok("data", store.get("hotSearch"));
            case "headline/list" -> ok("page", page(rows("headlines", title -> {
                JsonObject row = new JsonObject();
                row.add("title", title);
                return row;
            }), params));
            case "mallCustomer/login" -> login(params);
            case "commodity/commodityRecommended" -> ok("data", page(rows("goods", goods ->
                    goods.getAsJsonObject().get("recommended").getAsBoolean() ? withCart(goods, customerId) : null), Map.of("rows", "100")));
            case "mallCustomer/scanLoginQrCode", "commodity/historyBuy", "shoppingTrolley/add",
                    "shoppingTrolley/updateCommodityNumber" ->
                    customerId == null ? error(401, "请先登录") : customerCall(endpoint, customerId, params);
            default -> null;
        };
        byte[] body = (reply == null ? error(404, "接口不存在") : reply).toString().getBytes(StandardCharsets.UTF_8);
        send(exchange, reply == null ? 404 : 200, "application/json; charset=utf-8", body);
    }

    private JsonObject customerCall(String endpoint, String customerId, Map<String, String> params) {
        Map<String, Integer> cart = carts.computeIfAbsent(customerId, key -> new ConcurrentHashMap<>());
        switch (endpoint) {
            case "mallCustomer/scanLoginQrCode":
                return pendingQrCodes.remove(params.get("qrCode")) ? ok("msg", null) : error(500, "二维码已失效");
            case "commodity/historyBuy":
                return ok("data", page(historyBuy(customerId, params), params));
        }
        String commodityId = params.get("commodityId");
        int number = parseInt(params.get("number"), -1);
        if (goods(commodityId) == null) {
            return error(500, "商品不存在");
        } else if (number < 0) {
            return error(500, "商品数量不能小于0");
        }
        // add puts the number on top of what the cart holds, updateCommodityNumber replaces it
        int total = number + (endpoint.equals("shoppingTrolley/add") ? cart.getOrDefault(commodityId, 0) : 0);
        if (total == 0) {
            cart.remove(commodityId);
        } else {
            cart.put(commodityId, total);
        }
        return ok("msg", null);
    }

    private JsonObject login(Map<String, String> params) {
        for (JsonElement element : store.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("account").getAsString().equals(params.get("account"))
                    && user.get("password").getAsString().equals(params.get("password"))) {
                String token = UUID.randomUUID().toString();
                tokens.put(token, user.get("customerId").getAsString());
                JsonObject data = new JsonObject();
                data.addProperty("token", token);
                data.add("customer", user.deepCopy());
                data.getAsJsonObject("customer").remove("password");
                return ok("data", data);
            }
        }
        return error(500, "账号或密码错误");
    }

    // The goods the customer bought, last bought first; type "2" counts startTime to endTime only,
    // dateSegmentType "1", "7" or "30" that many days up to today
    private List<JsonElement> historyBuy(String customerId, Map<String, String> params) {
        int days = parseInt(params.get("dateSegmentType"), 0);
        boolean range = "2".equals(params.get("type")) || days > 0;
        String start = days > 0 ? LocalDate.now().minusDays(days - 1).toString() : params.getOrDefault("startTime", "");
        String end = days > 0 ? LocalDate.now().toString() : params.getOrDefault("endTime", "");
        Map<String, String> lastBought = new HashMap<>();
        // orders: for each customer, [commodityId, date] of every purchase
        JsonArray orders = store.getAsJsonObject("orders").getAsJsonArray(customerId);
        for (JsonElement order : orders == null ? new JsonArray() : orders) {
            String date = order.getAsJsonArray().get(1).getAsString();
            if (!(range && (date.compareTo(start) < 0 || date.compareTo(end) > 0))) {
                lastBought.merge(order.getAsJsonArray().get(0).getAsString(), date, (a, b) -> a.compareTo(b) >= 0 ? a : b);
            }
        }
        List<String> ids = new ArrayList<>(lastBought.keySet());
        ids.sort(Comparator.comparing((String id) -> lastBought.get(id)).reversed().thenComparing(id -> id));
        List<JsonElement> rows = new ArrayList<>();
        for (String id : ids) {
            rows.add(withCart(goods(id), customerId));
        }
        return rows;
    }

    private List<JsonElement> rows(String key, java.util.function.Function<JsonElement, JsonElement> row) {
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement element : store.getAsJsonArray(key)) {
            JsonElement mapped = row.apply(element);
            if (mapped != null) {
                rows.add(mapped);
            }
        }
        return rows;
    }

    private JsonObject withCart(JsonElement goods, String customerId) {
        JsonObject row = goods.getAsJsonObject().deepCopy();
        int count = customerId == null ? 0 : carts.getOrDefault(customerId, Map.of()).getOrDefault(row.get("commodityId").getAsString(), 0);
        row.addProperty("commodityShoppingNumber", count);
        return row;
    }

    private JsonElement goods(String commodityId) {
        List<JsonElement> found = rows("goods", goods -> goods.getAsJsonObject().get("commodityId").getAsString().equals(commodityId) ? goods : null);
        return found.isEmpty() ? null : found.get(0);
    }

    private static JsonObject page(List<JsonElement> all, Map<String, String> params) {
        int page = Math.max(1, parseInt(params.get("page"), 1));
        int size = Math.max(1, parseInt(params.get("rows"), 10));
        JsonArray rows = new JsonArray();
        all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)).forEach(rows::add);
        JsonObject result = new JsonObject();
        result.addProperty("total", all.size());
        result.add("rows", rows);
        return result;
    }

    private static int parseInt(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private String customerOf(Map<String, String> params) {
        String customerId = tokens.get(params.getOrDefault("loginToken", ""));
        return customerId != null && customerId.equals(params.get("customerId")) ? customerId : null;
    }

    private static JsonObject ok(String key, JsonElement value) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.add(key, value);
        return reply;
    }

    private static JsonObject error(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    // put and puts send the URL-encoded JSON of their params, post and verssion a form, GET a query
    private static Map<String, String> readParams(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/json") && !body.isEmpty()) {
            new JsonParser().parse(URLDecoder.decode(body, StandardCharsets.UTF_8)).getAsJsonObject()
                    .entrySet().forEach(entry -> params.put(entry.getKey(), entry.getValue().getAsString()));
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body, params);
        }
        return params;
    }

    private static void parseForm(String form, Map<String, String> params) {
        for (String pair : form == null || form.isEmpty() ? new String[0] : form.split("&")) {
            String[] parts = pair.split("=", 2);
            params.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), parts.length < 2 ? "" : URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
        }
    }

    // A plain PNG in one colour that the image's name picks
    private static byte[] image(String path) throws IOException {
        BufferedImage image = new BufferedImage(160, 80, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics graphics = image.getGraphics();
        graphics.setColor(Color.getHSBColor((path.hashCode() & 0xffff) / 65536f, 0.45f, 0.9f));
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
