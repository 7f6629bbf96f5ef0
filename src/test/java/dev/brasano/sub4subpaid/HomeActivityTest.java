/*
 * Drives HomeActivity under Robolectric against the in-process stub server. Each test starts from
 * fresh server data with a signed-in user, then presses views, menu items and dialog buttons.
 * Afterwards it checks the activity's views and fields, the next intent the shadow recorded,
 * stored preferences, or the server's State. Dialog clicks are followed by idling the main looper
 * so that posted work runs before the asserts. The purchase tests call the billing listener
 * directly with hand-built Purchase objects.
 */
package dev.brasano.sub4subpaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.material.navigation.NavigationView;

import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dev.brasano.sub4subpaid.app_utils.AppConstant.CampaignType;
import dev.brasano.sub4subpaid.country.CountryActivity;
import dev.brasano.sub4subpaid.earn_point.CommentActivity;
import dev.brasano.sub4subpaid.earn_point.SubscribeActivity;
import dev.brasano.sub4subpaid.earn_point.ViewActivity;
import dev.brasano.sub4subpaid.earn_point.ViewLikeActivity;
import dev.brasano.sub4subpaid.earn_point.ViewShortVideoActivity;
import dev.brasano.sub4subpaid.my_account.MyCampaignActivity;
import dev.brasano.sub4subpaid.my_account.newcampaign.SearchActivity;
import dev.brasano.sub4subpaid.my_profile.MyProfileActivity;
import dev.brasano.sub4subpaid.point.PurchaseCoinActivity;
import dev.brasano.sub4subpaid.terms.AppRuleActivity;
import dev.brasano.sub4subpaid.terms.FAQActivity;
import dev.brasano.sub4subpaid.user_reward.SubcribeRewardActivity;
import stubserver.Server;
import stubserver.State;
import unnamed.BaseActivity;
import unnamed.Formatters;
import unnamed.InitialsDrawable;
import unnamed.PrefUtils;

/** Home as the app starts it after login: account, buttons, drawer, country, back, VIP purchase. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * This order id is sent twice in the refusal test; by the second time, the server already
     * holds it in its purchases.
     */
    private static final String ORDER = "GPA.1234-5678-9012-34567";

    @Before
    public void signedIn() {
        TestSupport.freshServer();
        TestSupport.signIn("tester@example.com");
        S2Application.country = "US";
    }

    /** Home started as login starts it, without its notification-permission request in the started list. */
    private static HomeActivity home() {
        HomeActivity home = TestSupport.start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // The list is emptied so that opened, which takes one intent off the list, returns the
        // screen started by a later click rather than something queued during startup.
        shadowOf(home).clearNextStartedActivities();
        return home;
    }

    private static String opened(HomeActivity home) {
        Intent next = shadowOf(home).getNextStartedActivity();
        // Returns null when nothing was started; otherwise it returns the class name, which
        // callers compare with the expected screen's name.
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // A click may post work such as a dismissal to the main looper, and idling runs that work
        // before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheAccountAndEachButtonOpensItsScreen() {
        HomeActivity home = home();
        // The header comes from the signed-in user's server record: the email and 500 coins.
        assertEquals("tester@example.com", ((TextView) home.findViewById(R.id.tvEmail)).getText().toString());
        assertEquals("500", home.coinView.getText().toString());
        // The join time is stored in epoch seconds, so the expected text multiplies it by 1000 for
        // formatDate.
        assertEquals("Joined : " + Formatters.formatDate(1672531200L * 1000), home.jointAtView.getText().toString());
        assertEquals(View.GONE, home.vipView.getVisibility());
        assertEquals("🇺🇸", home.countryEmojiView.getText().toString());
        assertTrue(((ImageView) home.findViewById(R.id.ivAccountThumb)).getDrawable() instanceof InitialsDrawable);

        // The arrays are parallel: buttons[i] must open screens[i]. Each check takes that click's
        // intent off the list, so the next check sees only the next click.
        int[] buttons = {R.id.btn_buyCoin, R.id.btn_fav_channel, R.id.btn_view_like, R.id.btn_view, R.id.btn_comment,
                R.id.btn_short, R.id.btn_myCampaign};
        Class<?>[] screens = {PurchaseCoinActivity.class, SubscribeActivity.class, ViewLikeActivity.class, ViewActivity.class,
                CommentActivity.class, ViewShortVideoActivity.class, MyCampaignActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), opened(home));
        }
        NavigationView nav = home.findViewById(R.id.nav_view);
        // The drawer header's thumbnail opens the profile without the drawer being opened first.
        nav.getHeaderView(0).findViewById(R.id.ivThumb).performClick();
        assertEquals(MyProfileActivity.class.getName(), opened(home));
    }

    @Test
    public void theDrawerOpensAndItsItemsAndTheRanksRowOpenTheirScreens() {
        HomeActivity home = home();
        DrawerLayout drawer = home.drawerLayout;
        // The drawer toggle is found as an ImageButton child of the toolbar rather than by id.
        for (int i = 0; i < home.toolbar.getChildCount(); i++) {
            if (home.toolbar.getChildAt(i) instanceof ImageButton) home.toolbar.getChildAt(i).performClick(); // the toggle
        }
        // One simulated second lets the open animation's posted steps run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll(); // what the next frame would do: the slide ends open
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        NavigationView nav = home.findViewById(R.id.nav_view);
        // performIdentifierAction runs the item's selection handler as a tap would; flags 0 asks
        // for no extra behaviour.
        nav.getMenu().performIdentifierAction(R.id.nav_faq, 0);
        assertEquals(FAQActivity.class.getName(), opened(home));
        nav.getMenu().performIdentifierAction(R.id.nav_app_rule, 0);
        assertEquals(AppRuleActivity.class.getName(), opened(home));
        nav.getHeaderView(0).findViewById(R.id.lnrNaviLeaderBoard).performClick();
        assertEquals(SubcribeRewardActivity.class.getName(), opened(home));
    }

    @Test
    public void aLocaleCountryInTheListIsOfferedAndStored() {
        // An empty country makes Home ask for one, and the fr-FR qualifier supplies a locale
        // country that the list contains.
        S2Application.country = "";
        RuntimeEnvironment.setQualifiers("fr-rFR");
        HomeActivity home = home();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("France", ((TextView) dialog.findViewById(R.id.countryName)).getText().toString());
        // One tap must update three places that have to agree: the S2Application field, the stored
        // preference and the header emoji, which becomes visible.
        click(dialog, R.id.foundedCountry);
        assertFalse(dialog.isShowing());
        assertEquals("FR", S2Application.country);
        assertEquals("FR", PrefUtils.getString("pref_country"));
        assertEquals("🇫🇷", home.countryEmojiView.getText().toString());
        assertEquals(View.VISIBLE, home.countryEmojiView.getVisibility());
    }

    @Test
    public void anotherLocaleOpensTheCountryListWhoseChoiceHomeShows() {
        S2Application.country = "";
        // Unlike fr-FR, this locale yields no suggested row, so the prompt's only path is OK,
        // which leads to the full list.
        RuntimeEnvironment.setQualifiers("is-rIS");
        // Home is built through a controller rather than TestSupport so that the test can pause
        // and resume it around the list screen.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        HomeActivity home = controller.get();
        shadowOf(home).clearNextStartedActivities();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.llCountryItem).getVisibility());
        click(dialog, R.id.btnOk);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CountryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(View.GONE, home.countryEmojiView.getVisibility());

        // Home is paused as if the country screen covers it; the later resume is what brings the
        // stored choice into the header.
        controller.pause();
        CountryActivity list = TestSupport.start(CountryActivity.class, next);
        ((EditText) list.findViewById(R.id.edt)).setText("viet");
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // RecyclerView creates row holders only after layout, so the test measures and lays it out
        // by hand before asking for position 0.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a row opens a confirmation dialog; pressing its OK stores the code and finishes
        // the list screen.
        click(ShadowDialog.getLatestDialog(), R.id.btnOk);
        assertTrue(list.isFinishing());
        assertEquals("VN", PrefUtils.getString("pref_country"));
        controller.resume();
        assertEquals("🇻🇳", home.countryEmojiView.getText().toString());
    }

    @Test
    public void backShowsTheRatingDialog() {
        HomeActivity home = home();
        // With no stored don't-show flag, back opens the rating dialog instead of exiting.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog, R.id.star3);
        assertEquals(3, home.currentStep);
        // Each star's background is compared by the drawable resource it was created from: stars
        // up to the pressed one are yellow, and the rest are gray.
        assertEquals(R.drawable.ic_star_yellow, shadowOf(((ImageView) dialog.findViewById(R.id.star3)).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.ic_star_gray, shadowOf(((ImageView) dialog.findViewById(R.id.star4)).getBackground()).getCreatedFromResId());
        // A lower press must gray the stars above it, here star 2.
        click(dialog, R.id.star1);
        assertEquals(R.drawable.ic_star_gray, shadowOf(((ImageView) dialog.findViewById(R.id.star2)).getBackground()).getCreatedFromResId());

        // The checkbox stores the don't-show flag, using preference file and key names read from
        // string resources.
        click(dialog, R.id.checkbox);
        assertTrue(home.getSharedPreferences(home.getString(R.string.pref_show_vote), Context.MODE_PRIVATE)
                .getBoolean(home.getString(R.string.str_show_vote_dialog), false));
        click(dialog, R.id.agree);
        assertFalse(dialog.isShowing());
        // Agree starts the store intent for the app's package and leaves Home running.
        assertEquals("market://details?id=dev.brasano.sub4subpaid", shadowOf(home).getNextStartedActivity().getDataString());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        click(ShadowDialog.getLatestDialog(), R.id.dismiss);
        assertTrue(home.isFinishing());
    }

    @Test
    public void onceTheFlagIsSetTwoBacksWithinTwoSecondsExit() {
        // These literal names must equal the pref_show_vote and str_show_vote_dialog string values
        // that Home reads.
        RuntimeEnvironment.getApplication().getSharedPreferences("pref_show_vote", Context.MODE_PRIVATE).edit()
                .putBoolean("str_show_vote_dialog", true).commit();
        HomeActivity home = home();
        home.onBackPressed();
        assertEquals(home.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        // 2.1 seconds is past the two-second window, so the next back starts a new window and only
        // shows the toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void theCampaignTypeDialogStartsTheSearchWithTheChosenType() {
        HomeActivity home = home();
        home.findViewById(R.id.btn_campaign).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioGroup) dialog.findViewById(R.id.radioGroup)).check(R.id.radioBtnView);
        click(dialog, R.id.agree);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(CampaignType.VIEW, next.getSerializableExtra("CampaignType"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void viewModeOffHidesTheViewButtonsAndCampaignTypes() {
        // The flag is set before Home starts, because the buttons' visibility is checked right
        // after start.
        S2Application.enableViewMode = "0";
        HomeActivity home = home();
        assertEquals(View.GONE, home.findViewById(R.id.btn_view).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.btn_view_like).getVisibility());
        home.findViewById(R.id.btn_campaign).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.radioBtnViewLike).getVisibility());
        // Dismiss closes the type dialog and starts nothing.
        click(dialog, R.id.dismiss);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    private static Purchase purchase(String orderId) throws Exception {
        // Builds the JSON that Purchase parses: the order id also makes the token unique, and
        // acknowledged false marks a purchase not yet acknowledged.
        String json = "{\"orderId\":\"" + orderId + "\",\"packageName\":\"dev.brasano.sub4subpaid\",\"productId\":\"sub_vip_item\","
                + "\"purchaseTime\":1700000000000,\"purchaseState\":0,\"purchaseToken\":\"token-" + orderId + "\",\"acknowledged\":false}";
        return new Purchase(json, "signature");
    }

    /**
     * In BillingClient's response codes, 0 is OK, 1 is user-cancelled and 3 is billing
     * unavailable.
     */
    private static BillingResult result(int code, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(debugMessage).build();
    }

    @Test
    public void aVipPurchaseIsVerifiedByTheServerAndMakesTheUserVip() throws Exception {
        HomeActivity home = home();
        // Calls the listener the way the billing library would after a purchase flow.
        home.purchaseListener.onPurchasesUpdated(result(0, ""), Collections.singletonList(purchase(ORDER)));
        // waitFor blocks until the server's answer has set the static VIP flag to "1".
        TestSupport.waitFor(() -> "1".equals(S2Application.vipFlag));
        assertEquals(View.VISIBLE, home.vipView.getVisibility());
        assertEquals(home.getString(R.string.vip_success), ShadowToast.getTextOfLatestToast());
        // Server.state() reads the stub server's data, so both sides of the verification are
        // checked.
        State state = Server.state();
        assertEquals("1", state.user("tester@example.com").vipFlag);
        assertEquals(ORDER, state.purchases.get(0).orderId);
    }

    @Test
    public void aRefusedPurchaseOffersTheSupportMailAndAFakeOrderTheErrorDialog() throws Exception {
        HomeActivity home = home();
        home.purchaseListener.onPurchasesUpdated(result(0, ""), Collections.singletonList(purchase(ORDER)));
        TestSupport.waitFor(() -> "1".equals(S2Application.vipFlag));
        // Resetting the local flag sends the second, identical purchase through the same
        // verification request.
        S2Application.vipFlag = "0";
        home.purchaseListener.onPurchasesUpdated(result(0, ""), Collections.singletonList(purchase(ORDER)));
        TestSupport.waitFor(() -> !((BaseActivity) home).progressDialog.isShowing()); // the answer arrived
        // The refusal arrives as a custom dialog whose text sits in tvContent.
        Dialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.update_error), ((TextView) refused.findViewById(R.id.tvContent)).getText().toString());
        // OK on the refusal starts a chooser whose wrapped mail intent quotes the order id.
        click(refused, R.id.btnOk);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("OrderID: " + ORDER));

        // This order id is refused locally: the alert is already showing when the call returns,
        // and the server still holds only the first purchase.
        home.purchaseListener.onPurchasesUpdated(result(0, ""), Collections.singletonList(purchase("12999763169054705758.1")));
        assertEquals(home.getString(R.string.stop_hacking), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(1, Server.state().purchases.size());

        // Non-OK codes with no purchases only show a toast: a cancel gets a fixed text, and other
        // errors show the debug message.
        home.purchaseListener.onPurchasesUpdated(result(1, ""), null);
        assertEquals("Buy coin cancel", ShadowToast.getTextOfLatestToast());
        home.purchaseListener.onPurchasesUpdated(result(3, "Billing unavailable"), null);
        assertEquals("Billing unavailable", ShadowToast.getTextOfLatestToast());
    }
}
