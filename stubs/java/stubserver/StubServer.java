// Stand-in for the app's own server (see README). From the project's root: java stubs/java/stubserver/StubServer.java
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StubServer {
    public final List<String> received = new CopyOnWriteArrayList<>();
    private final HttpServer http;
    private final Path data;
    private final Path shared;

    public StubServer(int port, Path data, Path shared) throws IOException {
        this.data = data;
        this.shared = shared;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
        int status = 200;
        byte[] answer = "ok".getBytes(StandardCharsets.UTF_8);
        if (path.equals("/share")) {
            if (body.matches("(.*&)?ssid=[^&].*")) {
                Files.writeString(shared, body + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            } else {
                status = 400;
            }
        } else if (!path.equals("/click")) {
            Path file = data.resolve(path.substring(1));
            if (!Files.isRegularFile(file)) {
                status = 404;
            } else if (path.endsWith(".json")) {
                String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
                answer = Files.readString(file).replace("http://SERVER", host).getBytes(StandardCharsets.UTF_8);
            } else {
                answer = Files.readAllBytes(file);
            }
        }
        exchange.sendResponseHeaders(status, answer.length);
        exchange.getResponseBody().write(answer);
        exchange.close();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new StubServer(8086, Path.of("stubs/data"), Path.of("stubs/data/shared.txt"));
    }
}
