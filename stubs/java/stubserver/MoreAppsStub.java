package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's more-apps web service on 127.0.0.1: a POST to PATH with the form field
 * id answers {"Data":[...]} with that company's apps from stubs/data/more-apps.tsv (company id,
 * company name, app id, app name, package name, description); icons/<app id>.png is each icon.
 */
public class MoreAppsStub {

  public static final String PATH = "MoreApps/webservices/get_company_detail.php";
  static final String[] FIELDS = {"company_id", "company_name", "id", "app_name", "package_name", "description"};

  /** Starts the stand-in on the port (0: any free one) and returns its base address. */
  public static String start(int port) throws IOException {
    HttpServer server = StubHttp.server(port);
    String base = StubHttp.base(server);
    List<String[]> apps = StubHttp.rows("more-apps.tsv");
    server.createContext("/" + PATH, exchange -> companyApps(exchange, apps, base));
    server.createContext("/icons/", exchange -> {
      String name = exchange.getRequestURI().getPath().substring("/icons/".length());
      StubHttp.send(exchange, 200, "image/png", StubHttp.image(name, 96, "png"));
    });
    return base;
  }

  static void companyApps(HttpExchange exchange, List<String[]> apps, String base) throws IOException {
    String id = StubHttp.params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).get("id");
    if (!exchange.getRequestMethod().equals("POST") || id == null) {
      StubHttp.sendJson(exchange, 400, "{\"error\":\"POST the form field id\"}");
      return;
    }
    List<String> data = new ArrayList<>();
    for (String[] app : apps) {
      if (app[0].equals(id)) {
        StringBuilder json = new StringBuilder("{");
        for (int i = 0; i < FIELDS.length; i++) {
          json.append(StubHttp.quote(FIELDS[i])).append(':').append(StubHttp.quote(app[i])).append(',');
        }
        String icon = base + "icons/" + app[2] + ".png";
        json.append("\"icon_url\":").append(StubHttp.quote(icon)).append(",\"image_url\":").append(StubHttp.quote(icon)).append('}');
        data.add(json.toString());
      }
    }
    StubHttp.sendJson(exchange, 200, "{\"Data\":[" + String.join(",", data) + "]}");
  }
}
