/*
 * Serves three JSON routes under /v1/: trending returns the whole catalogue, search returns GIFs
 * with a tag equal to q in any case, and search_suggestions returns up to limit distinct tags
 * containing q. pos is a row index, so with limit 20, pos 20 returns rows 20 to 39 and next "40".
 * Once pos reaches the end, no next is sent. A request without a key gets 401, and each GIF under
 * /images/ is drawn when it is requested.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Tenor GIF API v1 on 127.0.0.1: trending, search and search_suggestions from
 * the catalogue stubs/data/tenor.tsv (a GIF id, then its tags), and every rendition as a real
 * one-colour GIF at images/<id>/. A page's next is where the following page starts; a page past the
 * end has none. A request without a key is refused.
 */
public class TenorStub {

  static final String[] RENDITIONS = {"gif", "mediumgif", "tinygif", "nanogif"};
  static final String[] FILES = {"tenor", "medium", "tiny", "nano"};
  static final int[] SIZES = {200, 150, 100, 50};

  private final List<String[]> catalogue;
  private final String base;

  TenorStub(List<String[]> catalogue, String base) {
    this.catalogue = catalogue;
    this.base = base;
  }

  /** Starts the stand-in on the port (0: any free one) and returns its base address. */
  public static String start(int port) throws IOException {
    HttpServer server = StubHttp.server(port);
    TenorStub stub = new TenorStub(StubHttp.rows("tenor.tsv"), StubHttp.base(server));
    server.createContext("/v1/", stub::api);
    server.createContext("/images/", stub::image);
    return stub.base;
  }

  private List<String> tags(String[] row) {
    List<String> tags = new ArrayList<>();
    for (String tag : row[1].split(",")) {
      tags.add(tag.trim());
    }
    return tags;
  }

  void api(HttpExchange exchange) throws IOException {
    Map<String, String> query;
    try {
      query = StubHttp.params(exchange.getRequestURI().getRawQuery());
    } catch (IllegalArgumentException e) {
      StubHttp.sendJson(exchange, 400, "{\"error\":\"malformed query\"}");
      return;
    }
    String q = query.getOrDefault("q", "").toLowerCase(Locale.ROOT);
    int limit = Integer.parseInt(query.getOrDefault("limit", "20"));
    String path = exchange.getRequestURI().getPath().substring("/v1/".length());
    if (query.getOrDefault("key", "").isEmpty()) {
      StubHttp.sendJson(exchange, 401, "{\"error\":\"an API key is required\"}");
    } else if (path.equals("search_suggestions")) {
      Set<String> found = new LinkedHashSet<>();
      for (String[] row : catalogue) {
        for (String tag : tags(row)) {
          if (found.size() < limit && tag.toLowerCase(Locale.ROOT).contains(q)) {
            found.add(tag);
          }
        }
      }
      List<String> results = new ArrayList<>();
      for (String tag : found) {
        results.add(StubHttp.quote(tag));
      }
      StubHttp.sendJson(exchange, 200, "{\"results\":[" + String.join(",", results) + "]}");
    } else if (path.equals("trending") || path.equals("search")) {
      List<String> ids = new ArrayList<>();
      for (String[] row : catalogue) {
        for (String tag : tags(row)) {
          if (path.equals("trending") || tag.equalsIgnoreCase(q)) {
            ids.add(row[0]);
            break;
          }
        }
      }
      String pos = query.getOrDefault("pos", "");
      int from = Math.min(pos.isEmpty() ? 0 : Integer.parseInt(pos), ids.size());
      int to = Math.min(from + limit, ids.size());
      List<String> results = new ArrayList<>();
      for (String id : ids.subList(from, to)) {
        List<String> media = new ArrayList<>();
        for (int i = 0; i < RENDITIONS.length; i++) {
          media.add(StubHttp.quote(RENDITIONS[i]) + ":{\"url\":"
              + StubHttp.quote(base + "images/" + id + "/" + FILES[i] + ".gif") + "}");
        }
        results.add("{\"id\":" + StubHttp.quote(id) + ",\"media\":[{" + String.join(",", media) + "}]}");
      }
      String next = from < ids.size() ? ",\"next\":\"" + to + "\"" : "";
      StubHttp.sendJson(exchange, 200, "{\"results\":[" + String.join(",", results) + "]" + next + "}");
    } else {
      StubHttp.sendJson(exchange, 404, "{\"error\":\"not found\"}");
    }
  }

  void image(HttpExchange exchange) throws IOException {
    String[] parts = exchange.getRequestURI().getPath().split("/");
    for (String[] row : catalogue) {
      for (int i = 0; parts.length == 4 && row[0].equals(parts[2]) && i < FILES.length; i++) {
        if (parts[3].equals(FILES[i] + ".gif")) {
          StubHttp.send(exchange, 200, "image/gif", StubHttp.image(row[0], SIZES[i], "gif"));
          return;
        }
      }
    }
    StubHttp.send(exchange, 404, "text/plain", "not found".getBytes());
  }
}
