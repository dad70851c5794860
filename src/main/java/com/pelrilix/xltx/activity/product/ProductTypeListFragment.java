/*
 * Shows a vertical list of product categories fetched from the server and forwards the chosen
 * category's data over EventBus. onActivityCreated binds linear_list and scroll, then reflashData
 * requests the top level (level 1, pid 0). If the reply's productCategoryLevel is 1, the fragment
 * hides itself and posts the reply unchanged; otherwise initList builds one TextView per category
 * and clicks the first. Each click highlights that row, scrolls to it and calls postHttpGetAll,
 * whose reply is wrapped in a ProductTypeNewResponse and posted on EventBus.
 */
package com.pelrilix.xltx.activity.product;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.base.BaseFragment;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.model.ProductTypeAllResponse;
import com.pelrilix.xltx.model.ProductTypeNewResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.DisplayUtil;
import com.pelrilix.xltx.util.LogM;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class ProductTypeListFragment extends BaseFragment {
    public ProductTypeListFragment() {
        // Required empty public constructor
    }

    /**
     * Filled by ButterKnife.bind in onActivityCreated and null before that, so initList and the
     * click handlers must only run after binding.
     */
    @Bind(R.id.linear_list)
    LinearLayout linear_list;
    @Bind(R.id.scroll)
    ScrollView scroll;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product_type_list, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding against getView() has to come before reflashData, because the response path
        // reaches initList, which uses linear_list and scroll.
        ButterKnife.bind(this, getView());
        reflashData();
    }

    private int objectKey = 10;

    /**
     * Reloads from the top of the category tree, asking for level 1 with parent id 0.
     */
    public void reflashData() {
        postHttp(1, 0);
    }


    /**
     * Replaces every row in linear_list with one TextView per list entry, all starting unselected;
     * each click handler captures productCategoryLevel and passes it on to postHttpGetAll. An
     * empty list leaves linear_list empty, and no follow-up request is made.
     */
    private void initList(final List<ProductTypeAllResponse> list, final int productCategoryLevel) {
        linear_list.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.adapter_item_product_type, linear_list, false);
            view.setText(list.get(i).categoryName);
            linear_list.addView(view);
            check(view, false);
            view.setBackgroundResource(R.drawable.shape_filtrate);
            // Copied into a final local so the anonymous listener knows which list entry it
            // belongs to.
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Walks all current rows so the clicked row gets the selected style and every
                    // other row is reset; the scroll and the follow-up request run only for the
                    // matching row.
                    for (int j = 0; j < linear_list.getChildCount(); j++) {
                        if (linear_list.getChildAt(j) == v) {
                            check((TextView) v, true);
                            int scrollY = scroll.getScrollY();
                            // The scroll target assumes each row is 50dp tall: clicking the fourth
                            // row (j = 3) scrolls to dip2px(50) * 3, the pixel value of 150dp.
                            scroll.smoothScrollTo(0, DisplayUtil.dip2px(50) * j);
                            postHttpGetAll(list.get(finalI).id, productCategoryLevel);
                        } else {
                            check((TextView) linear_list.getChildAt(j), false);
                        }
                    }
                }
            });
            // Auto-selects the first category while it is still the only child of linear_list, so
            // its click handler loops over that single row and fetches its data at once; rows
            // added later start unselected.
            if (i == 0) {
                view.performClick();
            }
        }
    }


    /**
     * Keeps the tag in step with the look: tag 1 goes with the selected drawable and red text, tag
     * 0 with the normal drawable and first_level text colour.
     */
    private void check(TextView v, boolean isCheck) {
        if (isCheck) {
            v.setTag(1);
            v.setBackgroundResource(R.drawable.shape_filtrate_selected);
            v.setTextColor(getResources().getColor(R.color.red));
        } else {
            v.setTag(0);
            v.setBackgroundResource(R.drawable.shape_filtrate);
            v.setTextColor(getResources().getColor(R.color.first_level));
        }
    }



    /**
     * 请求http
     */
    private void postHttp(final int level, int pid) {
        ((BaseActivity) getActivity()).showProgressDialog();
        // The host activity must be a BaseActivity for the progress dialog casts. Both callbacks
        // close the dialog, and onError also shows a toast.
        OkHttpUtils.post().tag(this)
                .url(CommonConstant.appUrl)
                .params(new JPHRequestBase()
                        .addParam("level", level)
                        .addParam("pid", pid)
                        .addParam("shopId", CommonUtils.getShopId())
                        .create(CommonConstant.productTypeList))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ((BaseActivity) getActivity()).cancleProgressDialog();
                        ToastUtil.showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String result) {
                        ((BaseActivity) getActivity()).cancleProgressDialog();
                        // The dialog is already closed here, so a malformed reply ends in the
                        // catch block with only a log entry and nothing shown to the user.
                        try {
                            // The first parse reads only the envelope to test the success flag;
                            // the body is parsed a second time with its real type only when
                            // success is not 0.
                            JPHResponseBase base = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                            if (base.getSuccess() == 0) {
                                ToastUtil.showToast("" + base.getMessage());
                            } else {
                                JPHResponseBase<ProductTypeNewResponse> dataBase = new Gson().fromJson(result, new TypeToken<JPHResponseBase<ProductTypeNewResponse>>() {
                                }.getType());
                                final ProductTypeNewResponse list = dataBase.getData();
                                // A successful envelope without data shows the server message and
                                // stops, leaving the current rows untouched.
                                if (list == null) {
                                    ToastUtil.showToast("" + dataBase.getMessage());
                                    return;
                                }
                                // At level 1 the fragment's own view is hidden and the whole
                                // response goes to EventBus subscribers instead of being listed
                                // here.
                                if (list.productCategoryLevel == 1) {
                                    getView().setVisibility(View.GONE);
                                    EventBus.getDefault().post(list);
                                } else {
                                    initList(list.list, list.productCategoryLevel);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogM.LogShow(e);
                        }
                    }
                });
    }

    /**
     * 请求http
     */
    private void postHttpGetAll(int id, final int productCategoryLevel) {
        // This request shows no progress dialog; network errors are shown as a toast.
        OkHttpUtils.post().tag(this)
                .url(CommonConstant.appUrl)
                .params(new JPHRequestBase()
                        .addParam("productCategoryLevel", productCategoryLevel)
                        .addParam("id", id)
                        .addParam("shopId", CommonUtils.getShopId())
                        .create(CommonConstant.productTypeAllList))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String result) {
                        try {
                            JPHResponseBase base = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                            if (base.getSuccess() == 0) {
                                ToastUtil.showToast("" + base.getMessage());
                            } else {
                                JPHResponseBase<List<ProductTypeAllResponse>> dataBase = new Gson().fromJson(result, new TypeToken<JPHResponseBase<List<ProductTypeAllResponse>>>() {
                                }.getType());
                                final List<ProductTypeAllResponse> list = dataBase.getData();
                                if (list == null) {
                                    ToastUtil.showToast("" + dataBase.getMessage());
                                } else {
                                    // The reply carries only a list, so it is rebuilt into a
                                    // ProductTypeNewResponse with the level that initList
                                    // captured, giving subscribers the same shape that postHttp
                                    // posts at level 1.
                                    ProductTypeNewResponse newResponse = new ProductTypeNewResponse();
                                    newResponse.list = list;
                                    newResponse.productCategoryLevel = productCategoryLevel;
                                    EventBus.getDefault().post(newResponse);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogM.LogShow(e);
                        }
                    }
                });
    }

}
