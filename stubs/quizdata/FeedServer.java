/*
 * Stand-in for the quiz-data feed server at quizdata.example, which can't be had here. It answers
 * GET /synant/<feed>.php with the JSON array stored in <data folder>/<feed>.json, and 404 for a
 * feed with no file. It listens on a free loopback port; whoever starts it points the JVM's
 * standard proxy settings (http.proxyHost, http.proxyPort) at it, so the app's URLs stay as written.
 */
package quizdata;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedServer {

  private static final Pattern FEED = Pattern.compile("/synant/(\\w+)\\.php");

  private final HttpServer server;
  private final AtomicInteger requests = new AtomicInteger();

  public FeedServer(final File dataFolder) throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", new HttpHandler() {
      @Override
      public void handle(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        Matcher feed = FEED.matcher(exchange.getRequestURI().getPath());
        File file = feed.matches() ? new File(dataFolder, feed.group(1) + ".json") : null;
        if (file == null || !file.isFile()) {
          exchange.sendResponseHeaders(404, -1);
        } else {
          byte[] body = Files.readAllBytes(file.toPath());
          exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
          exchange.sendResponseHeaders(200, body.length);
          OutputStream out = exchange.getResponseBody();
          out.write(body);
        }
        exchange.close();
      }
    });
    server.start();
  }

  public int port() {
    return server.getAddress().getPort();
  }

  /** How many requests have reached the server so far. */
  public int requests() {
    return requests.get();
  }

  public void stop() {
    server.stop(0);
  }
}
