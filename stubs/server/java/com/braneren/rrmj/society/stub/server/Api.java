// The endpoint table of the backend stand-in: path (relative to RrmjApiURLConstant.URL) -> handler.
// Each handler reads the request's fields and answers from the Store; endpoints that behave alike share a
// handler (relation add/del, owner lists, paged catalogue lists). Field names: the app's RrmjApiParams
// builders send token, page, rows and ids; several names are accepted for one id where callers differ
// (videoId/id/objId, seasonId/movieId/id, ...). The token may also come as the "token" header.
package com.braneren.rrmj.society.stub.server;

import com.braneren.rrmj.society.stub.server.StubServer.ApiError;
import com.braneren.rrmj.society.stub.server.StubServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static com.braneren.rrmj.society.stub.server.Store.arr;
import static com.braneren.rrmj.society.stub.server.Store.bool;
import static com.braneren.rrmj.society.stub.server.Store.id;
import static com.braneren.rrmj.society.stub.server.Store.ids;
import static com.braneren.rrmj.society.stub.server.Store.num;
import static com.braneren.rrmj.society.stub.server.Store.str;

/**
 * Routes each request path to a handler lambda that the constructor's group methods register, and
 * call throws a 404 ApiError for a path it does not know. Handlers find the viewer from the token
 * (user), or demand one (me). They read, change and add records through the shared Store and build
 * their answers with obj, which leaves out null values. Actions other users should see are written
 * as "dynamics" entries through log; the message, "my content", behaviour and count endpoints
 * later pick these out by actionType, sender, recipient and read flag. HTML pages and raw files
 * are served by page and raw, outside the JSON route table.
 */
final class Api {
    /**
     * One endpoint: it gets the parsed request and returns the answer's data object, or throws
     * ApiError with a code and message to fail.
     */
    interface H {
        JsonObject handle(Req r);
    }

    /**
     * A non-JSON answer built by raw: the HTTP status, the content type and the body bytes.
     */
    static final class Raw {
        final int status;
        final String type;
        final byte[] bytes;

        Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    /**
     * Lists of field names that are accepted for one id; each list is passed whole to r.id or r.p.
     */
    private static final String[] VIDEO = {"videoId", "id", "objId"};
    private static final String[] SEASON = {"seasonId", "movieId", "id", "objId"};
    private static final String[] USER = {"userId", "uperId", "upId", "focusUserId", "id"};
    private static final String[] ALBUM = {"subjectId", "albumId", "id"};
    private static final String[] KEYWORD = {"keywords", "keyword", "key", "word", "name", "query", "q"};
    /**
     * Everything that can be liked or reported. The ids are looked up with s.find, which takes no
     * table name, so one id names one record in whichever table holds it.
     */
    private static final String[] TARGET = {"commentId", "replyId", "activeId", "articleId", "infoId", "reportId",
            "objId", "videoId", "seasonId", "movieId", "id"};

    private final Store s;
    /**
     * Path to handler. on() overwrites an earlier entry, so a path registered twice keeps the
     * handler registered last.
     */
    private final Map<String, H> routes = new HashMap<>();
    /**
     * Used only to draw the six-digit captcha codes.
     */
    private final Random random = new Random();

    /**
     * The group methods only register routes, so their order matters only if two groups register
     * the same path.
     */
    Api(Store s) {
        this.s = s;
        account();
        relations();
        catalogue();
        details();
        comments();
        community();
        newsAndStars();
        misc();
    }

    /**
     * Paths are matched exactly, with no prefix or pattern matching; a missing handler is a 404
     * error and not an empty answer.
     */
    JsonObject call(Req r) {
        H h = routes.get(r.path);
        if (h == null) {
            throw new ApiError(404, "no such endpoint: " + r.path);
        }
        return h.handle(r);
    }

    private void on(H h, String... paths) {
        for (String p : paths) {
            routes.put(p, h);
        }
    }

    // ---- helpers

    /** The viewer: the token's user, else the user named by userId (some reads send only that). */
    private JsonObject user(Req r) {
        // Returns null when neither the token nor userId names a user. Endpoints that accept
        // anonymous viewers pass this null on to the Store's views and briefs.
        JsonObject u = s.userByToken(r.token());
        return u != null ? u : s.get("users", r.id("userId"));
    }

    private JsonObject me(Req r) {
        JsonObject u = user(r);
        // Code 2000 is the not-logged-in answer for every endpoint that needs a user.
        if (u == null) {
            throw new ApiError(2000, "用户未登录");
        }
        return u;
    }

    private JsonObject need(String table, long id) {
        // Code 1 with the not-found message. Each detail endpoint uses this, so a missing record
        // ends the whole request.
        JsonObject o = s.get(table, id);
        if (o == null) {
            throw new ApiError(1, "内容不存在");
        }
        return o;
    }

    /**
     * Reads its arguments as alternating key and value pairs. A JSON value is added as it is, a
     * collection goes through Store.arr, numbers and booleans become primitives, and anything else
     * becomes its string. A null value leaves the key out, so obj("a", 1, "b", null) gives
     * {"a":1}. An odd number of arguments throws ArrayIndexOutOfBoundsException at the last key.
     */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Collection) {
                o.add(k, arr((Collection<?>) v));
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else if (v != null) {
                o.addProperty(k, String.valueOf(v));
            }
        }
        return o;
    }

    private static List<JsonObject> sorted(List<JsonObject> l, String field) {
        // Sorts in place, highest value first, and returns the same list: createTime values 5, 9,
        // 7 come out as 9, 7, 5. Callers that still need the old order pass a copy, for example
        // new ArrayList<>(l) in the season index.
        l.sort(Comparator.comparingLong((JsonObject o) -> num(o, field)).reversed());
        return l;
    }

    private static boolean match(JsonObject o, String kw) {
        // A null keyword matches every record, so a search without a keyword lists the whole
        // table.
        if (kw == null) {
            return true;
        }
        String k = kw.toLowerCase();
        // A case-insensitive substring test over seven text fields; the first field that contains
        // the keyword decides.
        for (String f : new String[]{"title", "name", "enName", "nickName", "brief", "tags", "cat"}) {
            if (str(o, f).toLowerCase().contains(k)) {
                return true;
            }
        }
        return false;
    }

    /** A field filter of the catalogue queries: no value, "all" or "全部"/"全部类型" lets every record through. */
    private static boolean eq(JsonObject o, String field, String want) {
        // Also lets "0" through, and any record whose field equals the wanted value ignoring case
        // or contains it, with case counted. So want "act" passes a cat of "action", but want
        // "Act" does not.
        return want == null || "all".equalsIgnoreCase(want) || want.startsWith("全部") || "0".equals(want)
                || str(o, field).equalsIgnoreCase(want) || str(o, field).contains(want);
    }

    /** The sort keys of the category filters (TVCategoryFragment) and the UP pages, and the field each sorts by. */
    private static final Map<String, String> SORTS = new HashMap<>();

    static {
        // A sort key that is not in this map falls back to createTime in the season query
        // (getOrDefault), and keeps the newest-first order in the UP video list.
        SORTS.put("playCount", "viewCount");
        SORTS.put("hot", "viewCount");
        SORTS.put("score", "score");
        SORTS.put("likest", "likeCount");
        SORTS.put("newest", "createTime");
        SORTS.put("lastUpdate", "updateTime");
        SORTS.put("updateTime", "updateTime");
        SORTS.put("currentSeasonNew", "year");
    }

    /** A genre of the seed's config by its id or its name (the film filter and the category lists carry both). */
    private JsonObject genre(Object idOrName) {
        // Compares with equals, so a Long (the boxed long from Long.parseLong) can match an id and
        // a String can match a name; an Integer would never match. A miss gives an empty object,
        // and callers use that object's fields as they are.
        for (JsonElement g : s.config.has("genres") ? s.config.getAsJsonArray("genres") : new JsonArray()) {
            JsonObject o = g.getAsJsonObject();
            if (idOrName.equals(num(o, "id")) || idOrName.equals(str(o, "name"))) {
                return o;
            }
        }
        return new JsonObject();
    }

    private List<JsonObject> views(List<JsonObject> l, JsonObject me) {
        return s.views(l, me);
    }

    private JsonObject paged(List<JsonObject> l, Req r, JsonObject me) {
        return s.paged(l, r, o -> s.view(o, me));
    }

    /**
     * true picks films (records with the movie flag set), false picks series.
     */
    private List<JsonObject> seasons(boolean movies) {
        return s.where("seasons", o -> bool(o, "movie") == movies);
    }

    private List<JsonObject> videosOf(long upId) {
        // An UP user's videos, newest first.
        return sorted(s.where("videos", v -> num(v, "authorId") == upId), "createTime");
    }

    private List<JsonObject> feed(JsonObject me, long categoryId) {
        // Anonymous viewers (me null) hide nothing. categoryId 0 means every category. The result
        // is newest first.
        Set<Long> hidden = me == null ? new LinkedHashSet<>() : s.rel("notInterest", id(me));
        return sorted(s.where("videos", v -> !hidden.contains(id(v)) && (categoryId == 0 || num(v, "categoryId") == categoryId)), "createTime");
    }

    /**
     * Writes an entry of the activity log that feeds the message lists, "my content" and user pages. Its target
     * is what the row opens: the commented object for a comment, the article for a reply to it; targetType names
     * it as the rows' click handlers do, type is the kind of the record the action made.
     */
    private void log(long from, long to, String type, String content, long targetId) {
        String kind = s.kindOf(targetId);
        JsonObject made = s.find(targetId);
        // about is the object the row opens: the commented object for a comment, the article for a
        // reply, and the target itself otherwise. For example, a comment on video 12 logs targetId
        // 12, not the comment's own id.
        long about = kind.equals("comments") ? num(made, "objId") : kind.equals("replies") ? num(made, "articleId") : targetId;
        JsonObject target = s.find(about);
        // comefrom: what a comment or reply was said on, as the rows print it ("评论" for a reply to a comment).
        String aboutKind = s.kindOf(about);
        String said = kind.equals("replies") ? "帖子" : !kind.equals("comments") ? "" : num(made, "parentId") != 0 ? "评论"
                : aboutKind.equals("videos") ? "视频" : aboutKind.equals("infos") ? "资讯" : aboutKind.equals("actives") ? "动态"
                : aboutKind.equals("reports") ? "剧评" : "剧集";
        // The nested target shows the title, or the content when the title is empty, so rows for
        // untitled posts still show text.
        JsonObject t = target == null ? new JsonObject() : obj("id", about, "type", kind, "targetType", targetType(about),
                "title", str(target, "title").isEmpty() ? str(target, "content") : str(target, "title"), "cover", str(target, "cover"),
                "comefrom", said);
        // Every entry starts unread; dynamics(..., true) marks entries read when a message list is
        // fetched, and msgCount counts only unread ones.
        s.add("dynamics", obj("userId", from, "toUserId", to, "actionType", type, "content", content, "target", t,
                "targetId", about, "targetType", str(t, "targetType"), "isRead", false));
    }

    private String targetType(long id) {
        // Reports keep their own type field, which report/list also filters on. Any other kind
        // drops one trailing s: "videos" gives "video" and "comments" gives "comment".
        String kind = s.kindOf(id);
        switch (kind) {
            case "infos":
                return "info_common";
            case "reports":
                return str(s.find(id), "type");
            case "seasons":
                return "season";
            default:
                return kind.replaceAll("s$", "");
        }
    }

    private long ownerOf(long id) {
        // 0 when the record is missing. An entry sent to user 0 matches nobody's own message
        // lists; only system entries sent to 0 reach every user.
        JsonObject o = s.find(id);
        return o == null ? 0 : num(o, "authorId");
    }

    private JsonObject dynamicView(JsonObject d, JsonObject me) {
        // Works on a copy, so adding the author and the time fields never changes the stored
        // entry. updateTime is set to the creation time.
        JsonObject o = d.deepCopy();
        o.add("author", s.brief(num(d, "userId"), me));
        o.addProperty("createTimeStr", Store.time(num(d, "createTime")));
        o.addProperty("updateTime", num(d, "createTime"));
        return o;
    }

    private JsonObject dynamics(Req r, Predicate<JsonObject> p, boolean markRead) {
        JsonObject me = user(r);
        // Everything in this branch is sorted newest first before paging.
        List<JsonObject> l = sorted(s.where("dynamics", p), "createTime");
        // The page is built before the read flags are set, so the rows returned still show isRead
        // false. All matching entries are then marked, not only the ones on this page.
        JsonObject out = s.paged(l, r, d -> dynamicView(d, me));
        if (markRead) {
            l.forEach(d -> d.addProperty("isRead", true));
        }
        return out;
    }

    private JsonObject silver(JsonObject u, long delta, String content) {
        // delta is negative when silver is spent, and each change adds one silverLogs row. Callers
        // check the balance before they spend.
        u.addProperty("silverCount", num(u, "silverCount") + delta);
        s.add("silverLogs", obj("userId", id(u), "silverCount", delta, "content", content));
        return u;
    }

    // ---- accounts: anonymous start-up, login and register, user centre

    private JsonObject login(JsonObject u) {
        // Locked accounts get code 1011. An existing token is kept, so a second login returns the
        // same token. A new token is made only when logout has emptied it or the user never had
        // one.
        if (bool(u, "locked")) {
            throw new ApiError(1011, "账号被锁定");
        }
        if (str(u, "token").isEmpty()) {
            u.addProperty("token", s.newToken());
        }
        return obj("user", s.self(u));
    }

    private JsonObject newUser(String field, String value, String password, String nick) {
        // The keys registFrom and field are both written, field last. So when field is
        // "registFrom" (platReg), the platform name overwrites the literal. The nickname needs the
        // new id, so it is set after the record is added.
        JsonObject u = s.add("users", obj("password", password, "level", 1, "silverCount", 0, "vip", 0,
                "roleInfo", "", "sign", "", "headImgUrl", "", "registFrom", field, field, value));
        u.addProperty("nickName", nick != null ? nick : "用户" + id(u));
        u.addProperty("token", s.newToken());
        return u;
    }

    private void checkCaptcha(Req r, String mobile) {
        // One code is held per number and never removed here, so it checks out again until a later
        // send replaces it.
        String sent = s.captchas.get(mobile);
        String given = r.p("captcha", "code", "verifyCode", "smsCode");
        if (sent == null || !sent.equals(given)) {
            throw new ApiError(1, "验证码错误");
        }
    }

    private void account() {
        on(r -> {
            // The device id may come as a form field or as the deviceid header.
            String device = r.p("deviceId", "udid", "imei");
            if (device == null) {
                device = r.headers.get("deviceid");
            }
            JsonObject u = device == null ? null : s.userBy("deviceId", device);
            // The device's user is reused only while it still carries the anonymous flag;
            // otherwise a fresh anonymous user is made. With no device id at all, every call makes
            // a new user with an empty deviceId.
            if (u == null || !u.has("anonymous")) {
                u = newUser("deviceId", device == null ? "" : device, "", null);
                u.addProperty("anonymous", true);
            }
            // AppSplashActivity reads data.user, MySettingActivity the same two fields at the top.
            return obj("user", obj("id", id(u), "token", str(u, "token")), "id", id(u), "token", str(u, "token"));
        }, "v3plus/user/creatAnonymousUser");
        on(r -> {
            // An unknown account is registered on the spot with the password given, so the first
            // login also signs up. A known account must match the stored password exactly.
            boolean email = r.path.equals("user/emailLogin");
            String field = email ? "email" : "mobile";
            String account = r.p(email ? new String[]{"email", "account"} : new String[]{"mobile", "phone", "account"});
            String pwd = r.p("password", "pwd");
            if (account == null || pwd == null) {
                throw new ApiError(1, "请输入账号和密码");
            }
            JsonObject u = s.userBy(field, account);
            if (u == null) {
                u = newUser(field, account, pwd, null);
            } else if (!pwd.equals(str(u, "password"))) {
                throw new ApiError(1, "账号或密码错误");
            }
            return login(u);
        }, "user/mobileLogin", "user/emailLogin");
        on(r -> {
            // platformUser finds the user whose platforms map holds this usid under the platform
            // name.
            JsonObject u = platformUser(r);
            if (u == null) {
                throw new ApiError(1, "账号未被绑定");
            }
            return login(u);
        }, "user/platLogin");
        on(r -> {
            String usid = r.p("usid", "openid", "uid");
            // A missing usid is refused with the same "already bound" code as a usid that is
            // already taken.
            if (usid == null || platformUser(r) != null) {
                throw new ApiError(1, "账号已被绑定");
            }
            JsonObject u = newUser("registFrom", platform(r), "", r.p("nickName", "name", "userName"));
            // The leading "" is the value used when none of the names is sent, so the avatar
            // becomes an empty string rather than absent.
            u.addProperty("headImgUrl", r.p("", new String[]{"headImgUrl", "iconUrl", "headImg"}));
            bind(u, r);
            return login(u);
        }, "user/platReg");
        on(r -> {
            String account = r.p("mobile", "email", "account");
            // An account containing @ is looked up as an email, anything else as a mobile. After a
            // password match the platform is bound to that user, replacing any earlier usid for
            // the platform.
            JsonObject u = account == null ? null : account.contains("@") ? s.userBy("email", account) : s.userBy("mobile", account);
            if (u == null || !str(u, "password").equals(r.p("password", "pwd"))) {
                throw new ApiError(1, "账号或密码错误");
            }
            bind(u, r);
            return login(u);
        }, "user/bindOldAccount");
        on(r -> {
            String mobile = r.p("mobile", "phone");
            if (mobile == null) {
                throw new ApiError(1, "请输入手机号");
            }
            // %06d keeps leading zeros, so 4217 becomes "004217". The code is stored, not
            // returned; raw serves it at stub/captcha.
            String code = String.format("%06d", random.nextInt(1_000_000));
            s.captchas.put(mobile, code);
            return obj("mobile", mobile, "voice", r.path.contains("Voice"));
        }, "user/sendCaptcha", "user/sendVoiceCaptcha");
        // Only says whether the number is registered; no captcha is needed.
        on(r -> obj("exist", s.userBy("mobile", r.p("mobile", "phone")) != null), "user/verifyMobile");
        on(r -> {
            checkCaptcha(r, r.p("mobile", "phone"));
            return new JsonObject();
        }, "user/verifyCaptcha");
        on(r -> {
            String mobile = r.p("mobile", "phone");
            if (s.userBy("mobile", mobile) != null) {
                throw new ApiError(1, "手机号已注册");
            }
            // The captcha is checked only when one is sent, so a registration without a code goes
            // through.
            if (r.p("captcha", "code", "verifyCode", "smsCode") != null) {
                checkCaptcha(r, mobile);
            }
            return login(newUser("mobile", mobile, r.p("", new String[]{"password", "pwd"}), r.p("nickName", "name")));
        }, "user/mobileReg");
        on(r -> {
            JsonObject u = me(r);
            String mobile = r.p("mobile", "phone");
            JsonObject other = s.userBy("mobile", mobile);
            // An identity comparison: the number may already belong to this same user, which is
            // allowed.
            if (other != null && other != u) {
                throw new ApiError(1, "手机号已被绑定");
            }
            checkCaptcha(r, mobile);
            u.addProperty("mobile", mobile);
            if (r.p("password", "pwd") != null) {
                u.addProperty("password", r.p("password", "pwd"));
            }
            return obj("user", s.self(u));
        }, "user/bindMobile");
        on(r -> obj("hasPassword", !str(me(r), "password").isEmpty()), "v3plus/user/hasPassword");
        // Moves an anonymous user's relations and authored records to the signed-in user, then
        // deletes the anonymous user. Channels move only when the signed-in user has none. A token
        // for the user's own account, or for an account that is not anonymous, changes nothing.
        on(r -> {
            JsonObject u = me(r);
            JsonObject anon = s.userByToken(r.p("anonymousToken", "anonToken"));
            if (anon != null && anon != u && anon.has("anonymous")) {
                s.mergeRelations(id(anon), id(u));
                for (String t : new String[]{"comments", "dynamics", "playRecords", "danmu"}) {
                    s.where(t, o -> num(o, "authorId") == id(anon)).forEach(o -> o.addProperty("authorId", id(u)));
                }
                if (anon.has("channels") && !u.has("channels")) {
                    u.add("channels", anon.get("channels"));
                }
                s.remove("users", id(anon));
            }
            return obj("user", s.self(u));
        }, "v3plus/user/mergeUser");
        on(r -> {
            String mobile = r.p("mobile", "phone");
            JsonObject u = s.userBy("mobile", mobile);
            if (u == null) {
                throw new ApiError(1, "手机号未注册");
            }
            checkCaptcha(r, mobile);
            // The new password is read from the first of three field names; the captcha must match
            // first.
            u.addProperty("password", r.p("password", "newPassword", "pwd"));
            return new JsonObject();
        }, "user/resetPwdMobile");
        on(r -> {
            JsonObject u = s.userBy("email", r.p("email"));
            if (u == null) {
                throw new ApiError(1, "邮箱未注册");
            }
            // No mail leaves the server; the request is only stored in the mails table.
            s.add("mails", obj("to", r.p("email"), "subject", "reset password", "userId", id(u)));
            return new JsonObject();
        }, "user/findPwdSendEmail");
        on(r -> {
            JsonObject u = me(r);
            String old = r.p("oldPassword", "oldPwd");
            // A user with no password, such as an anonymous or platform sign-up, may set one
            // without giving the old password.
            if (!str(u, "password").isEmpty() && !str(u, "password").equals(old)) {
                throw new ApiError(1, "原密码错误");
            }
            u.addProperty("password", r.p("newPassword", "password", "newPwd"));
            return new JsonObject();
        }, "user/resetPwd");
        on(r -> {
            JsonObject u = user(r);
            if (u != null) {
                // Emptying the token makes the next login issue a new one (see login). An unknown
                // token is not an error.
                u.addProperty("token", "");
            }
            return new JsonObject();
        }, "user/logout");
        on(r -> obj("user", s.self(me(r))), "user/profile");
        on(r -> {
            JsonObject u = me(r);
            // A second sign-in on the same day changes nothing and returns the same counts. The
            // streak grows only when lastSign equals yesterday formatted as yyyy-MM-dd on the
            // server's clock; otherwise it restarts at 1. Each counted day adds 5 silver, so
            // lastSign of yesterday with signDays 3 gives 4.
            if (!Store.today().equals(str(u, "lastSign"))) {
                long yesterday = System.currentTimeMillis() - 86_400_000L;
                boolean row = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(yesterday)).equals(str(u, "lastSign"));
                u.addProperty("signDays", row ? num(u, "signDays") + 1 : 1);
                u.addProperty("lastSign", Store.today());
                silver(u, 5, "签到");
            }
            return obj("days", String.valueOf(num(u, "signDays")), "continuousDay", num(u, "signDays"), "silverCount", num(u, "silverCount"));
        }, "user/sign");
        on(r -> {
            JsonObject u = me(r);
            return s.paged(sorted(s.where("silverLogs", l -> num(l, "userId") == id(u)), "createTime"), r, l -> {
                // Copies each log row so the time string is added without changing the stored row.
                JsonObject o = l.deepCopy();
                o.addProperty("createTimeStr", Store.time(num(l, "createTime")));
                return o;
            });
        }, "user/silverLog");
        on(r -> {
            JsonObject u = me(r);
            // Only the fields sent are changed. Each uploaded part becomes an image URL: a part
            // name starting with background sets bgImgUrl, any other part sets the avatar, and
            // with several parts of one kind the last in the map's order wins.
            for (String f : new String[]{"nickName", "sex", "birthday", "city", "sign"}) {
                if (r.p(f) != null) {
                    u.addProperty(f, r.p(f));
                }
            }
            if (r.p("imgId") != null) {
                u.addProperty("bgImgId", r.p("imgId"));
            }
            for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
                u.addProperty(f.getKey().startsWith("background") ? "bgImgUrl" : "headImgUrl", image(r, f.getValue()));
            }
            return obj("user", s.self(u));
        }, "user/updateUser", "appUser/updateBGImg");
        on(r -> {
            JsonObject u = me(r);
            JsonObject p = u.has("platforms") ? u.getAsJsonObject("platforms") : new JsonObject();
            return obj("registFrom", str(u, "registFrom"), "mobile", str(u, "mobile"), "wxsession", str(p, "wxsession"),
                    "qq", str(p, "qq"), "sina", str(p, "sina"));
        }, "user/3rdAccount");
        on(r -> {
            bind(me(r), r);
            return new JsonObject();
        }, "user/bindAccount");
        on(r -> {
            JsonObject u = me(r);
            JsonObject p = u.has("platforms") ? u.getAsJsonObject("platforms") : new JsonObject();
            String platform = platform(r);
            // Unbinding is allowed only while another way to sign in remains: a mobile, an email,
            // or more than one platform entry. A user with only qq and no mobile or email has one
            // entry and gets 1030.
            boolean other = !str(u, "mobile").isEmpty() || !str(u, "email").isEmpty() || p.entrySet().size() > 1;
            if (!other) {
                throw new ApiError(1030, "不能解绑，必须保证一种可登录方式");
            }
            p.remove(platform);
            return new JsonObject();
        }, "v3plus/user/unbindThirdAccount");
        on(r -> {
            JsonObject u = me(r);
            // acceptSeasonUpdate defaults to true when it was never set.
            return obj("userConfig", obj("userId", id(u), "acceptSeasonUpdate", !u.has("acceptSeasonUpdate") || bool(u, "acceptSeasonUpdate"),
                    "receiveLimit", num(u, "receiveLimit")));
        }, "user/getUserConfig");
        on(r -> {
            // Only "1" or "true" switch it on; any other value, or none, switches it off.
            me(r).addProperty("acceptSeasonUpdate", "1".equals(r.p("acceptSeasonPush", "acceptSeasonUpdate", "accept"))
                    || "true".equals(r.p("acceptSeasonPush", "acceptSeasonUpdate", "accept")));
            return new JsonObject();
        }, "user/updateAcceptSeasonPush");
        on(r -> {
            JsonObject u = user(r);
            if (u == null) {
                // user already falls back to userId, so this second lookup adds only the plain id
                // field.
                u = s.get("users", r.id("userId", "id"));
            }
            if (u == null) {
                throw new ApiError(2000, "用户未登录");
            }
            return obj("userVipLevel", obj("userId", id(u), "vip", num(u, "vip")));
        }, "userVipLevel/get");
        on(r -> {
            // Only the signed-in user's own level.
            JsonObject u = s.userByToken(r.token());
            // The id sent must be the token's own user; anything else gets 2000, the same as a
            // missing login.
            if (u == null || id(u) != r.id("userId", "id")) {
                throw new ApiError(2000, "用户未登录");
            }
            u.addProperty("vip", r.id("level", "vip", "vipLevel"));
            return obj("userVipLevel", obj("userId", id(u), "vip", num(u, "vip")));
        }, "userVipLevel/update");
        on(r -> {
            JsonObject me = user(r);
            long id = r.id(USER);
            // With no user id the viewer's own profile is shown; with neither a user id nor a
            // viewer, need looks up id 0.
            JsonObject u = need("users", id == 0 && me != null ? id(me) : id);
            JsonObject b = s.brief(id(u), me);
            b.addProperty("bgImgUrl", str(u, "bgImgUrl"));
            // Both counts are the size of the user's own focusUser set, so they always agree.
            b.addProperty("focusCount", s.rel("focusUser", id(u)).size());
            b.addProperty("focusUserCount", s.rel("focusUser", id(u)).size());
            return obj("user", b, "up", b);
        }, "v3plus/user/userInfo");
    }

    private JsonObject platformUser(Req r) {
        String usid = r.p("usid", "openid", "uid");
        String platform = platform(r);
        for (JsonObject u : s.all("users")) {
            // A linear scan of all users. A null platform reads the entry under the empty key,
            // which is the key bind writes in the same case.
            if (usid != null && u.has("platforms") && usid.equals(str(u.getAsJsonObject("platforms"), platform == null ? "" : platform))) {
                return u;
            }
        }
        return null;
    }

    private void bind(JsonObject u, Req r) {
        String platform = platform(r);
        // Creates the platforms map on first use. A second bind for the same platform replaces the
        // earlier usid.
        if (!u.has("platforms")) {
            u.add("platforms", new JsonObject());
        }
        u.getAsJsonObject("platforms").addProperty(platform == null ? "" : platform, r.p("usid", "openid", "uid"));
    }

    /** The platform (qq, sina, ...): platReg and bindOldAccount send it as platformId (and the user's name as platformName). */
    private static String platform(Req r) {
        return r.p("platformId", "platformName", "platform", "type");
    }

    private String image(Req r, byte[] bytes) {
        // Images are numbered 1, 2, 3 from the count held. The URL is absolute, built from the
        // request's base, and raw serves it back under stub/img/.
        long n = s.images.size() + 1L;
        s.images.put(n, bytes);
        return r.base + "/stub/img/" + n;
    }

    // ---- favourites, follows, subscriptions, likes, "not interested"

    /** add/del on one relation set; codes 1112/1110 for a second add and 1113 for removing what is not there. */
    private void relation(String rel, String add, String del, String... idNames) {
        on(r -> {
            JsonObject me = me(r);
            long id = r.id(idNames);
            // The object may be in any table, and its kind is not checked. So favVideo also takes
            // seasons, and myFavMovie reads films from that same set.
            if (s.find(id) == null) {
                throw new ApiError(1, "内容不存在");
            }
            boolean adding = r.path.equals(add);
            Set<Long> set = s.rel(rel, id(me));
            if (adding && !set.add(id)) {
                throw new ApiError(rel.equals("favArticle") ? 1110 : 1112, rel.equals("favArticle") ? "已收藏帖子" : "已收藏");
            }
            if (!adding && !set.remove(id)) {
                throw new ApiError(1113, "未收藏");
            }
            // Follows and UP subscriptions notify the followed user as fans, and favourites notify
            // the object's owner; the other relations log nothing.
            if (adding && (rel.equals("focusUser") || rel.equals("subscribeUp"))) {
                log(id(me), id, "fans", "关注了你", id);
            } else if (adding && rel.startsWith("fav")) {
                log(id(me), ownerOf(id), "favorite", "收藏了", id);
            }
            return new JsonObject();
        }, add, del);
    }

    private void relations() {
        relation("favVideo", "user/addFavoVideo", "user/delFavoVideo", "videoId", "seasonId", "movieId", "id", "objId");
        relation("favSubject", "user/addFavoSubject", "user/delFavoSubject", ALBUM);
        relation("favInfo", "user/addFavoInfo", "user/delFavoInfo", "infoId", "id");
        relation("favReport", "user/addFavoReport", "user/delFavoReport", "reportId", "id");
        relation("favArticle", "user/addFavoriteArticle", "user/delFavoriteArticle", "articleId", "id");
        relation("focusSeason", "user/addFocusSeason", "user/delFocusSeason", SEASON);
        relation("focusActor", "user/addFocusActor", "user/delFocusActor", "actorId", "id");
        relation("focusSeries", "user/addFocusSeries", "user/delFocusSeries", "communityId", "seriesId", "id");
        relation("focusUser", "user/addFocusUser", "user/delFocusUser", USER);
        relation("subscribeUp", "v3plus/user/updateSubscribe", "v3plus/user/cancelSubscribe", "upId", "uperId", "userId", "id");
        on(r -> {
            // There is no existence check: any id, even 0 when none is sent, is stored and later
            // hidden by feed.
            s.rel("notInterest", id(me(r))).add(r.id(VIDEO));
            return new JsonObject();
        }, "v3plus/user/notInterest");
        on(r -> {
            JsonObject me = me(r);
            long id = r.id(TARGET);
            if (s.find(id) == null) {
                throw new ApiError(1, "内容不存在");
            }
            // A second like gets 1101, while unliking something never liked passes quietly. Both
            // answer with the likeCount from the store's view after the change.
            if (r.path.equals("like/add")) {
                if (!s.rel("like", id(me)).add(id)) {
                    throw new ApiError(1101, "已经点过赞");
                }
                // MyLikeActivity tells the likes by their start: a post's, or a comment's followed by ":" and its text.
                String kind = s.kindOf(id);
                String content = kind.equals("articles") ? "赞了你的帖子"
                        : kind.equals("comments") || kind.equals("replies") ? "赞了你的评论:" + str(s.find(id), "content") : "赞了";
                log(id(me), ownerOf(id), "like", content, id);
            } else {
                s.rel("like", id(me)).remove(id);
            }
            return obj("likeCount", num(s.view(s.find(id), me), "likeCount"));
        }, "like/add", "like/del");
        on(r -> {
            JsonObject me = user(r);
            List<JsonObject> users = new ArrayList<>();
            // owners gives the users whose like set holds the object; each one is shown as a brief
            // for the viewer.
            for (long u : s.owners("like", r.id("activeId", "articleId", "id"))) {
                users.add(s.brief(u, me));
            }
            return s.paged(users, r, o -> o);
        }, "like/list");
        // myFavVideo and myFavMovie read the same favVideo set and split it by table: short videos
        // from videos, films from seasons.
        on(r -> favList(r, "favVideo", "videos", o -> !bool(o, "movie")), "v3plus/user/myFavVideo");
        on(r -> favList(r, "favVideo", "seasons", o -> true), "v3plus/user/myFavMovie");
        on(r -> favList(r, "favSubject", "albums", o -> true), "v3plus/user/myFavSubject");
        on(r -> {
            JsonObject me = me(r);
            List<JsonObject> l = new ArrayList<>();
            // Merges three relations in a fixed order (news, reviews, articles), each set in its
            // own order. Ids whose record is gone are skipped.
            for (String[] rt : new String[][]{{"favInfo", "infos"}, {"favReport", "reports"}, {"favArticle", "articles"}}) {
                for (long id : s.rel(rt[0], id(me))) {
                    JsonObject o = s.get(rt[1], id);
                    if (o != null) {
                        l.add(o);
                    }
                }
            }
            return s.paged(l, r, o -> favoView(o, me, r));
        }, "v3plus/user/myFavInfo");
        on(r -> {
            long me = id(me(r));
            // Each count includes only favourites whose record still exists in that table (see
            // count), so favVideo splits cleanly into videos and films.
            return obj("favVideoCount", count(me, "favVideo", "videos"), "favMovieCount", count(me, "favVideo", "seasons"),
                    "favSubjectCount", count(me, "favSubject", "albums"),
                    "favInfoCount", count(me, "favInfo", "infos") + count(me, "favReport", "reports") + count(me, "favArticle", "articles"));
        }, "v3plus/user/myFavorite");
        on(r -> obj("videoIdList", new ArrayList<>(s.rel("favVideo", id(me(r))))), "v3plus/user/myCollectVideoIdList");
        on(r -> obj("upIdList", new ArrayList<>(s.rel("subscribeUp", id(me(r))))), "v3plus/user/subscribeUpIdList");
        on(r -> {
            JsonObject me = me(r);
            List<JsonObject> l = new ArrayList<>();
            for (long id : s.rel("focusSeason", id(me))) {
                if (s.get("seasons", id) != null) {
                    l.add(s.get("seasons", id));
                }
            }
            return paged(l, r, me);
        }, "v3plus/user/mySubcribeSeason");
        on(r -> {
            JsonObject me = user(r);
            long id = r.id(USER);
            List<JsonObject> fans = new ArrayList<>();
            long of = id == 0 && me != null ? id(me) : id;
            // Fans are the users who follow or subscribe to the user; the set keeps each one once,
            // followers first.
            Set<Long> who = new LinkedHashSet<>(s.owners("focusUser", of));
            who.addAll(s.owners("subscribeUp", of));
            for (long u : who) {
                fans.add(s.brief(u, me));
            }
            return s.paged(fans, r, o -> o);
        }, "user/myFans");
        on(r -> {
            JsonObject me = me(r);
            long id = r.id(USER);
            List<JsonObject> focus = new ArrayList<>();
            // With no id the signed-in user's own follows are listed; unlike myFans, a viewer is
            // required.
            for (long u : s.rel("focusUser", id == 0 ? id(me) : id)) {
                focus.add(s.brief(u, me));
            }
            return s.paged(focus, r, o -> o);
        }, "user/myFocus");
        on(r -> {
            JsonObject me = me(r);
            List<JsonObject> ups = new ArrayList<>();
            for (long id : s.rel("subscribeUp", id(me))) {
                ups.add(s.brief(id, me));
            }
            return s.paged(ups, r, o -> o);
        }, "v3plus/user/subscribeUpList");
        on(r -> {
            // Asked at every start, the anonymous user's too (the subscribe tab's page is made with the main
            // screen): with no user the list is empty.
            JsonObject me = user(r);
            List<JsonObject> ups = new ArrayList<>();
            List<JsonObject> upVideos = new ArrayList<>();
            for (long id : me == null ? new LinkedHashSet<Long>() : s.rel("subscribeUp", id(me))) {
                JsonObject b = s.brief(id, me);
                ups.add(b);
                JsonObject withVideos = b.deepCopy();
                withVideos.add("videoList", arr(views(videosOf(id).stream().limit(4).collect(Collectors.toList()), me)));
                upVideos.add(withVideos);
            }
            // The page runs over the subscribed UPs, each carrying its four newest videos. result
            // repeats this page's rows as uperVideoList next to the full UP list.
            JsonObject out = s.paged(upVideos, r, o -> o);
            out.add("result", obj("uperList", ups, "uperVideoList", out.get("results")));
            out.add("justSubscribedUper", new JsonArray());
            if (me != null) {
                // subscribeSeen feeds msgCount: only videos created after it count as new
                // subscription updates.
                me.addProperty("subscribeSeen", System.currentTimeMillis());
            }
            return out;
        }, "v3plus/index/mySubscribeList");
        on(r -> {
            JsonObject me = user(r);
            // Every user with the up flag. recent and all keep the store's order; hot is a copy
            // that sorted reorders by fans, so recent stays as it was.
            List<JsonObject> ups = s.where("users", u -> bool(u, "up"));
            List<JsonObject> all = new ArrayList<>();
            List<JsonObject> recent = new ArrayList<>();
            for (JsonObject u : ups) {
                JsonObject b = s.brief(id(u), me);
                all.add(b);
                JsonObject withVideos = b.deepCopy();
                withVideos.add("videoList", arr(views(videosOf(id(u)).stream().limit(4).collect(Collectors.toList()), me)));
                recent.add(withVideos);
            }
            List<JsonObject> hot = new ArrayList<>(recent);
            sorted(hot, "fansCount");
            // The names RecommendSubscribeListResponse reads.
            return obj("uperVideoViewList", recent, "uperViewRankList", all, "uperViewList", hot);
        }, "v3plus/index/moreUperRecommend");
    }

    private int count(long me, String rel, String table) {
        // Counts only relation entries whose record exists in the given table.
        return (int) s.rel(rel, me).stream().filter(id -> s.get(table, id) != null).count();
    }

    private JsonObject favList(Req r, String rel, String table, Predicate<JsonObject> p) {
        JsonObject me = me(r);
        List<JsonObject> l = new ArrayList<>();
        for (long id : s.rel(rel, id(me))) {
            JsonObject o = s.get(table, id);
            if (o != null && p.test(o)) {
                // Inserting at the front reverses the set's iteration order, so the favourite
                // added last shows first when the set keeps insertion order.
                l.add(0, o);
            }
        }
        return paged(l, r, me);
    }

    private JsonObject favoView(JsonObject o, JsonObject me, Req r) {
        JsonObject v = infoView(o, me, r);
        String kind = s.kindOf(id(o));
        v.addProperty("type", kind.equals("infos") ? "info" : kind.equals("reports") ? "report" : "article");
        // oriView is copied after type is set, so it repeats every field of the row.
        v.add("oriView", v.deepCopy());
        return v;
    }

    // ---- interests, channels, categories, feeds, rankings, search

    private List<JsonObject> channelsOf(JsonObject me) {
        // A user's saved order wins, and ids of channels that no longer exist are dropped. Without
        // a saved order, or for an anonymous viewer, every channel not marked hidden is shown in
        // store order.
        List<Long> order = me == null ? new ArrayList<>() : ids(me, "channels");
        List<JsonObject> all = s.all("channels");
        if (order.isEmpty()) {
            return all.stream().filter(c -> !bool(c, "hidden")).collect(Collectors.toList());
        }
        return order.stream().map(id -> s.get("channels", id)).filter(c -> c != null).collect(Collectors.toList());
    }

    private void catalogue() {
        on(r -> {
            JsonObject me = user(r);
            List<JsonObject> shown = channelsOf(me);
            // hideList is every channel that is not in the shown list.
            List<JsonObject> hidden = s.where("channels", c -> !shown.contains(c));
            return obj("categoryList", views(shown, me), "hideList", views(hidden, me));
        }, "v3plus/category/myCategory");
        on(r -> {
            JsonObject me = me(r);
            List<Long> order = new ArrayList<>();
            // Splits on commas and whitespace. Non-numeric parts and unknown channels are dropped,
            // so "3, x,99" with no channel 99 saves [3]. An empty value saves an empty order,
            // which channelsOf treats as no order at all.
            for (String part : r.p("", new String[]{"categoryIds", "ids", "categoryList", "category"}).split("[,\\s]+")) {
                if (part.matches("\\d+") && s.get("channels", Long.parseLong(part)) != null) {
                    order.add(Long.parseLong(part));
                }
            }
            me.add("channels", arr(order));
            return new JsonObject();
        }, "v3plus/category/updateMyCategory");
        on(r -> {
            JsonObject me = user(r);
            Set<Long> chosen = me == null ? new LinkedHashSet<>() : s.rel("interest", id(me));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : s.all("channels")) {
                JsonObject v = s.view(c, me);
                v.addProperty("selected", chosen.contains(id(c)));
                l.add(v);
            }
            return obj("CategoryViewList", l, "categoryViewList", l);
        }, "v3plus/user/getCategory");
        on(r -> {
            // Replaces the whole interest set. Unlike the channel order, the ids are not checked
            // against existing channels.
            Set<Long> set = s.rel("interest", id(me(r)));
            set.clear();
            for (String part : r.p("", new String[]{"interestIds", "interest", "categoryIds"}).split("[,\\s]+")) {
                if (part.matches("\\d+")) {
                    set.add(Long.parseLong(part));
                }
            }
            return new JsonObject();
        }, "v3plus/user/updateInterestInfo");
        on(r -> {
            JsonObject me = user(r);
            // A feed flow (feedFlowId) hands out each video once: the top feed and the bottom feed both give the
            // next page of the videos this flow has not given yet (the newest first), the top feed also the notice
            // and the stick. An unknown or empty feedFlowId starts a new flow.
            JsonObject flow = s.get("feedFlows", r.id("feedFlowId"));
            if (flow == null) {
                flow = s.add("feedFlows", obj("given", new JsonArray()));
            }
            List<Long> given = ids(flow, "given");
            Set<Long> interests = me == null ? new LinkedHashSet<>() : s.rel("interest", id(me));
            long channel = r.id("channelId", "categoryId");
            // An unknown channel id is treated as 0, which means every category.
            List<JsonObject> all = feed(me, s.get("channels", channel) == null ? 0 : channel);
            List<JsonObject> l = all.stream().filter(v -> !given.contains(id(v))).collect(Collectors.toList());
            // The key is false for videos in the viewer's interests, and false sorts before true.
            // List.sort is stable, so each group keeps its newest-first order.
            l.sort(Comparator.comparing((JsonObject v) -> !interests.contains(num(v, "categoryId"))));
            int rows = r.rows();
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject v : l.subList(0, Math.min(rows, l.size()))) {
                items.add(recommend(v, me));
                flow.getAsJsonArray("given").add(id(v));
            }
            // isEnd is true when this page takes the last videos not yet given: with 25 left and
            // rows 20 it is false, and the next call has 5 left and gives true.
            JsonObject out = obj("interestingList", items, "feedFlowId", String.valueOf(id(flow)), "MIN_EXIST_TIME", num(s.config, "feedMinExistTime"),
                    "MAX_EXIST_TIME", num(s.config, "feedMaxExistTime"), "MAX_ROWS", num(s.config, "feedMaxRows"), "isEnd", l.size() <= rows);
            if ("v3plus/video/getTopFeed".equals(r.path)) {
                out.add("notice", arr(banners(s.where("ads", a -> num(a, "positionId") == 11))));
                // The stick is the most viewed video of the whole feed, even one this flow has
                // already given.
                if (!all.isEmpty()) {
                    out.add("stick", recommend(sorted(new ArrayList<>(all), "viewCount").get(0), me));
                }
            }
            // The copy is taken before indexView is added, so the answer does not contain itself.
            out.add("indexView", out.deepCopy());
            return out;
        }, "v3plus/video/getTopFeed", "v3plus/video/getBottomFeed");
        on(r -> {
            JsonObject me = user(r);
            JsonObject out = s.paged(feed(me, r.id("channelId", "categoryId", "id")), r, v -> s.view(v, me));
            out.add("simpleVideoViewList", out.get("results"));
            return out;
        }, "v3plus/video/listLastUpdate");
        on(r -> {
            JsonObject me = user(r);
            List<JsonObject> kinds = new ArrayList<>();
            // The keys as MovieCategoryActivity and CategoryMovieModel compare them.
            for (String[] k : new String[][]{{"USK", "美剧"}, {"JP", "日剧"}, {"TH", "泰剧"}, {"MOVIE", "电影"}}) {
                // Series are counted by region key, ignoring case, and films by the movie flag.
                // The picture is the first match's cover.
                List<JsonObject> l = k[0].equals("MOVIE") ? seasons(true) : s.where("seasons", o -> k[0].equalsIgnoreCase(str(o, "region")));
                kinds.add(obj("key", k[0], "name", k[1], "content", l.size() + "部", "imgUrl", l.isEmpty() ? "" : str(l.get(0), "cover")));
            }
            List<JsonObject> cats = new ArrayList<>();
            for (JsonObject c : s.all("channels")) {
                JsonObject v = s.view(c, me);
                v.addProperty("categoryName", str(c, "name"));
                v.add("leafCategoryList", arr(java.util.Collections.singletonList(obj("id", id(c), "name", str(c, "name")))));
                v.add("videoList", arr(views(feed(me, id(c)).stream().limit(4).collect(Collectors.toList()), me)));
                cats.add(v);
            }
            return obj("filmTelevsionList", kinds, "categoryDetailViewList", cats);
        }, "v3plus/index/hiWordIndex");
        on(r -> {
            JsonObject me = user(r);
            JsonObject out = paged(feed(me, r.id("channelId", "categoryId", "id")), r, me);
            out.add("videoDetailViewList", out.get("results"));
            return out;
        }, "v3plus/video/getCategoryVideo");
        on(r -> {
            JsonObject me = user(r);
            // The region comes from the path for the three regional pages, otherwise from the
            // region field; null lists every series.
            String region = r.path.contains("/usk/") ? "usk" : r.path.contains("/jp/") ? "jp" : r.path.contains("/th/") ? "th" : r.p("region");
            List<JsonObject> l = r.path.startsWith("v3plus/movie") ? seasons(true)
                    : s.where("seasons", o -> !bool(o, "movie") && (region == null || region.equalsIgnoreCase(str(o, "region"))));
            JsonObject out = paged(sorted(new ArrayList<>(l), "createTime"), r, me);
            // The extra blocks of the index go only with page 1.
            if (r.page() == 1) {
                out.add("bannerTop", arr(banners(l.stream().limit(3).collect(Collectors.toList()))));
                out.add("infoBanner", arr(banners(s.all("infos").stream().limit(3).collect(Collectors.toList()))));
                out.add("lastestUpdate", arr(views(sorted(new ArrayList<>(l), "updateTime"), me)));
                out.add("currentNewSeason", arr(views(sorted(new ArrayList<>(l), "year"), me)));
                out.add("editorRecommend", arr(views(l.stream().filter(o -> bool(o, "editor")).collect(Collectors.toList()), me)));
                out.add("hot", arr(views(sorted(new ArrayList<>(l), "viewCount").stream().limit(6).collect(Collectors.toList()), me)));
                // Each official album with its name and its videos, as MovieAlbumParcel reads them.
                out.add("officalAlbum", arr(s.where("albums", a -> bool(a, "official")).stream().map(a -> {
                    JsonObject v = s.view(a, me);
                    v.addProperty("name", str(a, "title"));
                    v.add("resultList", arr(views(ids(a, "videoIds").stream().map(i -> s.get("videos", i)).filter(o -> o != null).collect(Collectors.toList()), me)));
                    return v;
                }).collect(Collectors.toList())));
                Set<String> names = new LinkedHashSet<>();
                l.forEach(o -> names.add(str(o, "cat")));
                // Lists each distinct cat of the listed seasons once, in the order first seen. The
                // id is that of the genre with the same name, or is read from an empty genre when
                // none matches.
                out.add("categoryList", arr(names.stream().map(n -> obj("name", n, "key", n, "code", n, "id", id(genre(n)))).collect(Collectors.toList())));
            }
            return out;
        }, "v3plus/season/index", "v3plus/season/usk/index", "v3plus/season/jp/index", "v3plus/season/th/index", "v3plus/movie/index");
        on(r -> {
            JsonObject me = user(r);
            // The film filter sends a genre's id (TVCategoryFragment), the series filter its name and the region as type.
            String cat = r.p("category", "cat");
            // A numeric category is taken as a genre id and swapped for its name. An unknown id
            // gives an empty name, and the number itself is then used as the filter.
            String named = cat != null && cat.matches("\\d+") ? str(genre(Long.parseLong(cat)), "name") : "";
            String category = named.isEmpty() ? cat : named;
            List<JsonObject> l = (r.path.startsWith("v3plus/movie") ? seasons(true) : seasons(false)).stream()
                    .filter(o -> eq(o, "cat", category) && eq(o, "area", r.p("area"))
                            && eq(o, "year", r.p("year")) && eq(o, "region", r.p("region", "type")))
                    .collect(Collectors.toList());
            // The sort key defaults to createTime, and an unknown key also sorts by createTime.
            return paged(sorted(l, SORTS.getOrDefault(r.p("createTime", new String[]{"sort", "order"}), "createTime")), r, me);
        }, "v3plus/season/query", "v3plus/movie/query");
        on(r -> paged(s.where("seasons", o -> bool(o, "editor")), r, user(r)), "v3plus/season/editorRecommendList");
        on(r -> {
            String cat = r.p("categoryKey", "categoryId", "key", "category");
            // The key matches by genre, by region, or as "movie" for films; without a key every
            // season is ranked.
            List<JsonObject> l = s.where("seasons", o -> cat == null || eq(o, "cat", cat) || cat.equalsIgnoreCase(str(o, "region"))
                    || ("movie".equalsIgnoreCase(cat) && bool(o, "movie")));
            return ranking(l, r);
        }, "v3plus/season/topList");
        // Video rankings pass no viewer to feed, so no one's not-interested marks apply.
        on(r -> ranking(feed(null, r.id("categoryId")), r), "v3plus/video/topList");
        on(r -> {
            JsonObject me = user(r);
            long up = r.id("upId", "uperId", "userId", "id");
            // Newest first, unless the sort key below maps to viewCount.
            List<JsonObject> l = videosOf(up);
            // UpHottestPageFragment sends sort=playCount, UpNewestPageFragment updateTime.
            if ("viewCount".equals(SORTS.get(r.p("", new String[]{"sort", "order", "type"})))) {
                sorted(l, "viewCount");
            }
            return paged(l, r, me);
        }, "v3plus/uper/videoList");
        on(r -> {
            String tag = r.p("tag", "tagName", "name");
            // tags is one comma-separated string matched by substring, so tag "act" also finds
            // "action". Without a tag nothing matches.
            return paged(s.where("videos", v -> tag != null && str(v, "tags").contains(tag)), r, user(r));
        }, "video/getVideoByTag");
        on(r -> {
            List<String> words = new ArrayList<>();
            // Words searched for come first, most searched first, then configured words not yet
            // listed; at most 10 are returned.
            s.searches.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> words.add(e.getKey()));
            if (s.config.has("hotWords")) {
                s.config.getAsJsonArray("hotWords").forEach(w -> {
                    if (!words.contains(w.getAsString())) {
                        words.add(w.getAsString());
                    }
                });
            }
            return obj("wordList", words.subList(0, Math.min(10, words.size())));
        }, "video/hotWord");
        on(r -> {
            JsonObject me = user(r);
            // The keyword is read once here, so a composite search counts once toward the hot
            // words.
            String kw = keyword(r);
            List<JsonObject> seasons = s.where("seasons", o -> match(o, kw));
            List<JsonObject> videos = s.where("videos", o -> match(o, kw));
            List<JsonObject> albums = s.where("albums", o -> match(o, kw));
            List<JsonObject> ups = s.where("users", o -> bool(o, "up") && match(o, kw));
            List<JsonObject> upViews = ups.stream().map(u -> s.brief(id(u), me)).collect(Collectors.toList());
            return obj("movieTvList", views(seasons, me), "videoList", videos.stream().map(v -> searchVideo(v, me)).collect(Collectors.toList()),
                    "subjectList", views(albums, me),
                    "uperList", upViews, "movieTvCount", seasons.size(), "videoCount", videos.size(),
                    "subjectCount", albums.size(), "uperCount", ups.size(), "isEnd", true);
        }, "v3plus/search/composite");
        on(r -> paged(s.where("seasons", o -> match(o, keyword(r))), r, user(r)), "v3plus/search/movieTv");
        on(r -> {
            JsonObject me = user(r);
            return s.paged(s.where("videos", o -> match(o, keyword(r))), r, v -> searchVideo(v, me));
        }, "v3plus/search/video");
        on(r -> paged(s.where("albums", o -> match(o, keyword(r))), r, user(r)), "v3plus/search/subject");
        on(r -> {
            JsonObject me = user(r);
            String kw = keyword(r);
            // Searches UP users only: users with the up flag whose text fields match.
            return s.paged(s.where("users", o -> bool(o, "up") && match(o, kw)), r, u -> s.brief(id(u), me));
        }, "v3plus/search/zimuzu");
    }

    /** The days of the rankings' time ranges (RankTopFragment sends T-1, T-7, T-30 or ALL). */
    private static final Map<String, Integer> RANGES = new HashMap<>();

    static {
        // Any other range value, ALL included, is missing from the map and ranks by the total
        // count.
        RANGES.put("T-1", 1);
        RANGES.put("T-7", 7);
        RANGES.put("T-30", 30);
    }

    /**
     * A ranking page: by the views within the range asked for (the dated "views" entries), each row's count being
     * those views, as the rows print it after the range ("近7天　N次播放"); ALL ranks by the total count.
     */
    private JsonObject ranking(List<JsonObject> l, Req r) {
        JsonObject me = user(r);
        Integer days = RANGES.get(r.p("ALL", new String[]{"range"}));
        if (days == null) {
            return paged(sorted(l, "viewCount"), r, me);
        }
        // days * 86_400_000L is computed as a long. Views since then are summed per object:
        // entries of count 1 and 1 for object 7 give 2.
        long since = System.currentTimeMillis() - days * 86_400_000L;
        Map<Long, Long> views = new HashMap<>();
        s.where("views", v -> num(v, "createTime") >= since).forEach(v -> views.merge(num(v, "objId"), num(v, "count"), Long::sum));
        // Objects with no views in the range rank last with 0. The count shown is replaced by the
        // range count under three field names.
        l.sort(Comparator.comparingLong((JsonObject o) -> views.getOrDefault(id(o), 0L)).reversed());
        return s.paged(l, r, o -> {
            JsonObject v = s.view(o, me);
            Store.set(v, views.getOrDefault(id(o), 0L), "viewCount", "playCount", "views");
            return v;
        });
    }

    /** A season, film or video opened: one more to its total count and a dated view for the rankings. */
    private void viewed(JsonObject o) {
        // Each open adds one dated entry, so the range rankings count opens, not distinct viewers.
        o.addProperty("viewCount", num(o, "viewCount") + 1);
        s.add("views", obj("objId", id(o), "count", 1));
    }

    /** A video as the search results carry it (SuperVideoPracel): the duration in seconds. */
    private JsonObject searchVideo(JsonObject v, JsonObject me) {
        JsonObject o = s.view(v, me);
        o.addProperty("duration", num(v, "durationSec"));
        return o;
    }

    /** The search keyword; each first-page search counts toward the hot words. */
    private String keyword(Req r) {
        // Only page 1 counts, so paging through results does not inflate a word's count.
        String kw = r.p(KEYWORD);
        if (kw != null && r.page() == 1) {
            s.searches.merge(kw, 1, Integer::sum);
        }
        return kw;
    }

    /** TopImageParcel entries pointing at catalogue records or ads. */
    private List<JsonObject> banners(List<JsonObject> items) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) {
            String kind = s.kindOf(id(o));
            // Ads keep their own target fields. Any other record targets itself by id, typed info,
            // movie or season.
            if (kind.equals("ads")) {
                out.add(obj("imgUrl", str(o, "imageUrl"), "title", str(o, "title"), "targetType", str(o, "targetType"),
                        "targetUrl", str(o, "targetUrl"), "type", str(o, "targetType"), "positionId", num(o, "positionId"),
                        "sequence", str(o, "sequence"), "isAdView", false));
            } else {
                String type = kind.equals("infos") ? "info" : bool(o, "movie") ? "movie" : "season";
                out.add(obj("imgUrl", str(o, "cover"), "title", str(o, "title"), "targetType", type, "type", type,
                        "targetUrl", String.valueOf(id(o))));
            }
        }
        return out;
    }

    private JsonObject recommend(JsonObject v, JsonObject me) {
        JsonObject o = s.view(v, me);
        o.addProperty("videoId", String.valueOf(id(v)));
        o.addProperty("objType", "VIDEO");
        o.addProperty("adapterType", "VIDEO");
        // "" for a video outside any album.
        o.addProperty("myAlbumId", num(v, "albumId") == 0 ? "" : String.valueOf(num(v, "albumId")));
        return o;
    }

    // ---- detail pages, play URLs, danmu, play time, albums

    private JsonObject seasonView(JsonObject season, JsonObject me) {
        JsonObject v = s.view(season, me);
        JsonArray eps = new JsonArray();
        JsonArray playUrls = new JsonArray();
        JsonArray episodes = season.has("episodes") ? season.getAsJsonArray("episodes") : new JsonArray();
        // Each episode gives two rows: a brief one, and a play source whose playLink is empty. The
        // actual URL comes from video/findM3u8ByEpisodeSidAuth.
        for (JsonElement e : episodes) {
            JsonObject ep = e.getAsJsonObject();
            eps.add(obj("episode", str(ep, "episodeNo"), "episodeNo", num(ep, "episodeNo"), "text", str(ep, "text"),
                    "sid", str(ep, "sid"), "id", num(ep, "episodeNo"), "playLink", ""));
            // The detail page's episode buttons: one play source per episode.
            playUrls.add(obj("episode", num(ep, "episodeNo"), "episodeSid", str(ep, "sid"), "playLink", "",
                    "site", "stub", "play", true));
        }
        v.add("episode_brief", eps);
        v.add("playUrlList", playUrls);
        v.addProperty("total", eps.size());
        v.addProperty("updateinfo", eps.size());
        v.addProperty("sid", String.valueOf(id(season)));
        // True if the viewer follows the season, or if the view already says it is a favourite. -1
        // stands for no viewer.
        v.addProperty("isFavorite", s.has("focusSeason", me == null ? -1 : id(me), id(season)) || bool(v, "isFavorite"));
        List<JsonObject> actors = new ArrayList<>();
        for (long a : ids(season, "actorIds")) {
            if (s.get("actors", a) != null) {
                actors.add(s.view(s.get("actors", a), me));
            }
        }
        v.add("seasonActors", arr(actors));
        v.add("actors", arr(actors));
        // Similar seasons share the cat; the season itself is left out by identity.
        List<JsonObject> like = s.where("seasons", o -> o != season && str(o, "cat").equals(str(season, "cat")));
        v.add("likeSeasons", arr(views(like, me)));
        // Seasons of the same series, this one included. seriesId 0 means no series and lists
        // none.
        v.add("seasonList", arr(views(s.where("seasons", o -> num(o, "seriesId") != 0 && num(o, "seriesId") == num(season, "seriesId")), me)));
        return v;
    }

    private JsonObject withComments(JsonObject out, long objId, Req r, JsonObject me) {
        JsonObject c = commentPage(objId, r, me);
        out.add("hotCommentList", c.get("hotCommentList"));
        out.add("mainCommentList", c.get("mainCommentList"));
        // commentList repeats mainCommentList for readers that use the other name.
        out.add("commentList", c.get("mainCommentList"));
        return out;
    }

    private void details() {
        on(r -> {
            JsonObject me = user(r);
            JsonObject season = need("seasons", r.id(SEASON));
            // Every detail request counts as a view, including repeats by the same viewer.
            viewed(season);
            JsonObject v = seasonView(season, me);
            JsonObject out = obj("season", v, "videoDetailView", v, "myFavoSeasonNewEpsiodeNoList", new JsonArray(),
                    "recommendVideoList", views(feed(me, 0).stream().limit(6).collect(Collectors.toList()), me));
            return withComments(out, id(season), r, me);
        }, "v3plus/season/detail", "v3plus/movie/detail");
        on(r -> {
            // Scans every season's episodes. An absent sid matches nothing and ends with code 1.
            String sid = r.p("episodeSid", "sid");
            for (JsonObject season : s.all("seasons")) {
                for (JsonElement e : season.has("episodes") ? season.getAsJsonArray("episodes") : new JsonArray()) {
                    if (str(e.getAsJsonObject(), "sid").equals(sid)) {
                        return obj("seasonDetail", seasonView(season, user(r)));
                    }
                }
            }
            throw new ApiError(1, "内容不存在");
        }, "season/getSeasonByEpisodeSid");
        on(r -> {
            JsonObject me = user(r);
            JsonObject video = need("videos", r.id(VIDEO));
            viewed(video);
            JsonObject v = s.view(video, me);
            List<JsonObject> tags = new ArrayList<>();
            // tags is split on commas and blank parts are dropped, so "a, ,b" gives two tags.
            for (String t : str(video, "tags").split(",")) {
                if (!t.trim().isEmpty()) {
                    tags.add(obj("name", t.trim(), "tagName", t.trim()));
                }
            }
            v.add("tagList", arr(tags));
            // The number of rewards, not the silver they carry.
            v.addProperty("rewardCount", s.where("rewards", w -> num(w, "videoId") == id(video)).size());
            long up = num(video, "authorId");
            JsonObject out = obj("videoDetailView", v,
                    "recommendVideoList", views(feed(me, num(video, "categoryId")).stream().filter(o -> o != video).limit(6).collect(Collectors.toList()), me),
                    "uperHotVideoList", views(sorted(videosOf(up), "viewCount").stream().filter(o -> o != video).limit(6).collect(Collectors.toList()), me),
                    "categoryTopVideoList", views(sorted(feed(me, num(video, "categoryId")), "viewCount").stream().limit(6).collect(Collectors.toList()), me),
                    "silverRankList", rewardRank(id(video)));
            if (num(video, "albumId") != 0 && s.get("albums", num(video, "albumId")) != null) {
                JsonObject album = s.view(s.get("albums", num(video, "albumId")), me);
                out.add("subjectDetailView", album);
                out.add("albumDetailView", album);
            }
            return withComments(out, id(video), r, me);
        }, "v3plus/video/detail");
        on(r -> {
            JsonObject me = user(r);
            boolean byVideo = r.path.endsWith("ByVideoId");
            long id;
            JsonObject owner;
            JsonArray episodes = new JsonArray();
            // By video: the id is tried as a video first, then as a season, which is how films use
            // this path. By episode: both the season and the episode sid are required.
            if (byVideo) {
                // FilmDetailActivity asks by video id with the film's id.
                JsonObject video = s.get("videos", r.id(VIDEO));
                owner = video != null ? video : need("seasons", r.id(VIDEO));
                id = id(owner);
            } else {
                String sid = r.p("episodeSid", "sid");
                owner = s.get("seasons", r.id("seasonId", "id"));
                if (owner == null || sid == null) {
                    throw new ApiError(1, "内容不存在");
                }
                for (JsonElement e : owner.getAsJsonArray("episodes")) {
                    JsonObject ep = e.getAsJsonObject();
                    episodes.add(obj("id", num(ep, "episodeNo"), "episodeNo", num(ep, "episodeNo"), "sid", str(ep, "sid"), "text", str(ep, "text"), "site", "stub"));
                }
                id = id(owner);
            }
            // quality defaults to normal and goes only into the playlist URL's query.
            String quality = r.p("normal", new String[]{"quality"});
            // The key is the video or season id when asking by video, otherwise the episode sid;
            // raw serves the playlist for that key.
            String key = byVideo ? String.valueOf(id) : r.p("episodeSid", "sid");
            // duration falls back to 60 when the record has no durationSec.
            JsonObject m3u8 = obj("url", r.base + "/stub/media/" + key + ".m3u8?quality=" + quality, "parserType", "DIRECT",
                    "source", "stub", "header", "{}", "duration", num(owner, "durationSec") > 0 ? num(owner, "durationSec") : 60,
                    "size", 1024, "totalSize", 1024, "needreferer", "0");
            JsonObject level = obj("watchLevel", num(owner, "watchLevel"), "id", id, "title", str(owner, "title"));
            JsonObject out = obj("m3u8", m3u8, byVideo ? "video" : "season", level);
            if (!byVideo) {
                out.add("episodeList", episodes);
            }
            // Each play-URL request by a signed-in user adds one play record.
            if (me != null) {
                s.add("playRecords", obj("userId", id(me), "objId", id, "episodeSid", key));
            }
            return out;
        }, "video/findM3u8ByEpisodeSidAuth", "video/findM3u8ByVideoId");
        on(r -> {
            String video = r.p("videoId", "id", "episodeSid");
            long start = r.id("startTime"), end = r.id("endTime");
            // The video is compared as a string, so an episode sid also works as the id. An end of
            // 0 (absent) returns everything; otherwise start counts and end does not, both in
            // milliseconds.
            List<JsonObject> l = s.where("danmu", d -> str(d, "videoId").equals(video)
                    && (end == 0 || (num(d, "ms") >= start && num(d, "ms") < end)));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : l) {
                // p puts the seconds with decimals, the fixed 1 and 25, the colour and the
                // creation time in whole seconds into one comma-separated string: 12500 ms gives
                // "12.5,1,25,...".
                out.add(obj("p", (num(d, "ms") / 1000.0) + ",1,25," + num(d, "color") + "," + num(d, "createTime") / 1000, "d", str(d, "content")));
            }
            return obj("danmuList", out);
        }, "danmu/list");
        on(r -> {
            JsonObject me = me(r);
            String content = r.p("content", "text", "d");
            if (content == null) {
                throw new ApiError(1, "弹幕内容为空");
            }
            // The time is in seconds, with "0" when none is sent, and 2.75 stores ms 2750. A
            // non-numeric value makes parseDouble throw NumberFormatException.
            double sec = Double.parseDouble(r.p("0", new String[]{"videoTime", "currentSecond", "time"}));
            JsonObject d = s.add("danmu", obj("videoId", r.p("videoId", "id", "episodeSid"), "authorId", id(me), "content", content,
                    "ms", (long) (sec * 1000), "color", r.id("color")));
            return obj("id", id(d));
        }, "danmu/create");
        on(r -> {
            JsonObject me = user(r);
            String records = r.p("json", "playTimeRecord", "records");
            int minutes = 0;
            // records may be a JSON array or one object. Each record's playTime, in seconds,
            // becomes whole minutes one record at a time, so 150 and 50 give 2 + 0 = 2.
            if (records != null && (records.trim().startsWith("[") || records.trim().startsWith("{"))) {
                JsonElement parsed = new JsonParser().parse(records);
                JsonArray list = parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
                if (parsed.isJsonObject()) {
                    list.add(parsed);
                }
                for (JsonElement e : list) {
                    JsonObject rec = e.getAsJsonObject();
                    // Growth is computed for anonymous calls too, but only a signed-in user gets
                    // records stored and score raised.
                    minutes += (int) (num(rec, "playTime") / 60);
                    if (me != null) {
                        JsonObject copy = rec.deepCopy();
                        copy.addProperty("userId", id(me));
                        s.add("playRecords", copy);
                    }
                }
            } else if (me != null && r.p("playTime") != null) {
                // The other form: one playTime field, and only for a signed-in user.
                minutes = (int) (r.id("playTime") / 60);
                s.add("playRecords", obj("userId", id(me), "objId", r.id(VIDEO), "playTime", r.id("playTime")));
            }
            if (me != null) {
                me.addProperty("score", num(me, "score") + minutes);
            }
            return obj("growth", minutes);
        }, "constant/growthCallback");
        on(r -> {
            JsonObject me = user(r);
            long up = r.id("upId", "uperId", "userId", "id");
            // v3plus/album/list: the official albums.
            boolean official = r.path.equals("v3plus/album/list");
            // album/list gives the official albums. subject/list gives one UP's albums, or every
            // unofficial album when no UP is sent.
            return s.paged(sorted(s.where("albums", a -> official ? bool(a, "official") : up == 0 ? !bool(a, "official") : num(a, "authorId") == up), "createTime"), r, a -> {
                JsonObject v = s.view(a, me);
                v.addProperty("videoCount", ids(a, "videoIds").size());
                return v;
            });
        }, "v3plus/subject/list", "v3plus/album/list");
        on(r -> {
            JsonObject me = user(r);
            JsonObject album = need("albums", r.id(ALBUM));
            // Video ids whose record is gone are skipped, and total counts only the videos left.
            List<JsonObject> videos = ids(album, "videoIds").stream().map(i -> s.get("videos", i)).filter(v -> v != null).collect(Collectors.toList());
            JsonObject v = s.view(album, me);
            v.addProperty("videoCount", videos.size());
            JsonObject page = paged(videos, r, me);
            v.add("resultList", page.get("results"));
            return obj("subject", v, "albumDetail", v, "album", v, "videos", page, "results", page.get("results"),
                    "currentPage", r.page(), "total", videos.size(), "isEnd", page.get("isEnd"));
        }, "subject/detail", "v3plus/album/detail");
    }

    private List<JsonObject> rewardRank(long videoId) {
        Map<Long, Long> byUser = new HashMap<>();
        // Sums the silver per giver for one object and returns the givers highest first. Names
        // come from a brief with no viewer; HashMap order decides ties.
        for (JsonObject w : s.where("rewards", w -> num(w, "videoId") == videoId)) {
            byUser.merge(num(w, "userId"), num(w, "silver"), Long::sum);
        }
        List<JsonObject> out = new ArrayList<>();
        byUser.forEach((u, silver) -> {
            JsonObject b = s.brief(u, null);
            out.add(obj("userId", u, "nickName", str(b, "nickName"), "headImgUrl", str(b, "headImgUrl"), "silver", silver,
                    "videoId", videoId, "sign", str(b, "sign"), "resId", videoId, "resType", "video"));
        });
        return sorted(out, "silver");
    }

    // ---- comments, reports and rewards, and the comment lists of the detail, star-feed and news pages

    private JsonObject commentView(JsonObject c, JsonObject me, boolean withChildren) {
        JsonObject v = s.view(c, me);
        // videoId carries the commented object's id, whatever kind it is.
        v.addProperty("videoId", num(c, "objId"));
        long parent = num(c, "parentId");
        // The parent fields appear only while the parent comment still exists.
        if (parent != 0 && s.get("comments", parent) != null) {
            JsonObject p = s.get("comments", parent);
            v.addProperty("parentContent", str(p, "content"));
            v.add("parentAuthor", s.brief(num(p, "authorId"), me));
            v.addProperty("parentAuthorId", String.valueOf(num(p, "authorId")));
            v.addProperty("parentCommentId", String.valueOf(parent));
        }
        // Children go one level deep: each child is shown without children of its own.
        if (withChildren) {
            List<JsonObject> children = sorted(s.where("comments", o -> num(o, "parentId") == id(c)), "createTime");
            v.addProperty("subCommentCount", children.size());
            v.add("subComment", arr(children.stream().map(o -> commentView(o, me, false)).collect(Collectors.toList())));
        }
        return v;
    }

    /**
     * A page of an object's comments. The video, series and film pages show replies under their comment
     * (subComment); the news, review and star-feed comment lists (CommentAdapter, DynamicCommentAdapter) show each
     * reply as a row of its own that quotes the comment it answers (parentAuthor, parentContent).
     */
    private JsonObject commentPage(long objId, Req r, JsonObject me) {
        boolean flat = java.util.Arrays.asList("infos", "reports", "actives").contains(s.kindOf(objId));
        // Flat lists take every comment on the object, replies included; the others take only
        // top-level comments.
        List<JsonObject> top = sorted(s.where("comments", c -> num(c, "objId") == objId && (flat || num(c, "parentId") == 0)), "createTime");
        JsonObject out = s.paged(top, r, c -> commentView(c, me, true));
        List<JsonObject> hot = new ArrayList<>();
        // Hot comments are picked only on page 1, from all top comments and not just the page's:
        // those with likes, most liked first, at most 3.
        if (r.page() == 1) {
            for (JsonObject c : top) {
                JsonObject v = commentView(c, me, true);
                if (num(v, "likeCount") > 0) {
                    hot.add(v);
                }
            }
            sorted(hot, "likeCount");
        }
        out.add("hotCommentList", arr(hot.subList(0, Math.min(3, hot.size()))));
        out.add("mainCommentList", out.get("results"));
        return out;
    }

    private void comments() {
        on(r -> {
            JsonObject me = me(r);
            if (bool(me, "isSilence")) {
                throw new ApiError(1201, "被禁言");
            }
            String content = r.p("content", "text");
            if (content == null) {
                throw new ApiError(1, "评论内容为空");
            }
            long now = System.currentTimeMillis();
            // Two limits over the author's earlier comments: any comment less than 30 s old gives
            // 3001, and the same text less than 30 min old gives 3002.
            for (JsonObject c : s.where("comments", c -> num(c, "authorId") == id(me))) {
                if (now - num(c, "createTime") < 30_000L) {
                    throw new ApiError(3001, "30s评论时间限制");
                }
                if (content.equals(str(c, "content")) && now - num(c, "createTime") < 1_800_000L) {
                    throw new ApiError(3002, "30分钟不能重复评论");
                }
            }
            // When no object id is sent, or it equals the parent's id, the object is taken from
            // the parent comment, so a reply lands on its parent's object.
            long parentId = r.id("replyId", "parentId", "parentCommentId", "commentId");
            JsonObject parent = s.get("comments", parentId);
            long objId = r.id("objId", "videoId", "seasonId", "movieId", "infoId", "activeId", "reportId", "topicId", "id");
            if (objId == 0 || objId == parentId) {
                objId = parent != null ? num(parent, "objId") : 0;
            }
            if (s.find(objId) == null) {
                throw new ApiError(1, "内容不存在");
            }
            JsonObject c = s.add("comments", obj("objId", objId, "authorId", id(me), "content", content,
                    "parentId", parent == null ? 0 : parentId));
            if (parent != null) {
                log(id(me), num(parent, "authorId"), "reply", content, id(c));
            } else {
                log(id(me), ownerOf(objId), "comment", content, id(c));
            }
            // Every user whose nickname appears after an @ in the text gets an "at" entry, the
            // author included. A nickname that starts another one also matches: "@Anna" notifies
            // "An".
            for (JsonObject u : s.all("users")) {
                if (!str(u, "nickName").isEmpty() && content.contains("@" + str(u, "nickName"))) {
                    log(id(me), id(u), "at", content, id(c));
                }
            }
            return obj("comment", commentView(c, me, true));
        }, "comment/create", "topic/createComment");
        on(r -> commentPage(r.id("objId", "videoId", "seasonId", "movieId", "infoId", "activeId", "reportId", "id"), r, user(r)),
                "v3plus/comment/getAllComment");
        on(r -> {
            JsonObject me = user(r);
            JsonObject c = need("comments", r.id("commentId", "id"));
            // Direct replies only, newest first, each without its own children.
            JsonObject out = s.paged(sorted(s.where("comments", o -> num(o, "parentId") == id(c)), "createTime"), r, o -> commentView(o, me, false));
            out.add("commentView", commentView(c, me, true));
            out.add("subCommentList", out.get("results"));
            return out;
        }, "v3plus/comment/getCommentDetails");
        on(r -> {
            JsonObject me = me(r);
            long id = r.id(TARGET);
            JsonObject target = s.find(id);
            if (target == null) {
                throw new ApiError(1, "内容不存在");
            }
            // Reporting your own content gives 1125; a second report of the same target by the
            // same user gives 1124.
            if (num(target, "authorId") == id(me)) {
                throw new ApiError(1125, "不能举报自己");
            }
            if (!s.where("accusations", a -> num(a, "userId") == id(me) && num(a, "targetId") == id).isEmpty()) {
                throw new ApiError(1124, "您已举报过");
            }
            s.add("accusations", obj("userId", id(me), "targetId", id, "reason", r.p("reason", "content", "type")));
            return new JsonObject();
        }, "accuse/create");
        on(r -> {
            JsonObject me = me(r);
            long silver = r.id("silver", "silverCount", "money", "count", "coin");
            JsonObject video = need("videos", r.id(VIDEO));
            // An amount of 0, a negative amount, or more than the balance gives the shortage error
            // before anything changes. The UP is credited only when their user record is found.
            if (silver <= 0 || num(me, "silverCount") < silver) {
                throw new ApiError(1, "银币不足");
            }
            silver(me, -silver, "打赏");
            JsonObject up = s.get("users", num(video, "authorId"));
            if (up != null) {
                silver(up, silver, "获得打赏");
            }
            s.add("rewards", obj("userId", id(me), "videoId", id(video), "silver", silver, "resource", r.path.endsWith("Resource")));
            // The number alone: the reward rows print "打赏了N银币" around it.
            log(id(me), num(video, "authorId"), "reward", String.valueOf(silver), id(video));
            return obj("silverCount", num(me, "silverCount"));
        }, "user/rewardUser", "user/rewardResource");
        // The whole ranking is built first and then paged.
        on(r -> s.paged(rewardRank(r.id(VIDEO)), r, o -> o), "user/rewardList", "user/rewardRakingList");
    }

    // ---- community articles and replies

    private JsonObject articleView(JsonObject a, JsonObject me) {
        JsonObject v = s.view(a, me);
        // Counts every reply to the article, child replies included, since each reply carries
        // articleId.
        v.addProperty("replyCount", s.where("replies", x -> num(x, "articleId") == id(a)).size());
        v.addProperty("hasImg", a.has("imgList") && a.getAsJsonArray("imgList").size() > 0);
        v.addProperty("isGood", bool(a, "good"));
        JsonObject c = s.get("communities", num(a, "communityId"));
        v.addProperty("communityName", str(c, "name"));
        v.addProperty("lastReplyTimeStr", Store.time(lastReply(a)));
        return v;
    }

    /** When the article was last replied to: its newest reply's time, its own when it has none. */
    private long lastReply(JsonObject a) {
        // Uses the newest reply of any depth, or the article's own time when it has none.
        return s.where("replies", x -> num(x, "articleId") == id(a)).stream().mapToLong(x -> num(x, "createTime")).max().orElse(num(a, "createTime"));
    }

    private JsonObject replyView(JsonObject x, JsonObject me) {
        JsonObject v = s.view(x, me);
        // childReplyCount counts all direct child replies; the list holds the first three in store
        // order.
        List<JsonObject> kids = s.where("replies", o -> num(o, "parentId") == id(x));
        v.addProperty("childReplyCount", kids.size());
        v.add("childReplyViewList", arr(views(kids.stream().limit(3).collect(Collectors.toList()), me)));
        JsonObject a = s.get("articles", num(x, "articleId"));
        v.addProperty("articleTitle", str(a, "title"));
        v.addProperty("replyId", id(x));
        return v;
    }

    /** The article's own post as floor 0 of its reply list: the host row of CommunityArticleDetailsActivity. */
    private JsonObject hostFloor(JsonObject a, JsonObject me) {
        JsonObject v = articleView(a, me);
        v.addProperty("floorIndex", 0);
        v.addProperty("articleId", id(a));
        v.addProperty("articleTitle", str(a, "title"));
        return v;
    }

    /** The uploaded pictures as ImgParcel objects: a URL of the stand-in and the picture's size. */
    private JsonArray imgs(Req r) {
        JsonArray a = new JsonArray();
        // Each uploaded part is stored through image. Width and height are 0 when ImageIO cannot
        // read the bytes: read gives null for a format it has no reader for, and the IOException
        // is caught.
        for (byte[] b : r.files.values()) {
            java.awt.image.BufferedImage img;
            try {
                img = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(b));
            } catch (java.io.IOException e) {
                img = null;
            }
            a.add(obj("url", image(r, b), "width", img == null ? 0 : img.getWidth(), "height", img == null ? 0 : img.getHeight()));
        }
        return a;
    }

    /** The community by its id, or the one of the series (CommunityListFragment and the publish screen send seriesId 1). */
    private JsonObject community(Req r) {
        // An id that is a community's own wins; otherwise the first community of that series is
        // used. If neither exists, need is called with 0.
        long id = r.id("communityId", "seriesId", "id");
        JsonObject c = s.get("communities", id);
        List<JsonObject> bySeries = s.where("communities", o -> num(o, "seriesId") == id);
        return need("communities", c != null ? id : bySeries.isEmpty() ? 0 : id(bySeries.get(0)));
    }

    private void community() {
        on(r -> {
            JsonObject c = community(r);
            JsonObject v = s.view(c, user(r));
            // seriesId in the answer is the community's own id.
            v.addProperty("seriesId", id(c));
            v.addProperty("articleCount", s.where("articles", a -> num(a, "communityId") == id(c)).size());
            return obj("community", v);
        }, "community/detail");
        on(r -> {
            JsonObject me = user(r);
            // With no community field, articles of every community are listed; an id that resolves
            // to no community fails with code 1.
            long c = r.id("communityId", "seriesId", "id") == 0 ? 0 : id(community(r));
            boolean good = "1".equals(r.p("isGood")) || "true".equals(r.p("isGood"));
            List<JsonObject> l = sorted(s.where("articles", a -> (c == 0 || num(a, "communityId") == c) && (!good || bool(a, "good"))), "createTime");
            // lastReplyTime re-sorts the newest-first list by each article's latest reply.
            if ("lastReplyTime".equals(r.p("sort"))) {
                l.sort(Comparator.comparingLong(this::lastReply).reversed());
            }
            // Pinned (top) articles are left out of the pages and all come back in topList, with
            // every page.
            JsonObject out = s.paged(l.stream().filter(a -> !bool(a, "top")).collect(Collectors.toList()), r, a -> articleView(a, me));
            out.add("topList", arr(l.stream().filter(a -> bool(a, "top")).map(a -> articleView(a, me)).collect(Collectors.toList())));
            return out;
        }, "article/articleList", "article/topList");
        on(r -> {
            // MyPostActivity: the signed-in user's own posts, the newest first.
            JsonObject me = me(r);
            return s.paged(sorted(s.where("articles", a -> num(a, "authorId") == id(me)), "createTime"), r, a -> articleView(a, me));
        }, "user/articleList");
        on(r -> {
            JsonObject me = user(r);
            JsonObject a = need("articles", r.id("articleId", "id"));
            boolean onlyAuthor = "1".equals(r.p("onlyAuthor")) || "true".equals(r.p("onlyAuthor"));
            List<JsonObject> l = s.where("replies", x -> num(x, "articleId") == id(a) && num(x, "parentId") == 0
                    && (!onlyAuthor || num(x, "authorId") == num(a, "authorId")));
            // Without a descending order the replies keep store order.
            if ("desc".equals(r.p("order")) || "1".equals(r.p("order"))) {
                sorted(l, "createTime");
            }
            // The article itself is floor 0 at the head of the list, so page 1 starts with it and
            // it takes one place of that page.
            l.add(0, a);
            JsonObject out = s.paged(l, r, x -> x == a ? hostFloor(a, me) : replyView(x, me));
            // CommunityArticleDetailsActivity reads likeList.results.
            out.add("likeList", obj("results", arr(s.owners("like", id(a)).stream().map(u -> s.brief(u, me)).collect(Collectors.toList()))));
            out.add("article", articleView(a, me));
            return out;
        }, "article/replyList");
        on(r -> {
            JsonObject me = user(r);
            long parent = r.id("replyId", "parentId", "id");
            return s.paged(s.where("replies", x -> num(x, "parentId") == parent), r, x -> replyView(x, me));
        }, "article/childReplyList");
        on(r -> {
            JsonObject me = me(r);
            if (bool(me, "isSilence")) {
                throw new ApiError(1201, "被禁言");
            }
            JsonObject c = community(r);
            // The title and content default to "". The article is logged with recipient 0, so it
            // shows in user/myArticle and behavior but in no one's messages.
            JsonObject a = s.add("articles", obj("communityId", id(c), "authorId", id(me), "title", r.p("", new String[]{"title"}),
                    "content", r.p("", new String[]{"content"}), "imgList", imgs(r)));
            log(id(me), 0, "article", str(a, "title"), id(a));
            return obj("article", articleView(a, me));
        }, "article/createArticle");
        on(r -> {
            JsonObject me = me(r);
            if (bool(me, "isSilence")) {
                throw new ApiError(1201, "被禁言");
            }
            boolean child = r.path.endsWith("ChildReply");
            // createReply has parent 0. createChildReply needs an existing parent reply and takes
            // the article from that reply.
            long parentId = child ? r.id("replyId", "parentId", "replyParentId") : 0;
            JsonObject parent = s.get("replies", parentId);
            JsonObject a = need("articles", parent != null ? num(parent, "articleId") : r.id("articleId", "id"));
            if (child && parent == null) {
                throw new ApiError(1, "内容不存在");
            }
            // floorIndex is the article's reply count before this one plus one, child replies
            // included: with 4 existing it is 5.
            JsonObject x = s.add("replies", obj("articleId", id(a), "parentId", parentId, "authorId", id(me),
                    "content", r.p("", new String[]{"content"}), "imgList", imgs(r),
                    "floorIndex", s.where("replies", o -> num(o, "articleId") == id(a)).size() + 1));
            // A child reply notifies the parent reply's author; a top-level reply notifies the
            // article's author.
            log(id(me), parent != null ? num(parent, "authorId") : num(a, "authorId"), "reply", str(x, "content"), id(x));
            return obj("reply", replyView(x, me));
        }, "article/createReply", "article/createChildReply");
        on(r -> {
            JsonObject me = me(r);
            // Only the author may delete. Deleting an article removes every reply carrying its id;
            // deleting a reply removes its direct children only.
            boolean article = r.path.endsWith("deleteArticle");
            String table = article ? "articles" : "replies";
            JsonObject o = need(table, r.id(article ? new String[]{"articleId", "id"} : new String[]{"replyId", "id"}));
            if (num(o, "authorId") != id(me)) {
                throw new ApiError(1, "只能删除自己的内容");
            }
            s.remove(table, id(o));
            s.where("replies", x -> num(x, article ? "articleId" : "parentId") == id(o)).forEach(x -> s.remove("replies", id(x)));
            return new JsonObject();
        }, "v3plus/article/deleteArticle", "v3plus/article/deleteReply");
        on(r -> {
            JsonObject me = me(r);
            // A user's own post, flagged isUserActive and without an actorId, so activeView adds
            // no actor.
            JsonObject a = s.add("actives", obj("authorId", id(me), "cnText", r.p("", new String[]{"cnText", "content", "text"}),
                    "imgList", imgs(r), "isUserActive", true));
            return obj("active", s.view(a, me));
        }, "active/createActive");
    }

    // ---- star feeds, news, reviews, ratings, schedules

    private JsonObject activeView(JsonObject a, JsonObject me) {
        JsonObject v = s.view(a, me);
        // Star posts (with actorId) carry the actor as author; a missing actor fails the whole
        // request with code 1.
        if (a.has("actorId")) {
            v.add("author", s.view(need("actors", num(a, "actorId")), me));
        }
        return v;
    }

    /** A news item's pictures (imageList); the seed names its pictures by their path on the stand-in. */
    private static List<String> pictures(JsonObject info, Req r) {
        List<String> out = new ArrayList<>();
        for (JsonElement p : info.has("imageList") ? info.getAsJsonArray("imageList") : new JsonArray()) {
            out.add(p.getAsString().startsWith("stub/") ? r.base + "/" + p.getAsString() : p.getAsString());
        }
        return out;
    }

    /**
     * A news item as the discovery and news lists read it (DiscoveryItemBean, InfoView4ListParcel): showType "image"
     * and its pictures when it has any (the row opens the picture page), else "common" and its cover.
     */
    private JsonObject infoView(JsonObject i, JsonObject me, Req r) {
        JsonObject v = s.view(i, me);
        List<String> pictures = pictures(i, r);
        v.add("imageList", arr(pictures.isEmpty() ? java.util.Collections.singletonList(str(i, "cover")) : pictures));
        v.addProperty("showType", pictures.isEmpty() ? "common" : "image");
        return v;
    }

    private void newsAndStars() {
        on(r -> {
            JsonObject me = user(r);
            // recommend orders by likeCount, square newest first.
            List<JsonObject> l = "active/recommend".equals(r.path) ? sorted(s.all("actives"), "likeCount") : sorted(s.all("actives"), "createTime");
            return s.paged(l, r, a -> activeView(a, me));
        }, "active/recommend", "active/square");
        on(r -> {
            JsonObject me = user(r);
            long actor = r.id("actorId", "id");
            return s.paged(sorted(s.where("actives", a -> num(a, "actorId") == actor), "createTime"), r, a -> activeView(a, me));
        }, "actor/activeList");
        on(r -> obj("active", activeView(need("actives", r.id("activeId", "id")), user(r))), "active/detail");
        on(r -> {
            JsonObject me = user(r);
            JsonObject actor = need("actors", r.id("actorId", "id"));
            // Seasons listing this actor among their actorIds; activeList keeps only the actor's
            // three newest posts.
            List<JsonObject> seasons = s.where("seasons", o -> ids(o, "actorIds").contains(id(actor)));
            JsonObject v = s.view(actor, me);
            v.add("seasons", arr(views(seasons, me)));
            v.add("seriesList", v.get("seasons"));
            v.addProperty("seasonCount", seasons.size());
            v.addProperty("posterCount", actor.has("posterList") ? actor.getAsJsonArray("posterList").size() : 0);
            v.add("activeList", arr(sorted(s.where("actives", a -> num(a, "actorId") == id(actor)), "createTime").stream()
                    .limit(3).map(a -> activeView(a, me)).collect(Collectors.toList())));
            return obj("actorIndex", v, "seasons", views(seasons, me), "seasonCount", seasons.size());
        }, "actor/index");
        on(r -> {
            JsonObject actor = need("actors", r.id("actorId", "id"));
            JsonArray posters = actor.has("posterList") ? actor.getAsJsonArray("posterList") : new JsonArray();
            // All posters come back as one page.
            return obj("posterList", posters, "results", posters, "total", posters.size(), "currentPage", 1);
        }, "actor/posterList");
        on(r -> {
            JsonObject me = user(r);
            String kw = keyword(r);
            return s.paged(s.where("actors", a -> match(a, kw)), r, a -> s.view(a, me));
        }, "actor/search");
        on(r -> {
            JsonObject me = user(r);
            // Same rows as info/list, wrapped under "info".
            JsonObject page = s.paged(sorted(s.all("infos"), "createTime"), r, i -> infoView(i, me, r));
            return obj("info", page);
        }, "constant/discovery");
        on(r -> {
            JsonObject me = user(r);
            return s.paged(sorted(s.all("infos"), "createTime"), r, i -> infoView(i, me, r));
        }, "info/list");
        on(r -> {
            JsonObject me = user(r);
            // News items and reviews share this endpoint; other kinds fail. Each open adds one
            // view directly, with no dated entry, so the range rankings ignore it.
            JsonObject info = s.find(r.id("infoId", "reportId", "id"));
            if (info == null || !(s.kindOf(id(info)).equals("infos") || s.kindOf(id(info)).equals("reports"))) {
                throw new ApiError(1, "内容不存在");
            }
            info.addProperty("viewCount", num(info, "viewCount") + 1);
            JsonObject v = s.view(info, me);
            JsonArray paragraphs = new JsonArray();
            String[] lines = str(info, "content").split("\n");
            List<String> pictures = pictures(info, r);
            // With pictures (NewsDetailMultiActivity's pages): one paragraph a picture, captioned by the text's line of its place.
            for (int k = 0; k < pictures.size(); k++) {
                paragraphs.add(obj("insertUrl", pictures.get(k), "insertTitle", str(info, "title"), "content", k < lines.length ? lines[k] : "", "type", "image"));
            }
            // Without pictures, each line of the content becomes one text paragraph.
            if (pictures.isEmpty()) {
                for (String p : lines) {
                    paragraphs.add(obj("text", p, "content", p, "type", "text"));
                }
            }
            v.add("paragraphs", paragraphs);
            v.add("paragraphViewList", paragraphs);
            // A page that page() serves, since infoDetail/ is one of isPage's prefixes.
            v.addProperty("url", r.base + "/infoDetail/index.html?infoId=" + id(info));
            List<JsonObject> rank = rewardRank(id(info));
            v.add("rewardRaking", arr(rank));
            return obj("info", v, "report", v, "rewardRaking", rank);
        }, "info/commonDetail", "info/imageDetail", "report/detail");
        on(r -> {
            JsonObject me = user(r);
            // ratingTop lists reports of type rating. report/list filters by type, review by
            // default, and by seriesId when one is sent.
            String type = r.path.equals("constant/ratingTop") ? "rating" : r.p("review", new String[]{"type"});
            long series = r.id("seriesId");
            return s.paged(sorted(s.where("reports", o -> eq(o, "type", type) && (series == 0 || num(o, "seriesId") == series)), "createTime"),
                    r, o -> s.view(o, me));
        }, "report/list", "constant/ratingTop");
        on(r -> {
            // A rating row belongs to the week weeksAgo weeks before the current one; the week asked for is its Monday (date, yyyy-MM-dd).
            java.time.LocalDate monday = java.time.LocalDate.now().with(java.time.DayOfWeek.MONDAY);
            // Counts whole weeks from the date sent to this Monday, so the Monday two weeks back
            // gives 2. An absent or malformed date makes LocalDate.parse throw.
            long weeksAgo = java.time.temporal.ChronoUnit.WEEKS.between(java.time.LocalDate.parse(r.p("date")), monday);
            return obj("ratingList", sorted(s.where("ratings", o -> num(o, "weeksAgo") == weeksAgo), "ratingPoint"));
        }, "rating/list");
        on(r -> {
            // A schedule row airs on the weekdays it lists (1 = Monday); the day asked for is showDate (yyyy-MM-dd).
            int day = java.time.LocalDate.parse(r.p("showDate")).getDayOfWeek().getValue();
            return obj("scheduleList", arr(s.where("schedules", o -> ids(o, "weekdays").contains((long) day))));
        }, "schedule/list");
    }

    // ---- messages and "my content"; ads, share callbacks, version, stats

    private void misc() {
        // Each list takes entries sent to the user by others whose actionType is in the comma
        // list. Wrapping both sides in commas makes "comment,reply" match exactly comment or
        // reply, not a fragment like "ment".
        String[][] msgs = {{"user/atMsg", "at"}, {"user/replyMsg", "comment,reply"}, {"user/fansMsg", "fans"},
                {"user/likeMsg", "like"}, {"user/rewardMsg", "reward"}};
        for (String[] m : msgs) {
            on(r -> {
                long me = id(me(r));
                return dynamics(r, d -> num(d, "toUserId") == me && num(d, "userId") != me
                        && ("," + m[1] + ",").contains("," + str(d, "actionType") + ","), true);
            }, m[0]);
        }
        on(r -> {
            long me = id(me(r));
            // System entries sent to the user or to everyone (recipient 0); fetching them marks
            // them read.
            return dynamics(r, d -> "system".equals(str(d, "actionType")) && (num(d, "toUserId") == me || num(d, "toUserId") == 0), true);
        }, "user/systemMsg");
        // NoticeActivity: every message others sent the signed-in user, until user/clearMsg clears them.
        on(r -> {
            long me = id(me(r));
            return dynamics(r, d -> num(d, "toUserId") == me && num(d, "userId") != me && !bool(d, "cleared"), true);
        }, "user/msgList");
        on(r -> {
            long me = id(me(r));
            // Only sets the cleared flag: the entries stay in the typed message lists and, while
            // unread, in msgCount.
            s.where("dynamics", d -> num(d, "toUserId") == me).forEach(d -> d.addProperty("cleared", true));
            return new JsonObject();
        }, "user/clearMsg");
        // The user's own actions, matched with the same comma rule; reading them marks nothing.
        String[][] mine = {{"user/myArticle", "article"}, {"user/myReply", "comment,reply"}, {"user/myLike", "like"}, {"user/myReward", "reward"}};
        for (String[] m : mine) {
            on(r -> {
                long me = id(me(r));
                return dynamics(r, d -> num(d, "userId") == me && ("," + m[1] + ",").contains("," + str(d, "actionType") + ","), false);
            }, m[0]);
        }
        on(r -> {
            long u = r.id(USER);
            // AcountIndexFragment's tabs: ALL, COMMENT (comments and replies to them), ARTICLE (posts and replies to posts).
            String sort = r.p("ALL", new String[]{"sort"});
            return dynamics(r, d -> {
                // made is the kind of record the action created, as log stored it in the target.
                // COMMENT keeps comment and reply entries made as comments; ARTICLE keeps posts
                // and entries made as article replies.
                String made = str(d.getAsJsonObject("target"), "type");
                boolean said = "comment".equals(str(d, "actionType")) || "reply".equals(str(d, "actionType"));
                return num(d, "userId") == u && !"system".equals(str(d, "actionType")) && (sort.equals("ALL")
                        || (sort.equals("COMMENT") && said && made.equals("comments"))
                        || (sort.equals("ARTICLE") && ("article".equals(str(d, "actionType")) || (said && made.equals("replies")))));
            }, false);
        }, "v3plus/user/behavior");
        on(r -> {
            JsonObject me = me(r);
            long id = id(me);
            Map<String, Integer> n = new HashMap<>();
            // Unread entries from others sent to the user, plus unread system entries sent to
            // everyone. Favourites are counted in n but left out of the total, and replyCount adds
            // comment and reply.
            for (JsonObject d : s.where("dynamics", d -> !bool(d, "isRead") && num(d, "userId") != id
                    && (num(d, "toUserId") == id || ("system".equals(str(d, "actionType")) && num(d, "toUserId") == 0)))) {
                n.merge(str(d, "actionType"), 1, Integer::sum);
            }
            int reply = n.getOrDefault("comment", 0) + n.getOrDefault("reply", 0);
            int total = n.values().stream().mapToInt(Integer::intValue).sum() - n.getOrDefault("favorite", 0);
            long since = num(me, "subscribeSeen");
            // Videos by subscribed UPs created after the last mySubscribeList call; for a user who
            // never made that call, subscribeSeen reads as 0 and every such video counts.
            long updates = s.where("videos", v -> s.has("subscribeUp", id, num(v, "authorId")) && num(v, "createTime") > since).size();
            return obj("msgCount", total, "atCount", n.getOrDefault("at", 0), "replyCount", reply, "likeCount", n.getOrDefault("like", 0),
                    "fansMsgCount", n.getOrDefault("fans", 0), "rewardMsgCount", n.getOrDefault("reward", 0),
                    "systemMsgCount", n.getOrDefault("system", 0), "subscribeUperUpdateCount", updates);
        }, "v3plus/user/msgCount");
        on(r -> {
            long pos = r.id("positionId", "position");
            // A positionId of 0, or none, gives every ad, ordered by sequence.
            List<JsonObject> ads = s.where("ads", a -> pos == 0 || num(a, "positionId") == pos);
            ads.sort(Comparator.comparingLong(a -> num(a, "sequence")));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : ads) {
                JsonObject o = a.deepCopy();
                o.addProperty("adId", id(a));
                // The seed names its ad pictures by their path on the stand-in.
                o.addProperty("imageUrl", str(a, "imageUrl").startsWith("stub/") ? r.base + "/" + str(a, "imageUrl") : str(a, "imageUrl"));
                list.add(o);
            }
            return obj("timeOut", str(s.config, "adTimeOut"), "adList", list);
        }, "ad/getAll");
        on(r -> {
            JsonObject me = user(r);
            // Every share and event callback only records the path, the user (0 when anonymous)
            // and the form fields, and answers with the record's id.
            JsonObject e = s.add("callbacks", obj("path", r.path, "userId", me == null ? 0 : id(me), "fields", StubServer.GSON.toJsonTree(r.form)));
            return obj("id", id(e));
        }, "constant/shareCallback", "constant/seasonShareCallback", "constant/videoShareCallback", "constant/infoShareCallback",
                "constant/rewardShareCallback", "constant/activeShareCallback", "constant/topicShareCallback", "constant/adCallback",
                "v3plus/share/albumShareCallback", "v3plus/share/subjectShareCallback", "v3plus/share/profileShareCallback",
                "v3plus/user/appEvaluateCallback");
        on(r -> {
            // Stores the raw body when there is one, otherwise the form as JSON. The answer
            // reports the running number of stored entries.
            s.add("stats", obj("body", r.body.isEmpty() ? StubServer.GSON.toJson(r.form) : r.body, "parts", r.files.size()));
            return obj("period", num(s.config, "statsPeriod"), "maxLength", num(s.config, "statsMaxLength"),
                    "count", s.all("stats").size());
        }, "primus/matrix");
        on(r -> {
            JsonObject v = s.config.getAsJsonObject("version").deepCopy();
            // clientType repeats the request's clienttype header, and is android when the header
            // is absent.
            v.addProperty("clientType", r.headers.getOrDefault("clienttype", "android"));
            return obj("versionView", v);
        }, "getLastestVersion");
    }

    // ---- pages and raw files

    static boolean isPage(String path) {
        // Paths that page serves as HTML instead of going to the JSON routes; the empty path is
        // the server root.
        return path.isEmpty() || path.startsWith("page/") || path.startsWith("pages/") || path.startsWith("v3plus/pages/")
                || path.startsWith("app/") || path.startsWith("infoDetail/");
    }

    String page(Req r) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>");
        JsonObject me = s.userByToken(r.token());
        String title;
        StringBuilder body = new StringBuilder();
        // The about, contact, copyright and user-agreement pages of MySettingAboutActivity (app/aboutApp/aboutUs.html, ...),
        // the welfare page (app/welfare/, WeiMaoHtmlActivity) and the server root (TTDBHtmlActivity's page), from the seed's config.
        JsonObject pages = s.config.has("pages") ? s.config.getAsJsonObject("pages") : new JsonObject();
        // The regex takes the page name: "app/aboutApp/aboutUs.html" gives "aboutUs" and
        // "app/welfare/" gives "welfare". A path that does not match stays whole, and is found
        // only if a config key equals it.
        String name = r.path.isEmpty() ? "ttdb" : r.path.replaceAll("^app/(aboutApp/)?(\\w+)([/.&].*)?$", "$2");
        JsonObject about = pages.has(name) ? pages.getAsJsonObject(name) : null;
        boolean explain = r.path.startsWith("app/RankExplain");
        // Level and silver pages are checked first, then the FAQ, then the configured pages;
        // anything else shows a content record by id.
        if (r.path.endsWith("myLevel") || r.path.endsWith("mySilver") || r.path.endsWith("levelExplain") || r.path.contains("mySilver") || explain) {
            // app/RankExplain/index.html: the level explanation that BaseHtmlActivity opens for a levelExplain link.
            title = r.path.endsWith("mySilver") ? "我的银币" : explain ? "等级说明" : "我的等级";
            if (me != null) {
                body.append("<p>").append(esc(str(me, "nickName"))).append(": LV").append(num(me, "level"))
                        .append(", ").append(num(me, "silverCount")).append(" 银币, ").append(num(me, "score")).append(" 经验</p>");
            }
            body.append("<p>").append(esc(str(s.config, "levelRules"))).append("</p>");
        } else if (r.path.endsWith("question")) {
            title = "常见问题";
            for (JsonElement q : s.config.has("faq") ? s.config.getAsJsonArray("faq") : new JsonArray()) {
                body.append("<h3>").append(esc(str(q.getAsJsonObject(), "q"))).append("</h3><p>")
                        .append(esc(str(q.getAsJsonObject(), "a"))).append("</p>");
            }
        } else if (about != null) {
            title = str(about, "title");
            body.append("<p>").append(esc(str(about, "content"))).append("</p>");
        } else {
            // Shows the record's content, or its brief when the content is empty. An unknown id
            // shows the path as the title and an empty body.
            long id = r.id("reportId", "infoId", "id");
            JsonObject o = s.find(id);
            title = o == null ? r.path : str(o, "title");
            body.append("<p>").append(esc(o == null ? "" : str(o, "content").isEmpty() ? str(o, "brief") : str(o, "content"))).append("</p>");
        }
        return b.append(esc(title)).append("</title></head><body><h1>").append(esc(title)).append("</h1>")
                .append(body).append("</body></html>").toString();
    }

    private static String esc(String s) {
        // & is replaced first so that the entities made for < and > are not escaped a second time.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    Raw raw(Req r) {
        String p = r.path;
        if (p.startsWith("stub/img/")) {
            // substring(9) skips "stub/img/". A non-numeric id makes parseLong throw
            // NumberFormatException.
            byte[] img = s.images.get(Long.parseLong(p.substring(9)));
            return img == null ? new Raw(404, "text/plain", new byte[0]) : new Raw(200, "image/jpeg", img);
        }
        if (p.startsWith("stub/media/") && p.endsWith(".m3u8")) {
            // The key lies between "stub/media/" (11 characters) and ".m3u8", so
            // "stub/media/42.m3u8" gives "42". The playlist has one 10-second segment, pointing at
            // that key's 0.ts.
            String key = p.substring(11, p.length() - 5);
            String list = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n"
                    + "#EXTINF:10.0,\n" + r.base + "/stub/media/" + key + "/0.ts\n#EXT-X-ENDLIST\n";
            return new Raw(200, "application/vnd.apple.mpegurl", list.getBytes(StandardCharsets.UTF_8));
        }
        if (p.startsWith("stub/media/")) {
            // Made here, not stored: empty MPEG-TS packets, about 220 KB, so a downloaded episode
            // passes OneSeasonTVNewActivity's check that a download under 200 KB is damaged.
            byte[] ts = new byte[188 * 1200];
            // Every 188-byte packet starts with 0x47, the MPEG-TS sync byte, and the rest stays
            // zero. 1200 packets make 225,600 bytes.
            for (int i = 0; i < ts.length; i += 188) {
                ts[i] = 0x47;
            }
            return new Raw(200, "video/mp2t", ts);
        }
        if (p.startsWith("stub/art/")) {
            // Placeholder art for the seed's pictures: one solid colour, 640x360.
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(640, 360, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(new java.awt.Color(0x3F51B5));
            g.fillRect(0, 0, 640, 360);
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            try {
                javax.imageio.ImageIO.write(img, "png", png);
            } catch (java.io.IOException e) {
                return new Raw(500, "text/plain", new byte[0]);
            }
            return new Raw(200, "image/png", png.toByteArray());
        }
        if (p.equals("stub/captcha")) {
            // Serves the last code sent to that number, or 404 when none has been sent.
            String code = s.captchas.get(r.p("mobile", "phone"));
            return new Raw(code == null ? 404 : 200, "text/plain", (code == null ? "" : code).getBytes(StandardCharsets.UTF_8));
        }
        if (p.startsWith("ssp/")) {
            // dranero SSP hosts (RequestBuilder's configHost/adHost/logHost + "/ssp"): requests are logged;
            // getad has no ad to serve, an error answer whose data carries the code the SDK logs.
            s.add("sspLog", obj("path", p, "query", String.valueOf(r.form)));
            boolean ad = p.endsWith("getad");
            // getad answers 404 with status 1; any other ssp path answers 200 with status 0.
            JsonObject out = ad ? obj("status", "1", "data", obj("code", "204", "message", "no ad")) : obj("status", "0");
            return new Raw(ad ? 404 : 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Any other raw path is a 404 with an empty body.
        return new Raw(404, "text/plain", new byte[0]);
    }
}
