/*
 * Lets the member top up by bank card: the user types an amount, picks one of their cards and
 * confirms. Each onResume calls request, which loads the card list into responses, resets
 * backValue to 0 and shows the first card as the bank name followed by the card's last four
 * digits. The amount watcher writes into tvCount the typed value plus a random fraction once the
 * value is at least 100. sureTopUp validates the typed text but sends tvCount's text as the money,
 * together with the card at backValue. The card picker popup builds one row per card and tags each
 * row with its index; a tap stores that index in backValue, restyles the rows through changeBack
 * and dismisses the popup, while setRightImage flips the arrow during the time the popup is open.
 */
package com.pelrilix.xltx.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.find.WinWorldRemadvActivity;
import com.pelrilix.xltx.activity.my.WinWorldBankCardListActivity;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.base.BaseFragment;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.model.WinWorldBankCardListResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.DisplayUtil;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.List;

import okhttp3.Call;

public class WinWorldNetSilverTopUpFragment extends BaseFragment {
    @Bind(R.id.et_money)
    EditText etMoney;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.tv_bank_name)
    TextView tvBankName;
    /**
     * Null until the first successful card-list reply; every use checks it for null or empty
     * first.
     */
    private List<WinWorldBankCardListResponse> responses;
    /**
     * A new popup is created each time the picker opens.
     */
    PopupWindow mPopupWindow;
    /**
     * The index into responses of the selected card. Every successful card-list load resets it to
     * 0, so a choice made before a resume falls back to the first card.
     */
    private int backValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_win_world_net_silver_top_up,container,false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this,getView());
        initView();

    }

    private void initView() {
        // watcher is a field initializer, so it already exists when this runs.
        etMoney.addTextChangedListener(watcher);
    }
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only non-empty text is handled, and a parse failure returns without touching
            // tvCount.
            if (!TextUtils.isEmpty(s.toString())) {
                double money;
                try {
                    money = Double.parseDouble(s.toString().trim());
                } catch (NumberFormatException e) {
                    return;
                }
                if (money >= 100) {
                    //金额不低于100时加上随机的角分
                    money += Double.parseDouble(DisplayUtil.format2(Math.random()));
                    tvCount.setText(""+money);
                } else {
                    // Below 100, tvCount is cleared and no amount is shown.
                    tvCount.setText("");
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @OnClick({R.id.tv_bank_name,R.id.tv_ok,R.id.tv_bank_manage})
    void OnClick(View view) {
       // The card text opens the add-card screen while no cards are loaded; otherwise it opens the
       // picker.
       switch (view.getId()){
           case R.id.tv_bank_name:
               if(responses==null||responses.size()==0){
                   startActivity(new Intent(getActivity(),WinWorldAddBankCardActivity.class));
               }else {
                   showPopupWindow();
               }
               break;
           case R.id.tv_ok:
               sureTopUp();
               break;
           case R.id.tv_bank_manage:
               startActivity(new Intent(getActivity(),WinWorldBankCardListActivity.class));
               break;
       }
    }

    private void request() {
        JPHRequestBase request1=new JPHRequestBase();
        request1.addParam("customerId", CommonUtils.getWinCustomerId()).create2(CommonConstant.bankCardList);
        OkHttpUtils.post().tag(this)
                .url(CommonConstant.baseUrl)
                .params(request1)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.showToast("银行卡列表加载失败");
                    }

                    @Override
                    public void onResponse(String result) {
                        try {
                            // The first parse uses Object data so success and message can be read
                            // without fixing the data shape; the list type is parsed only on
                            // success.
                            JPHResponseBase<Object> responseBase=new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>(){}.getType());
                            if(responseBase.getSuccess()==0){
                                ToastUtil.showToast(""+responseBase.getMessage());
                            }else {
                                JPHResponseBase<List<WinWorldBankCardListResponse>> responseBase2=new Gson().fromJson(result, new TypeToken<JPHResponseBase<List<WinWorldBankCardListResponse>>>(){}.getType());
                                responses=responseBase2.getData();
                                // Selection returns to the first card whenever the list reloads.
                                backValue=0;
                                if(responses!=null&&responses.size()!=0){
                                    String cardnum=responses.get(0).cardnum;
                                    // A card number shorter than four characters throws here and
                                    // is caught below, leaving the label unchanged.
                                    String cardNumEnd = cardnum.substring(cardnum.length()-4, cardnum.length());//银行卡号后四位
                                    tvBankName.setText(responses.get(0).bankname+"("+cardNumEnd+")");
                                }

                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void showPopupWindow() {
        if(responses==null || responses.size()==0){
            return;
        }
        View popupChoose = LayoutInflater.from(getActivity()).inflate(R.layout.layout_coin_type,null);
        final LinearLayout llList= (LinearLayout) popupChoose.findViewById(R.id.ll_list);
        // Clears any rows the layout file itself contains, so only card rows remain.
        llList.removeAllViews();
        // The size is overwritten to 160dp by 50dp before use.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        params.width= DisplayUtil.dip2px(160);
        params.height=DisplayUtil.dip2px(50);
        for (int i = 0; i < responses.size(); i++) {
            TextView tvCoin=new TextView(getActivity());
            tvCoin.setGravity(Gravity.CENTER_VERTICAL);
            tvCoin.setPadding(DisplayUtil.dip2px(8),0,0,0);
            String cardnum=responses.get(i).cardnum;
            String cardNumEnd = cardnum.substring(cardnum.length()-4, cardnum.length());//银行卡号后四位
            tvCoin.setText(responses.get(i).bankname+"("+cardNumEnd+")");
            // The tag carries the card's index into the shared click handler.
            tvCoin.setTag(i);
            tvCoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag= (Integer) v.getTag();
                    backValue=tag;
                    String cardnum=responses.get(backValue).cardnum;
                    String cardNumEnd = cardnum.substring(cardnum.length() - 4, cardnum.length());//银行卡号后四位
                    tvBankName.setText(responses.get(backValue).bankname+"("+cardNumEnd+")");
                    changeBack(llList, backValue);
                    mPopupWindow.dismiss();
                }
            });
            llList.addView(tvCoin, params);

        }
        // The last argument makes the popup focusable, so its content view can receive key events
        // for the menu-key listener.
        mPopupWindow = new PopupWindow(popupChoose, DisplayUtil.dip2px(160), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.getContentView().setFocusableInTouchMode(true);
        mPopupWindow.getContentView().setFocusable(true);
        mPopupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean isTure = false;
                // Only the first ACTION_DOWN of the menu key closes the popup and is consumed; all
                // other keys return false.
                if (keyCode == KeyEvent.KEYCODE_MENU
                        && event.getRepeatCount() == 0
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    isTure = true;
                }
                return isTure;
            }
        });
        // Shifted 8dp left and placed 15dp below the card text.
        mPopupWindow.showAsDropDown(tvBankName,DisplayUtil.dip2px(-8),DisplayUtil.dip2px(15));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the down arrow however the popup closes: row tap, outside touch or menu
                // key.
                setRightImage(2);
            }
        });
        // Shows the up arrow while the popup is open and highlights the row at backValue.
        setRightImage(1);
        changeBack(llList, backValue);

    }
    /**
     * A value of 1 gives the up arrow; any other value gives the down arrow.
     */
    public void setRightImage(int value) {
        Drawable drawable;
        if(value==1){
            drawable = getResources().getDrawable(R.mipmap.x_arrow_shang2);
        }else {
            drawable = getResources().getDrawable(R.mipmap.x_arrow_xia2);
        }
//获取图片的宽高
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvBankName.setCompoundDrawables(null, null, drawable, null);
    }
    private void changeBack(LinearLayout llList,int value) {
        // The selected row gets an x_back_color background with main_default text, and the others
        // get white with x_back_color text.
        if (llList.getChildCount() != 0) {
            for (int i = 0; i < llList.getChildCount(); i++) {
                if (value == i) {
                    ((TextView) llList.getChildAt(i)).setBackgroundColor(getResources().getColor(R.color.x_back_color));
                    ((TextView) llList.getChildAt(i)).setTextColor(getResources().getColor(R.color.main_default));
                } else {
                    ((TextView) llList.getChildAt(i)).setBackgroundColor(Color.WHITE);
                    ((TextView) llList.getChildAt(i)).setTextColor(getResources().getColor(R.color.x_back_color));
                }
            }
        }
    }

    /**
     * Checks run in order: empty amount, unparseable amount, below 100, then no card, which
     * opens the add-card screen.
     */
    private void sureTopUp() {
        // The typed text is only validated; the money sent is tvCount's text, so typing 150 sends
        // what the watcher put there, such as 150.37.
        String money=etMoney.getText().toString().trim();
        if(TextUtils.isEmpty(money)){
            ToastUtil.showToast("金额不能为空");
            return;
        }
        double amount;
        try {
            amount = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            ToastUtil.showToast("金额格式不正确");
            return;
        }
        if(amount<100){
            ToastUtil.showToast("最低金额为100元");
            return;
        }
        if(responses==null||responses.size()==0){
            startActivity(new Intent(getActivity(),WinWorldAddBankCardActivity.class));
            return;
        }
        // The account sent is the number of the card at backValue, either the first card or the
        // last one picked.
        JPHRequestBase jphRequestBase=new JPHRequestBase();
        jphRequestBase.addParam("memberId", CommonUtils.getWinCustomerId())
                .addParam("memberName",CommonUtils.getWinUserData().nick)
                .addParam("type",1)
                .addParam("money",tvCount.getText().toString())
                .addParam("account",responses.get(backValue).cardnum)
                .create2(CommonConstant.offlineTopup);
        ((BaseActivity) getActivity()).showProgressDialog();
        // Both callbacks cancel the progress dialog opened just above.
        OkHttpUtils.post().tag(this)
                .url(CommonConstant.baseUrl)
                .params(jphRequestBase)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ((BaseActivity) getActivity()).cancleProgressDialog();
                        ToastUtil.showToast("网络异常，充值结果未知，请稍后查看");
                    }

                    @Override
                    public void onResponse(String result) {
                        ((BaseActivity) getActivity()).cancleProgressDialog();
                        try {
                            JPHResponseBase<Object> responseBase=new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>(){}.getType());
                            // A success value of 0 shows the server's message. Otherwise the
                            // remittance screen opens with tvCount's text as the "amount" extra.
                            if(responseBase.getSuccess()==0){
                                ToastUtil.showToast(""+responseBase.getMessage());
                            }else {
                                ToastUtil.showToast("充值成功");
                                Intent intent = new Intent(getActivity(), WinWorldRemadvActivity.class);
                                intent.putExtra("amount", tvCount.getText().toString());
                                startActivity(intent);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            // Reached when the reply cannot be parsed, so the outcome of the
                            // top-up is reported as unknown.
                            ToastUtil.showToast("充值结果未知，请稍后查看");
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes cards added or removed in the card screens appear on
        // return.
        request();
    }
}
