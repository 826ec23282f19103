package library;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.vellemex.bible.utils.DESHelper;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the library server that HomeLibraryFragment asks for its book list, which can't be
 * had. A plain HTTP server on 127.0.0.1: POST /api/BibleLibrary/GetBibleLibrary answers the page
 * (form fields PageIndex from 1, PageSize) of the books in stubs/library/books.json as a JSON array,
 * DES-encrypted with DESHelper; GET /files/NAME serves stubs/library/NAME (the placeholder cover and
 * the sample PDF that each book's ImagesUrl and BookUrl name, made absolute to this server).
 * Run from the project root: java -cp CLASSPATH library.LibraryServer PORT
 */
public class LibraryServer {

    private static final File DIR = new File("stubs/library");

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
        System.out.println("Library server on 127.0.0.1:" + args[0]);
    }

    public static HttpServer start(int port) throws IOException {
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/api/BibleLibrary/GetBibleLibrary", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
                }
            }
            int index = Integer.parseInt(form.getOrDefault("PageIndex", "1"));
            int size = Integer.parseInt(form.getOrDefault("PageSize", "10"));
            JsonArray books = JsonParser.parseString(
                    new String(Files.readAllBytes(new File(DIR, "books.json").toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
            JsonArray page = new JsonArray();
            for (int i = (index - 1) * size; i >= 0 && i < books.size() && i < index * size; i++) {
                JsonObject book = books.get(i).getAsJsonObject();
                for (String key : new String[]{"ImagesUrl", "BookUrl"}) {
                    book.addProperty(key, base + book.get(key).getAsString());
                }
                page.add(book);
            }
            send(exchange, "text/plain; charset=utf-8", DESHelper.doWork(page.toString(), true).getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/files/", exchange -> {
            File file = new File(DIR, new File(exchange.getRequestURI().getPath()).getName());
            if (!file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            send(exchange, file.getName().endsWith(".pdf") ? "application/pdf" : "image/png", Files.readAllBytes(file.toPath()));
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
    }
}
