/*
 * Shows one listing's detail. onCreate inflates the layout, binds the views, reads the listing id
 * from the launching intent and posts a detail request at once. The reply is parsed twice: first
 * with untyped data to read the success flag, then as DealDetailResponse to fill the text and
 * image views. A progress dialog covers the request and is cancelled at the start of both
 * callbacks, before any parsing.
 */
package com.pelrilix.xltx.activity.find;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.charlesui.ADFTextView;
import com.pelrilix.xltx.customui.charlesui.ShapeImageView;
import com.pelrilix.xltx.model.DealDetailResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.ImageLoader;
import com.pelrilix.xltx.util.ToastUtil;

import okhttp3.Call;

public class DealDetailActivity extends BaseActivity {

    @Bind(R.id.tv1)
    ADFTextView tv1;
    @Bind(R.id.tv2)
    TextView tv2;
    @Bind(R.id.tv3)
    TextView tv3;
    @Bind(R.id.tv4)
    TextView tv4;
    @Bind(R.id.tv5)
    TextView tv5;
    @Bind(R.id.tv6)
    TextView tv6;
    @Bind(R.id.tv7)
    TextView tv7;
    @Bind(R.id.image)
    ShapeImageView image;
    @Bind(R.id.head)
    ShapeImageView head;
    @Bind(R.id.tv_count)
    ADFTextView tvCount;

    /**
     * Listing id taken from the intent extra; it is read before postHttp, which sends it as the
     * request's id parameter.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_deal);
        // Binding must follow setContentView so the ids resolve, and must come before postHttp so
        // the response callback finds non-null views.
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1");
        postHttp();
    }

    private void postHttp() {
        showProgressDialog();
        // The request carries the listing id and the current customer id, is created against the
        // detail endpoint constant, and is posted to the shared app URL.
        JPHRequestBase jphRequestBase = new JPHRequestBase();
        jphRequestBase
                .addParam("id", id)
                .addParam("customerId", CommonUtils.getWinCustomerId())
                .create(CommonConstant.dealDetail);
        OkHttpUtils.post().tag(this).url(CommonConstant.appUrl).params(jphRequestBase).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A network error only hides the dialog; the views keep whatever the layout gave
                // them.
                cancleProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                cancleProgressDialog();
                try {
                    // Reading the flag with an Object data type lets a failure reply still parse
                    // when its data does not match DealDetailResponse, so its message can be
                    // shown.
                    JPHResponseBase statusBase = new Gson().fromJson(response, new TypeToken<JPHResponseBase<Object>>() {
                    }.getType());
                    // Only a flag of exactly 0 counts as failure; any other value goes on to the
                    // typed parse.
                    if (statusBase.getSuccess() == 0) {
                        ToastUtil.showToast(statusBase.getMessage() + "");
                    } else {
                        JPHResponseBase<DealDetailResponse> jpbs = new Gson().fromJson(response, new TypeToken<JPHResponseBase<DealDetailResponse>>() {
                        }.getType());
                        DealDetailResponse dealDetailResponse = jpbs.getData();
                        if (dealDetailResponse == null) {
                            ToastUtil.showToast(jpbs.getMessage() + "");
                            return;
                        }
                        tv2.setText(dealDetailResponse.getTitle());
                        // The salary is shown as a range after a currency sign; for example, a
                        // minimum of 3000 and a maximum of 5000 give "￥3000~5000".
                        tv3.setText("￥"+dealDetailResponse.getMinSalary() + "~" + dealDetailResponse.getMaxSalary());
                        ImageLoader.loadWithFit(DealDetailActivity.this, dealDetailResponse.getDetailsImg(), image);
                        ImageLoader.loadWithFit(DealDetailActivity.this, dealDetailResponse.getHeadSculpture(), head);
                        tv4.setText(dealDetailResponse.getContactName());
                        tv5.setText(dealDetailResponse.getContactPosition());
                        // The phone and count lines add fixed label text around the server values
                        // rather than showing them bare.
                        tv6.setText("联系电话" + dealDetailResponse.getContactCellphone());
                        tv7.setText(dealDetailResponse.getDescription());
                        tvCount.setText("共" + dealDetailResponse.getOtherInformationCount() + "个职位");
                    }

                } catch (Exception e) {
                    // Any parse or null error is only printed, so the views stay as they were and
                    // the dialog is already closed.
                    e.printStackTrace();
                }

            }

        });
    }
}
