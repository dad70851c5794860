/*
 * Lists the user's currency holdings, and each row shows a logo, the name with its mark and the
 * held amount. Each row also has four clickable areas. Every area opens WinWorldTradAreaActivity
 * with the row's currency id and mark, plus an integer "value" extra. That extra is 0 for
 * layout_buy, 1 for layout_sell, 2 for layout_entrust and 3 for layout_detail.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.WinWorldTradAreaActivity;
import com.pelrilix.xltx.model.WinWorldCoinTypeResponse2;
import com.pelrilix.xltx.util.ImageLoader;

public class WinWorldCoinWalletAdapter extends BGARecyclerViewAdapter<WinWorldCoinTypeResponse2>{

    public WinWorldCoinWalletAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.winworld_coin_wallet_item);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, final WinWorldCoinTypeResponse2 model) {
        LinearLayout layoutBuy = helper.getView(R.id.layout_buy);
        LinearLayout layoutSell = helper.getView(R.id.layout_sell);
        LinearLayout layoutEntrust = helper.getView(R.id.layout_entrust);
        LinearLayout layoutDetail = helper.getView(R.id.layout_detail);
        ImageView ivImage1 = helper.getView(R.id.iv_image1);
        ImageLoader.load(mContext,model.currencyLogo,ivImage1);
        // The title is the name followed by the mark in parentheses. For example, name Foo and
        // mark FOO give Foo(FOO).
        helper.setText(R.id.tv_title, model.currencyName + "(" + model.currencyMark + ")");
        // Concatenating with an empty string converts num to a String before it reaches setText.
        helper.setText(R.id.tv_deal, "" + model.num);

        // All four listeners are rebuilt on every bind and capture the final model, so a recycled
        // row always launches with its current currency.
        layoutBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WinWorldTradAreaActivity.class);
                intent.putExtra("value", 0);
                // currency_id is always put as a String, so the receiving activity has to read it
                // with getStringExtra rather than an integer getter.
                intent.putExtra("currency_id", "" + model.currencyId);
                intent.putExtra("currency_mark", model.currencyMark);
                mContext.startActivity(intent);

            }
        });
        layoutSell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WinWorldTradAreaActivity.class);
                // Sell uses value 1, and the remaining extras match the buy listener exactly.
                intent.putExtra("value", 1);
                intent.putExtra("currency_id", "" + model.currencyId);
                intent.putExtra("currency_mark", model.currencyMark);
                mContext.startActivity(intent);

            }
        });
        layoutEntrust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WinWorldTradAreaActivity.class);
                intent.putExtra("value", 2);
                intent.putExtra("currency_id", "" + model.currencyId);
                intent.putExtra("currency_mark", model.currencyMark);
                mContext.startActivity(intent);

            }
        });
        layoutDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WinWorldTradAreaActivity.class);
                intent.putExtra("value", 3);
                intent.putExtra("currency_id", "" + model.currencyId);
                intent.putExtra("currency_mark", model.currencyMark);
                mContext.startActivity(intent);

            }
        });
    }
}
