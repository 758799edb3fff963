// Stand-in for the game's score server (not the real backend): keeps the scores it is sent
// in memory and answers both score URLs from them.
// Start it with:   java stubs/ScoreServer.java PORT
// The program reaches it via the JVM setting -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer {

    /** Separator after each slot's name, and between one slot's score and the next name. */
    private static final String NAME_SEP = "@*^)#&";
    private static final String SLOT_SEP = "/~(!%";
    private static final String STRIP = "@/*~^()!#%&$";

    /** One stored entry. */
    static class Entry {
        final String name;
        final String email;
        final int score;

        Entry(String name, String email, int score) {
            this.name = name;
            this.email = email;
            this.score = score;
        }
    }

    /** The scores received by one server instance, kept best first. */
    static class Store {
        private final List<Entry> entries = new ArrayList<>();

        /** Adds the entry and returns its 1-based rank. */
        synchronized int add(Entry e) {
            int i = 0;
            while (i < entries.size() && entries.get(i).score >= e.score) {
                i++;
            }
            entries.add(i, e);
            int rank = 1;
            for (Entry other : entries) {
                if (other.score > e.score) {
                    rank++;
                }
            }
            return rank;
        }

        synchronized List<Entry> best(int n) {
            return new ArrayList<>(entries.subList(0, Math.min(n, entries.size())));
        }

        synchronized int size() {
            return entries.size();
        }
    }

    public static HttpServer start(int port) throws IOException {
        final Store store = new Store();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/backend/highscore1.asp", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
                int score;
                try {
                    score = Integer.parseInt(q.getOrDefault("score", "").trim());
                } catch (NumberFormatException e) {
                    reply(ex, 400, "missing or bad score");
                    return;
                }
                String name = q.getOrDefault("name", "");
                int rank = store.add(new Entry(name, q.getOrDefault("email", ""), score));
                List<Entry> best = store.best(6);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 6; i++) {
                    String n = i < best.size() ? clean(best.get(i).name, STRIP) : "-";
                    int s = i < best.size() ? best.get(i).score : 0;
                    sb.append(n.isEmpty() ? "-" : n).append(NAME_SEP.charAt(i)).append(s);
                    if (i < 5) {
                        sb.append(SLOT_SEP.charAt(i));
                    }
                }
                sb.append("$You are ranked ").append(rank).append(" of ").append(store.size());
                reply(ex, 200, sb.toString());
            }
        });
        server.createContext("/backend/globalhighscore1.asp", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                StringBuilder sb = new StringBuilder();
                List<Entry> best = store.best(10);
                for (int i = 0; i < best.size(); i++) {
                    sb.append(i + 1).append(". ").append(clean(best.get(i).name, "~"))
                      .append(' ').append(best.get(i).score).append("~~");
                }
                reply(ex, 200, sb.toString());
            }
        });
        server.start();
        return server;
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (Exception e) {
                map.put(key, value); // malformed escape: keep it as sent
            }
        }
        return map;
    }

    static String clean(String s, String drop) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (drop.indexOf(c) < 0) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    static void reply(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("ScoreServer listening on 127.0.0.1:" + server.getAddress().getPort());
    }
}
