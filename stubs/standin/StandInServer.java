/*
 * Stand-in for two hosts these machines lack: the app's backend server (GetDomain, and the
 * RequestJson actions posted to ApiServices/Mobile/Service.aspx) and the AEPS gateway
 * (balanceenquiry, ministatement and cashwithdrawl under AEPSAPI/customer/). It listens on
 * 127.0.0.1 and answers from its data file (stubs/data.json) by the request's fields; gateway
 * withdrawals change the balances it holds in memory, never the file. A domain marked "Down" in
 * the data file answers every request under its path with HTTP 503, as a server in maintenance.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class StandInServer {
    private static final String OK = "0";
    private static final String FAILED = "1";

    private final HttpServer server;
    private final JsonObject data;

    public StandInServer(int port, String dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on the port and data file that the settings stub.port and stub.data name. */
    public static StandInServer fromSettings() throws IOException {
        return new StandInServer(Integer.parseInt(System.getProperty("stub.port", "8089")),
                System.getProperty("stub.data", "stubs/data.json"));
    }

    public static void main(String[] args) throws IOException {
        fromSettings();
        System.out.println("Stand-in server on http://127.0.0.1:" + System.getProperty("stub.port", "8089") + "/");
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        JsonObject answer;
        synchronized (data) {
            JsonObject site = find("domains", "Path", path.split("/", 3)[1]);
            if (site != null && site.has("Down")) {
                status = 503;
                answer = result(FAILED, "Down for maintenance.", null);
            } else if (path.endsWith("/ApiServices/Mobile/GetDomain.aspx")) {
                answer = getDomain(query(exchange.getRequestURI().getRawQuery()).get("Domain"), exchange.getRequestHeaders().getFirst("Host"));
            } else if (path.endsWith("/ApiServices/Mobile/Service.aspx")) {
                JsonObject request = JsonParser.parseString(query(body(exchange)).get("RequestJson")).getAsJsonObject();
                answer = action(request, path.substring(0, path.indexOf("/ApiServices/")));
            } else if (path.contains("/AEPSAPI/customer/")) {
                JsonObject agent = find("agents", "Authorization", exchange.getRequestHeaders().getFirst("Authorization"),
                        "agent_id", exchange.getRequestHeaders().getFirst("agent_id"));
                if (agent == null) {
                    status = 401;
                    answer = gateway(FAILED, "Unknown agent.");
                } else {
                    answer = gatewayCall(path.substring(path.lastIndexOf('/') + 1), JsonParser.parseString(body(exchange)).getAsJsonObject());
                }
            } else {
                status = 404;
                answer = result(FAILED, "Not found.", null);
            }
        }
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A known domain gives its web view URL on this server, URL-encoded; an unknown one "ERR". */
    private JsonObject getDomain(String domain, String host) {
        JsonObject known = find("domains", "Domain", domain);
        if (known == null) {
            return result("ERR", "Invalid domain.", null);
        }
        JsonObject url = new JsonObject();
        url.addProperty("WebViewURL", URLEncoder.encode("http://" + host + "/" + known.get("Path").getAsString(), StandardCharsets.UTF_8));
        return result(OK, "Success", url);
    }

    /** One RequestJson action; domainPath is the part of the URL path before ApiServices. */
    private JsonObject action(JsonObject request, String domainPath) {
        String name = text(request, "ActionName");
        if (name.equals("GetCompanyDetails")) {
            JsonObject domain = find("domains", "Path", domainPath.replaceFirst("^/", ""));
            JsonObject company = domain == null ? null : find("companies", "MsrNo", text(domain, "MsrNo"));
            return company == null ? result(FAILED, "Unknown company.", null)
                    : result(OK, "Success", list(pick(company, "MsrNo", "CompanyName", "CompanyLogo")));
        }
        if (name.equals("GetSocialLinks")) {
            JsonObject company = find("companies", "MsrNo", text(request, "ResellerMsrNo"));
            return company == null ? result(FAILED, "Unknown reseller.", null) : result(OK, "Success", list(pick(company,
                    "FacebookPage", "GooglePlusPage", "TwitterPage", "InstagramPage", "LinkdinPage", "SkypeURL")));
        }
        JsonObject member = find("members", "LoginID", text(request, "LoginID"), "LoginPassword", text(request, "LoginPassword"));
        if (member == null) {
            return result(FAILED, "Invalid login details.", null);
        }
        switch (name) {
            case "ValidateTPINMemberLogin":
                if (!text(member, "TPIN").equals(text(request, "LoginTPIN"))) {
                    return result(FAILED, "Invalid TPIN.", null);
                }
                if (member.get("ReLogin").getAsBoolean()) {
                    return result("-1", "This device is new: please verify your mobile number.", null);
                }
                return result(OK, "Login successful.", list(pick(member, "FirstName", "LastName", "EmailID", "MemberID", "MsrNo",
                        "Mobile", "MemberImage", "ParentResellerMsrNo")));
            case "Logout":
            case "RemoveDeviceToken":
                return result(OK, "Success", null);
            case "GetLockedBalance":
                return result(OK, "Success", list(pick(member, "LockedBalance")));
            case "GetImportantSetting":
                JsonObject keys = new JsonObject();
                keys.add("Mahagram_Data", list(member.get("Mahagram")));
                return result(OK, "Success", list(keys));
            default:
                return result(FAILED, "Unknown action " + name + ".", null);
        }
    }

    /** A gateway call on the account that the body's aadhaar, bank and mobile name. */
    private JsonObject gatewayCall(String call, JsonObject body) {
        JsonObject account = find("accounts", "aadhaar", text(body, "aadhaar"), "bank", text(body, "bank"), "mobile", text(body, "mobile"));
        if (account == null) {
            return gateway(FAILED, "Account not found.");
        }
        BigDecimal balance = account.get("balance").getAsBigDecimal();
        JsonArray statement = account.getAsJsonArray("statement");
        if (call.equals("cashwithdrawl")) {
            BigDecimal amount = new BigDecimal(text(body, "amount"));
            if (amount.signum() <= 0 || amount.compareTo(balance) > 0) {
                return gateway(FAILED, "Insufficient balance.");
            }
            balance = balance.subtract(amount);
            account.addProperty("balance", balance);
            JsonObject line = new JsonObject();
            line.addProperty("date", new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
            line.addProperty("txnType", "Dr");
            line.addProperty("amount", amount.setScale(2).toPlainString());
            line.addProperty("narration", "AEPS cash withdrawal");
            statement.add(line);
        } else if (!call.equals("balanceenquiry") && !call.equals("ministatement")) {
            return gateway(FAILED, "Unknown call.");
        }
        JsonObject answer = gateway(OK, "Success");
        answer.addProperty("balance", balance.setScale(2).toPlainString());
        if (call.equals("ministatement")) {
            JsonArray latest = new JsonArray();
            for (int i = statement.size() - 1; i >= Math.max(0, statement.size() - 5); i--) {
                latest.add(statement.get(i));
            }
            answer.add("ministatement", latest);
        }
        return answer;
    }

    /** The first entry of a list in the data file whose fields hold the given values. */
    private JsonObject find(String listName, String... fieldsAndValues) {
        for (JsonElement element : data.getAsJsonArray(listName)) {
            JsonObject entry = element.getAsJsonObject();
            boolean matches = true;
            for (int i = 0; i < fieldsAndValues.length; i += 2) {
                matches &= text(entry, fieldsAndValues[i]).equals(fieldsAndValues[i + 1]);
            }
            if (matches) {
                return entry;
            }
        }
        return null;
    }

    private static String text(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : "";
    }

    private static JsonObject pick(JsonObject from, String... fields) {
        JsonObject picked = new JsonObject();
        for (String field : fields) {
            picked.add(field, from.get(field));
        }
        return picked;
    }

    private static JsonArray list(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    private static JsonObject result(String statusCode, String message, JsonElement payload) {
        JsonObject result = new JsonObject();
        result.addProperty("StatusCode", statusCode);
        result.addProperty("Message", message);
        result.add("Data", payload);
        return result;
    }

    private static JsonObject gateway(String status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        return answer;
    }

    private static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String encoded) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : encoded == null ? new String[0] : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }
}
