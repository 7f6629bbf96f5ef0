/*
 * Shows the form for creating a campaign from a video already chosen and passed in the launching
 * intent, and prices it in coins as the user types an amount. onCreate reads that campaign, then
 * bindCampaign fills the thumbnail, id and labels, picks the coin rate for the campaign type,
 * attaches the save button and input watcher, shows the user's balance and loads the allowed
 * amount range. The watcher, the rate and the range share the coinPerUnit, minValue and maxValue
 * fields. Coin packages are fetched from the server, and a tap on the special-info area is handed
 * to a separate listener.
 */
package dev.brasano.sub4subpaid.my_account.newcampaign;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.S2Application;
import dev.brasano.sub4subpaid.app_utils.AppConstant.CampaignType;
import dev.brasano.sub4subpaid.base_model.CampaignResult;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Locale;

import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.CoinPackage;
import unnamed.Formatters;
import unnamed.PrefUtils;
import unnamed.SaveClickListener;
import unnamed.SpecialInfoClickListener;

public class CreateCpActivity
        extends BaseActivity {
    public static final int NO_FLAG = 0;
    /**
     * Campaign being configured; it is read from the intent in onCreate and dereferenced
     * throughout bindCampaign, so it must be set before that call.
     */
    public CampaignResult campaignResult;
    /**
     * Coins charged per requested unit; 10 only until bindCampaign picks the rate for the campaign
     * type, after which the input watcher multiplies it by the typed amount.
     */
    public int coinPerUnit = 10;
    public CoinPackage specialPackage;
    /**
     * Inclusive bounds for the typed amount; these defaults hold only until the end of
     * bindCampaign, which replaces them with the configured limits.
     */
    public int minValue = 0;
    public int maxValue = 1000;
    /**
     * Formats times as 24-hour hours, minutes and seconds, with a fixed US locale so the digits do
     * not change with the device language.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);

    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.edValue)
    EditText edValue;
    @BindView(R.id.ivThumb)
    ImageView ivThumb;
    @BindView(R.id.tvSourceId)
    TextView tvSourceId;
    @BindView(R.id.coin)
    TextView tvCoin;
    @BindView(R.id.tvInputEstimate)
    TextView tvInputEstimate;
    @BindView(R.id.tvCoinConverted)
    TextView tvCoinConverted;
    @BindView(R.id.tvMaxMin)
    TextView tvMaxMin;
    @BindView(R.id.rlSpecialInfo)
    RelativeLayout rlSpecialInfo;
    @BindView(R.id.tvSpecialCoin)
    TextView tvSpecialCoin;
    @BindView(R.id.originCoin)
    TextView originCoin;
    @BindView(R.id.tvCountdown)
    TextView tvCountdown;
    @BindView(R.id.lrNotice)
    LinearLayout lrNotice;
    @BindView(R.id.tvSourceName)
    TextView tvSourceName;

    /**
     * Switches the campaign to type "2", rebuilds the screen for it, pre-fills an amount of 10,
     * and only then closes the dialog that triggered the change.
     */
    public static void applyDefaultAndDismiss(CreateCpActivity createCpActivity, Dialog dialog) {
        createCpActivity.campaignResult.setCampaignType("2");
        createCpActivity.bindCampaign();
        createCpActivity.edValue.setText("10");
        dialog.dismiss();
    }

    @Override
    public final boolean hasHomeButton() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_create_campaign;
    }

    public final void bindCampaign() {
        // Type "1" is labelled as subscribers and every other type as views and likes, and the
        // label is inserted into the estimate prompt.
        String unitLabel = getString(campaignResult.getCampaignType().equals("1") ? R.string.subscribers : R.string.views_and_likes);
        tvInputEstimate.setText(getString(R.string.input_estimate, unitLabel));
        Picasso.get().load(campaignResult.getThumb()).into(ivThumb);
        tvSourceId.setText("Video Id : " + campaignResult.getSourceId());
        // Type "2" gets a wide 250×130 dp thumbnail box in the primary color; every other type
        // gets a 120×120 dp square in the accent color.
        if (campaignResult.campaignType.equals("2")) {
            tvSourceId.setTextColor(getResources().getColor(R.color.colorPrimary));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivThumb.getLayoutParams();
            layoutParams.height = AppUtils.dpToPx(this, 130);
            layoutParams.width = AppUtils.dpToPx(this, 250);
        } else {
            tvSourceId.setTextColor(getResources().getColor(R.color.colorAccent));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivThumb.getLayoutParams();
            layoutParams.height = AppUtils.dpToPx(this, 120);
            layoutParams.width = AppUtils.dpToPx(this, 120);
        }
        // Each branch parses its rate from preferences or application config, passing 10 (5 for
        // short videos) as the default; a type matching no branch keeps whatever rate coinPerUnit
        // already holds.
        if (campaignResult.getCampaignType().equals(CampaignType.SUBSCRIBE.value)) {
            coinPerUnit = AppUtils.parseIntOrDefault(10, PrefUtils.getString("pref_config_coin_create_campaign_sub"));
        } else if (campaignResult.getCampaignType().equals(CampaignType.VIEW_AND_LIKE.value)) {
            coinPerUnit = AppUtils.parseIntOrDefault(10, PrefUtils.getString("pref_config_coin_create_campaign_view"));
        } else if (campaignResult.getCampaignType().equals(CampaignType.VIEW.value)) {
            coinPerUnit = AppUtils.parseIntOrDefault(10, PrefUtils.getString("pref_config_coin_create_cp_view_only"));
        } else if (campaignResult.getCampaignType().equals(CampaignType.COMMENT.value)) {
            coinPerUnit = AppUtils.parseIntOrDefault(10, S2Application.coinCreateCampaignComment);
        } else if (campaignResult.getCampaignType().equals(CampaignType.SHORT_VIDEO.value)) {
            coinPerUnit = AppUtils.parseIntOrDefault(5, S2Application.coinCreateShortVid);
        }
        btnSave.setOnClickListener(new SaveClickListener(this, 2));
        edValue.addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
                String input = editable.toString().trim();
                // The amount counts only if it is numeric and within minValue..maxValue; e.g. at
                // rate 10, typing 50 passes 500.0 to the converted-coin text in the primary color,
                // while letters, or 0 under a minimum of 1, show the invalid message in red.
                if (AppUtils.isNumeric(input) && Integer.parseInt(input) >= minValue && Integer.parseInt(input) <= maxValue) {
                    // The int product is widened to double only after multiplying.
                    double coins = Integer.parseInt(input) * coinPerUnit;
                    tvCoinConverted.setText(getString(R.string.coin_converted, coins));
                    tvCoinConverted.setTextColor(getResources().getColor(R.color.colorPrimary));
                    return;
                }
                tvCoinConverted.setText(getString(R.string.invalid_number));
                tvCoinConverted.setTextColor(getResources().getColor(R.color.red_F44336));
            }

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // The balance is stored as a string and must hold a whole number, since it is parsed to a
        // long before being wrapped in a BigInteger for formatting.
        String userPoint = PrefUtils.getString("pref_user_point");
        String formattedPoint = Formatters.formatCoins(BigInteger.valueOf(Long.valueOf(userPoint).longValue()));
        tvCoin.setText(formattedPoint);
        // An empty configured limit falls back to "1" for the minimum and "1000" for the maximum
        // before parsing.
        minValue = AppUtils.parseIntOrDefault(1, !TextUtils.isEmpty(S2Application.campaignMin) ? S2Application.campaignMin : "1");
        maxValue = AppUtils.parseIntOrDefault(1000, TextUtils.isEmpty(S2Application.campaignMax) ? "1000" : S2Application.campaignMax);
        tvMaxMin.setText("(min: " + minValue + ", max: " + maxValue + ")");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        active = false;
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The window pans so the focused field stays above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Must come before bindCampaign, which reads campaignResult right away.
        campaignResult = (CampaignResult) getIntent().getSerializableExtra("intent_key_camp_info");
        bindCampaign();
        AppUtils.loadBannerAd(this, findViewById(R.id.container));
        // Fetches coin packages without blocking; the callback object receives this activity so it
        // can update the screen when the result arrives.
        ApiClient.loadCoinPackages(new SpecialInfoCallback(this));
        rlSpecialInfo.setOnClickListener(new SpecialInfoClickListener(1, this));
    }
}
