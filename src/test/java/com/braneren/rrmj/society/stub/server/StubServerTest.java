package com.braneren.rrmj.society.stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class StubServerTest {
    private StubServer server;
    private String base;

    @Before
    public void setUp() throws IOException {
        server = new StubServer(StubServer.loadStore(null));
        base = server.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject post(String path, String... kv) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(base + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = c.getOutputStream()) {
            os.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(null, c.getHeaderField("isDownloadOpen"));
        try (InputStream in = c.getInputStream()) {
            return new JsonParser().parse(new String(StubServer.readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    @Test
    public void loginCreatesThenFindsTheUserAndChecksThePassword() throws IOException {
        JsonObject first = post("user/mobileLogin", "mobile", "13911112222", "password", "secret");
        assertEquals(0, first.get("code").getAsInt());
        long id = first.getAsJsonObject("data").getAsJsonObject("user").get("id").getAsLong();

        JsonObject again = post("user/mobileLogin", "mobile", "13911112222", "password", "secret");
        assertEquals(id, again.getAsJsonObject("data").getAsJsonObject("user").get("id").getAsLong());

        JsonObject wrong = post("user/mobileLogin", "mobile", "13911112222", "password", "nope");
        assertNotEquals(0, wrong.get("code").getAsInt());
        assertEquals(0, wrong.getAsJsonObject("data").size());
    }

    @Test
    public void favouriteIsStoredListedAndRefusedTwice() throws IOException {
        String token = post("user/mobileLogin", "mobile", "13800000001", "password", "123456")
                .getAsJsonObject("data").getAsJsonObject("user").get("token").getAsString();
        assertEquals(0, post("user/addFavoVideo", "token", token, "videoId", "3004").get("code").getAsInt());
        assertEquals(1112, post("user/addFavoVideo", "token", token, "videoId", "3004").get("code").getAsInt());

        JsonObject list = post("v3plus/user/myFavVideo", "token", token, "page", "1", "rows", "10").getAsJsonObject("data");
        assertEquals(1, list.get("total").getAsInt());
        JsonObject video = list.getAsJsonArray("results").get(0).getAsJsonObject();
        assertEquals(3004, video.get("id").getAsLong());
        assertEquals(true, video.get("isFavorite").getAsBoolean());

        assertEquals(2000, post("v3plus/user/myFavVideo").get("code").getAsInt());
    }

    @Test
    public void commentIsKeptAndSearchFiltersByKeyword() throws IOException {
        String token = post("user/mobileLogin", "mobile", "13800000001", "password", "123456")
                .getAsJsonObject("data").getAsJsonObject("user").get("token").getAsString();
        assertEquals(0, post("comment/create", "token", token, "videoId", "3003", "content", "好看").get("code").getAsInt());
        JsonObject comments = post("v3plus/comment/getAllComment", "videoId", "3003").getAsJsonObject("data");
        assertEquals("好看", comments.getAsJsonArray("mainCommentList").get(0).getAsJsonObject().get("content").getAsString());

        JsonObject found = post("v3plus/search/video", "keywords", "游戏").getAsJsonObject("data");
        assertEquals(1, found.get("total").getAsInt());
        assertTrue(post("video/hotWord").getAsJsonObject("data").getAsJsonArray("wordList").toString().contains("游戏"));
    }
}
