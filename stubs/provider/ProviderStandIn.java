/*
 * STAND-IN for the user's TV provider, which can't be had here: one small HTTP server on this machine that plays
 * the M3U playlist host, the Xtream panel (player_api.php, xmltv.php) and the XMLTV guide host, from the data
 * files beside it (stubs/provider/data). Start: java stubs/provider/ProviderStandIn.java [port] [data folder]
 * (port 8090 by default). In the files, ${BASE} becomes this server's address, and the guide's days 20000101 and
 * 20000102 become today and tomorrow (UTC), so its programmes are current; in a short guide
 * (panel/get_short_epg-<stream_id>.json), ${T0}..${T3} become the epoch seconds of this hour and the next three
 * (UTC) and ${W0}..${W3} the same times as the panel's wall-time text.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public final class ProviderStandIn {
    private final Path data;
    private final String base;
    private final String[] login;

    private ProviderStandIn(Path data, int port) throws IOException {
        this.data = data;
        this.base = "http://127.0.0.1:" + port;
        this.login = read("panel/credentials").trim().split("\\s+");
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/provider/data");
        ProviderStandIn provider = new ProviderStandIn(data, port);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", provider::handle);
        server.start();
        System.out.println("Provider stand-in on " + provider.base + ": playlist " + provider.base + "/playlist.m3u, guide "
                + provider.base + "/guide.xml(.gz), panel " + provider.base + " (login " + provider.login[0] + " / " + provider.login[1] + ")");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        boolean loggedIn = login[0].equals(query.get("username")) && login[1].equals(query.get("password"));
        try {
            if (path.equals("/player_api.php")) {
                String action = query.getOrDefault("action", "");
                // A panel answers a wrong login with an unauthenticated account, whatever was asked.
                if (!loggedIn) {
                    send(exchange, 200, "{\"user_info\":{\"auth\":0}}".getBytes(StandardCharsets.UTF_8));
                } else if (action.isEmpty()) {
                    send(exchange, 200, account());
                } else {
                    // get_vod_info, get_series_info and get_short_epg answer from a file per id (get_vod_info-<vod_id>.json).
                    String id = query.getOrDefault("vod_id", query.getOrDefault("series_id", query.get("stream_id")));
                    Path file = data.resolve("panel/" + action + (id == null ? "" : "-" + id) + ".json");
                    send(exchange, 200, Files.exists(file) ? fill(hours(Files.readString(file))) : "[]".getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.equals("/xmltv.php")) {
                send(exchange, loggedIn ? 200 : 401, loggedIn ? guide() : new byte[0]);
            } else if (path.equals("/guide.xml")) {
                send(exchange, 200, guide());
            } else if (path.equals("/guide.xml.gz")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
                    gzip.write(guide());
                }
                send(exchange, 200, out.toByteArray());
            } else if (path.endsWith(".m3u") || path.endsWith(".m3u8")) {
                Path file = data.resolve(Path.of(path).getFileName().toString());
                send(exchange, Files.exists(file) ? 200 : 404, Files.exists(file) ? fill(Files.readString(file)) : new byte[0]);
            } else {
                send(exchange, 404, new byte[0]);
            }
        } catch (IOException | RuntimeException e) {
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The account file, with the panel's clock and an expiry its valid_days after now. */
    private byte[] account() throws IOException {
        long now = System.currentTimeMillis() / 1000;
        String text = read("panel/account.json");
        int days = Integer.parseInt(text.replaceAll("(?s).*\"valid_days\"\\s*:\\s*(\\d+).*", "$1"));
        return fill(text.replace("${NOW}", String.valueOf(now)).replace("${EXPIRES}", String.valueOf(now + days * 86_400L)));
    }

    private byte[] guide() throws IOException {
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        DateTimeFormatter day = DateTimeFormatter.BASIC_ISO_DATE;
        return fill(read("guide.xml").replace("20000101", today.format(day)).replace("20000102", today.plusDays(1).format(day)));
    }

    /** A short guide's hours: ${Tn} and ${Wn} become this UTC hour plus n hours, as epoch seconds and as wall time. */
    private static String hours(String text) {
        LocalDateTime hour = LocalDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.HOURS);
        for (int n = 0; n < 4; n++) {
            LocalDateTime at = hour.plusHours(n);
            text = text.replace("${T" + n + "}", String.valueOf(at.toEpochSecond(ZoneOffset.UTC)))
                    .replace("${W" + n + "}", at.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        }
        return text;
    }

    private String read(String name) throws IOException {
        return Files.readString(data.resolve(name));
    }

    private byte[] fill(String text) {
        return text.replace("${BASE}", base).getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) out.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
