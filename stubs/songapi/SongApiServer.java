package songapi;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement of the song API server (http://content.example/api/islamic_songs/), which can't be
 * had here. Serves get_categories and category_songs/{category_id}/{skip}/{limit} from songs.json
 * beside this file on a loopback port; any other path answers 404. Song urls point at this server.
 */
public class SongApiServer {

    private static final String BASE = "/api/islamic_songs/";

    private final HttpServer server;
    private final List<CategoryData> categories;

    /**
     * Starts on the given loopback port; 0 takes any free one.
     */
    public SongApiServer(int port) throws IOException {
        categories = new Gson().fromJson(new InputStreamReader(
                        SongApiServer.class.getResourceAsStream("songs.json"), StandardCharsets.UTF_8),
                new TypeToken<List<CategoryData>>() {
                }.getType());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(BASE, this::handle);
        server.start();
    }

    /**
     * The base url that the app's Api takes.
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(BASE.length()).split("/");
        Object body = null;
        if (path.length == 1 && path[0].equals("get_categories")) {
            List<Map<String, String>> list = new ArrayList<>();
            for (CategoryData category : categories) {
                list.add(entry(category.id, category.name, "count", String.valueOf(category.songs.size())));
            }
            body = response("categories", list);
        } else if (path.length == 4 && path[0].equals("category_songs")) {
            body = songs(path[1], path[2], path[3], exchange.getRequestHeaders().getFirst("Host"));
        }
        byte[] bytes = body == null ? new byte[0] : new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The category's songs from index skip, at most limit; past the end an empty list. Null for an
     * unknown category or a bad number.
     */
    private Map<String, Object> songs(String categoryId, String skipText, String limitText, String host) {
        int skip;
        int limit;
        try {
            skip = Integer.parseInt(skipText);
            limit = Integer.parseInt(limitText);
        } catch (NumberFormatException e) {
            return null;
        }
        for (CategoryData category : categories) {
            if (category.id.equals(categoryId) && skip >= 0 && limit >= 0) {
                List<Map<String, String>> list = new ArrayList<>();
                for (SongData song : category.songs.subList(Math.min(skip, category.songs.size()),
                        (int) Math.min((long) skip + limit, category.songs.size()))) {
                    list.add(entry(song.id, song.name, "url", "http://" + host + BASE + "songs/" + song.id + ".mp3"));
                }
                return response("songs", list);
            }
        }
        return null;
    }

    private static Map<String, String> entry(String id, String name, String key, String value) {
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("id", id);
        entry.put("name", name);
        entry.put(key, value);
        return entry;
    }

    private static Map<String, Object> response(String key, Object list) {
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("error", 0);
        response.put(key, list);
        return response;
    }

    private static class CategoryData {
        String id;
        String name;
        List<SongData> songs;
    }

    private static class SongData {
        String id;
        String name;
    }
}
