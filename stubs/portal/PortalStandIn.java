/*
 * Serves each request by path alone, under a lock, from one JSON store loaded at construction.
 * Register, update, study-time and reply requests change that store in memory, and reads see those
 * changes until a new instance is built. Unknown paths get a 404 with a plain-text body.
 */
package portal;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for the training portal (http://learn.portal.example), which can't be had here. It is
 * not the portal: a small HTTP server on the JDK's HttpServer that answers the paths the app's
 * request classes call, in the shapes the app parses, from an in-memory store loaded from a data
 * file (stubs/portal.json by default). The app reaches it through the JVM's http.proxyHost and
 * http.proxyPort settings.
 *
 * Alone: java portal.PortalStandIn PORT [DATA_FILE]
 */
public class PortalStandIn {

	/** The stand-in's own page size for the course list, which the app does not send. */
	static final int COURSE_PAGE_SIZE = 5;

	private final JsonObject store;
	private final Gson gson = new Gson();
	private HttpServer server;

	public PortalStandIn(Reader data) {
		store = JsonParser.parseReader(data).getAsJsonObject();
	}

	public static void main(String[] args) throws IOException {
		String file = args.length > 1 ? args[1] : "stubs/portal.json";
		PortalStandIn standIn = new PortalStandIn(
				new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
		System.out.println("portal stand-in listening on port " + standIn.start(Integer.parseInt(args[0])));
	}

	/** Starts listening on the loopback; port 0 takes a free one. Returns the port. */
	public int start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		JsonElement reply;
		synchronized (this) {
			reply = answer(exchange.getRequestURI().getPath(), query(exchange.getRequestURI().getRawQuery()));
		}
		byte[] body = (reply == null ? "not found" : gson.toJson(reply)).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	static Map<String, String> query(String rawQuery) {
		Map<String, String> params = new HashMap<>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(pair.substring(0, eq),
							URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return params;
	}

	private JsonElement answer(String path, Map<String, String> q) {
		switch (path) {
		case "/mobile/user/login.json": {
			JsonObject user = find("users", u -> is(u, "username", q.get("username")));
			if (user == null || !is(user, "password", q.get("password"))) {
				return status("0", "用户名或密码错误");
			}
			return withUser(user);
		}
		case "/mobile/user/register.json": {
			if (find("users", u -> is(u, "username", q.get("username"))) != null) {
				return status("0", "用户名已存在");
			}
			JsonObject user = new JsonObject();
			user.addProperty("id", String.valueOf(nextUserId()));
			for (String key : new String[] { "username", "password", "nickname", "email", "phone" }) {
				user.addProperty(key, q.getOrDefault(key, ""));
			}
			user.addProperty("realName", q.get("nickname"));
			store.getAsJsonArray("users").add(user);
			return status("1", null);
		}
		case "/mobile/user/updateU.json": {
			JsonObject user = find("users", u -> is(u, "username", q.get("username")));
			if (user == null || !is(user, "password", q.get("password"))) {
				return status("0", "原密码错误");
			}
			user.addProperty("nickname", q.get("nickname"));
			if (!q.getOrDefault("newpassword", "").isEmpty()) {
				user.addProperty("password", q.get("newpassword"));
			}
			return withUser(user);
		}
		case "/mobile/project/findUserProject.json": {
			JsonArray projects = new JsonArray();
			for (JsonObject project : all("projects", p -> role(p, q.get("userId")) != null)) {
				JsonObject info = new JsonObject();
				info.addProperty("name", text(project, "name"));
				JsonObject row = new JsonObject();
				row.addProperty("projectId", text(project, "projectId"));
				row.add("project", info);
				projects.add(row);
			}
			return wrapped("cList", projects);
		}
		case "/mobile/tStudyPlatform/getUserRoleList.json": {
			JsonObject reply = new JsonObject();
			reply.addProperty("roletype", role(project(q.get("pid")), q.get("authId")));
			return reply;
		}
		case "/proj/mobile/tStudyPlatform/menuDataByProIdAndRole.json": {
			JsonArray menu = new JsonArray();
			JsonArray names = project(q.get("projectId")).getAsJsonObject("menus").getAsJsonArray(q.get("roletype"));
			for (JsonElement name : names == null ? new JsonArray() : names) {
				JsonObject item = new JsonObject();
				item.add("name", name);
				menu.add(item);
			}
			return menu;
		}
		case "/mobile/tStudyPlatform/dataStatictis.json": {
			String projectId = q.get("projectId");
			String userId = q.get("authid");
			JsonObject stats = project(projectId).getAsJsonObject("stats").getAsJsonObject(userId).deepCopy();
			int replies = all("comments", c -> is(c, "userId", userId)
					&& find("topics", t -> is(t, "id", text(c, "titleId")) && is(t, "pid", projectId)) != null).size();
			for (JsonElement item : stats.getAsJsonArray("personDataList")) {
				item.getAsJsonObject().addProperty("hf", String.valueOf(replies));
			}
			JsonObject reply = new JsonObject();
			reply.add("c", stats);
			return reply;
		}
		case "/mobile/tStudyPlatform/examineItem.json": {
			JsonObject reply = new JsonObject();
			reply.add("cList", project(q.get("projectId")).get("exam"));
			return reply;
		}
		case "/proj/mobile/project/courseList.json": {
			JsonArray courses = new JsonArray();
			for (JsonObject course : page(all("courses", c -> is(c, "pid", q.get("pid"))), q.get("curPage"),
					COURSE_PAGE_SIZE)) {
				JsonObject row = new JsonObject();
				for (String key : new String[] { "id", "name", "videoUrl" }) {
					row.add(key, course.get(key));
				}
				row.addProperty("studyTime", String.valueOf(studyTime(course, q.get("uid"))));
				courses.add(row);
			}
			return courses;
		}
		case "/proj/mobile/tStudyPlatform/updateStudyTime.json": {
			JsonObject course = find("courses", c -> is(c, "id", q.get("courseId")) && is(c, "pid", q.get("projectId")));
			if (course == null) {
				return status("0", "课程不存在");
			}
			String userId = q.get("authId");
			course.getAsJsonObject("studyTime").addProperty(userId,
					studyTime(course, userId) + Long.parseLong(q.get("studyTime")));
			return status("1", null);
		}
		case "/proj/mobile/project/artileList.json": {
			List<JsonObject> articles = all("articles", a -> is(a, "pid", q.get("pid")) && is(a, "ptcode", q.get("ptcode")));
			articles.sort((a, b) -> text(b, "date").compareTo(text(a, "date")));
			JsonArray rows = new JsonArray();
			for (JsonObject article : page(articles, q.get("curPage"), Integer.parseInt(q.get("pageSize")))) {
				JsonObject row = new JsonObject();
				for (String key : new String[] { "cid", "ctitle", "date" }) {
					row.add(key, article.get(key));
				}
				rows.add(row);
			}
			JsonObject reply = status("1", null);
			reply.add("artileList", rows);
			return reply;
		}
		case "/proj/mobile/project/artileDetial.json": {
			JsonObject article = find("articles", a -> is(a, "cid", q.get("id")) && is(a, "pid", q.get("pid")));
			JsonObject reply = new JsonObject();
			if (article != null && article.has("content")) {
				reply.add("content", article.get("content"));
			}
			return reply;
		}
		case "/mobile/tStudyPlatform/platformPerssion.json":
			return wrapped("cList", project(q.get("projectId")).getAsJsonArray("boards"));
		case "/mobile/tStudyPlatform/searchSwapData.json": {
			JsonArray topics = new JsonArray();
			for (JsonObject topic : page(all("topics", t -> is(t, "pid", q.get("projectId"))
					&& is(t, "ptcode", q.get("ptcode")) && is(t, "tag", q.get("tag"))), q.get("curPage"),
					Integer.parseInt(q.get("pageSize")))) {
				JsonObject row = new JsonObject();
				for (String key : new String[] { "id", "title", "content" }) {
					row.add(key, topic.get(key));
				}
				row.addProperty("realName", realName(text(topic, "author")));
				row.addProperty("replyCount", String.valueOf(comments(text(topic, "id")).size()));
				topics.add(row);
			}
			return content(topics);
		}
		case "/mobile/tStudyPlatform/communicateTitlAndReplay.json": {
			JsonArray rows = new JsonArray();
			for (JsonObject comment : page(comments(q.get("titleId")), q.get("curPage"),
					Integer.parseInt(q.get("pageSize")))) {
				rows.add(commentRow(comment));
			}
			return content(rows);
		}
		case "/mobile/tStudyPlatform/saveReplayContent.json": {
			JsonObject comment = new JsonObject();
			comment.addProperty("titleId", q.get("titleId"));
			comment.addProperty("userId", q.get("authId"));
			comment.addProperty("context", q.get("content"));
			comment.addProperty("replayTime", String.valueOf(System.currentTimeMillis()));
			store.getAsJsonArray("comments").add(comment);
			JsonArray rows = new JsonArray();
			for (JsonObject saved : comments(q.get("titleId"))) {
				rows.add(commentRow(saved));
			}
			JsonObject reply = new JsonObject();
			reply.add("cList", rows);
			return reply;
		}
		default:
			return null;
		}
	}

	private static boolean is(JsonObject object, String key, String value) {
		return object.has(key) && object.get(key).getAsString().equals(value);
	}

	private static String text(JsonObject object, String key) {
		return object.has(key) ? object.get(key).getAsString() : null;
	}

	private List<JsonObject> all(String table, Predicate<JsonObject> filter) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonElement row : store.getAsJsonArray(table)) {
			if (filter.test(row.getAsJsonObject())) {
				rows.add(row.getAsJsonObject());
			}
		}
		return rows;
	}

	private JsonObject find(String table, Predicate<JsonObject> filter) {
		List<JsonObject> rows = all(table, filter);
		return rows.isEmpty() ? null : rows.get(0);
	}

	/** Page curPage (from 1) of size rows; past the end, none. */
	private static List<JsonObject> page(List<JsonObject> rows, String curPage, int size) {
		int from = (Integer.parseInt(curPage) - 1) * size;
		return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + size));
	}

	private JsonObject project(String projectId) {
		return find("projects", p -> is(p, "projectId", projectId));
	}

	/** The user's role in the project, or null for a non-member. */
	private static String role(JsonObject project, String userId) {
		return project == null ? null : text(project.getAsJsonObject("members"), userId);
	}

	private static long studyTime(JsonObject course, String userId) {
		JsonElement time = course.getAsJsonObject("studyTime").get(userId);
		return time == null ? 0 : time.getAsLong();
	}

	private String realName(String userId) {
		JsonObject user = find("users", u -> is(u, "id", userId));
		return user == null ? null : text(user, "realName");
	}

	/** The topic's comments, oldest first. */
	private List<JsonObject> comments(String titleId) {
		List<JsonObject> comments = all("comments", c -> is(c, "titleId", titleId));
		comments.sort((a, b) -> Long.compare(a.get("replayTime").getAsLong(), b.get("replayTime").getAsLong()));
		return comments;
	}

	private JsonObject commentRow(JsonObject comment) {
		JsonObject extInfo = new JsonObject();
		extInfo.addProperty("realName", realName(text(comment, "userId")));
		extInfo.addProperty("userIdpicUrl", "");
		JsonObject row = new JsonObject();
		row.add("context", comment.get("context"));
		row.add("replayTime", comment.get("replayTime"));
		row.add("extInfo", extInfo);
		return row;
	}

	private int nextUserId() {
		int max = 0;
		for (JsonObject user : all("users", u -> true)) {
			max = Math.max(max, Integer.parseInt(text(user, "id")));
		}
		return max + 1;
	}

	/** The user as the app sees it: never the password. */
	private static JsonObject withUser(JsonObject user) {
		JsonObject shown = user.deepCopy();
		shown.remove("password");
		JsonObject reply = status("1", null);
		reply.add("c", shown);
		return reply;
	}

	private static JsonObject status(String status, String err) {
		JsonObject reply = new JsonObject();
		reply.addProperty("status", status);
		if (err != null) {
			reply.addProperty("err", err);
		}
		return reply;
	}

	/** A list inside one more array, as findUserProject and platformPerssion send it. */
	private static JsonObject wrapped(String key, JsonArray rows) {
		JsonArray outer = new JsonArray();
		outer.add(rows);
		JsonObject reply = new JsonObject();
		reply.add(key, outer);
		return reply;
	}

	private static JsonObject content(JsonArray rows) {
		JsonObject c = new JsonObject();
		c.add("content", rows);
		JsonObject reply = new JsonObject();
		reply.add("c", c);
		return reply;
	}
}
