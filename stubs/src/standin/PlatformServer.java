/*
 * Stand-in for the video platform's REST server, its picture server and the map geocoder, which cannot be had here.
 * JDK only. It answers every path the app calls from a data file of its own (stubs/data/platform.tsv, pictures
 * beside it), keeps what the app sends (likes, evaluations, reports) and computes its answers from them
 * (averages, paging, newest check, nearest place). The geocoder is reached as an HTTP proxy (http.proxyHost).
 * Start: java -cp target/classes standin.PlatformServer <port> [data file]
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class PlatformServer {

	/** Reports received by uploadFile: their fields, and the picture's bytes under "file". */
	public final List<Map<String, Object>> reports = Collections.synchronizedList(new ArrayList<>());
	private final Map<String, String[]> users = new LinkedHashMap<>();
	private final Map<String, String[]> companies = new LinkedHashMap<>();
	private final Map<String, String[]> channels = new LinkedHashMap<>();
	private final List<String[]> evaluations = new ArrayList<>();
	private final List<String[]> dailies = new ArrayList<>();
	private final List<String[]> places = new ArrayList<>();
	private final Map<String, Set<String>> likes = new HashMap<>();
	private String[] cms;
	private final Path pictures;
	private final HttpServer server;

	public PlatformServer(int port, Path data) throws IOException {
		for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
			String[] f = line.split("\t", -1);
			switch (f[0]) {
				case "cms": cms = f; break;
				case "user": users.put(f[1], f); break;
				case "company": companies.put(f[1], f); break;
				case "channel": channels.put(f[1], f); break;
				case "evaluation": evaluations.add(f); break;
				case "daily": dailies.add(f); break;
				case "place": places.add(f); break;
				default: break;
			}
		}
		pictures = data.resolveSibling("pictures");
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public static void main(String[] args) throws IOException {
		PlatformServer server = new PlatformServer(Integer.parseInt(args[0]),
				Paths.get(args.length > 1 ? args[1] : "stubs/data/platform.tsv"));
		System.out.println("stand-in server on 127.0.0.1:" + server.getPort());
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, Object> p = new HashMap<>();
		parseForm(exchange.getRequestURI().getRawQuery(), p);
		byte[] body = exchange.getRequestBody().readAllBytes();
		String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
		if (type.startsWith("multipart/")) {
			parseMultipart(new String(body, StandardCharsets.ISO_8859_1), type.substring(type.indexOf("boundary=") + 9), p);
		} else {
			parseForm(new String(body, StandardCharsets.UTF_8), p);
		}
		String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/pictures/";
		Object answer;
		switch (path) {
			case "/apps/WebService/LogIn.jsp": answer = login(p, exchange); break;
			case "/NetVideo/rest/enterprise/getEnterpriseInfo": answer = company(text(p, "enterpriseId"), host); break;
			case "/NetVideo/rest/enterprise/queryDailyInfo": answer = dailyInfo(text(p, "enterpriseId")); break;
			case "/NetVideo/rest/obj/getItemById": answer = channel(text(p, "objId"), text(p, "userId")); break;
			case "/NetVideo/rest/enterpriseEvaluate/queryShopAverageScore": answer = averages(text(p, "shopId")); break;
			case "/NetVideo/rest/enterpriseEvaluate/queryShopEvaluateList": answer = evaluationPage(p); break;
			case "/NetVideo/rest/enterpriseEvaluate/addEvaluate": answer = addEvaluation(p); break;
			case "/NetVideo/rest/enterpriseEvaluate/editEnterpriseStar": answer = like(p); break;
			case "/ImageServer/rest/upload/uploadFile": answer = report(p); break;
			case "/geocoder": answer = geocode(text(p, "location")); break;
			default:
				Path picture = pictures.resolve(path.substring(path.lastIndexOf('/') + 1));
				if (path.startsWith("/pictures/") && Files.isRegularFile(picture)) {
					send(exchange, 200, "image/png", Files.readAllBytes(picture));
				} else {
					send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
				}
				return;
		}
		send(exchange, 200, "application/json; charset=UTF-8", json(answer).getBytes(StandardCharsets.UTF_8));
	}

	private Object login(Map<String, Object> p, HttpExchange exchange) {
		String[] user = findUser(text(p, "userName"));
		if (user == null || !user[3].equals(p.get("password"))) {
			return map("ret", -1, "msg", "wrong user name or password");
		}
		return ok(map("userId", user[1], "userName", user[2], "roleType", Integer.parseInt(user[4]), "cmsId", cms[1],
				"cmsIp", exchange.getLocalAddress().getAddress().getHostAddress(), "cmsPort", Integer.parseInt(cms[2])));
	}

	private Object company(String id, String host) {
		String[] c = companies.get(id);
		if (c == null) {
			return map("ret", -1, "msg", "no such enterprise");
		}
		List<Object> channelList = new ArrayList<>();
		for (String[] ch : channels.values()) {
			if (ch[2].equals(id)) {
				channelList.add(map("id", ch[1], "caption", ch[3], "online", Integer.parseInt(ch[4])));
			}
		}
		List<String[]> checks = newestFirst(dailies, 1, id, 2);
		return ok(map("id", id, "restaurantCaption", c[2], "address", c[3], "telephone", c[4],
				"lat", Double.parseDouble(c[5]), "lnt", Double.parseDouble(c[6]), "openEvaluate", Integer.parseInt(c[7]),
				"shopStar", Integer.parseInt(c[8]), "foodSafetyLeader", c[9], "restaurantManager", c[10],
				"restaurantIntroduction", c[11], "dailyNewestTime", checks.isEmpty() ? "" : checks.get(0)[2],
				"channelList", channelList, "dailyImgList", urls(host, c[12]), "healthCertificateImgList", urls(host, c[13]),
				"qualificationImg", c[14].isEmpty() ? "" : host + c[14],
				"restaurantServicePermitUrl", c[15].isEmpty() ? "" : host + c[15],
				"restaurantBusinessLicenseUrl", c[16].isEmpty() ? "" : host + c[16],
				"quantificationImgList", urls(host, c[17])));
	}

	/** The rows of one company (its id in column idColumn), newest first by column timeColumn. */
	private static List<String[]> newestFirst(List<String[]> rows, int idColumn, String companyId, int timeColumn) {
		List<String[]> found = new ArrayList<>();
		for (String[] row : rows) {
			if (row[idColumn].equals(companyId)) {
				found.add(row);
			}
		}
		found.sort(Comparator.comparing((String[] row) -> row[timeColumn]).reversed());
		return found;
	}

	private Object dailyInfo(String companyId) {
		if (!companies.containsKey(companyId)) {
			return map("ret", -1);
		}
		List<Object> records = new ArrayList<>();
		for (String[] d : newestFirst(dailies, 1, companyId, 2)) {
			records.add(map("checkTime", d[2], "checkResult", d[3]));
		}
		return ok(records);
	}

	private Object channel(String id, String userId) {
		String[] ch = channels.get(id);
		if (ch == null) {
			return map("ret", -1, "msg", "no such item");
		}
		String[] user = findUser(userId);
		if (!ch[8].equals("*") && (user == null || !Arrays.asList(ch[8].split(",")).contains(user[4]))) {
			return map("ret", -16, "msg", "no permission");
		}
		return ok(map("typeId", 5, "caption", ch[3], "ch", Integer.parseInt(ch[5]), "parentId", ch[6],
				"parentItem", map("typeId", 4, "parentId", ch[7])));
	}

	private Object averages(String shopId) {
		if (!companies.containsKey(shopId)) {
			return map("ret", -1);
		}
		double[] sum = new double[3];
		List<String[]> list = newestFirst(evaluations, 2, shopId, 7);
		for (String[] e : list) {
			for (int i = 0; i < 3; i++) {
				sum[i] += Double.parseDouble(e[4 + i]);
			}
		}
		int n = Math.max(list.size(), 1);
		return ok(map("compScore", score((sum[0] + sum[1] + sum[2]) / 3 / n), "avgEnvirScore", score(sum[0] / n),
				"avgFoodScore", score(sum[1] / n), "avgServiceScore", score(sum[2] / n)));
	}

	private Object evaluationPage(Map<String, Object> p) {
		List<String[]> list = newestFirst(evaluations, 2, text(p, "shopId"), 7);
		int size = Integer.parseInt(String.valueOf(p.getOrDefault("pageSize", "10")));
		int page = Integer.parseInt(String.valueOf(p.getOrDefault("currentPage", "1")));
		List<Object> items = new ArrayList<>();
		for (String[] e : list.subList(Math.min((page - 1) * size, list.size()), Math.min(page * size, list.size()))) {
			double avg = (Double.parseDouble(e[4]) + Double.parseDouble(e[5]) + Double.parseDouble(e[6])) / 3;
			items.add(map("id", e[1], "userName", e[3], "evaluateTime", e[7], "evaluateContent", e[8], "avgScore", score(avg)));
		}
		return ok(map("evaluateList", items, "total", list.size()));
	}

	private Object addEvaluation(Map<String, Object> p) {
		String shopId = text(p, "shopId");
		if (!companies.containsKey(shopId)) {
			return map("ret", -1);
		}
		evaluations.add(new String[] {"evaluation", String.valueOf(evaluations.size() + 1), shopId, text(p, "userName"),
				text(p, "envirScore"), text(p, "foodScore"), text(p, "serviceScore"),
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), text(p, "evaluateContent")});
		return ok(null);
	}

	private Object like(Map<String, Object> p) {
		String companyId = text(p, "enterpriseId");
		if (!companies.containsKey(companyId)) {
			return map("ret", -1);
		}
		Set<String> likers = likes.computeIfAbsent(companyId, k -> new HashSet<>());
		if ("0".equals(p.get("type"))) {
			likers.add(text(p, "userId"));
		} else {
			likers.remove(text(p, "userId"));
		}
		return ok(map("likeCount", likers.size()));
	}

	private Object report(Map<String, Object> p) {
		if (!companies.containsKey(text(p, "enterpriseId"))) {
			return map("ret", -1);
		}
		reports.add(p);
		return ok(null);
	}

	private Object geocode(String location) {
		String[] latLng = location.split(",");
		double lat = Double.parseDouble(latLng[0]);
		double lng = Double.parseDouble(latLng[1]);
		String[] nearest = Collections.min(places, Comparator.comparingDouble((String[] pl) ->
				Math.pow(Double.parseDouble(pl[1]) - lat, 2) + Math.pow(Double.parseDouble(pl[2]) - lng, 2)));
		return map("status", "OK", "result", map("formatted_address", nearest[3]));
	}

	private String[] findUser(String idOrName) {
		for (String[] user : users.values()) {
			if (user[1].equals(idOrName) || user[2].equals(idOrName)) {
				return user;
			}
		}
		return null;
	}

	private static String text(Map<String, Object> p, String key) {
		return String.valueOf(p.get(key));
	}

	private static String score(double value) {
		return String.format(Locale.ROOT, "%.1f", value);
	}

	private static List<String> urls(String host, String names) {
		List<String> urls = new ArrayList<>();
		for (String name : names.split(",")) {
			if (!name.isEmpty()) {
				urls.add(host + name);
			}
		}
		return urls;
	}

	private static Map<String, Object> ok(Object content) {
		return map("ret", 0, "content", content);
	}

	private static Map<String, Object> map(Object... keyValues) {
		Map<String, Object> map = new LinkedHashMap<>();
		for (int i = 0; i < keyValues.length; i += 2) {
			map.put((String) keyValues[i], keyValues[i + 1]);
		}
		return map;
	}

	private static String json(Object value) {
		if (value instanceof Map) {
			StringBuilder s = new StringBuilder("{");
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
				s.append(s.length() > 1 ? "," : "").append(json(e.getKey())).append(':').append(json(e.getValue()));
			}
			return s.append('}').toString();
		}
		if (value instanceof List) {
			StringBuilder s = new StringBuilder("[");
			for (Object item : (List<?>) value) {
				s.append(s.length() > 1 ? "," : "").append(json(item));
			}
			return s.append(']').toString();
		}
		if (value instanceof String) {
			return "\"" + ((String) value).replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
		}
		return String.valueOf(value);
	}

	private static void parseForm(String form, Map<String, Object> p) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
	}

	/** Multipart body read as ISO-8859-1, so each byte stays one char: text parts as strings, files as bytes. */
	private static void parseMultipart(String body, String boundary, Map<String, Object> p) {
		for (String part : body.split("--" + boundary)) {
			int headEnd = part.indexOf("\r\n\r\n");
			int nameAt = part.indexOf("name=\"");
			if (headEnd < 0 || nameAt < 0 || nameAt > headEnd) {
				continue;
			}
			String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
			byte[] value = part.substring(headEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
			boolean isFile = part.substring(0, headEnd).contains("filename=");
			p.put(name, isFile ? value : new String(value, StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
