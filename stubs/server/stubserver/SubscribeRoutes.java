// Part of the small working replacement of the app's backend server (not in this repository),
// written from the app's calls.
package stubserver;

import com.google.gson.JsonObject;
import java.time.LocalDate;

/**
 * The subscribe screen's calls: the subscribe campaign list (type 1), the quick-mode start and the
 * completed subscribe, which credits the setting coinReceiveCampaignSub once per user and campaign
 * and counts the user's daily quota (the setting todaySub: subscribes a day); 605 when the campaign
 * is full, 606 at the daily limit, 607 when the app's quick mode is not the setting quickMode (the
 * app then switches its own).
 */
public final class SubscribeRoutes {
    private SubscribeRoutes() {}

    static void register(Server s) {
        s.route("getCampaigns", r -> ViewRoutes.page(r, "1"));
        s.route("startQuickSubscribe", SubscribeRoutes::start);
        s.route("completeSubscribe", SubscribeRoutes::complete);
    }

    /** The subscribes the user may still complete today. */
    static int left(Request r) {
        Integer done = r.state.subscribesToday.get(LocalDate.now() + " " + r.user.email);
        return Integer.parseInt(r.state.setting("todaySub")) - (done == null ? 0 : done);
    }

    /** 607 when the app's quick mode is not the server's, else null. */
    static JsonObject modeChanged(Request r) {
        return r.param("quickMode", "").equals(r.state.setting("quickMode")) ? null : Server.error(607, "The subscribe mode has changed");
    }

    /** Starts a subscribe campaign: another user's, not yet done by this user, not full, within the quota. */
    static JsonObject start(Request r) {
        if (modeChanged(r) != null) return modeChanged(r);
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
        if (modeChanged(r) != null) return modeChanged(r);
        State.Campaign c = r.state.campaign(r.param("campaignId", ""));
        if (c == null || !c.campaignType.equals("1")) return Server.error(404, "Campaign not found");
        if (c.userId.equals(r.user.id)) return Server.error(403, "This is your own campaign");
        String status = "false";
        if (!c.doneBy.contains(r.user.email)) {
            if (c.full()) return Server.error(605, "This campaign is full, please choose another one");
            if (left(r) <= 0) return Server.error(606, "You have reached today's subscribe limit");
            c.credit(r.user.email);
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
