// Part of the small working replacement of the app's backend server (not in this repository),
// written from the app's calls.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The earn screens' calls for watching, liking and commenting: the campaign list of each kind
 * (view 3, view and like 2, short video 5, comment 4), the start of a campaign and the claim of
 * its reward (the settings' coins for its kind, once per user; 605 when the campaign is full).
 */
public final class ViewRoutes {
    private ViewRoutes() {}

    static void register(Server s) {
        s.route("getViewCampaigns", r -> page(r, "3"));
        s.route("fetchCampaigns", r -> page(r, "2"));
        s.route("getShortVideoCampaigns", r -> page(r, "5"));
        s.route("getCommentCampaigns", r -> page(r, "4"));
        s.route("startView", r -> start(r, "3", "5"));
        s.route("submitLike", r -> start(r, "2"));
        s.route("startComment", r -> start(r, "4"));
        s.route("submitView", r -> claim(r, "3", "2"));
        s.route("claimShortVideoReward", r -> claim(r, "5"));
        s.route("completeComment", r -> claim(r, "4"));
    }

    /** The coins a user receives for one action on a campaign of this kind. */
    static long reward(State state, String type) {
        String key;
        switch (type) {
            case "2": key = "coinReceiveCampaignView"; break;
            case "3": key = "coinReceiveCampaignViewOnly"; break;
            case "4": key = "coinReceiveComment"; break;
            default: key = "coinReceiveShortVid"; break;
        }
        return Long.parseLong(state.setting(key));
    }

    /** Whether the user may still act on the campaign: another user's, not full, not done by them. */
    static boolean open(State.Campaign c, State.User u) {
        return !c.userId.equals(u.id) && !c.full() && !c.doneBy.contains(u.email);
    }

    /**
     * The next maxResult open campaigns of the kind after the cursor lastCampaignId (orderBy "1"
     * walks the ids down, "0" up), of the user's country when the app sends one.
     * lastCampaignId answers the page's last id, or the cursor itself when nothing is left.
     */
    static JsonObject page(Request r, String type) {
        String country = r.param("country", "");
        long cursor = Long.parseLong(r.param("lastCampaignId", "-1"));
        boolean down = "1".equals(r.param("orderBy"));
        int max = Integer.parseInt(r.param("maxResult", "1"));
        List<State.Campaign> found = new ArrayList<>();
        for (State.Campaign c : r.state.campaigns) {
            long id = Long.parseLong(c.campaignId);
            if (c.campaignType.equals(type) && open(c, r.user) && (down ? id < cursor : id > cursor)
                    && (country.isEmpty() || country.equalsIgnoreCase(c.country))) found.add(c);
        }
        found.sort((a, b) -> down ? Long.compare(Long.parseLong(b.campaignId), Long.parseLong(a.campaignId))
                : Long.compare(Long.parseLong(a.campaignId), Long.parseLong(b.campaignId)));
        JsonArray list = new JsonArray();
        String last = r.param("lastCampaignId", "-1");
        for (State.Campaign c : found.subList(0, Math.min(max, found.size()))) {
            list.add(c.json());
            last = c.campaignId;
        }
        JsonObject a = Server.ok();
        a.add("campaigns", list);
        a.addProperty("lastCampaignId", last);
        return a;
    }

    /** The campaign of the call if it is of one of the kinds and the user may act on it, else the error. */
    static Object check(Request r, String... types) {
        State.Campaign c = r.state.campaign(r.param("campaignId", ""));
        if (c == null || !Arrays.asList(types).contains(c.campaignType)) return Server.error(404, "Campaign not found");
        if (c.userId.equals(r.user.id)) return Server.error(403, "This is your own campaign");
        if (c.doneBy.contains(r.user.email)) return Server.error(604, "You have already done this campaign");
        if (c.full()) return Server.error(605, "This campaign is full, please choose another one");
        return c;
    }

    static JsonObject start(Request r, String... types) {
        Object c = check(r, types);
        return c instanceof JsonObject ? (JsonObject) c : Server.ok();
    }

    /** Credits the kind's coins once, counts the campaign's progress and answers the new balance. */
    static JsonObject claim(Request r, String... types) {
        Object checked = check(r, types);
        if (checked instanceof JsonObject) return (JsonObject) checked;
        State.Campaign c = (State.Campaign) checked;
        c.credit(r.user.email);
        JsonObject a = Server.ok();
        a.addProperty("result", "true");
        a.addProperty("point", r.user.addPoints(reward(r.state, c.campaignType)));
        return a;
    }
}
