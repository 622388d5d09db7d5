/*
 * Stand-in for the rates site the app reads (not reachable here; see README): a small local HTTP
 * server that answers each request with the file of its folder named by the request path, "/"
 * giving index.html. With http.proxyHost and http.proxyPort pointing at it, the app's own http URLs
 * are answered here.
 */
package ratesite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

public class RatesSite {

    private final HttpServer server;
    private final AtomicInteger requestCount = new AtomicInteger();

    /** Serves folder on a free port of 127.0.0.1 until stop. */
    public RatesSite(final File folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                requestCount.incrementAndGet();
                String path = exchange.getRequestURI().getPath();
                File file = new File(folder, path.equals("/") ? "index.html" : path.substring(1));
                byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : ("No page at " + path).getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public int getRequestCount() {
        return requestCount.get();
    }

    public void stop() {
        server.stop(0);
    }
}
