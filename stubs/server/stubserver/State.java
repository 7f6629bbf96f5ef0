// Part of the small working replacement of the app's backend server (not in this repository),
// written from the app's calls.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's memory, read by Gson from seed.json (top-level key = field here). Later issues add
 * their lists (campaigns, purchases, ...) as fields and seed keys. Read or change it under
 * {@code synchronized (Server.class)} while the server runs; handlers hold that lock.
 */
public final class State {
    /** The app's config keys, all strings except addBonusCoin (boolean) and apiKey (array); plus "maintenance". */
    public JsonObject settings = new JsonObject();
    public List<User> users = new ArrayList<>();
    public List<Campaign> campaigns = new ArrayList<>();
    /** Campaign owners' reports of users who did their campaign (reportViewer). */
    public List<Report> reports = new ArrayList<>();
    /** Subscribes completed on a day: key "yyyy-mm-dd email", counted by SubscribeRoutes. */
    public Map<String, Integer> subscribesToday = new HashMap<>();
    public List<Purchase> purchases = new ArrayList<>();
    /** The coin packages on sale and the rewards ranks (CoinRoutes). */
    public List<CoinRoutes.CoinPackage> coinPackages = new ArrayList<>();
    public CoinRoutes.Rewards rewards = new CoinRoutes.Rewards();

    public static final class User {
        public String id, email, accessToken, point, joinAt, isUpdated, blockStatus, vipFlag, thumbUrl, country;
        public boolean sessionExpired;
        public Weekly weeklyRewarded = new Weekly();
        /** Epoch seconds of the last reportLogin, or null. */
        public String lastLoginAt;

        public long points() { return Long.parseLong(point); }

        /** Adds (or, negative, takes) coins; returns the new balance as the app's numeric string. */
        public String addPoints(long delta) { return point = String.valueOf(points() + delta); }
    }

    /** A campaign: the app's CampaignResponse keys, and who has done its action. */
    public static final class Campaign {
        /** campaignType: 1 subscribe, 2 view and like, 3 view, 4 comment, 5 short video. */
        public String campaignId, userId, userName, campaignType, sourceId, sourceName, thumb, total, progress, timeCreate,
                timeFinish, videoId, country;
        /** Emails of the users whose action on it was credited. */
        public List<String> doneBy = new ArrayList<>();
        /** When (epoch seconds) a doneBy email was credited, where known; getViewers shows it. */
        public Map<String, String> doneAt = new HashMap<>();

        public boolean full() { return Long.parseLong(progress) >= Long.parseLong(total); }

        /** Credits a user's action: who and when, and one more of the campaign's progress. */
        public void credit(String email) {
            doneBy.add(email);
            doneAt.put(email, String.valueOf(System.currentTimeMillis() / 1000));
            progress = String.valueOf(Long.parseLong(progress) + 1);
        }

        /** The campaign as the app reads it (CampaignResponse). */
        public JsonObject json() {
            JsonObject o = new Gson().toJsonTree(this).getAsJsonObject();
            o.remove("doneBy");
            o.remove("doneAt");
            return o;
        }
    }

    /** A report of a campaign's viewer by the campaign's owner; time in epoch seconds. */
    public static final class Report {
        public String campaignId, reporterEmail, viewerEmail, time;
    }

    /** The campaign with this id, or null. */
    public Campaign campaign(String id) {
        for (Campaign c : campaigns) if (c.campaignId.equals(id)) return c;
        return null;
    }

    /** A verified store purchase (verifyPurchase): who bought which product, under which order. */
    public static final class Purchase {
        public String email, productId, orderId, purchaseToken, purchaseTime;
        /** The coins a coin package credited (CoinRoutes); null for other products. */
        public String coin;
    }

    public static final class Weekly {
        /** 1 = a reward to claim. */
        public int status;
        public String rank = "0", coin = "0";
    }

    static State load() {
        try (Reader in = new InputStreamReader(State.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, State.class);
        } catch (Exception e) {
            throw new IllegalStateException("stubserver/seed.json not readable from the class path", e);
        }
    }

    /** The user with this email, or null. */
    public User user(String email) {
        for (User u : users) if (u.email.equalsIgnoreCase(String.valueOf(email))) return u;
        return null;
    }

    public long points(String email) { return user(email).points(); }

    /** A setting as a string, or null when absent. */
    public String setting(String key) { return settings.has(key) ? settings.get(key).getAsString() : null; }
}
