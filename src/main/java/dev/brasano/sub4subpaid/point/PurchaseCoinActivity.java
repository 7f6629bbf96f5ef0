/*
 * Lists coin packages and buys them through Google Play Billing. onCreate builds the billing
 * client with purchaseListener, starts its connection, shows the stored coin balance and loads the
 * package list, which onRefresh reloads. Once the terms box is checked, showTermsDialog stores the
 * chosen package in selectedItem, queries its product details and launches the billing flow. Play
 * reports the outcome to purchaseListener, which sends a purchase whose order id starts with "GPA"
 * to ApiClient.verifyPurchase and consumes every successful purchase. selectedItem must therefore
 * be set before a result arrives, and onDestroy ends the connection.
 */
package dev.brasano.sub4subpaid.point;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import dev.brasano.sub4subpaid.EmptyDialogClickListener;
import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.my_account.CancelDialogListener;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ApiClient;
import unnamed.BaseActivity;
import unnamed.CoinPackage;
import unnamed.Formatters;
import unnamed.PrefUtils;
import unnamed.PurchaseInfo;
import unnamed.ViewClickHandler;

public class PurchaseCoinActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    public final static int NO_FLAGS = 0;

    /**
     * Created in onCreate and ended in onDestroy; showTermsDialog and purchaseListener use it
     * between those points.
     */
    public BillingClient billingClient;

    /**
     * Details of the latest successful purchase, rebuilt by purchaseListener from the first
     * purchase in each update.
     */
    public PurchaseInfo purchaseData;
    /**
     * selectedItem is the package whose terms were accepted; purchaseListener reads its itemId
     * when the purchase returns.
     */
    public CoinPackage selectedItem, pendingItem;

    /**
     * Both point at this activity once onCreate runs; hostActivity is the toast context and
     * billingActivity is the activity handed to launchBillingFlow.
     */
    public PurchaseCoinActivity hostActivity, billingActivity;
    public PurchaseCoinAdapter adapter;

    @BindView(R.id.tvCountdown)
    TextView tvCountdown;
    @BindView(R.id.rlSpecialInfo)
    RelativeLayout rlSpecialInfo;
    @BindView(R.id.tvSpecialCoin)
    TextView tvSpecialCoin;
    @BindView(R.id.originCoin)
    TextView originCoin;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.coin)
    TextView tvCoin;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    public final AcknowledgeListener acknowledgeListener = new AcknowledgeListener();

    /**
     * 24-hour clock with seconds, for example 14:05:09; Locale.US keeps the digits ASCII.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);

    public final PurchasesUpdatedListener purchaseListener = new PurchasesUpdatedListener() {
        @Override
        public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

            // 0 is BillingResponseCode.OK. A successful update with a null or empty list does
            // nothing.
            if (billingResult.getResponseCode() == 0 && purchases != null) {
                if (purchases.size() > 0) {
                    // Only the first purchase and its first SKU are recorded; the purchase time in
                    // milliseconds becomes a decimal string, so 12345 becomes "12345".
                    purchaseData = new PurchaseInfo(purchases.get(0).getPackageName(),
                            (String) purchases.get(0).getSkus().get(0),
                            purchases.get(0).getPurchaseToken(),
                            purchases.get(0).getOrderId(),
                            "" + purchases.get(0).getPurchaseTime(),
                            purchases.get(0).getSignature(),
                            purchases.get(0).getDeveloperPayload());

                    showProgressDialog(getString(R.string.loading));
                    String email = PrefUtils.getString("pref_user_email");
                    // Throws NullPointerException if no package was chosen through showTermsDialog
                    // before the purchase result arrives.
                    String itemId = selectedItem.itemId;

                    // Only order ids starting with "GPA" are sent for server verification together
                    // with the email and item id; any other id shows an error dialog instead.
                    if (purchaseData.getOrderId().startsWith("GPA")) {
                        ApiClient.verifyPurchase(email,
                                itemId,
                                purchaseData,
                                new CoinUpdateCallback(PurchaseCoinActivity.this));
                    } else {
                        AlertDialog.Builder dlgAlertBuilder;
                        // From API 21 the alert uses the Material dialog theme.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            dlgAlertBuilder = new AlertDialog.Builder(PurchaseCoinActivity.this,
                                    android.R.style.Theme_Material_Dialog_Alert);
                        }
                        else {
                            dlgAlertBuilder = new AlertDialog.Builder(PurchaseCoinActivity.this);
                        }
                        String title = getString(R.string.error);
                        dlgAlertBuilder.setTitle(title);
                        dlgAlertBuilder.setMessage(getString(R.string.stop_hacking));
                        dlgAlertBuilder.setPositiveButton(android.R.string.yes, new EmptyDialogClickListener());
                        dlgAlertBuilder.setIcon(android.R.drawable.ic_dialog_alert);
                        dlgAlertBuilder.create().show();
                    }

                    // Consumption runs after both branches above, so the same SKU can be bought
                    // again; its result goes to acknowledgeListener.
                    Purchase purchase = purchases.get(0);
                    String purchaseToken = purchase.getPurchaseToken();
                    ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
                    billingClient.consumeAsync(consumeParams, acknowledgeListener);
                }
            } else if (billingResult.getResponseCode() == 1) {
                Toast.makeText(hostActivity, "Buy coin cancel", Toast.LENGTH_LONG).show();
            } else {
                // Any other code shows the billing debug message, or a generic text when that
                // message is empty.
                Toast.makeText(hostActivity, TextUtils.isEmpty(billingResult.getDebugMessage()) ? "Buy coin error" : billingResult.getDebugMessage(), Toast.LENGTH_LONG)
                     .show();
            }
        }
    };

    @Override
    public final boolean hasHomeButton() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.buy_coin_activity;
    }

    /**
     * Shows the terms dialog for one package; the purchase starts only from its OK button.
     */
    public final void showTermsDialog(final Context context, final CoinPackage item) {
        AlertDialog.Builder dlgAlertBuilder = new AlertDialog.Builder(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_terms, null);
        ((TextView) view.findViewById(R.id.tvContent)).setText(R.string.term_and_condition);
        ((TextView) view.findViewById(R.id.tv_content)).setText(R.string.buy_coin_notice);
        ((TextView) view.findViewById(R.id.tv_agree_term)).setText(R.string.agree_term);
        final Button btnOk = (Button) view.findViewById(R.id.btnOk);
        final Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
        final CheckBox cbAgree = (CheckBox) view.findViewById(R.id.cbAgree);
        dlgAlertBuilder.setView(view);
        final AlertDialog dialog = dlgAlertBuilder.create();
        dialog.show();

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Without the box ticked, the dialog stays open and only a toast appears.
                if (!cbAgree.isChecked()) {
                    Toast.makeText(context,
                            context.getString(R.string.str_pls_check_term),
                            Toast.LENGTH_LONG)
                         .show();
                    return;
                }
                selectedItem = item;
                String skuId = selectedItem.sku;
                ArrayList<String> skuList = new ArrayList<>();
                skuList.add(selectedItem.sku);

                // Queries exactly one in-app SKU; the answer arrives asynchronously, after the
                // dialog is dismissed below.
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList);
                params.setType(BillingClient.SkuType.INAPP);
                // The billing flow is launched only if details come back; a null or empty list
                // ends the attempt with nothing shown.
                billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                    @Override
                    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        // Process the result.
                        if (skuDetailsList != null && skuDetailsList.size() > 0) {
                            BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
                            // Only the first returned detail is used, matching the single SKU
                            // requested.
                            SkuDetails details = (SkuDetails) skuDetailsList.get(0);
                            flowParamsBuilder.setSkuDetails(details);
                            BillingFlowParams flowParams = flowParamsBuilder.build();
                            billingClient.launchBillingFlow(billingActivity, flowParams);
                        }
                    }
                });
                // Dismissed right after the query is sent, without waiting for its result.
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new CancelDialogListener(dialog));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        active = false;
        super.onCreate(savedInstanceState);
        hostActivity = this;
        billingActivity = this;

        // Bound fields such as recyclerView are null until this runs.
        ButterKnife.bind(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list; item clicks go to PurchaseCoinItemListener.
        adapter = new PurchaseCoinAdapter(new ArrayList<CoinPackage>(), new PurchaseCoinItemListener(this));
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(this);

        PurchasesUpdatedListener listener = purchaseListener;
        // Purchase updates from this client are delivered to purchaseListener.
        BillingClient client = BillingClient.newBuilder(this).setListener(listener).enablePendingPurchases().build();
        // Stored in the field before startConnection is called, so purchaseListener and onDestroy
        // can reach the client.
        billingClient = client;
        // The connection is asynchronous; its result goes to BillingSetupListener.
        client.startConnection(new BillingSetupListener());

        // pref_user_point must hold a decimal integer that fits in a long, or Long.valueOf throws
        // NumberFormatException. Example: "1500" reaches Formatters.formatCoins as 1500.
        String point = PrefUtils.getString("pref_user_point");
        tvCoin.setText(Formatters.formatCoins(BigInteger.valueOf(Long.valueOf(point))));
        // The list is emptied and the spinner shown before the packages are requested; onRefresh
        // repeats the same steps.
        adapter.coins.clear();
        adapter.notifyDataSetChanged();
        swipeRefreshLayout.setRefreshing(true);
        ApiClient.loadCoinPackages(new PurchaseCoinActivityCallback(this));


        rlSpecialInfo.setOnClickListener(new ViewClickHandler(this, 1));
    }

    /**
     * endConnection is called only when a billing client was created in onCreate.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (billingClient != null)
            billingClient.endConnection();
    }

    @Override
    public final void onRefresh() {
        // Same reload sequence as onCreate: empty the list, show the spinner, then request the
        // packages again.
        adapter.coins.clear();
        adapter.notifyDataSetChanged();
        swipeRefreshLayout.setRefreshing(true);
        ApiClient.loadCoinPackages(new PurchaseCoinActivityCallback(this));
    }
}
