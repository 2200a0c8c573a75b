package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in servers' shared part: an HTTP server on 127.0.0.1, query and form parsing, JSON
 * strings, the data files, and one-colour images made from an id. main starts both stand-ins
 * (Tenor API and more-apps service) and prints the settings that point the app at them.
 */
public class StubHttp {

  public static HttpServer server(int port) throws IOException {
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.start();
    return server;
  }

  public static String base(HttpServer server) {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  /** Parses "a=1&b=2" (a query or a form body) into a map. */
  static Map<String, String> params(String text) {
    Map<String, String> params = new HashMap<>();
    if (text != null) {
      for (String pair : text.split("&")) {
        int eq = pair.indexOf('=');
        if (eq > 0) {
          params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
      }
    }
    return params;
  }

  static String quote(String text) {
    return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
  }

  /** The lines of a data file under stubs/data, split at tabs, "#" lines left out. */
  static List<String[]> rows(String name) throws IOException {
    List<String[]> rows = new ArrayList<>();
    try (BufferedReader reader = new BufferedReader(new InputStreamReader(
        StubHttp.class.getResourceAsStream("/stubdata/" + name), StandardCharsets.UTF_8))) {
      for (String line; (line = reader.readLine()) != null; ) {
        if (!line.isEmpty() && !line.startsWith("#")) {
          rows.add(line.split("\t"));
        }
      }
    }
    return rows;
  }

  /** A size x size image in one colour made from the id, in the given format (gif, png). */
  static byte[] image(String id, int size, String format) throws IOException {
    BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
    Graphics graphics = image.getGraphics();
    graphics.setColor(new Color(id.hashCode() & 0xFFFFFF));
    graphics.fillRect(0, 0, size, size);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(image, format, out);
    return out.toByteArray();
  }

  static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(status, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  static void sendJson(HttpExchange exchange, int status, String json) throws IOException {
    send(exchange, status, "application/json", json.getBytes(StandardCharsets.UTF_8));
  }

  /** Starts both stand-ins: args are the Tenor and the more-apps port (0 or none: any free one). */
  public static void main(String[] args) throws IOException {
    String tenor = TenorStub.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    String moreApps = MoreAppsStub.start(args.length > 1 ? Integer.parseInt(args[1]) : 0);
    System.out.println("-Dtenor.api=" + tenor + "v1/");
    System.out.println("Constant.MORE_APP_API=" + moreApps + MoreAppsStub.PATH);
  }
}
