// State of the backend stand-in: the seed's tables (users, channels, seasons, videos, albums, communities,
// articles, infos, reports, actors, actives, ads, ...) plus what requests add (comments, replies, danmu,
// messages, rewards, play records, dated views, ...), and per-user relation sets (favourites, follows, subscriptions,
// likes). Ids are unique across tables, so one favourite or like set can hold ids of any kind.
// view() turns a stored record into the shape the app's beans read: the same value under the names the
// different beans use (title/name, cover/horizontalUrl/imgUrl, ...), the author inlined, counts and the
// viewer's flags (isFavorite, isFocus, isLike) computed from the state.
package com.braneren.rrmj.society.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class Store {
    public final JsonObject config;
    private final Map<String, LinkedHashMap<Long, JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, LinkedHashSet<Long>> rels = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    final Map<String, Integer> searches = new LinkedHashMap<>();
    final Map<Long, byte[]> images = new HashMap<>();
    private long next = 100000;

    Store(JsonObject seed) {
        config = seed.has("config") ? seed.getAsJsonObject("config") : new JsonObject();
        long t = System.currentTimeMillis();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) {
                continue;
            }
            for (JsonElement el : e.getValue().getAsJsonArray()) {
                JsonObject o = el.getAsJsonObject();
                if (o.has("daysAgo")) {
                    // Dated seed entries (the views the rankings count): that many days and an hour before the start.
                    o.addProperty("createTime", System.currentTimeMillis() - num(o, "daysAgo") * 86_400_000L - 3600_000L);
                }
                if (!o.has("createTime")) {
                    o.addProperty("createTime", t -= 3600_000L);
                }
                table(e.getKey()).put(o.get("id").getAsLong(), o);
            }
        }
        if (seed.has("relations")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("relations").entrySet()) {
                for (JsonElement id : e.getValue().getAsJsonArray()) {
                    rels.computeIfAbsent(e.getKey(), k -> new LinkedHashSet<>()).add(id.getAsLong());
                }
            }
        }
    }

    // ---- tables

    LinkedHashMap<Long, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    // The server answers each request under this store's lock; what tests call from their own thread takes it too.
    public synchronized List<JsonObject> all(String name) {
        return new ArrayList<>(table(name).values());
    }

    public synchronized List<JsonObject> where(String name, Predicate<JsonObject> p) {
        return table(name).values().stream().filter(p).collect(Collectors.toList());
    }

    public synchronized JsonObject get(String name, long id) {
        return table(name).get(id);
    }

    /** The record with this id in any table, or null. */
    public synchronized JsonObject find(long id) {
        for (LinkedHashMap<Long, JsonObject> t : tables.values()) {
            if (t.containsKey(id)) {
                return t.get(id);
            }
        }
        return null;
    }

    public synchronized String kindOf(long id) {
        for (Map.Entry<String, LinkedHashMap<Long, JsonObject>> t : tables.entrySet()) {
            if (t.getValue().containsKey(id)) {
                return t.getKey();
            }
        }
        return "";
    }

    /** Stores a new record with a fresh id and the current time. */
    public synchronized JsonObject add(String name, JsonObject o) {
        long id = ++next;
        o.addProperty("id", id);
        o.addProperty("createTime", System.currentTimeMillis());
        table(name).put(id, o);
        return o;
    }

    public synchronized void remove(String name, long id) {
        table(name).remove(id);
    }

    // ---- relations: name + owner id -> ordered set of ids

    public synchronized Set<Long> rel(String name, long owner) {
        return rels.computeIfAbsent(name + ":" + owner, k -> new LinkedHashSet<>());
    }

    public synchronized boolean has(String name, long owner, long id) {
        Set<Long> s = rels.get(name + ":" + owner);
        return s != null && s.contains(id);
    }

    /** Owners whose set of this name holds the id (the fans of a user, the likers of a comment). */
    public synchronized List<Long> owners(String name, long id) {
        List<Long> out = new ArrayList<>();
        for (Map.Entry<String, LinkedHashSet<Long>> e : rels.entrySet()) {
            if (e.getKey().startsWith(name + ":") && e.getValue().contains(id)) {
                out.add(Long.parseLong(e.getKey().substring(name.length() + 1)));
            }
        }
        return out;
    }

    /** Moves every relation of one owner into another's (an anonymous account merged into a real one). */
    public void mergeRelations(long from, long into) {
        for (String key : new ArrayList<>(rels.keySet())) {
            if (key.endsWith(":" + from)) {
                String name = key.substring(0, key.length() - (":" + from).length());
                rel(name, into).addAll(rels.remove(key));
            }
        }
        for (LinkedHashSet<Long> s : rels.values()) {
            if (s.remove(from)) {
                s.add(into);
            }
        }
    }

    // ---- users

    public synchronized JsonObject userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (JsonObject u : table("users").values()) {
            if (token.equals(str(u, "token"))) {
                return u;
            }
        }
        return null;
    }

    public JsonObject userBy(String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject u : table("users").values()) {
            if (value.equalsIgnoreCase(str(u, field))) {
                return u;
            }
        }
        return null;
    }

    public synchronized String newToken() {
        return Long.toHexString(Double.doubleToLongBits(Math.random())) + Long.toHexString(++next);
    }

    /** A user as an author/uploader/fan entry. */
    public JsonObject brief(long userId, JsonObject me) {
        JsonObject u = get("users", userId);
        if (u == null) {
            JsonObject actor = get("actors", userId);
            return actor == null ? null : view(actor, me);
        }
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "nickName", "headImgUrl", "roleInfo", "level", "sign", "intro", "score", "sex", "city"}) {
            if (u.has(k)) {
                o.add(k, u.get(k));
            }
        }
        o.addProperty("name", str(u, "nickName"));
        o.addProperty("userId", userId);
        set(o, str(u, "headImgUrl"), "headImg", "headUrl");
        set(o, str(u, "roleInfo"), "roleName", "confirmInfo");
        set(o, !str(u, "roleInfo").isEmpty(), "isConfirmed", "confirmed");
        int fans = owners("focusUser", userId).size() + owners("subscribeUp", userId).size();
        o.addProperty("fansCount", fans);
        List<JsonObject> videos = where("videos", v -> num(v, "authorId") == userId);
        o.addProperty("videoCount", videos.size());
        o.addProperty("videoPlayCount", videos.stream().mapToLong(v -> num(v, "viewCount")).sum());
        o.addProperty("subjectCount", where("albums", a -> num(a, "authorId") == userId).size());
        set(o, me != null && has("focusUser", id(me), userId), "isFocus", "focus");
        set(o, me != null && has("subscribeUp", id(me), userId), "isSubscribed", "subscribed");
        long since = me == null ? 0 : num(me, "subscribeSeen");
        o.addProperty("lastUpdateCount", videos.stream().filter(v -> num(v, "createTime") > since).count());
        return o;
    }

    /** The signed-in user's own record as UserInfoParcel/SessionUserParcel read it. */
    public JsonObject self(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        o.remove("platforms");
        long id = id(u);
        JsonObject b = brief(id, null);
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            if (!o.has(e.getKey())) {
                o.add(e.getKey(), e.getValue());
            }
        }
        o.addProperty("isFocused", false);
        set(o, rel("focusUser", id).size(), "focusUserCount", "focusCount");
        set(o, rel("focusActor", id).size(), "focusActorCount", "actorCount");
        o.addProperty("focusZimuzuCount", rel("subscribeUp", id).size());
        o.addProperty("focusSeasonCount", rel("focusSeason", id).size());
        o.addProperty("seriesCount", rel("focusSeries", id).size());
        o.addProperty("favoriteCount", rel("favVideo", id).size() + rel("favSubject", id).size() + rel("favInfo", id).size());
        o.addProperty("articleCount", where("articles", a -> num(a, "authorId") == id).size());
        o.addProperty("replyCount", where("replies", a -> num(a, "authorId") == id).size());
        o.addProperty("hasSignIn", today().equals(str(u, "lastSign")));
        set(o, "LV" + num(u, "level"), "levelStr", "levelName");
        o.addProperty("anonymousID", u.has("anonymous") ? id : 0);
        o.addProperty("createTimeStr", time(num(u, "createTime")));
        return o;
    }

    // ---- views of catalogue and community records

    private static final String[][] ALIASES = {
            {"title", "name"},
            {"cover", "horizontalUrl", "verticalUrl", "horizontalCoverUrl", "verticalCoverUrl", "imgUrl", "imageUrl",
                    "coverUrl", "horizontalImg", "bannerUrl", "posterUrl", "iconUrl", "logUrl", "headUrl", "postUrl"},
            {"brief", "intro", "description", "shortBrief", "desc"},
            {"viewCount", "playCount", "views", "videoPlayCount"},
            {"duration", "videoDurationStr"},
    };

    public JsonObject view(JsonObject e, JsonObject me) {
        JsonObject o = e.deepCopy();
        long id = id(e);
        for (String[] names : ALIASES) {
            String from = null;
            for (String n : names) {
                if (o.has(n) && from == null) {
                    from = n;
                }
            }
            if (from != null) {
                for (String n : names) {
                    if (!o.has(n)) {
                        o.add(n, o.get(from));
                    }
                }
            }
        }
        String kind = kindOf(id);
        if (e.has("episodes") && !o.has("upInfo")) {
            // "更新至第N集": the number of the season's episodes out.
            o.addProperty("upInfo", String.valueOf(e.getAsJsonArray("episodes").size()));
        }
        if (kind.equals("albums")) {
            // "最近更新于 ..." / "更新于...": the album was last updated when its newest video came; the rows print
            // updateTime as it comes, as they print updateTimeStr.
            long updated = num(e, "createTime");
            for (long v : ids(e, "videoIds")) {
                updated = Math.max(updated, num(get("videos", v), "createTime"));
            }
            set(o, time(updated), "updateTime", "updateTimeStr");
            o.addProperty("videoCount", ids(e, "videoIds").size());
        }
        if (!o.has("objId")) {
            o.addProperty("objId", String.valueOf(id));
        }
        if (o.has("categoryId") && get("channels", num(o, "categoryId")) != null) {
            o.addProperty("categoryName", str(get("channels", num(o, "categoryId")), "name"));
        }
        o.addProperty("objType", kind.endsWith("ies") ? kind.replaceAll("ies$", "y") : kind.replaceAll("s$", ""));
        if (o.has("authorId")) {
            JsonObject a = brief(num(o, "authorId"), me);
            if (a != null) {
                o.add("author", a);
                o.add("authorView", a);
                o.add("zimuzuView", a);
                o.addProperty("nickName", str(a, "nickName"));
                o.addProperty("userId", num(a, "id"));
            }
        }
        set(o, time(num(o, "createTime")), "createTimeStr", "publishTime", "publishTimeStr", "approvedTime");
        o.addProperty("commentCount", num(e, "commentCount") + where("comments", c -> num(c, "objId") == id).size());
        int likes = owners("like", id).size();
        o.addProperty("likeCount", num(e, "likeCount") + likes);
        long mine = me == null ? -1 : id(me);
        set(o, has("like", mine, id), "isLike", "bLike", "isLiked", "like");
        String favRel = FAV.get(kind);
        if (favRel != null) {
            set(o, has(favRel, mine, id), "isFavorite", "isFavo", "favorite");
            set(o, num(e, "favCount") + owners(favRel, id).size(), "favCount", "favorCount");
        }
        String focusRel = FOCUS.get(kind);
        if (focusRel != null) {
            set(o, has(focusRel, mine, id), "isFocus", "focus");
            set(o, num(e, "focusCount") + owners(focusRel, id).size(), "focusCount", "userCount");
        }
        return o;
    }

    private static final Map<String, String> FAV = new HashMap<>();
    private static final Map<String, String> FOCUS = new HashMap<>();

    static {
        FAV.put("videos", "favVideo");
        FAV.put("seasons", "favVideo");
        FAV.put("albums", "favSubject");
        FAV.put("infos", "favInfo");
        FAV.put("reports", "favReport");
        FAV.put("articles", "favArticle");
        FOCUS.put("seasons", "focusSeason");
        FOCUS.put("actors", "focusActor");
        FOCUS.put("communities", "focusSeries");
    }

    public List<JsonObject> views(Collection<JsonObject> items, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) {
            out.add(view(o, me));
        }
        return out;
    }

    /** One page of a list: results, currentPage, total (records), isEnd, as BaseList* and PagedLoader read. */
    public JsonObject paged(List<JsonObject> items, StubServer.Req r, Function<JsonObject, JsonObject> view) {
        int page = r.page();
        int rows = r.rows();
        int from = Math.min(items.size(), (page - 1) * rows);
        int to = Math.min(items.size(), from + rows);
        JsonArray results = new JsonArray();
        for (JsonObject o : items.subList(from, to)) {
            results.add(view.apply(o));
        }
        JsonObject out = new JsonObject();
        out.add("results", results);
        out.addProperty("currentPage", page);
        out.addProperty("total", items.size());
        out.addProperty("isEnd", to >= items.size());
        return out;
    }

    // ---- small helpers

    /** One value under each of the names the beans read it by. */
    static void set(JsonObject o, Object v, String... names) {
        for (String n : names) {
            if (v instanceof Boolean) {
                o.addProperty(n, (Boolean) v);
            } else if (v instanceof Number) {
                o.addProperty(n, (Number) v);
            } else {
                o.addProperty(n, String.valueOf(v));
            }
        }
    }

    static long id(JsonObject o) {
        return num(o, "id");
    }

    static long num(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
            return 0;
        }
        try {
            return (long) e.getAsDouble();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean bool(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "1".equals(e.getAsString()) || "true".equals(e.getAsString()));
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static List<Long> ids(JsonObject o, String k) {
        List<Long> out = new ArrayList<>();
        if (o != null && o.has(k) && o.get(k).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(k)) {
                out.add(e.getAsLong());
            }
        }
        return out;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object o : items) {
            a.add(o instanceof JsonElement ? (JsonElement) o : o instanceof Number ? new JsonPrimitive((Number) o) : new JsonPrimitive(String.valueOf(o)));
        }
        return a;
    }
}
