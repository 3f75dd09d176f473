// Stand-in for the app's content API server, which cannot be had here: a small HTTP server on
// localhost that serves the remote config, the paged lists, the POST searches and the files from a
// data folder. Pages and filters are computed from that folder's records.
// Run: java stubs/stubserver/ApiStubServer.java [port] [data dir] [page size]
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiStubServer {
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final File dataDir;
    private final int pageSize;

    private ApiStubServer(int port, File dataDir, int pageSize) throws IOException {
        this.dataDir = dataDir;
        this.pageSize = pageSize;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    /** Starts serving dataDir on port (0 = any free port); lists are cut into pages of pageSize. */
    public static ApiStubServer start(int port, File dataDir, int pageSize) throws IOException {
        ApiStubServer stub = new ApiStubServer(port, dataDir, pageSize);
        stub.server.start();
        return stub;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://localhost:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        ApiStubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089,
                new File(args.length > 1 ? args[1] : "stubs/data"), args.length > 2 ? Integer.parseInt(args[2]) : 10);
        System.out.println("API stub server at " + stub.getBaseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        // path is "remoteconfig", "files/<name>", "<list>/" or "<list>/search", without the leading slash
        String path = exchange.getRequestURI().getPath().substring(1);
        String name = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        try {
            if (name.equals("remoteconfig")) {
                String config = read(new File(dataDir, "remoteconfig.json")).replace("{base}", getBaseUrl());
                send(exchange, 200, "application/json", config.getBytes(StandardCharsets.UTF_8));
            } else if (name.startsWith("files/")) {
                // Files are served by their last path segment from the flat files/ folder.
                File file = new File(dataDir, "files/" + new File(name).getName());
                if (file.isFile()) {
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    send(exchange, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(file.toPath()));
                } else {
                    send(exchange, 404, "text/plain", ("no file " + name).getBytes(StandardCharsets.UTF_8));
                }
            } else if (name.matches("[a-z]+(/search)?") && new File(dataDir, name.replace("/search", "") + ".json").isFile()) {
                String body = page(exchange, path, name);
                send(exchange, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", ("no list " + name).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One page of the list's records that match the posted filters: {"data":[...],"links":{"next":url|null}}. */
    private String page(HttpExchange exchange, String path, String name) throws IOException {
        List<?> records = (List<?>) new Parser(read(new File(dataDir, name.replace("/search", "") + ".json"))).value();
        List<Object> matches = new ArrayList<>();
        List<?> filters = new ArrayList<>();
        if (name.endsWith("/search")) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            filters = (List<?>) ((Map<?, ?>) new Parser(body).value()).get("filters");
        }
        for (Object record : records) {
            boolean match = true;
            for (Object filter : filters) {
                Map<?, ?> f = (Map<?, ?>) filter;
                // Only "=" is known: the record's field and the value are compared as text.
                match &= "=".equals(f.get("operator"))
                        && text(((Map<?, ?>) record).get(f.get("field"))).equals(text(f.get("value")));
            }
            if (match) {
                matches.add(record);
            }
        }
        int page = 1;
        String query = exchange.getRequestURI().getQuery();
        if (query != null) {
            for (String param : query.split("&")) {
                if (param.startsWith("page=")) {
                    page = Math.max(1, Integer.parseInt(param.substring(5)));
                }
            }
        }
        int from = Math.min(matches.size(), (page - 1) * pageSize);
        int to = Math.min(matches.size(), from + pageSize);
        Map<String, Object> links = new LinkedHashMap<>();
        links.put("next", to < matches.size() ? getBaseUrl() + path + "?page=" + (page + 1) : null);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("data", matches.subList(from, to));
        result.put("links", links);
        StringBuilder out = new StringBuilder();
        write(result, out);
        return out.toString();
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static String text(Object value) {
        return value instanceof BigDecimal ? ((BigDecimal) value).toPlainString() : String.valueOf(value);
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void write(Object value, StringBuilder out) {
        if (value instanceof Map) {
            String separator = "{";
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                out.append(separator);
                write(entry.getKey(), out);
                out.append(':');
                write(entry.getValue(), out);
                separator = ",";
            }
            out.append(separator.equals("{") ? "{}" : "}");
        } else if (value instanceof List) {
            String separator = "[";
            for (Object item : (List<?>) value) {
                out.append(separator);
                write(item, out);
                separator = ",";
            }
            out.append(separator.equals("[") ? "[]" : "]");
        } else if (value instanceof String) {
            out.append('"');
            for (char c : ((String) value).toCharArray()) {
                if (c == '"' || c == '\\') {
                    out.append('\\').append(c);
                } else if (c < 0x20) {
                    out.append(String.format("\\u%04x", (int) c));
                } else {
                    out.append(c);
                }
            }
            out.append('"');
        } else {
            // numbers, booleans and null
            out.append(value);
        }
    }

    /** Minimal JSON reader: objects become maps, arrays lists, numbers BigDecimal. */
    private static final class Parser {
        private final String s;
        private int i;

        Parser(String s) {
            this.s = s;
        }

        Object value() {
            skip();
            char c = s.charAt(i);
            if (c == '{') {
                i++;
                Map<String, Object> map = new LinkedHashMap<>();
                if (!take('}')) {
                    do {
                        skip();
                        String key = string();
                        expect(':');
                        map.put(key, value());
                    } while (take(','));
                    expect('}');
                }
                return map;
            }
            if (c == '[') {
                i++;
                List<Object> list = new ArrayList<>();
                if (!take(']')) {
                    do {
                        list.add(value());
                    } while (take(','));
                    expect(']');
                }
                return list;
            }
            if (c == '"') {
                return string();
            }
            for (String word : new String[]{"true", "false", "null"}) {
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = i;
            while (i < s.length() && "+-.eE0123456789".indexOf(s.charAt(i)) >= 0) {
                i++;
            }
            return new BigDecimal(s.substring(start, i));
        }

        private String string() {
            expect('"');
            StringBuilder out = new StringBuilder();
            for (char c = s.charAt(i++); c != '"'; c = s.charAt(i++)) {
                if (c == '\\') {
                    c = s.charAt(i++);
                    if (c == 'u') {
                        c = (char) Integer.parseInt(s.substring(i, i + 4), 16);
                        i += 4;
                    } else if ("bfnrt".indexOf(c) >= 0) {
                        c = "\b\f\n\r\t".charAt("bfnrt".indexOf(c));
                    }
                }
                out.append(c);
            }
            return out.toString();
        }

        private boolean take(char c) {
            skip();
            if (i < s.length() && s.charAt(i) == c) {
                i++;
                return true;
            }
            return false;
        }

        private void expect(char c) {
            if (!take(c)) {
                throw new IllegalArgumentException("JSON: expected " + c + " at " + i);
            }
        }

        private void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }
    }
}
