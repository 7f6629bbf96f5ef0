// Part of the small working replacement of the app's backend server (not in this repository),
// written from the app's calls.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * The subscribe screen's calls: the subscribe campaign list (type 1), the quick-mode start and the
 * completed subscribe, which credits the setting coinReceiveCampaignSub once per user and campaign
 * and counts the user's daily quota (the setting todaySub: subscribes a day); 605 when the campaign
 * is full, 606 at the daily limit.
 */
public final class SubscribeRoutes {
    private SubscribeRoutes() {}

    static void register(Server s) {
        s.route("getCampaigns", SubscribeRoutes::page);
        s.route("startQuickSubscribe", SubscribeRoutes::start);
        s.route("completeSubscribe", SubscribeRoutes::complete);
    }

    /**
     * The next maxResult open subscribe campaigns after the cursor lastCampaignId (orderBy "1": ids
     * down, "0": up), of the given country when one is sent. lastCampaignId answers the page's last
     * id, or the cursor itself when nothing is left.
     */
    static JsonObject page(Request r) {
        String cursorParam = r.param("lastCampaignId", "-1");
        long cursor = Long.parseLong(cursorParam);
        boolean down = "1".equals(r.param("orderBy"));
        int max = Integer.parseInt(r.param("maxResult", "1"));
        String country = r.param("country", "");
        List<State.Campaign> found = new ArrayList<>();
        for (State.Campaign c : r.state.campaigns) {
            long id = Long.parseLong(c.campaignId);
            if (c.campaignType.equals("1") && ViewRoutes.open(c, r.user) && (down ? id < cursor : id > cursor)
                    && (country.isEmpty() || country.equalsIgnoreCase(c.country))) found.add(c);
        }
        found.sort((a, b) -> Long.compare(Long.parseLong(a.campaignId), Long.parseLong(b.campaignId)) * (down ? -1 : 1));
        JsonArray list = new JsonArray();
        String last = cursorParam;
        for (State.Campaign c : found.subList(0, Math.min(max, found.size()))) {
            list.add(c.json());
            last = c.campaignId;
        }
        JsonObject a = Server.ok();
        a.add("campaigns", list);
        a.addProperty("lastCampaignId", last);
        return a;
    }

    /** The subscribes the user may still complete today. */
    static int left(Request r) {
        Integer done = r.state.subscribesToday.get(LocalDate.now() + " " + r.user.email);
        return Integer.parseInt(r.state.setting("todaySub")) - (done == null ? 0 : done);
    }

    /** Starts a subscribe campaign: another user's, not yet done by this user, not full, within the quota. */
    static JsonObject start(Request r) {
        Object c = ViewRoutes.check(r, "1");
        if (c instanceof JsonObject) return (JsonObject) c;
        if (left(r) <= 0) return Server.error(606, "You have reached today's subscribe limit");
        return Server.ok();
    }

    /**
     * Credits a completed subscribe and answers status "true", the new balance and the quota left;
     * a repeated completion credits nothing and answers status "false".
     */
    static JsonObject complete(Request r) {
        State.Campaign c = r.state.campaign(r.param("campaignId", ""));
        if (c == null || !c.campaignType.equals("1")) return Server.error(404, "Campaign not found");
        if (c.userId.equals(r.user.id)) return Server.error(403, "This is your own campaign");
        String status = "false";
        if (!c.doneBy.contains(r.user.email)) {
            if (c.full()) return Server.error(605, "This campaign is full, please choose another one");
            if (left(r) <= 0) return Server.error(606, "You have reached today's subscribe limit");
            c.doneBy.add(r.user.email);
            c.progress = String.valueOf(Long.parseLong(c.progress) + 1);
            r.user.addPoints(Long.parseLong(r.state.setting("coinReceiveCampaignSub")));
            r.state.subscribesToday.merge(LocalDate.now() + " " + r.user.email, 1, Integer::sum);
            status = "true";
        }
        JsonObject a = Server.ok();
        a.addProperty("status", status);
        a.addProperty("point", r.user.point);
        a.addProperty("subCount", String.valueOf(left(r)));
        return a;
    }
}
