// Part of the small working replacement of the app's backend server (not in this repository),
// written from the app's calls.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Coins, profile and rewards ranks: getCoinPackages, the coin packages' grant of verifyPurchase
 * (see HomeRoutes), getProfile, getPayHistory, getRewardRank, getRewardHistory, getRewardBonus.
 * Subscribes and views are counted from the seeded channel counts plus the actions credited on
 * campaigns (Campaign.doneBy; "this month" when doneAt is in the month or unknown).
 */
public final class CoinRoutes {
    private CoinRoutes() {}

    /** A coin package on sale: origin + bonus coins; specialCoin ("" for none) is its daily offer. */
    public static final class CoinPackage {
        public String itemId, sku, originCoin, bonusCoin, specialCoin = "";

        long totalCoin() { return Long.parseLong(originCoin) + Long.parseLong(bonusCoin); }
    }

    /** The rewards ranks: the channels' counts, each rank position's coins, the past winners. */
    public static final class Rewards {
        public List<Channel> channels = new ArrayList<>();
        public List<Bonus> bonus = new ArrayList<>();
        public List<Winner> winners = new ArrayList<>();
    }

    /** A member's channel with its counts from before the server's own records. */
    public static final class Channel {
        public String email, channelName, thumbnailUrl;
        public long subsThisMonth, viewsThisMonth, subsBefore, viewsBefore;
    }

    /** The coins of one rank position in the subscribe and the view ranking. */
    public static final class Bonus {
        public String subCoins, viewCoins;
    }

    /** A past winner; type "1" the subscribe ranking, "2" the view ranking. */
    public static final class Winner {
        public String month, type, channelName, thumbnailUrl, coins, times;
    }

    static void register(Server s) {
        s.route("getCoinPackages", r -> {
            JsonArray list = new JsonArray();
            for (CoinPackage p : r.state.coinPackages) {
                JsonObject o = new JsonObject();
                o.addProperty("itemId", p.itemId);
                o.addProperty("sku", p.sku);
                o.addProperty("originCoin", p.originCoin);
                o.addProperty("bonusCoin", p.bonusCoin);
                o.addProperty("totalCoin", String.valueOf(p.totalCoin()));
                o.addProperty("specialCoin", p.specialCoin);
                o.addProperty("specialDuration", p.specialCoin.isEmpty() ? "" : String.valueOf(specialSecondsLeft()));
                list.add(o);
            }
            JsonObject a = Server.ok();
            a.add("coinPackages", list);
            return a;
        });
        s.route("getProfile", r -> {
            State.User u = r.user;
            Channel c = channel(r.state, u.email);
            long[] done = new long[2], open = new long[2];
            for (State.Campaign k : r.state.campaigns) {
                if (!u.id.equals(k.userId)) continue;
                int i = "1".equals(k.campaignType) ? 0 : 1;
                if (k.full()) done[i]++; else open[i]++;
            }
            JsonObject d = new JsonObject();
            d.addProperty("channelName", c == null ? "" : c.channelName);
            d.addProperty("jointTimestamp", u.joinAt);
            d.addProperty("email", u.email);
            d.addProperty("coin", u.point);
            d.addProperty("subThisMonth", String.valueOf(count(r.state, u.email, true, true)));
            d.addProperty("rankSubThisMonth", String.valueOf(rank(r.state, u.email, true)));
            d.addProperty("viewThisMonth", String.valueOf(count(r.state, u.email, false, true)));
            d.addProperty("rankViewThisMonth", String.valueOf(rank(r.state, u.email, false)));
            d.addProperty("completedCampaignsFirst", String.valueOf(done[0]));
            d.addProperty("completedCampaignsSecond", String.valueOf(done[1]));
            d.addProperty("incompleteCampaignsFirst", String.valueOf(open[0]));
            d.addProperty("incompleteCampaignsSecond", String.valueOf(open[1]));
            d.addProperty("totalSubs", String.valueOf(count(r.state, u.email, true, false)));
            d.addProperty("totalViews", String.valueOf(count(r.state, u.email, false, false)));
            JsonObject a = Server.ok();
            a.add("data", d);
            return a;
        });
        // Pages of the user's coin purchases, newest first; lastIndex is the index of the last
        // item sent ("-1": from the start; answered "-1" when nothing follows).
        s.route("getPayHistory", r -> {
            List<State.Purchase> mine = new ArrayList<>();
            for (State.Purchase p : r.state.purchases)
                if (p.coin != null && p.email.equalsIgnoreCase(r.user.email)) mine.add(p);
            mine.sort(Comparator.comparingLong((State.Purchase p) -> Long.parseLong(p.purchaseTime)).reversed());
            int from, size;
            try {
                from = Integer.parseInt(r.param("lastIndex", "-1")) + 1;
                size = Integer.parseInt(r.param("maxSize", "10"));
            } catch (NumberFormatException e) {
                return Server.error(400, "Bad paging");
            }
            if (from < 0 || size <= 0) return Server.error(400, "Bad paging");
            int to = Math.min(mine.size(), from + size);
            JsonArray items = new JsonArray();
            for (int i = from; i < to; i++) {
                JsonObject o = new JsonObject();
                o.addProperty("coin", mine.get(i).coin);
                o.addProperty("timestamp", String.valueOf(Long.parseLong(mine.get(i).purchaseTime) / 1000));
                items.add(o);
            }
            JsonObject a = Server.ok();
            a.add("items", items);
            a.addProperty("lastIndex", to < mine.size() ? String.valueOf(to - 1) : "-1");
            return a;
        });
        s.route("getRewardRank", r -> {
            boolean subs = !"2".equals(r.param("type"));
            List<Channel> ranked = new ArrayList<>(r.state.rewards.channels);
            ranked.removeIf(c -> count(r.state, c.email, subs, true) == 0);
            ranked.sort(Comparator.comparingLong((Channel c) -> count(r.state, c.email, subs, true)).reversed());
            JsonArray items = new JsonArray();
            for (Channel c : ranked) {
                JsonObject o = new JsonObject();
                o.addProperty("thumbnailUrl", c.thumbnailUrl);
                o.addProperty("channelName", c.channelName);
                o.addProperty("subCount", String.valueOf(count(r.state, c.email, true, true)));
                o.addProperty("viewCount", String.valueOf(count(r.state, c.email, false, true)));
                items.add(o);
            }
            LocalDate today = LocalDate.now(ZoneOffset.UTC);
            long days = today.withDayOfMonth(1).plusMonths(1).toEpochDay() - today.toEpochDay();
            JsonObject a = Server.ok();
            a.add("items", items);
            a.addProperty("daysToNextReward", String.valueOf(days));
            return a;
        });
        s.route("getRewardHistory", r -> {
            String type = "2".equals(r.param("type")) ? "2" : "1";
            List<Winner> past = new ArrayList<>();
            for (Winner w : r.state.rewards.winners) if (w.type.equals(type)) past.add(w);
            past.sort(Comparator.comparing((Winner w) -> w.month).reversed());
            JsonArray items = new JsonArray();
            for (Winner w : past) {
                boolean subs = type.equals("1");
                JsonObject o = new JsonObject();
                o.addProperty("thumbnailUrl", w.thumbnailUrl);
                o.addProperty("channelName", w.channelName);
                o.addProperty("subCoins", subs ? w.coins : "0");
                o.addProperty("viewCoins", subs ? "0" : w.coins);
                o.addProperty("subscribedTimes", subs ? w.times : "0");
                o.addProperty("viewedTimes", subs ? "0" : w.times);
                items.add(o);
            }
            JsonObject a = Server.ok();
            a.add("items", items);
            return a;
        });
        s.route("getRewardBonus", r -> {
            JsonArray items = new JsonArray();
            for (Bonus b : r.state.rewards.bonus) {
                JsonObject o = new JsonObject();
                o.addProperty("subCount", b.subCoins);
                o.addProperty("viewCount", b.viewCoins);
                items.add(o);
            }
            JsonObject a = Server.ok();
            a.add("items", items);
            return a;
        });
    }

    /** The coin package on sale under a store product id, or null. */
    static CoinPackage coinPackage(State state, String sku) {
        for (CoinPackage k : state.coinPackages) if (k.sku.equals(sku)) return k;
        return null;
    }

    /**
     * verifyPurchase's grant for a coin package (HomeRoutes has checked the order): the package's
     * coins, its offer's coins while the offer runs, plus vipAddOn percent for a VIP. Returns the
     * coins credited, which the purchase keeps for the payment history.
     */
    static long grantCoins(Request r, CoinPackage p) {
        long coins = p.specialCoin.isEmpty() ? p.totalCoin() : Long.parseLong(p.specialCoin);
        if ("1".equals(r.user.vipFlag)) coins += (long) (coins * Double.parseDouble(r.state.setting("vipAddOn")) / 100);
        r.user.addPoints(coins);
        return coins;
    }

    /** The daily special offer ends at midnight UTC. */
    static long specialSecondsLeft() {
        return 86400 - (System.currentTimeMillis() / 1000) % 86400;
    }

    static Channel channel(State state, String email) {
        for (Channel c : state.rewards.channels) if (c.email.equalsIgnoreCase(email)) return c;
        return null;
    }

    /** Subscribes (or views: view, view-and-like, short video) by email, this month or in all. */
    static long count(State state, String email, boolean subs, boolean thisMonth) {
        Channel c = channel(state, email);
        long n = c == null ? 0 : subs ? c.subsThisMonth + (thisMonth ? 0 : c.subsBefore)
                : c.viewsThisMonth + (thisMonth ? 0 : c.viewsBefore);
        long monthStart = LocalDate.now(ZoneOffset.UTC).withDayOfMonth(1).toEpochDay() * 86400;
        for (State.Campaign k : state.campaigns) {
            boolean isSub = "1".equals(k.campaignType), isView = "2".equals(k.campaignType)
                    || "3".equals(k.campaignType) || "5".equals(k.campaignType);
            if ((subs ? !isSub : !isView) || !k.doneBy.contains(email)) continue;
            String at = k.doneAt.get(email);
            if (!thisMonth || at == null || Long.parseLong(at) >= monthStart) n++;
        }
        return n;
    }

    /** 1 + the channels with more subscribes (or views) this month. */
    static long rank(State state, String email, boolean subs) {
        long mine = count(state, email, subs, true), rank = 1;
        for (Channel c : state.rewards.channels)
            if (!c.email.equalsIgnoreCase(email) && count(state, c.email, subs, true) > mine) rank++;
        return rank;
    }
}
