// Part of the small working replacement of the app's backend server (not in this repository),
// written from the app's calls.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The user's own campaigns: getMyCampaigns (pages of 10, newest first, after the cursor
 * lastCampaignId; the last page answers "-1"), deleteCampaign (the user's own only), getViewers
 * (the users credited for one of the user's campaigns, paged by lastViewerId/maxResult),
 * reportViewer (records a report of one of them) and createCampaign (charges total × the
 * settings' price of the type, total within campaignMin..campaignMax; answers the new balance).
 */
public final class CampaignRoutes {
    private CampaignRoutes() {}

    static final int MY_PAGE = 10;

    static void register(Server s) {
        s.route("getMyCampaigns", CampaignRoutes::myCampaigns);
        s.route("deleteCampaign", r -> {
            Object c = own(r);
            if (c instanceof JsonObject) return (JsonObject) c;
            r.state.campaigns.remove(c);
            return Server.ok();
        });
        s.route("getViewers", CampaignRoutes::viewers);
        s.route("reportViewer", r -> {
            Object checked = own(r);
            if (checked instanceof JsonObject) return (JsonObject) checked;
            State.Campaign c = (State.Campaign) checked;
            String viewer = r.param("viewerEmail", "");
            if (!c.doneBy.contains(viewer)) return Server.error(404, "This user did not act on the campaign");
            for (State.Report p : r.state.reports)
                if (p.campaignId.equals(c.campaignId) && p.viewerEmail.equals(viewer))
                    return Server.error(409, "This user has already been reported");
            State.Report p = new State.Report();
            p.campaignId = c.campaignId;
            p.reporterEmail = r.user.email;
            p.viewerEmail = viewer;
            p.time = String.valueOf(System.currentTimeMillis() / 1000);
            r.state.reports.add(p);
            return Server.ok();
        });
        s.route("createCampaign", CampaignRoutes::create);
    }

    /** The settings key of the coin price of one unit of each campaign type. */
    static String priceKey(String type) {
        switch (String.valueOf(type)) {
            case "1": return "coinCreateCampaignSub";
            case "2": return "coinCreateCampaignView";
            case "3": return "coinCreateCampaignViewOnly";
            case "4": return "coinCreateCampaignComment";
            case "5": return "coinCreateShortVid";
            default: return null;
        }
    }

    /** The campaign of the call's campaignId when it is the user's own, else the error answer. */
    static Object own(Request r) {
        State.Campaign c = r.state.campaign(r.param("campaignId", ""));
        if (c == null) return Server.error(404, "Campaign not found");
        if (!c.userId.equals(r.user.id)) return Server.error(403, "This is not your campaign");
        return c;
    }

    static JsonObject myCampaigns(Request r) {
        long cursor = Long.parseLong(r.param("lastCampaignId", "-1"));
        List<State.Campaign> mine = new ArrayList<>();
        for (State.Campaign c : r.state.campaigns) {
            long id = Long.parseLong(c.campaignId);
            if (c.userId.equals(r.user.id) && (cursor == -1 || id < cursor)) mine.add(c);
        }
        mine.sort(Comparator.comparingLong((State.Campaign c) -> Long.parseLong(c.campaignId)).reversed());
        JsonArray page = new JsonArray();
        for (int i = 0; i < mine.size() && i < MY_PAGE; i++) page.add(mine.get(i).json());
        JsonObject a = Server.ok();
        a.add("campaigns", page);
        a.addProperty("lastCampaignId", mine.size() <= MY_PAGE ? "-1" : mine.get(MY_PAGE - 1).campaignId);
        return a;
    }

    /** Viewers in the order they were credited; lastViewerId is the email of the page's last one. */
    static JsonObject viewers(Request r) {
        Object checked = own(r);
        if (checked instanceof JsonObject) return (JsonObject) checked;
        State.Campaign c = (State.Campaign) checked;
        int max = Integer.parseInt(r.param("maxResult", "10"));
        int from = c.doneBy.indexOf(r.param("lastViewerId", "-1")) + 1;
        int to = Math.min(c.doneBy.size(), from + max);
        JsonArray viewers = new JsonArray();
        for (String email : c.doneBy.subList(from, to)) {
            State.User u = r.state.user(email);
            JsonObject v = new JsonObject();
            v.addProperty("email", email);
            v.addProperty("viewedAt", c.doneAt.getOrDefault(email, c.timeCreate));
            v.addProperty("vipFlag", u == null ? "0" : u.vipFlag);
            v.addProperty("thumbUrl", u == null ? "" : u.thumbUrl);
            viewers.add(v);
        }
        JsonObject a = Server.ok();
        a.add("viewers", viewers);
        a.addProperty("lastViewerId", to >= c.doneBy.size() ? "-1" : c.doneBy.get(to - 1));
        return a;
    }

    static JsonObject create(Request r) {
        if (!Server.sign(r.param("millis", ""), r.user.accessToken).equalsIgnoreCase(r.param("checksum", "")))
            return Server.error(401, "Invalid token");
        String type = r.param("type"), key = priceKey(type);
        if (key == null) return Server.error(400, "Unknown campaign type");
        long min = Long.parseLong(r.state.setting("campaignMin")), max = Long.parseLong(r.state.setting("campaignMax"));
        long total;
        try {
            total = Long.parseLong(r.param("total", ""));
        } catch (NumberFormatException e) {
            total = -1;
        }
        if (total < min || total > max) return Server.error(400, "The count must be from " + min + " to " + max);
        long cost = total * Long.parseLong(r.state.setting(key));
        if (r.user.points() < cost) return Server.error(403, "Not enough coins: the campaign costs " + cost);
        long id = 0;
        for (State.Campaign c : r.state.campaigns) id = Math.max(id, Long.parseLong(c.campaignId));
        State.Campaign c = new State.Campaign();
        c.campaignId = String.valueOf(id + 1);
        c.userId = r.user.id;
        c.userName = r.param("userName", r.user.email);
        c.campaignType = type;
        c.sourceId = r.param("sourceId", "");
        c.sourceName = r.param("sourceName", "");
        c.thumb = r.param("thumbUrl", "");
        c.total = String.valueOf(total);
        c.progress = "0";
        c.timeCreate = String.valueOf(System.currentTimeMillis() / 1000);
        c.timeFinish = "";
        c.videoId = r.param("videoId", "");
        c.country = r.param("country", "");
        r.state.campaigns.add(c);
        JsonObject a = Server.ok();
        a.addProperty("point", r.user.addPoints(-cost));
        return a;
    }
}
