// Part of the small working replacement of the app's backend server (not in this repository),
// written from the app's calls.
package stubserver;

import com.google.gson.JsonObject;
import java.util.Map;
import java.util.UUID;

/** Sign-in and session calls: login, restoreSession, reportLogin, claimReward. */
public final class SessionRoutes {
    private SessionRoutes() {}

    static void register(Server s) {
        // The app's checksum needs the APK signature and a key from native-lib, which this
        // repository does not have: the server cannot verify it, so login always refuses.
        s.route("login", Server.Access.OPEN,
                r -> Server.error(403, "Cannot verify the app's integrity checksum"));
        s.route("restoreSession", Server.Access.SIGNED_ANY_SESSION, r -> {
            r.user.accessToken = UUID.randomUUID().toString().replace("-", "");
            r.user.sessionExpired = false;
            return loginAnswer(r.user);
        });
        s.route("reportLogin", r -> {
            r.user.lastLoginAt = String.valueOf(System.currentTimeMillis() / 1000);
            return loginAnswer(r.user);
        });
        // The reward dialog's button: a waiting weekly reward is credited once.
        s.route("claimReward", r -> {
            State.Weekly w = r.user.weeklyRewarded;
            if (w.status == 1) {
                r.user.addPoints(Long.parseLong(w.coin));
                w.status = 0;
            }
            JsonObject a = Server.ok();
            a.addProperty("point", r.user.point);
            return a;
        });
    }

    /**
     * The answer of a successful sign-in (a new JsonObject): every setting at the top level, the
     * user's accessToken, "userInfor", "weeklyRewarded", code 200. Tests use it to build the state
     * LoginActivity's success path stores.
     */
    public static JsonObject loginAnswer(State.User u) {
        synchronized (Server.class) {
            JsonObject a = new JsonObject();
            for (Map.Entry<String, com.google.gson.JsonElement> e : Server.state().settings.entrySet())
                a.add(e.getKey(), e.getValue().deepCopy());
            a.addProperty("accessToken", u.accessToken);
            JsonObject info = new JsonObject();
            info.addProperty("id", u.id);
            info.addProperty("email", u.email);
            info.addProperty("point", u.point);
            info.addProperty("joinAt", u.joinAt);
            info.addProperty("isUpdated", u.isUpdated);
            info.addProperty("blockStatus", u.blockStatus);
            info.addProperty("vipFlag", u.vipFlag);
            info.addProperty("thumbUrl", u.thumbUrl);
            info.addProperty("country", u.country);
            a.add("userInfor", info);
            JsonObject w = new JsonObject();
            w.addProperty("status", u.weeklyRewarded.status);
            w.addProperty("rank", u.weeklyRewarded.rank);
            w.addProperty("coin", u.weeklyRewarded.coin);
            a.add("weeklyRewarded", w);
            a.addProperty("code", 200);
            a.addProperty("message", "OK");
            return a;
        }
    }
}
