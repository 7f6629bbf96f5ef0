/*
 * Main screen of the app. It shows account data read from preferences, routes home-button and
 * drawer clicks to other activities, and opens either the country picker or a loading dialog
 * depending on application state. onCreate wires the views, starts the Play Billing connection,
 * forwards notification extras to NotiActivity and asks for the notification permission. onResume
 * refreshes the VIP badge, coin count, join date and country emoji on every return, and onDestroy
 * ends the billing connection. purchaseListener handles results of purchase flows on billingClient
 * by verifying and acknowledging the VIP product, and the back key either exits on a double press
 * or opens a rating dialog, depending on a saved flag.
 */
package dev.brasano.sub4subpaid;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.Picasso;

import dev.brasano.sub4subpaid.earn_point.CommentActivity;
import dev.brasano.sub4subpaid.earn_point.SubscribeActivity;
import dev.brasano.sub4subpaid.earn_point.ViewActivity;
import dev.brasano.sub4subpaid.earn_point.ViewLikeActivity;
import dev.brasano.sub4subpaid.earn_point.ViewShortVideoActivity;
import dev.brasano.sub4subpaid.my_account.CancelDialogListener;
import dev.brasano.sub4subpaid.my_account.MyCampaignActivity;
import dev.brasano.sub4subpaid.my_profile.MyProfileActivity;
import dev.brasano.sub4subpaid.noti.NotiActivity;
import dev.brasano.sub4subpaid.point.BillingSetupListener;
import dev.brasano.sub4subpaid.point.PurchaseCoinActivity;
import dev.brasano.sub4subpaid.terms.AppRuleActivity;
import dev.brasano.sub4subpaid.terms.FAQActivity;
import dev.brasano.sub4subpaid.user_reward.SubcribeRewardActivity;
import dev.brasano.sub4subpaid.views.CircleImageView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import unnamed.AcknowledgeListener;
import unnamed.ApiClient;
import unnamed.BaseActivity;
import unnamed.CampaignTypeOkListener;
import unnamed.CheckboxChangeListener;
import unnamed.FoundCountryClickListener;
import unnamed.Formatters;
import unnamed.InitialsDrawable;
import unnamed.LoadingCancelListener;
import unnamed.LoadingDialog;
import unnamed.OtherCountryClickListener;
import unnamed.PermissionResultCallback;
import unnamed.PrefUtils;
import unnamed.PurchaseInfo;
import unnamed.PurchaseVerifyCallback;
import unnamed.Star2ClickListener;
import unnamed.Star3ClickListener;
import unnamed.Star4ClickListener;
import unnamed.Star5ClickListener;
import unnamed.StarRatingListener;
import unnamed.UpdateCoinOkListener;
import unnamed.VoteAgreeListener;
import unnamed.VoteDismissListener;

public class HomeActivity extends BaseActivity implements View.OnClickListener
        , NavigationView.OnNavigationItemSelectedListener {
    /**
     * Set to this in onCreate and passed to dialogs, intents and helper listeners as their
     * context. It is null before onCreate runs, so openPlayStore, showUpdateCoinDialog and the
     * dialogs here need the activity to be created first.
     */
    public HomeActivity self;
    public DrawerLayout drawerLayout;
    private List<String> campaignList = new ArrayList<>();
    private List<String> subscribeList = new ArrayList<>();
    public TextView countryEmojiView;

    @Override
    public final boolean hasHomeButton() {
        return false;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.home_activity;
    }

    /**
     * Read once when the activity is constructed, so a later change to S2Application.enableViewMode is
     * not seen until the activity is recreated. "0" hides the view and view-like features here and
     * in the campaign-type dialog.
     */
    public final String viewMode = S2Application.enableViewMode;

    /**
     * Looks up the emoji by the upper-cased country code, so "vn" and "VN" find the same entry.
     * S2Application.country must not be null here. The view is hidden only when that code is
     * empty, not when the map has no entry for it.
     */
    public final void setCountryEmojiText(){
        String emoji = S2Application.countryEmojis.get(S2Application.country.toUpperCase(Locale.ROOT));
        countryEmojiView.setText(emoji);
        countryEmojiView.setVisibility(TextUtils.isEmpty(S2Application.country) ? View.GONE : View.VISIBLE);
    }
    public final void openPlayStore() {
        Uri uri = Uri.parse("market://details?id=" + self.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // Of these flags, NO_HISTORY keeps the store screen out of this app's history once the
        // user navigates away from it.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + self.getPackageName())));
        }
    }

    /**
     * Grays all five stars. To show a rating of n, call this first and then call fillStarRating
     * with the first n stars, because fillStarRating never grays a star.
     */
    public final void resetStarRating(ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5) {
        star1.setBackground(self.getResources().getDrawable(R.drawable.ic_star_gray));
        star2.setBackground(self.getResources().getDrawable(R.drawable.ic_star_gray));
        star3.setBackground(self.getResources().getDrawable(R.drawable.ic_star_gray));
        star4.setBackground(self.getResources().getDrawable(R.drawable.ic_star_gray));
        star5.setBackground(self.getResources().getDrawable(R.drawable.ic_star_gray));
    }

    /**
     * Colors every star in the list yellow and leaves the others as they were; an empty list
     * changes nothing.
     */
    public final void fillStarRating(ArrayList<ImageView> listStar) {
        for (int i = 0; i < listStar.size(); i++) {
            listStar.get(i).setBackground(self.getResources().getDrawable(R.drawable.ic_star_yellow));
        }
    }

    /**
     * Offers the device locale's country as a one-tap choice if the resource arrays contain it,
     * and otherwise shows only an OK row. Each path goes through a listener that receives the
     * dialog. The dialog cannot be dismissed by back or by an outside touch, so the user must act
     * through one of those listeners.
     */
    public final void showCountrySelectDialog() {
        // Lấy mã của đất nước hiện tại từ Locale
        Locale currentLocale = getResources().getConfiguration().locale;
        String countryCode = currentLocale.getCountry();
        boolean isFoundCountry = false;
        String countryName = "";
        String countryEmoji = "";

        // Lấy danh sách tên các quốc gia
        String[] countryNamesArray = getResources().getStringArray(R.array.country_arrays);

        // Lấy danh sách mã các quốc gia
        String[] countryCodesArray = getResources().getStringArray(R.array.country_code_arrays);

        // Lấy danh sách emoji các quốc gia (theo cùng thứ tự)
        String[] countryEmojisArray = getResources().getStringArray(R.array.country_emoji_arrays);

        // Chuyển mảng thành danh sách để sử dụng dễ dàng
        List<String> countryNamesList = new ArrayList<>(Arrays.asList(countryNamesArray));
        List<String> countryCodesList = new ArrayList<>(Arrays.asList(countryCodesArray));
        List<String> countryEmojiList = new ArrayList<>(Arrays.asList(countryEmojisArray));

        // Tìm tên quốc gia tương ứng với mã hiện tại, bỏ qua phần tử đầu tiên
        for (int i = 1; i < countryCodesList.size(); i++) {
            // The three arrays are read by the same index, so they must keep the same order and
            // length. For example, a locale country "vn" matches a code entry "VN" because case is
            // ignored, and the first match wins.
            if (countryCodesList.get(i).equalsIgnoreCase(countryCode)) {
                countryName = countryNamesList.get(i);  // Lấy tên quốc gia
                countryEmoji = countryEmojiList.get(i); // Lấy emoji tương ứng
                isFoundCountry = true;
                break;
            }
        }

        androidx.appcompat.app.AlertDialog.Builder builder= new androidx.appcompat.app.AlertDialog.Builder(self);
        LayoutInflater inflater = LayoutInflater.from(self);
        View dialogLayout = inflater.inflate(R.layout.dialog_select_country, null);

        TextView tvTitle = dialogLayout.findViewById(R.id.tvTitle);
        tvTitle.setText(R.string.select_country);

        TextView tvContent = dialogLayout.findViewById(R.id.tvContent);
        tvContent.setText(R.string.content_country);

        TextView tvCountryEmo = dialogLayout.findViewById(R.id.tvCountryEmo);
        tvCountryEmo.setText(countryEmoji);

        Button btnOk = dialogLayout.findViewById(R.id.btnOk);

        builder.setView(dialogLayout);
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        // Set again below when no country is found; when one is found the OK row is hidden.
        btnOk.setOnClickListener(new OtherCountryClickListener(self, dialog));

        // When a country is found, its row and an "other" row replace the OK row, and tapping the
        // row passes the detected code to FoundCountryClickListener.
        if (isFoundCountry) {
            dialogLayout.findViewById(R.id.llCountryItem).setVisibility(View.VISIBLE);
            dialogLayout.findViewById(R.id.rlOk).setVisibility(View.GONE);
            //found country click
            View llFoundedCountry = dialogLayout.findViewById(R.id.foundedCountry);
            llFoundedCountry.setOnClickListener(new FoundCountryClickListener(self, countryCode, dialog));
            //other select click
            View llOther = dialogLayout.findViewById(R.id.llOther);
            llOther.setOnClickListener(new OtherCountryClickListener(self, dialog));
            TextView tv = dialogLayout.findViewById(R.id.countryName);
            tv.setText(countryName);
        } else {
            dialogLayout.findViewById(R.id.llCountryItem).setVisibility(View.GONE);
            dialogLayout.findViewById(R.id.rlOk).setVisibility(View.VISIBLE);
            //Ok click
            btnOk.setOnClickListener(new OtherCountryClickListener(self, dialog));
        }
        // With both settings off, neither the back key nor a tap outside the dialog can close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Called from purchaseListener when an order ID lacks the expected prefix. On API 21 and above
     * it uses the Material alert theme and on older versions the default theme, with the same
     * title, message and a button that only closes the dialog.
     */
    public final void showErrorDialog() {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert)
                    .setTitle(getString(R.string.error))
                    .setMessage(getString(R.string.stop_hacking))
                    .setPositiveButton(android.R.string.yes, new EmptyDialogClickListener())
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.error))
                    .setMessage(getString(R.string.stop_hacking))
                    .setPositiveButton(android.R.string.yes, new EmptyDialogClickListener())
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }
    }
    public LoadingDialog progressDialog;
    /**
     * Counts back presses inside the two-second window used by onBackPressed; the delayed task
     * resets it to 0.
     */
    public int backPressCount = 0;
    /**
     * Loaded in onCreate from the vote preference file. When true, back needs a double press to
     * exit; when false, back opens the rating dialog instead of leaving.
     */
    public boolean showVoteDialog = false;
    public int currentStep = 1;

    @Override
    public final void onBackPressed() {
        // Trace: the first press sets backPressCount to 1, shows the toast and schedules a reset.
        // A second press within 2 s raises it to 2 and leaves through the superclass. A press
        // after the reset starts over at 1.
        if (showVoteDialog) {
            // Nếu người dùng nhấn back 2 lần liên tiếp trong 2s thì mới thoát
            backPressCount++;
            if (backPressCount < 2) {
                showToastRes(R.string.press_again_to_exit);
                // Reset lại số lần nhấn sau 2s
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressCount = 0;
                    }
                }, 2000); // 2s chờ đợi
            } else {
                super.onBackPressed();
            }
        } else {
            // While the flag is false, every back press builds a new rating dialog and the
            // superclass is never called, so the screen stays open. VoteAgreeListener and
            // VoteDismissListener receive the dialog.
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(self);
            LayoutInflater inflater = LayoutInflater.from(self);
            View dialogLayout = inflater.inflate(R.layout.activity_vote_dialog, null);

            Button btnAgree = dialogLayout.findViewById(R.id.agree);
            CheckBox cbDontShowAgain = dialogLayout.findViewById(R.id.checkbox);
            Button btnDismiss = dialogLayout.findViewById(R.id.dismiss);

            ImageView star1 = dialogLayout.findViewById(R.id.star1);
            ImageView star2 = dialogLayout.findViewById(R.id.star2);
            ImageView star3 = dialogLayout.findViewById(R.id.star3);
            ImageView star4 = dialogLayout.findViewById(R.id.star4);
            ImageView star5 = dialogLayout.findViewById(R.id.star5);

            // Each star gets its own listener class along with the activity and the full row of
            // five stars.
            star1.setOnClickListener(new StarRatingListener(self, star1, star2, star3, star4, star5));
            star2.setOnClickListener(new Star2ClickListener(self, star1, star2, star3, star4, star5));
            star3.setOnClickListener(new Star3ClickListener(self, star1, star2, star3, star4, star5));
            star4.setOnClickListener(new Star4ClickListener(self, star1, star2, star3, star4, star5));
            star5.setOnClickListener(new Star5ClickListener(self, star1, star2, star3, star4, star5));

            builder.setCustomTitle(dialogLayout);
            androidx.appcompat.app.AlertDialog dialog = builder.create();
            dialog.show();

            cbDontShowAgain.setOnCheckedChangeListener(new CheckboxChangeListener(self));

            btnAgree.setOnClickListener(new VoteAgreeListener(self, dialog));
            btnDismiss.setOnClickListener(new VoteDismissListener(self, dialog));
        }
    }

    public TextView coinView, vipView, jointAtView;
    public WebView checkWebView;

    /**
     * One handler for the home buttons and the drawer-header views registered in onCreate, and an
     * id with no case here does nothing. The intent variable declared in the first case is reused
     * by later cases because a switch body is a single scope.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ivThumb:
                Intent intent = new Intent(self, MyProfileActivity.class);
                startActivity(intent);
                // Views in the drawer header close the drawer after launching; the home buttons
                // leave the drawer as it is.
                drawerLayout.closeDrawers();
                break;
            case R.id.lnrNaviLeaderBoard:
                startActivity(new Intent(self, SubcribeRewardActivity.class));
                drawerLayout.closeDrawers();
                break;
            case R.id.btn_buyCoin:
                intent = new Intent(self, PurchaseCoinActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_fav_channel:
                intent = new Intent(self, SubscribeActivity.class);
                intent.putExtra("isSubscribe", false);
                startActivity(intent);
                break;
            case R.id.btn_campaign:
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                LayoutInflater inflater = LayoutInflater.from(this);
                View dialogLayout = inflater.inflate(R.layout.dialog_select_campaign_type, null);

                Button btnAgree = dialogLayout.findViewById(R.id.agree);
                Button btnDismiss = dialogLayout.findViewById(R.id.dismiss);
                RadioGroup radioGroup = dialogLayout.findViewById(R.id.radioGroup);
                // Matches onCreate: when viewMode is "0", the view and view-like campaign types
                // cannot be picked in this dialog either.
                if(viewMode.equals("0")){
                    dialogLayout.findViewById(R.id.radioBtnView).setVisibility(View.GONE);
                    dialogLayout.findViewById(R.id.radioBtnViewLike).setVisibility(View.GONE);
                }

                builder.setCustomTitle(dialogLayout);
                androidx.appcompat.app.AlertDialog dialog = builder.create();
                dialog.show();

                btnAgree.setOnClickListener(new CampaignTypeOkListener(this, dialog, radioGroup));
                btnDismiss.setOnClickListener(new CancelDialogListener(dialog));
                break;
            case R.id.btn_view_like:
                startActivity(new Intent(self, ViewLikeActivity.class));
                break;
            case R.id.btn_view:
                startActivity(new Intent(self, ViewActivity.class));
                break;
            case R.id.btn_comment:
                startActivity(new Intent(self, CommentActivity.class));
                break;
            case R.id.btn_short:
                startActivity(new Intent(self, ViewShortVideoActivity.class));
                break;
            case R.id.btn_myCampaign:
                startActivity(new Intent(self, MyCampaignActivity.class));
                break;
        }
    }

    /**
     * The drawer's items (menu home_drawer) open the FAQ and the app rules.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_faq:
                startActivity(new Intent(self, FAQActivity.class));
                break;
            case R.id.nav_app_rule:
                startActivity(new Intent(self, AppRuleActivity.class));
                break;
        }
        // The drawer closes for every item, and returning true marks the item as handled even when
        // no case matched.
        drawerLayout.closeDrawers();
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        active = false;
        super.onCreate(savedInstanceState);
        // Must be set before any later step that passes self to dialogs or listeners, such as
        // showCountrySelectDialog.
        self = this;

        // The flag defaults to false when it was never saved, so on a fresh install back opens the
        // rating dialog.
        SharedPreferences prefs = getSharedPreferences(getString(R.string.pref_show_vote), Context.MODE_PRIVATE);
        showVoteDialog = prefs.getBoolean(self.getString(R.string.str_show_vote_dialog), false);

        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // sync the toggle indicator with the current state of the start drawer
        // The indicator starts fully open or fully closed to match whether the start drawer is
        // already open, for example after recreation.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        LinearLayout lnrNaviBlackList = navigationView.getHeaderView(0).findViewById(R.id.lnrNaviBlacklist);
        LinearLayout lnrNaviLeaderBoard = navigationView.getHeaderView(0).findViewById(R.id.lnrNaviLeaderBoard);
        lnrNaviBlackList.setOnClickListener(this);
        lnrNaviLeaderBoard.setOnClickListener(this);

        TextView tvAccountName = navigationView.getHeaderView(0).findViewById(R.id.account_name);
        jointAtView = navigationView.getHeaderView(0).findViewById(R.id.jointAt);
        CircleImageView navThumb = navigationView.getHeaderView(0).findViewById(R.id.ivThumb);
        navThumb.setOnClickListener(this);
        CircleImageView accountThumb = findViewById(R.id.ivAccountThumb);
        coinView = findViewById(R.id.coin);
        vipView = navigationView.getHeaderView(0).findViewById(R.id.tvVip);

        checkWebView = findViewById(R.id.webViewCheck);
        Handler handler = new Handler();

        TextView tvEmail = findViewById(R.id.tvEmail);
        // PrefUtils.getString must return non-null here because length() is called on the result.
        // The email fills both name fields and is the source of the fallback avatar.
        String email = PrefUtils.getString("pref_user_email");
        if (email.length() > 0) {
            tvAccountName.setText(email);
            tvEmail.setText(email);
        }
        String thumbUrl = PrefUtils.getString("pref_thumb_url");
        // A stored thumbnail URL is loaded into both avatars. Without one, both avatars share a
        // single drawable built from the email, and with no email either they are left unchanged.
        if (!TextUtils.isEmpty(thumbUrl)) {
            Picasso.get().load(thumbUrl).noFade().into(navThumb);
            Picasso.get().load(thumbUrl).noFade().into(accountThumb);
        } else {
            if (email.length() > 0) {
                InitialsDrawable initialsDrawable = new InitialsDrawable(email);
                accountThumb.setImageDrawable(initialsDrawable);
                navThumb.setImageDrawable(initialsDrawable);
            }
        }

        Button btnBuyCoin = findViewById(R.id.btn_buyCoin);
        Button btnFavChannel = findViewById(R.id.btn_fav_channel);
        Button btnCampaign = findViewById(R.id.btn_campaign);
        Button btnMyCampaign = findViewById(R.id.btn_myCampaign);
        Button btnViewLike = findViewById(R.id.btn_view_like);
        Button btnView = findViewById(R.id.btn_view);
        Button btnComment = findViewById(R.id.btn_comment);
        Button btnShort = findViewById(R.id.btn_short);

        btnShort.setOnClickListener(this);
        btnBuyCoin.setOnClickListener(this);
        btnFavChannel.setOnClickListener(this);
        btnCampaign.setOnClickListener(this);
        btnMyCampaign.setOnClickListener(this);
        btnViewLike.setOnClickListener(this);
        btnView.setOnClickListener(this);
        btnComment.setOnClickListener(this);

        // viewMode "0" hides the two view buttons, and any other value shows them.
        if(viewMode.equals("0")){
            btnViewLike.setVisibility(View.GONE);
            btnView.setVisibility(View.GONE);
        }else{
            btnViewLike.setVisibility(View.VISIBLE);
            btnView.setVisibility(View.VISIBLE);
        }

        // When the app is ready, the loading dialog is created, or re-shown if the field already
        // holds one, and it gets a cancel listener. Otherwise, if no country is saved yet, the
        // country picker opens. On first creation progressDialog is null, so a new LoadingDialog
        // is made.
        if(S2Application.isReady){
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(self);
            } else if (progressDialog.dialog != null && !progressDialog.dialog.isShowing()) {
                progressDialog.dialog.show();
            }
            progressDialog.listener = new LoadingCancelListener(this);
        } else{
            if(TextUtils.isEmpty(S2Application.country)){
                showCountrySelectDialog();
            }
        }

        // Found here but first filled in by setCountryEmojiText from onResume, which runs after
        // onCreate.
        countryEmojiView = findViewById(R.id.countryEmo);
        /////Google play billing//////
        PurchasesUpdatedListener listener = this.purchaseListener;
        // Play Billing requires enablePendingPurchases before build. The client is kept in the
        // field so purchaseListener can acknowledge purchases and onDestroy can end the
        // connection.
        BillingClient client = BillingClient.newBuilder(this).setListener(listener).enablePendingPurchases().build();
        billingClient = client;

        // startConnection is asynchronous, and BillingSetupListener is called when setup finishes
        // or the service disconnects.
        client.startConnection(new BillingSetupListener());

        ////Check notification click//////
        String noti_title  = getIntent().getStringExtra("noti_title");
        String noti_content  = getIntent().getStringExtra("noti_content");
        String noti_extra_content  = getIntent().getStringExtra("noti_extra_content");
        String noti_type = getIntent().getStringExtra("noti_type");
        String noti_package_id = getIntent().getStringExtra("noti_package_id");
        // A non-null title, content or extra content counts as a notification tap. Any of those
        // three that are missing become empty strings, while type and package id are passed on as
        // they are, possibly null.
        if(noti_extra_content != null || noti_title != null || noti_content != null){

            noti_title = noti_title == null ? "": noti_title;
            noti_content = noti_content == null ? "": noti_content;
            noti_extra_content = noti_extra_content == null ? "": noti_extra_content;
            Intent notiIntent = new Intent(this, NotiActivity.class);
            // CLEAR_TOP removes any activities above an existing NotiActivity in this task rather
            // than stacking a second one on top.
            notiIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            notiIntent.putExtra("noti_title", noti_title);
            notiIntent.putExtra("noti_content", noti_content);
            notiIntent.putExtra("noti_extra_content", noti_extra_content);
            notiIntent.putExtra("noti_package_id", noti_package_id);
            notiIntent.putExtra("noti_type", noti_type);
            startActivity(notiIntent);
        }

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip the
        // request. The result goes to PermissionResultCallback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The client is ended whatever its state, if one was created, so a setup still connecting
        // or failed releases its service binding and listener too.
        if(billingClient != null){
            billingClient.endConnection();
        }
    }

    @Override
    public final void onResume() {
        // Runs on each return to this screen, so values saved by other screens show up here.
        super.onResume();
        String jointAt;
        // Only the exact string "1" shows the badge, and S2Application.vipFlag must not be null.
        if (S2Application.vipFlag.equals("1")) {
            vipView.setVisibility(View.VISIBLE);
        } else {
            vipView.setVisibility(View.GONE);
        }
        String userPoint = PrefUtils.getString("pref_user_point");
        // The stored point must be a decimal string that fits in a long, or parseLong throws. The
        // value is widened to BigInteger for formatCoins.
        BigInteger currentPoint = BigInteger.valueOf(Long.parseLong(userPoint));
        coinView.setText(Formatters.formatCoins(currentPoint));
        jointAt = PrefUtils.getString("pref_user_joint_at");

        // The stored join time is in seconds and is multiplied by 1000 to get milliseconds; for
        // example, 60 becomes 60000.
        jointAtView.setText(String.format("%s : %s", getString(R.string.string_joint_at), Formatters.formatDate(Long.parseLong(jointAt) * 1000L)));

        setCountryEmojiText();
    }

    /**
     * Static, so the activity is passed in, and its self field must already be set by onCreate.
     * The title resource goes into the view with id tvContent, the coin line is hidden, and OK is
     * relabeled with the send-email string. UpdateCoinOkListener receives the purchase and the
     * coin amount, while Cancel receives only the dialog.
     */
    public static void showUpdateCoinDialog(HomeActivity activity, int title, int content, int coin, final PurchaseInfo purchaseInfo) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(
                activity.self);

        LayoutInflater inflater = LayoutInflater.from(activity.self);
        View dialogLayout = inflater.inflate(R.layout.dialog_update_coin_success, null);

        //title
        TextView tvTitle = (TextView) dialogLayout.findViewById(R.id.tvContent);
        tvTitle.setText(title);

        //content 1
        TextView tvContent1 = (TextView) dialogLayout.findViewById(R.id.tv_content);
        tvContent1.setText(content);

        //content 2
        TextView tvContent2 = (TextView) dialogLayout.findViewById(R.id.tv_coin);
        tvContent2.setVisibility(View.GONE);

        Button btnOk = (Button) dialogLayout.findViewById(R.id.btnOk);
        btnOk.setText(R.string.send_email_not_get_coin);
        Button btnCancel = (Button) dialogLayout.findViewById(R.id.btnCancel);

        builder.setView(dialogLayout);
        AlertDialog dialog = builder.create();
        dialog.show();

        //Ok click
        btnOk.setOnClickListener(new UpdateCoinOkListener(activity, dialog, purchaseInfo, coin));

        //Cancel click
        btnCancel.setOnClickListener(new CancelDialogListener(dialog));

    }

    /**
     * Created in onCreate, used below to acknowledge purchases, and ended in onDestroy.
     */
    public BillingClient billingClient;
    /**
     * Receives the result of purchase flows started on billingClient. Response code 0 is OK and 1
     * is user cancellation in BillingClient.BillingResponseCode. Every other code shows the debug
     * message, or a fixed text when that message is empty.
     */
    public final PurchasesUpdatedListener purchaseListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            int respondCode = billingResult.getResponseCode();

            if (respondCode == 0 && purchases != null) {
                // Only the first purchase and its first SKU are examined, and only the
                // "sub_vip_item" product is acted on. Other products in an OK result are ignored.
                if (purchases.size() > 0) {
                    String itemID = purchases.get(0).getSkus().get(0);
                    if (purchases.get(0).getSkus().get(0).equals("sub_vip_item")) {
                        PurchaseInfo purchaseInfo = new PurchaseInfo(purchases.get(0).getPackageName(),
                                purchases.get(0).getSkus().get(0), purchases.get(0).getPurchaseToken(),
                                purchases.get(0).getOrderId(),
                                purchases.get(0).getPurchaseTime() + "",
                                purchases.get(0).getSignature(), purchases.get(0).getDeveloperPayload()
                        );
                        showProgressDialog("");
                        String email = PrefUtils.getString("pref_user_email");
                        // An order whose ID starts with "GPA" is passed to
                        // ApiClient.verifyPurchase with a PurchaseVerifyCallback holding the
                        // purchase info. Any other ID closes the progress dialog and shows the
                        // error dialog.
                        if (purchaseInfo.getOrderId().startsWith("GPA")) {
                            ApiClient.verifyPurchase(email, purchaseInfo, new PurchaseVerifyCallback(self, purchaseInfo));
                        } else{
                            dismissProgressDialog();
                            showErrorDialog();
                        }

                        // Acknowledgement runs after either branch above, whatever the
                        // verification outcome.
                        Purchase purchase = purchases.get(0);
                        int purchaseState = purchase.getPurchaseState();
                        boolean isAcked = purchase.isAcknowledged();
                        // State 1 is PURCHASED in Purchase.PurchaseState, so pending purchases and
                        // already-acknowledged ones are skipped. Google Play refunds purchases
                        // that are not acknowledged within three days, which is why this step is
                        // needed.
                        if (purchaseState == 1 && !isAcked) {
                            AcknowledgePurchaseParams.Builder ackBuilder = AcknowledgePurchaseParams.newBuilder();
                            String token = purchase.getPurchaseToken();
                            ackBuilder.setPurchaseToken(token);
                            AcknowledgePurchaseParams params = ackBuilder.build();
                            billingClient.acknowledgePurchase(params, new AcknowledgeListener());
                        }
                    }
                }

            } else if (respondCode == 1) {
                Toast.makeText(self, "Buy coin cancel", Toast.LENGTH_LONG).show();
            } else {
                String msg = TextUtils.isEmpty(billingResult.getDebugMessage()) ? "Buy coin error" : billingResult.getDebugMessage();
                Toast.makeText(self, msg, Toast.LENGTH_LONG).show();
            }
        }
    };
    public SkuDetails skuDetails;

    public static final int INITIAL_STATE = 0;
    // launcher asking for the notification permission
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), new PermissionResultCallback());
}
