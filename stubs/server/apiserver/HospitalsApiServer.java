/*
 * Stand-in for the hospitals API server that ApiConnection talks to (its real host can't be
 * reached here). Serves RetrofitInterface's four calls on 127.0.0.1 from a JSON data file
 * (stubs/data/hospitals.json): hospitals of a province, opinions of a hospital, adding an opinion,
 * and the "more apps" list. Added opinions are kept in memory; each hospital's opinions_count and
 * rating and the opinions' avg are computed from them. 404 for an unknown province or hospital,
 * 400 for an opinion without user name, text or a rating from 1 to 5.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class HospitalsApiServer {

    private final HttpServer server;
    private final JsonObject hospitalsForProvince;
    private final JsonObject opinionsForHospital;
    private final JsonArray moreApps;

    /** Serves the data file on 127.0.0.1 at the port (0: any free port). */
    public HospitalsApiServer(String dataFile, int port) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            JsonObject data = new JsonParser().parse(reader).getAsJsonObject();
            hospitalsForProvince = data.getAsJsonObject("hospitalsForProvince");
            opinionsForHospital = data.getAsJsonObject("opinionsForHospital");
            moreApps = data.getAsJsonArray("moreApps");
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring("/api/".length()).split("/");
        String call = path[0] + "/" + (path.length > 1 ? path[1] : "");
        String id = path.length > 2 ? path[2] : "";
        switch (exchange.getRequestMethod() + " " + call) {
            case "GET hospitals/hospitalsForProvince":
                hospitalsForProvince(exchange, id);
                break;
            case "GET hospitals/opinionsForHospital":
                opinionsForHospital(exchange, id);
                break;
            case "POST hospitals/addOpinion":
                addOpinion(exchange);
                break;
            case "GET utils/moreApps":
                respond(exchange, 200, data(moreApps));
                break;
            default:
                respond(exchange, 404, null);
        }
    }

    private void hospitalsForProvince(HttpExchange exchange, String provinceId) throws IOException {
        JsonArray hospitals = hospitalsForProvince.getAsJsonArray(provinceId);
        if (hospitals == null) {
            respond(exchange, 404, null);
            return;
        }
        JsonArray answer = new JsonArray();
        for (JsonElement element : hospitals) {
            JsonObject hospital = element.getAsJsonObject().deepCopy();
            JsonArray opinions = opinions(hospital.get("id").getAsString());
            hospital.addProperty("opinions_count", opinions.size());
            hospital.addProperty("rating", average(opinions));
            answer.add(hospital);
        }
        respond(exchange, 200, data(answer));
    }

    private void opinionsForHospital(HttpExchange exchange, String hospitalId) throws IOException {
        if (!hospitalExists(hospitalId)) {
            respond(exchange, 404, null);
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("avg", average(opinions(hospitalId)));
        answer.add("list", opinions(hospitalId));
        respond(exchange, 200, data(answer));
    }

    private void addOpinion(HttpExchange exchange) throws IOException {
        JsonObject request;
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            request = new JsonParser().parse(reader).getAsJsonObject();
        }
        String hospitalId = text(request, "hospital_id");
        String username = text(request, "username");
        String opinion = text(request, "opinion");
        int rating = request.has("rating") ? request.get("rating").getAsInt() : 0;
        if (!hospitalExists(hospitalId)) {
            respond(exchange, 404, null);
            return;
        }
        if (username.isEmpty() || opinion.isEmpty() || rating < 1 || rating > 5) {
            respond(exchange, 400, null);
            return;
        }
        JsonObject added = new JsonObject();
        added.addProperty("username", username);
        added.addProperty("opinion", opinion);
        added.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        added.addProperty("rating", String.valueOf(rating));
        JsonArray opinions = opinions(hospitalId);
        opinions.add(added);
        opinionsForHospital.add(hospitalId, opinions);
        respond(exchange, 200, new JsonObject());
    }

    private boolean hospitalExists(String hospitalId) {
        for (Map.Entry<String, JsonElement> province : hospitalsForProvince.entrySet()) {
            for (JsonElement hospital : province.getValue().getAsJsonArray()) {
                if (hospital.getAsJsonObject().get("id").getAsString().equals(hospitalId)) {
                    return true;
                }
            }
        }
        return false;
    }

    private JsonArray opinions(String hospitalId) {
        JsonArray opinions = opinionsForHospital.getAsJsonArray(hospitalId);
        return opinions == null ? new JsonArray() : opinions;
    }

    private static String average(JsonArray opinions) {
        double sum = 0;
        for (JsonElement opinion : opinions) {
            sum += opinion.getAsJsonObject().get("rating").getAsDouble();
        }
        return String.format(Locale.US, "%.1f", opinions.size() == 0 ? 0 : sum / opinions.size());
    }

    private static String text(JsonObject request, String name) {
        JsonElement value = request.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    private static JsonObject data(JsonElement content) {
        JsonObject answer = new JsonObject();
        answer.add("data", content);
        return answer;
    }

    private static void respond(HttpExchange exchange, int code, JsonObject body) throws IOException {
        byte[] bytes = new Gson().toJson(body == null ? new JsonObject() : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
