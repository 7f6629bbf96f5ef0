// Part of the small working replacement of the app's backend server (not in this repository),
// written from the app's calls.
package stubserver;

import com.google.gson.JsonObject;
import java.util.regex.Pattern;

/**
 * Store purchases: verifyPurchase. A purchase is recorded and granted only when the server can
 * check it: this app's package, a product it sells, an order id of Google Play's form, a purchase
 * token, and an order not seen before. Anything else is refused (400, 409 for a used order).
 */
public final class HomeRoutes {
    private HomeRoutes() {}

    public static final String PACKAGE = "dev.brasano.sub4subpaid";

    /** Google Play order ids: GPA.1234-5678-9012-34567, a subscription renewal adds "..N". */
    static final Pattern ORDER_ID = Pattern.compile("GPA\\.\\d{4}-\\d{4}-\\d{4}-\\d{5}(\\.\\.\\d+)?");

    /** The VIP subscription's store product id; the other products are the coin packages. */
    static final String VIP_PRODUCT = "sub_vip_item";

    static void register(Server s) {
        s.route("verifyPurchase", r -> {
            String orderId = r.param("orderId", ""), token = r.param("purchaseToken", ""), productId = r.param("productId");
            CoinRoutes.CoinPackage coins = CoinRoutes.coinPackage(r.state, productId);
            if (!PACKAGE.equals(r.param("packageName"))) return Server.error(400, "Purchase of another app");
            if (coins == null && !VIP_PRODUCT.equals(productId)) return Server.error(400, "Unknown product " + productId);
            if (!ORDER_ID.matcher(orderId).matches()) return Server.error(400, "Not a Google Play order id");
            if (token.isEmpty()) return Server.error(400, "No purchase token");
            for (State.Purchase p : r.state.purchases)
                if (p.orderId.equals(orderId)) return Server.error(409, "Order already used");
            State.Purchase p = new State.Purchase();
            p.email = r.user.email;
            p.productId = productId;
            p.orderId = orderId;
            p.purchaseToken = token;
            p.purchaseTime = r.param("purchaseTime", "0");
            if (coins == null) r.user.vipFlag = "1";
            else p.coin = String.valueOf(CoinRoutes.grantCoins(r, coins));
            r.state.purchases.add(p);
            return pointAnswer(r.user);
        });
    }

    /** OK with the user's coin balance (the app's UserPointResponse). */
    public static JsonObject pointAnswer(State.User u) {
        JsonObject a = Server.ok();
        a.addProperty("point", u.point);
        return a;
    }
}
