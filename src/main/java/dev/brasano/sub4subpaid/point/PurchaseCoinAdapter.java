/*
 * Shows coin packages as cards in a RecyclerView and reports taps by position to an
 * OnItemClickListener. onCreateViewHolder inflates item_buy_coin, each ViewHolder binds its views
 * with ButterKnife and registers a ViewHolderClickListener, and onBindViewHolder fills the card
 * from the CoinPackage at that position. The coins list is public and is replaced or cleared from
 * outside, so whoever changes it calls notifyDataSetChanged afterwards.
 */
package dev.brasano.sub4subpaid.point;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.S2Application;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.CoinPackage;

public final class PurchaseCoinAdapter extends RecyclerView.Adapter {
    /**
     * Card backgrounds cycle through these five colours by position.
     */
    public static final String[] cardColors = {"#00acc1", "#43a047", "#D84315", "#1e88e5", "#ffb300"};

    public final OnItemClickListener listener;
    public List<CoinPackage> coins;

    public PurchaseCoinAdapter(ArrayList coins, OnItemClickListener listener) {
        this.coins = coins;
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemCount() {
        return coins.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        CoinPackage item = coins.get(position);
        // The colour index is the position modulo the palette length; for example, 7 picks index 2.
        viewHolder.cardView.setCardBackgroundColor(Color.parseColor(cardColors[viewHolder.getAdapterPosition() % cardColors.length]));
        if (!TextUtils.isEmpty(item.totalCoin)) {
            viewHolder.tvItemName.setText(item.totalCoin); // set coin
            // vipAddOn is a percent string, so "20" gives a rate of 0.2; it and totalCoin must
            // parse as numbers or parseDouble throws.
            double vipRate = Double.parseDouble(S2Application.vipAddOn.trim()) / 100;
            int addCoin = AppUtils.parseIntOrDefault(0, item.totalCoin);
            // The bonus is truncated to int and added to the parsed total: with a rate of 0.2 and
            // totalCoin "100" parsing to 100, vipCoin is 20 + 100 = 120.
            int vipCoin = (int) (vipRate * Double.parseDouble(item.totalCoin)) + addCoin;
            viewHolder.tvVipContent.setText("VIP User +" + S2Application.vipAddOn + "% = " + vipCoin + " $");
            // The text is measured after setText so the gradient spans exactly its drawn width.
            float textWidth = viewHolder.tvVipContent.getPaint().measureText(viewHolder.tvVipContent.getText().toString());
            // Null stop positions spread the five colours evenly along the line from the top-left
            // to (text width, text size), and CLAMP repeats the end colours beyond it.
            Shader textShader = new LinearGradient(0, 0, textWidth, viewHolder.tvVipContent.getTextSize(),
                    new int[]{Color.parseColor("#F97C3C"), Color.parseColor("#FDB54E"), Color.parseColor("#64B678"),
                            Color.parseColor("#478AEA"), Color.parseColor("#8446CC")}, null, Shader.TileMode.CLAMP);
            viewHolder.tvVipContent.getPaint().setShader(textShader);
        }
        // Empty fields are not written, so a recycled holder keeps its earlier text for them.
        if (!TextUtils.isEmpty(item.originCoin)) {
            viewHolder.tvOriginCoin.setText(item.originCoin);
        }
        if (!TextUtils.isEmpty(item.bonusCoin)) {
            viewHolder.tvBonusCoin.setText(item.bonusCoin);
        }
        if (!TextUtils.isEmpty(item.totalCoin)) {
            viewHolder.tvTotalCoin.setText(item.totalCoin);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buy_coin, parent, false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        // Enclosing adapter, reached from the click listener
        final PurchaseCoinAdapter adapter = PurchaseCoinAdapter.this;

        @BindView(R.id.cardView)
        CardView cardView;
        @BindView(R.id.tvVipContent)
        TextView tvVipContent;
        @BindView(R.id.tvTotalCoin)
        TextView tvTotalCoin;
        @BindView(R.id.tvItemName)
        TextView tvItemName;
        @BindView(R.id.tvOriginCoin)
        TextView tvOriginCoin;
        @BindView(R.id.tvBonusCoin)
        TextView tvBonusCoin;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new ViewHolderClickListener(this));
        }
    }
}
