// Stand-in for the app's events API server (the outside server can't be had here).
package io.aida.carrot.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the app's events API server. It answers the contract's endpoints in memory from a
 * data file (events with their editions, attendees with pins, polls, quizzes, posts, topics, user
 * images, chats) and from what the app posts; nothing is written back to the file.
 */
public class EventsServer implements HttpHandler {
    private static final Pattern AUTH = Pattern.compile("Token token=\"([^\"]*)\"");
    private static final Pattern EDITION = Pattern.compile("/events/(\\d+)/editions/(\\d+)(.*)");

    private final JsonObject data;
    private final File imagesDir;
    private final HttpServer server;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, List<JsonObject>> kept = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int nextId = 1000;
    private volatile long pollAnswerDelay;

    private EventsServer(File dataFile, int port) throws IOException {
        try (Reader reader = new FileReader(dataFile, UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        imagesDir = new File(dataFile.getAbsoluteFile().getParentFile(), "images");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** Loads the data file and serves it on 127.0.0.1; port 0 takes any free port. */
    public static EventsServer start(File dataFile, int port) throws IOException {
        return new EventsServer(dataFile, port);
    }

    /** Base URL without a trailing slash, e.g. http://127.0.0.1:54321. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Request bodies kept for a kind ("posts", "quiz_answers", "poll_answers", "ratings", "rsvps",
     * "item_rsvps", "contacts", "locations", "topics", "facebook_connects", "profiles", "images",
     * "messages").
     * Each also carries "attendee_id", "edition_id" and the path's id (e.g. "poll_id", "item_id").
     */
    public synchronized List<JsonObject> received(String kind) {
        List<JsonObject> list = kept.get(kind);
        return list == null ? new ArrayList<JsonObject>() : new ArrayList<>(list);
    }

    /** Holds each poll answer this long before handling it, as a slow network would. */
    public void delayPollAnswers(long millis) {
        pollAnswerDelay = millis;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getPath().endsWith("/attendee_poll_answers")) {
            try {
                Thread.sleep(pollAnswerDelay);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        }
        answer(ex);
    }

    private synchronized void answer(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int status = 200;
        JsonElement answer;
        try {
            if (ex.getRequestMethod().equals("GET") && path.startsWith("/images/")) {
                image(ex, path.substring("/images/".length()));
                return;
            }
            answer = route(ex, ex.getRequestMethod().equals("GET"), path, ex.getRequestBody().readAllBytes());
        } catch (Fail f) {
            status = f.status;
            answer = error(f.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            answer = error("Bad request: " + e);
        }
        send(ex, status, "application/json", answer.toString().getBytes(UTF_8));
    }

    private JsonElement route(HttpExchange ex, boolean get, String path, byte[] raw) {
        String[] g;
        if (get && (g = match("/events/(\\d+)\\.json", path)) != null) {
            JsonObject event = lookup(data.getAsJsonArray("events"), "id", g[0]), answer = new JsonObject();
            answer.add("id", event.get("id"));
            answer.add("name", event.get("name"));
            answer.add("editions", summaries(event));
            return answer;
        }
        if (!get && path.equals("/attendees/sign_out.json")) {
            tokens.remove(auth(ex, false));
            return new JsonObject();
        }
        if (!get && (g = match("/events/(\\d+)/attendees/([^/]+)/profile\\.json", path)) != null) {
            lookup(data.getAsJsonArray("events"), "id", g[0]);
            JsonObject attendee = owner(ex, g[1]), in = body(raw);
            for (Entry<String, JsonElement> e : in.entrySet()) {
                if (attendee.has(e.getKey()) && !e.getKey().matches("id|pin|group")) {
                    attendee.add(e.getKey(), e.getValue());
                }
            }
            keep("profiles", in, g[1], null);
            return strip(attendee, "pin");
        }
        g = match("/events/(\\d+)/attendees/([^/]+)/(connections|connect_requests)\\.json", path);
        if (get && g != null) {
            lookup(data.getAsJsonArray("events"), "id", g[0]);
            owner(ex, g[1]);
            JsonArray answer = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("chats")) {
                JsonObject chat = e.getAsJsonObject();
                JsonArray members = chat.getAsJsonArray("members");
                boolean accepted = chat.get("accepted").getAsBoolean();
                // A request is listed for the attendee it was sent to: the second member.
                if (g[2].equals("connections") ? accepted && members.contains(new JsonPrimitive(g[1]))
                        : !accepted && members.get(1).getAsString().equals(g[1])) {
                    answer.add(chatInfo(chat, g[1]));
                }
            }
            return answer;
        }
        if ((g = match("/chats/(\\d+)(\\.json|/messages\\.json)", path)) != null && get == g[1].equals(".json")) {
            JsonObject chat = lookup(data.getAsJsonArray("chats"), "id", g[0]);
            String uid = caller(ex);
            JsonArray members = chat.getAsJsonArray("members");
            if (!chat.get("accepted").getAsBoolean() || !members.contains(new JsonPrimitive(uid))) {
                throw new Fail(403, "Not in this chat");
            }
            if (get) {
                JsonObject answer = chatInfo(chat, uid);
                answer.add("messages", chat.get("messages"));
                return answer;
            }
            JsonObject message = new JsonObject();
            message.addProperty("user_id", Integer.parseInt(uid));
            message.addProperty("text", text(body(raw), "text"));
            message.addProperty("time", now());
            chat.getAsJsonArray("messages").add(message);
            keep("messages", message, uid, null, "chat_id", g[0]);
            return message;
        }
        Matcher m = EDITION.matcher(path);
        if (m.matches()) {
            JsonObject event = lookup(data.getAsJsonArray("events"), "id", m.group(1));
            JsonObject edition = lookup(event.getAsJsonArray("editions"), "id", m.group(2));
            return editionRoute(ex, get, event, edition, m.group(3), raw);
        }
        throw new Fail(404, "Not found");
    }

    private JsonElement editionRoute(HttpExchange ex, boolean get, JsonObject event, JsonObject edition,
                                     String rest, byte[] raw) {
        String ed = edition.get("id").getAsString();
        String[] g;
        if (get && rest.equals(".json")) {
            JsonObject answer = copy(edition);
            JsonArray quizIds = new JsonArray();
            for (JsonObject quiz : ofEdition("quizzes", ed)) {
                quizIds.add(quiz.get("id"));
            }
            answer.add("quiz_ids", quizIds);
            return answer;
        }
        if (get && rest.equals("/updates.json")) {
            JsonObject answer = new JsonObject();
            answer.add("edition_id", edition.get("id"));
            answer.add("items", summaries(event));
            return answer;
        }
        if (rest.equals("/posts.json")) {
            if (get) {
                return list(ofEdition("posts", ed), "edition_id");
            }
            String uid = caller(ex);
            JsonObject in = body(raw);
            JsonObject post = created(ed, uid, "text", in);
            data.getAsJsonArray("posts").add(post);
            keep("posts", in, uid, ed);
            return strip(post, "edition_id");
        }
        if (get && rest.equals("/published_quizzes.json")) {
            String query = ex.getRequestURI().getQuery();
            Matcher after = Pattern.compile("(?:^|&)after=(-?\\d+)").matcher(query == null ? "" : query);
            long since = after.find() ? Long.parseLong(after.group(1)) : Long.MIN_VALUE;
            JsonArray answer = new JsonArray();
            for (JsonObject quiz : ofEdition("quizzes", ed)) {
                if (quiz.has("published_at") && quiz.get("published_at").getAsLong() > since) {
                    answer.add(quiz);
                }
            }
            return answer;
        }
        if (!get && (g = match("/quizzes/(\\d+)/attendee_quiz_answers", rest)) != null) {
            String uid = caller(ex);
            lookup(list(ofEdition("quizzes", ed)), "id", g[0]);
            keep("quiz_answers", body(raw), uid, ed, "quiz_id", g[0]);
            return new JsonObject();
        }
        if (rest.equals("/user_uploaded_images.json")) {
            if (get) {
                return list(ofEdition("user_images", ed));
            }
            return upload(ex, ed, caller(ex), raw);
        }
        if ((g = match("/items/([^/]+)/topics\\.json", rest)) != null) {
            String uid = caller(ex);
            if (get) {
                List<JsonObject> topics = new ArrayList<>();
                for (JsonObject topic : ofEdition("topics", ed)) {
                    if (topic.get("item_id").getAsString().equals(g[0])) {
                        topics.add(topic);
                    }
                }
                return list(topics, "edition_id", "item_id");
            }
            JsonObject in = body(raw);
            JsonObject topic = created(ed, uid, "title", in);
            topic.addProperty("item_id", g[0]);
            data.getAsJsonArray("topics").add(topic);
            keep("topics", in, uid, ed, "item_id", g[0]);
            return strip(topic, "edition_id", "item_id");
        }
        if (get && rest.equals("/polls.json")) {
            JsonArray answer = new JsonArray();
            for (JsonObject poll : ofEdition("polls", ed)) {
                JsonObject counted = copy(poll);
                for (JsonElement option : counted.getAsJsonArray("options")) {
                    JsonObject o = option.getAsJsonObject();
                    o.addProperty("vote_count", o.get("vote_count").getAsInt() + votes(poll, o));
                }
                answer.add(counted);
            }
            return answer;
        }
        if (!get && (g = match("/polls/(\\d+)/attendee_poll_answers", rest)) != null) {
            String uid = caller(ex);
            lookup(list(ofEdition("polls", ed)), "id", g[0]);
            keep("poll_answers", body(raw), uid, ed, "poll_id", g[0]);
            return new JsonObject();
        }
        if (!get && (g = match("/items/([^/]+)/ratings\\.json", rest)) != null) {
            keep("ratings", body(raw), caller(ex), ed, "item_id", g[0]);
            return new JsonObject();
        }
        if (!get && rest.equals("/rsvp.json")) {
            keep("rsvps", body(raw), caller(ex), ed);
            return new JsonObject();
        }
        if (!get && (g = match("/items/([^/]+)/rsvp\\.json", rest)) != null) {
            keep("item_rsvps", body(raw), caller(ex), ed, "item_id", g[0]);
            return new JsonObject();
        }
        if (!get && (g = match("/locations/(\\d+)/location_attendees", rest)) != null) {
            keep("locations", body(raw), caller(ex), ed, "venue_id", g[0]);
            return new JsonObject();
        }
        if (!get && rest.equals("/contacts.json")) {
            keep("contacts", body(raw), tokens.get(auth(ex, true)), ed);
            return new JsonObject();
        }
        if (!get && rest.startsWith("/attendees")) {
            return attendees(ex, ed, rest, body(raw));
        }
        throw new Fail(404, "Not found");
    }

    private JsonElement attendees(HttpExchange ex, String ed, String rest, JsonObject in) {
        JsonArray attendees = data.getAsJsonArray("attendees");
        String[] g;
        if (rest.equals("/attendees/email_sign_in.json") || rest.equals("/attendees/phone_sign_in.json")) {
            String key = rest.contains("email") ? "email" : "phone";
            JsonObject attendee = find(attendees, key, text(in, key));
            if (attendee == null || !attendee.get("pin").getAsString().equals(text(in, "pin"))) {
                throw new Fail(401, "Invalid pin");
            }
            return login(attendee);
        }
        if (rest.equals("/attendees.json")) {
            if (find(attendees, "email", text(in, "email")) != null) {
                throw new Fail(422, "Email already registered");
            }
            return login(newAttendee(text(in, "name"), text(in, "email"), ""));
        }
        if (rest.equals("/attendees/social_sign_in.json")) {
            String facebookId = text(in, "facebook_id"), email = text(in, "email");
            JsonObject attendee = facebookId.isEmpty() ? null : find(attendees, "facebook_id", facebookId);
            if (attendee == null && !email.isEmpty()) {
                attendee = find(attendees, "email", email);
            }
            if (attendee == null) {
                String name = (text(in, "first_name") + " " + text(in, "middle_name") + " " + text(in, "last_name"));
                attendee = newAttendee(name.trim().replaceAll(" +", " "), email, facebookId);
            } else if (!facebookId.isEmpty()) {
                attendee.addProperty("facebook_id", facebookId);
            }
            return login(attendee);
        }
        if ((g = match("/attendees/([^/]+)/facebook_connect\\.json", rest)) != null) {
            JsonObject attendee = owner(ex, g[0]);
            attendee.addProperty("facebook_id", text(in, "facebook_id"));
            if (text(attendee, "email").isEmpty()) {
                attendee.addProperty("email", text(in, "email"));
            }
            keep("facebook_connects", in, g[0], ed);
            return new JsonObject();
        }
        throw new Fail(404, "Not found");
    }

    /** A chat as attendee uid sees it: {id, name and image_url (when on Facebook) of the other member}. */
    private JsonObject chatInfo(JsonObject chat, String uid) {
        JsonArray members = chat.getAsJsonArray("members");
        String other = members.get(members.get(0).getAsString().equals(uid) ? 1 : 0).getAsString();
        JsonObject attendee = lookup(data.getAsJsonArray("attendees"), "id", other), info = new JsonObject();
        info.add("id", chat.get("id"));
        info.add("name", attendee.get("name"));
        if (!text(attendee, "facebook_id").isEmpty()) {
            info.addProperty("image_url", "https://graph.facebook.com/" + text(attendee, "facebook_id") + "/picture");
        }
        return info;
    }

    private JsonObject upload(HttpExchange ex, String ed, String uid, byte[] raw) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)")
                .matcher(String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")));
        if (!boundary.find()) {
            throw new Fail(400, "Expected multipart/form-data");
        }
        Map<String, String> parts = new HashMap<>();
        // ISO-8859-1 maps bytes to chars one to one, so the image bytes come back unchanged.
        for (String part : new String(raw, ISO_8859_1).split(Pattern.quote("--" + boundary.group(1)))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"(?:;\\s*filename=\"([^\"]*)\")?")
                    .matcher(end < 0 ? "" : part.substring(0, end));
            if (name.find()) {
                parts.put(name.group(1), part.substring(end + 4, part.length() - 2));
                parts.put(name.group(1) + ".filename", name.group(2));
            }
        }
        if (parts.get("image") == null) {
            throw new Fail(400, "No image");
        }
        int id = nextId++;
        String file = String.valueOf(parts.get("image.filename"));
        String fileName = "upload" + id + (file.contains(".") ? file.substring(file.lastIndexOf('.')) : ".jpg");
        uploads.put(fileName, parts.get("image").getBytes(ISO_8859_1));
        String caption = new String(String.valueOf(parts.get("caption")).getBytes(ISO_8859_1), UTF_8);
        JsonObject image = new JsonObject();
        image.addProperty("id", id);
        image.addProperty("edition_id", Integer.parseInt(ed));
        image.addProperty("owner", uid);
        image.addProperty("caption", caption);
        image.addProperty("image", fileName);
        image.addProperty("approved", false);
        image.addProperty("created_at", now());
        data.getAsJsonArray("user_images").add(image);
        JsonObject in = new JsonObject();
        in.addProperty("caption", caption);
        in.addProperty("owner", uid);
        keep("images", in, uid, ed);
        return image;
    }

    private void image(HttpExchange ex, String name) throws IOException {
        File file = new File(imagesDir, name);
        byte[] bytes = uploads.containsKey(name) ? uploads.get(name)
                : !name.contains("/") && file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        if (bytes == null) {
            send(ex, 404, "application/json", error("Not found").toString().getBytes(UTF_8));
        } else {
            send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", bytes);
        }
    }

    /** The attendee a path names, when the request's token belongs to that attendee; else 401. */
    private JsonObject owner(HttpExchange ex, String uid) {
        if (!uid.equals(caller(ex))) {
            throw new Fail(401, "Unauthorized");
        }
        return lookup(data.getAsJsonArray("attendees"), "id", uid);
    }

    /** The attendee whose token signs the request, as Token token="A:token:userId"; else 401. */
    private String caller(HttpExchange ex) {
        return tokens.get(auth(ex, false));
    }

    /**
     * The live token of the Authorization header: Token token="A:token:userId" (the user must own
     * the token) or, when plain, Token token="token". Anything else is a 401.
     */
    private String auth(HttpExchange ex, boolean plain) {
        Matcher m = AUTH.matcher(String.valueOf(ex.getRequestHeaders().getFirst("Authorization")));
        String[] p = m.matches() ? m.group(1).split(":", -1) : new String[0];
        String token = plain ? (p.length == 1 ? p[0] : null) : (p.length == 3 && p[0].equals("A") ? p[1] : null);
        String uid = token == null ? null : tokens.get(token);
        if (uid == null || !plain && !uid.equals(p[2])) {
            throw new Fail(401, "Unauthorized");
        }
        return token;
    }

    private JsonObject login(JsonObject attendee) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, attendee.get("id").getAsString());
        JsonObject answer = new JsonObject();
        answer.addProperty("token", token);
        answer.add("attendee", strip(attendee, "pin"));
        return answer;
    }

    private JsonObject newAttendee(String name, String email, String facebookId) {
        JsonObject attendee = new JsonObject();
        attendee.addProperty("id", String.valueOf(nextId++));
        attendee.addProperty("name", name);
        attendee.addProperty("email", email);
        attendee.addProperty("pin", String.format("%04d", new Random().nextInt(10000)));
        for (String key : new String[] {"mobile", "phone", "organization", "address"}) {
            attendee.addProperty(key, "");
        }
        attendee.addProperty("facebook_id", facebookId);
        attendee.add("group", copy(data.getAsJsonObject("signup_group")));
        JsonObject settings = new JsonObject();
        settings.add("hidden_types", new JsonArray());
        attendee.add("settings", settings);
        data.getAsJsonArray("attendees").add(attendee);
        return attendee;
    }

    /** A new post or topic: {id, edition_id, key: in[key], author, created_at}. */
    private JsonObject created(String ed, String uid, String key, JsonObject in) {
        JsonObject item = new JsonObject();
        item.addProperty("id", nextId++);
        item.addProperty("edition_id", Integer.parseInt(ed));
        item.addProperty(key, text(in, key));
        item.add("author", lookup(data.getAsJsonArray("attendees"), "id", uid).get("name"));
        item.addProperty("created_at", now());
        return item;
    }

    private int votes(JsonObject poll, JsonObject option) {
        int votes = 0;
        for (JsonObject answer : received("poll_answers")) {
            if (answer.get("poll_id").getAsString().equals(poll.get("id").getAsString())) {
                for (JsonElement chosen : answer.getAsJsonArray("poll_answers")) {
                    votes += chosen.getAsString().equals(option.get("id").getAsString()) ? 1 : 0;
                }
            }
        }
        return votes;
    }

    private void keep(String kind, JsonObject body, String uid, String ed, String... idPair) {
        JsonObject record = copy(body);
        record.addProperty("attendee_id", uid);
        if (ed != null) {
            record.addProperty("edition_id", Integer.parseInt(ed));
        }
        if (idPair.length == 2) {
            record.addProperty(idPair[0], idPair[1]);
        }
        if (!kept.containsKey(kind)) {
            kept.put(kind, new ArrayList<JsonObject>());
        }
        kept.get(kind).add(record);
    }

    private JsonArray summaries(JsonObject event) {
        JsonArray answer = new JsonArray();
        for (JsonElement e : event.getAsJsonArray("editions")) {
            JsonObject edition = e.getAsJsonObject(), summary = new JsonObject();
            for (String key : new String[] {"id", "name", "date", "version"}) {
                summary.add(key, edition.get(key));
            }
            answer.add(summary);
        }
        return answer;
    }

    private List<JsonObject> ofEdition(String collection, String ed) {
        List<JsonObject> answer = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(collection)) {
            if (e.getAsJsonObject().get("edition_id").getAsString().equals(ed)) {
                answer.add(e.getAsJsonObject());
            }
        }
        return answer;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equalsIgnoreCase(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject lookup(JsonArray array, String key, String value) {
        JsonObject found = find(array, key, value);
        if (found == null) {
            throw new Fail(404, "Not found");
        }
        return found;
    }

    private static JsonArray list(List<JsonObject> objects, String... dropped) {
        JsonArray answer = new JsonArray();
        for (JsonObject o : objects) {
            answer.add(strip(o, dropped));
        }
        return answer;
    }

    private static JsonObject strip(JsonObject o, String... dropped) {
        JsonObject answer = copy(o);
        for (String key : dropped) {
            answer.remove(key);
        }
        return answer;
    }

    private static JsonObject copy(JsonObject o) {
        return new JsonParser().parse(o.toString()).getAsJsonObject();
    }

    private static JsonObject body(byte[] raw) {
        return raw.length == 0 ? new JsonObject() : new JsonParser().parse(new String(raw, UTF_8)).getAsJsonObject();
    }

    private static String text(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static String[] match(String regex, String s) {
        Matcher m = Pattern.compile(regex).matcher(s);
        if (!m.matches()) {
            return null;
        }
        String[] groups = new String[m.groupCount()];
        for (int i = 0; i < groups.length; i++) {
            groups[i] = m.group(i + 1);
        }
        return groups;
    }

    private static String now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    /** An answer other than 200, with {"error": message}. */
    private static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
