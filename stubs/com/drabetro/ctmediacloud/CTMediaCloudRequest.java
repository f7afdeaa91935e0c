// Stands in for the content server and its client SDK: answers each request from data.json and the in-memory state.
package com.drabetro.ctmediacloud;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CTMediaCloudRequest {
    private static CTMediaCloudRequest instance;

    private final Gson gson = new Gson();
    private final JsonArray areas;
    private final Map<String, String> areaNames = new HashMap<>();
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    private final Map<String, JsonObject> articlesById = new HashMap<>();
    private final List<JsonObject> articles = new ArrayList<>();
    private final Map<String, Set<String>> follows = new HashMap<>();

    public static synchronized CTMediaCloudRequest getInstance() {
        if (instance == null) {
            instance = new CTMediaCloudRequest();
        }
        return instance;
    }

    private CTMediaCloudRequest() {
        JsonObject data = readData();
        areas = data.getAsJsonArray("areas");
        for (JsonElement e : areas) {
            areaNames.put(str(e.getAsJsonObject(), "area_id"), str(e.getAsJsonObject(), "name"));
        }
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            accounts.put(str(e.getAsJsonObject(), "accountId"), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("articles")) {
            articles.add(e.getAsJsonObject());
            articlesById.put(str(e.getAsJsonObject(), "contentid"), e.getAsJsonObject());
        }
        articles.sort((a, b) -> Long.compare(b.get("created").getAsLong(), a.get("created").getAsLong()));
    }

    private JsonObject readData() {
        try (Reader reader = new InputStreamReader(getClass().getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public <T> OpenCmsClient requestOAHomePage(String areaId, String memberId, int page, int pageSize, Class<T> cls, CmsSubscriber<T> subscriber) {
        return deliver(cls, subscriber, () -> {
            boolean all = "".equals(areaId);
            if (!all && !areaNames.containsKey(areaId)) {
                throw new IllegalArgumentException("地区不存在");
            }
            List<JsonObject> chosen = new ArrayList<>();
            for (JsonObject account : accounts.values()) {
                if (all || areaId.equals(str(account, "area_id"))) {
                    chosen.add(account);
                }
            }
            JsonObject result = feed(memberId, chosen, page, pageSize);
            result.add("areaList", areas);
            return result;
        });
    }

    public <T> OpenCmsClient requestHomeMySubscribe(String memberId, int page, int pageSize, Class<T> cls, CmsSubscriber<T> subscriber) {
        return deliver(cls, subscriber, () -> {
            List<JsonObject> chosen = new ArrayList<>();
            for (JsonObject account : accounts.values()) {
                if (follows(memberId, str(account, "accountId"))) {
                    chosen.add(account);
                }
            }
            return feed(memberId, chosen, page, pageSize);
        });
    }

    public <T> OpenCmsClient subscribeOA(String memberId, String accountId, Class<T> cls, CmsSubscriber<T> subscriber) {
        return deliver(cls, subscriber, () -> {
            JsonObject account = accounts.get(accountId);
            if (account == null) {
                throw new IllegalArgumentException("公众号不存在");
            }
            Set<String> followed = follows.get(memberId);
            if (followed == null) {
                followed = new HashSet<>();
                follows.put(memberId, followed);
            }
            boolean added = followed.add(accountId);
            if (added) {
                bump(account, "subscribeNum", 1);
            }
            return done(added);
        });
    }

    public <T> OpenCmsClient unsubscribeOA(String memberId, String accountId, Class<T> cls, CmsSubscriber<T> subscriber) {
        return deliver(cls, subscriber, () -> {
            Set<String> followed = follows.get(memberId);
            boolean removed = followed != null && followed.remove(accountId);
            if (removed) {
                bump(accounts.get(accountId), "subscribeNum", -1);
            }
            return done(removed);
        });
    }

    public <T> OpenCmsClient praiseOA(String contentId, Class<T> cls, CmsSubscriber<T> subscriber) {
        return deliver(cls, subscriber, () -> {
            bump(article(contentId), "praise", 1);
            return done(true);
        });
    }

    public <T> OpenCmsClient requestOANewsDetail(String contentId, Class<T> cls, CmsSubscriber<T> subscriber) {
        return deliver(cls, subscriber, () -> {
            JsonObject article = article(contentId);
            JsonObject content = new JsonObject();
            content.add("contentId", article.get("contentid"));
            copy(article, content, "title", "share", "praise", "shareurl", "shareimg", "html");
            JsonObject result = new JsonObject();
            result.add("content", content);
            result.add("account", account(accounts.get(str(article, "accountId")), false));
            return result;
        });
    }

    private interface Answer {
        JsonObject answer();
    }

    /** Answers on the main looper, unless cancelled; without a network the request never reaches the server. */
    private <T> OpenCmsClient deliver(Class<T> cls, CmsSubscriber<T> subscriber, Answer answer) {
        final OpenCmsClient client = new OpenCmsClient();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (client.isCancelled()) {
                return;
            }
            if (!isConnected(subscriber.getContext())) {
                subscriber.onFailure("网络连接失败");
                return;
            }
            JsonObject result;
            try {
                result = answer.answer();
            } catch (IllegalArgumentException e) {
                subscriber.onFailure(e.getMessage());
                return;
            }
            subscriber.onSuccess(gson.fromJson(result, cls));
        });
        return client;
    }

    private static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The given accounts on top and their articles, newest first, cut to the page'th slice. */
    private JsonObject feed(String memberId, List<JsonObject> chosen, int page, int pageSize) {
        Set<String> ids = new HashSet<>();
        JsonArray recommend = new JsonArray();
        for (JsonObject account : chosen) {
            String id = str(account, "accountId");
            ids.add(id);
            recommend.add(account(account, follows(memberId, id)));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject article : articles) {
            if (ids.contains(str(article, "accountId"))) {
                rows.add(article);
            }
        }
        int from = Math.min((page - 1) * pageSize, rows.size());
        int to = Math.min(from + pageSize, rows.size());
        JsonArray data = new JsonArray();
        for (JsonObject article : rows.subList(from, to)) {
            data.add(row(article, memberId));
        }
        JsonObject list = new JsonObject();
        list.add("data", data);
        list.addProperty("nextpage", to < rows.size());
        JsonObject result = new JsonObject();
        result.add("recommend", recommend);
        result.add("list", list);
        return result;
    }

    private JsonObject row(JsonObject article, String memberId) {
        JsonObject account = accounts.get(str(article, "accountId"));
        JsonObject row = new JsonObject();
        copy(article, row, "contentid", "title", "liststyle", "thumb", "thumbs", "accountId", "created", "share", "praise", "shareurl", "shareimg");
        row.add("account_name", account.get("accountName"));
        row.add("account_avatar", account.get("avatar"));
        copy(account, row, "account_type", "is_verify");
        row.addProperty("is_attention", follows(memberId, str(account, "accountId")) ? 1 : 0);
        row.addProperty("station", areaNames.get(str(account, "area_id")));
        return row;
    }

    private static JsonObject account(JsonObject account, boolean attention) {
        JsonObject result = new JsonObject();
        copy(account, result, "accountId", "accountName", "avatar", "desc", "accountUrl", "account_type", "is_verify", "is_updated", "subscribeNum");
        result.addProperty("is_attention", attention ? 1 : 0);
        return result;
    }

    private JsonObject article(String contentId) {
        JsonObject article = articlesById.get(contentId);
        if (article == null) {
            throw new IllegalArgumentException("内容不存在");
        }
        return article;
    }

    private boolean follows(String memberId, String accountId) {
        Set<String> followed = follows.get(memberId);
        return followed != null && followed.contains(accountId);
    }

    private static JsonObject done(boolean changed) {
        JsonObject result = new JsonObject();
        result.addProperty("data", changed ? 1 : 0);
        return result;
    }

    private static void bump(JsonObject object, String key, int delta) {
        object.addProperty(key, object.get(key).getAsInt() + delta);
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            to.add(key, from.get(key));
        }
    }

    private static String str(JsonObject object, String key) {
        return object.get(key).getAsString();
    }
}
