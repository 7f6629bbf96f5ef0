/*
 * Buys coins on PurchaseCoinActivity, opened from Home's buy-coin button: it checks the packages
 * and the special offer loaded from the stub server, then plays the store's part by calling the
 * activity's purchaseListener with hand-built BillingResult and Purchase objects. No billing
 * connection is available under Robolectric, so buy only gets the activity as far as selecting a
 * package; the injected purchase is then verified and credited through the stub server.
 * latestDialogWhenShown polls for the result dialog, which appears only after the server has
 * answered.
 */
package dev.brasano.sub4subpaid.point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dev.brasano.sub4subpaid.HomeActivity;
import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.TestSupport;
import stubserver.Server;
import unnamed.CoinPackageListResponse;
import unnamed.PrefUtils;

/** Buying coins as Home opens the coin screen: packages, offer, terms, billing, verification. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseCoinActivityTest {
    private static final String ORDER = "GPA.1111-2222-3333-44444";

    @Before
    public void signedIn() {
        TestSupport.freshServer();
        TestSupport.signIn("tester@example.com");
    }

    private static PurchaseCoinActivity fromHome() {
        HomeActivity home = TestSupport.start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.btn_buyCoin).performClick();
        PurchaseCoinActivity activity = TestSupport.start(PurchaseCoinActivity.class, shadowOf(home).getNextStartedActivity());
        // The intent has already been used to start the coin screen, so it is dropped from Home's
        // queue.
        shadowOf(home).clearNextStartedActivities();
        // The stub server lists four packages, and the list is ready once all four are in the
        // adapter.
        TestSupport.waitFor(() -> activity.adapter.getItemCount() == 4);
        return activity;
    }

    private static void layOut(RecyclerView list) {
        // A 2000-pixel window fits all four rows, so row can bind any of them without scrolling.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }

    private static View row(RecyclerView list, int position) {
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Purchase purchase(String sku, String orderId) throws Exception {
        // The purchase token is derived from the order id, so reusing an order id also repeats its
        // token.
        return new Purchase("{\"orderId\":\"" + orderId + "\",\"packageName\":\"dev.brasano.sub4subpaid\",\"productId\":\"" + sku
                + "\",\"purchaseTime\":1765000000000,\"purchaseState\":0,\"purchaseToken\":\"token-" + orderId + "\"}", "signature");
    }

    private static BillingResult result(int code, String debugMessage) {
        // Billing response codes used below: 0 is OK, 1 is user cancelled and 6 is error.
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(debugMessage).build();
    }

    /** Clicks the package's row and agrees to the terms, which queries the store for its product. */
    private static void buy(PurchaseCoinActivity activity, int position) {
        row(activity.recyclerView, position).performClick();
        Dialog terms = ShadowDialog.getLatestDialog();
        ((CheckBox) terms.findViewById(R.id.cbAgree)).setChecked(true);
        terms.findViewById(R.id.btnOk).performClick();
        // Running the looper's posted tasks lets the terms dialog finish closing before isShowing
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(terms.isShowing());
    }

    private static Dialog latestDialogWhenShown() {
        // Only the result dialog has tv_coin, which tells it apart from the terms dialog that is
        // still the latest until the server answers.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_coin) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void buysAPackageWhosePurchaseTheServerVerifies() throws Exception {
        PurchaseCoinActivity activity = fromHome();
        assertEquals("500", activity.tvCoin.getText().toString());
        List<String> texts = TestSupport.texts(row(activity.recyclerView, 1));
        // Row 1 shows 500 coins plus a 50 bonus, 550 in all, and VIP users get 550 × 1.2 = 660.
        assertTrue(texts.toString(), texts.containsAll(List.of("550", "500", "50", "VIP User +20% = 660 $")));
        // the special offer: its coins, the struck-through price and the countdown to midnight UTC
        assertEquals(View.VISIBLE, activity.rlSpecialInfo.getVisibility());
        assertEquals("1500 coins", activity.tvSpecialCoin.getText().toString());
        // The original 1200 coins are shown struck through beside the offer's 1500.
        assertEquals("1200 coins", activity.originCoin.getText().toString());
        assertTrue((activity.originCoin.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.tvCountdown.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));

        // the terms must be agreed to; then billing is asked, which is unavailable here: nothing is paid
        row(activity.recyclerView, 1).performClick();
        Dialog terms = ShadowDialog.getLatestDialog();
        // With cbAgree unchecked, OK only raises a toast and the terms stay open.
        terms.findViewById(R.id.btnOk).performClick();
        assertEquals(activity.getString(R.string.str_pls_check_term), ShadowToast.getTextOfLatestToast());
        assertTrue(terms.isShowing());
        buy(activity, 1);
        // Row 1 is the package with itemId "2"; no store screen starts and the server still holds
        // 500 coins.
        assertEquals("2", activity.selectedItem.itemId);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(500, Server.state().points("tester@example.com"));

        // the store's purchase (handed by the test) is verified, credited and shown
        activity.purchaseListener.onPurchasesUpdated(result(0, ""), Collections.singletonList(purchase("coin_pack_500", ORDER)));
        Dialog done = latestDialogWhenShown();
        assertEquals(activity.getString(R.string.update_coin_success), ((TextView) done.findViewById(R.id.tvContent)).getText().toString());
        assertEquals("1050", ((TextView) done.findViewById(R.id.tv_coin)).getText().toString());
        assertEquals("1050", activity.tvCoin.getText().toString());
        assertEquals("1050", PrefUtils.getString("pref_user_point"));
        assertEquals(1050, Server.state().points("tester@example.com"));
        assertEquals("550", Server.state().purchases.get(0).coin);
        done.findViewById(R.id.btnOk).performClick();
        assertFalse(done.isShowing());

        // the offer panel buys the package on offer
        activity.rlSpecialInfo.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("3", activity.pendingItem.itemId);
    }

    @Test
    public void anAnswerWithoutAPackageListEmptiesTheListAndHidesTheOffer() {
        PurchaseCoinActivity activity = fromHome();
        // Calling the callback directly with an empty response stands in for a server answer that
        // has no package list.
        new PurchaseCoinActivityCallback(activity).onSuccess(new CoinPackageListResponse());
        layOut(activity.recyclerView);
        assertEquals(0, activity.recyclerView.getChildCount());
        assertEquals(View.GONE, activity.rlSpecialInfo.getVisibility());
    }

    @Test
    public void cancelledFailedRefusedAndForeignPurchasesShowTheirMessages() throws Exception {
        PurchaseCoinActivity activity = fromHome();
        // Each failing response code shows its own toast, and no purchase list is needed.
        activity.purchaseListener.onPurchasesUpdated(result(1, ""), null);
        assertEquals("Buy coin cancel", ShadowToast.getTextOfLatestToast());
        activity.purchaseListener.onPurchasesUpdated(result(6, ""), null);
        assertEquals("Buy coin error", ShadowToast.getTextOfLatestToast());

        // a second use of an order is refused: the update-error dialog offers the support e-mail
        buy(activity, 0);
        activity.purchaseListener.onPurchasesUpdated(result(0, ""), Collections.singletonList(purchase("coin_pack_100", ORDER)));
        latestDialogWhenShown().dismiss();
        activity.purchaseListener.onPurchasesUpdated(result(0, ""), Collections.singletonList(purchase("coin_pack_100", ORDER)));
        Dialog refused = latestDialogWhenShown();
        assertEquals(activity.getString(R.string.update_error), ((TextView) refused.findViewById(R.id.tvContent)).getText().toString());
        assertEquals(View.GONE, refused.findViewById(R.id.tv_coin).getVisibility());
        assertEquals(600, Server.state().points("tester@example.com"));
        refused.findViewById(R.id.btnOk).performClick();
        // OK on the refusal starts a wrapping intent whose EXTRA_INTENT is the support mail, whose
        // text names the order and the SKU.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("OrderID: " + ORDER));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("SKU: coin_pack_100"));

        // an order id that is not Google Play's is not sent
        activity.purchaseListener.onPurchasesUpdated(result(0, ""), Collections.singletonList(purchase("coin_pack_100", "12345.1")));
        assertEquals(activity.getString(R.string.stop_hacking),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // The refused order id is neither credited nor stored, so only the first ORDER purchase
        // stays on the server.
        assertEquals(1, Server.state().purchases.size());
    }
}
