/*
 * Shows the customer's addresses as a paged list with pull-to-refresh, and lets the user add,
 * edit, delete or set the default address, or, when opened in choose mode, pick one. Every refresh
 * goes through the refresh layout's delegate, which resets to page 1 and calls getAddressList.
 * getAddressList posts a paged request, and its reply replaces or appends the adapter data and
 * advances currentPage. onLoad then clears the loading flag, stops the refresh animations and
 * shows or hides the empty placeholder. onResume and each successful delete or set-default start
 * that refresh again, and currentPage, totalPage, isLoading and requestSeq are shared between
 * these steps.
 */
package com.pelrilix.xltx.activity.address;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.recyclerviewadapter.AddressAdapter;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.CommonTitleBar;
import com.pelrilix.xltx.customui.CustomSpecialBackgroud;
import com.pelrilix.xltx.customui.DividerItemDecoration;
import com.pelrilix.xltx.model.AddressEntity;
import com.pelrilix.xltx.model.AddressResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

//地址列表
public class AddressManagerActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * This is the intent-extra value for choose mode: tapping a row posts that entry on EventBus
     * and closes the screen.
     */
    public static int operateChoose = 1;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.bga_efreshLayout)
    BGARefreshLayout bga_efreshLayout;
    @Bind(R.id.title_bar)
    CommonTitleBar title_bar;
    @Bind(R.id.empty)
    CustomSpecialBackgroud empty;
    private AddressAdapter mAdapter;
    /**
     * This is the next page to request: it is 1 after a refresh and is raised only after a reply
     * has been applied to the adapter.
     */
    private int currentPage = 1;
    /**
     * Blocks overlapping list requests; it is set when a request is sent and cleared by onLoad or
     * by a refresh.
     */
    private boolean isLoading;
    /**
     * Raised by each list request; replies to older requests are ignored.
     */
    private int requestSeq;
    /**
     * It starts at MAX_VALUE so the first request passes the currentPage <= totalPage check before
     * the server has sent a page count.
     */
    private int totalPage = Integer.MAX_VALUE;
    /**
     * Read from the intent (0 when absent) and used both by the adapter and for the choose-mode
     * check on row taps.
     */
    private int operateCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        // Must be read before init(), because init hands operateCode to the adapter.
        operateCode = getIntent().getIntExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", 0);
        init();
    }

    @OnClick(R.id.login_btn)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                startActivity(new Intent(this, AddressEditActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here makes changes made in AddressEditActivity appear when the user comes
        // back.
        recyclerview.scrollToPosition(0);
        bga_efreshLayout.beginRefreshing();
    }

    private void init() {
        title_bar.setTitleViewListener(new CommonTitleBar.TitleViewListener() {
            @Override
            public void leftViewClick(TextView leftText) {
                AddressManagerActivity.this.onBackPressed();
            }

            @Override
            public void rightViewClick(TextView rightText) {
                startActivity(new Intent(AddressManagerActivity.this, AddressEditActivity.class));
            }

            @Override
            public void centerViewClick(TextView centerText) {

            }
        });

        empty.setSpecialClickListener(new CustomSpecialBackgroud.SpecialClickListener() {
            @Override
            public void click(Button btn) {
                // The placeholder is hidden for the retry; onLoad shows it again if the list is
                // still empty.
                empty.setVisibility(View.GONE);
                bga_efreshLayout.beginRefreshing();
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        bga_efreshLayout.setRefreshViewHolder(refreshViewHolder);
        // With the delegate set, pull and load-more gestures reach the two onBGARefreshLayout
        // methods below.
        bga_efreshLayout.setDelegate(this);

        mAdapter = new AddressAdapter(recyclerview, operateCode);
        recyclerview.addItemDecoration(new DividerItemDecoration(this, 1, getResources().getDrawable(R.drawable.recyclerview_address_divider)));
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(mAdapter);

        mAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Outside choose mode a row tap does nothing; editing goes through the row's own
                // buttons.
                if (operateCode == AddressManagerActivity.operateChoose) {
                    EventBus.getDefault().post(mAdapter.getItem(position));
                    finish();
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                switch (childView.getId()) {
                    case R.id.tv_edit:
                        Intent it = new Intent(AddressManagerActivity.this, AddressEditActivity.class);
                        // The chosen entry is handed to the edit screen as a Serializable extra;
                        // the add button and title bar open the same screen without it.
                        it.putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA2", (Serializable) mAdapter.getDatas().get(position));
                        startActivity(it);
                        break;
                    case R.id.tv_check:
                        // The request is sent only when the entry is not already the default
                        // (isDefault 0).
                        if (mAdapter.getDatas().get(position).isDefault == 0) {
                            setDefaultAddress(mAdapter.getDatas().get(position).id);
                        }
                        break;
                    case R.id.tv_delete:
                        new AlertDialog.Builder(AddressManagerActivity.this)
                                .setTitle("确定删除？")
                                .setItems(new String[]{"确定", "取消"}, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Index 0 is the confirm item; choosing the other item
                                        // leaves the address in place.
                                        if (which == 0) {
                                            deleteAddress(mAdapter.getDatas().get(position).id);
                                        }

                                    }
                                })
                                .show();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 设置默认地址
     */
    private void setDefaultAddress(int id) {
        // Both callbacks close the transparent progress dialog, so it is closed on network failure
        // as well as on reply.
        showProgressDialogTrans();
        JPHRequestBase jphRequestBase = new JPHRequestBase();
        jphRequestBase.addParam("id", id).
                addParam("customerId", CommonUtils.getWinCustomerId()).
                create2(CommonConstant.ySetDefaultAddress);
        OkHttpUtils.post()
                .tag(this)
                .url(CommonConstant.baseUrl)
                .params(jphRequestBase)
                .build()
                .execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancleProgressDialog();
            }

            @Override
            public void onResponse(String result) {
                cancleProgressDialog();
                try {
                    JPHResponseBase jphResponseBase = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                    }.getType());
                    // A success value of 0 shows the server message; any other value reloads from
                    // the top so the new default flag appears. A reply that fails to parse is only
                    // logged and leaves the list as it was.
                    if (jphResponseBase.getSuccess() == 0) {
                        ToastUtil.showToast("" + jphResponseBase.getMessage());
                    } else {
                        recyclerview.scrollToPosition(0);
                        bga_efreshLayout.beginRefreshing();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 删除地址
     */
    private void deleteAddress(int id) {
        // Follows the same request and reply handling as setDefaultAddress, but with the delete
        // operation and an opaque progress dialog.
        showProgressDialog();
        JPHRequestBase jphRequestBase = new JPHRequestBase();
        jphRequestBase.addParam("id", id).
                addParam("customerId", CommonUtils.getWinCustomerId()).
                create2(CommonConstant.yDeleteAddress);
        OkHttpUtils.post()
                .tag(this)
                .url(CommonConstant.baseUrl)
                .params(jphRequestBase)
                .build()
                .execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancleProgressDialog();
            }

            @Override
            public void onResponse(String result) {
                cancleProgressDialog();
                try {
                    JPHResponseBase jphResponseBase = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                    }.getType());
                    // On failure the row stays and the server message is shown; on success a full
                    // reload removes it.
                    if (jphResponseBase.getSuccess() == 0) {
                        ToastUtil.showToast("" + jphResponseBase.getMessage());
                    } else {
                        recyclerview.scrollToPosition(0);
                        bga_efreshLayout.beginRefreshing();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Clearing isLoading lets a refresh go ahead even while a load-more request is still
        // running; requestSeq then discards that older reply.
        currentPage = 1;
        isLoading = false;
        getAddressList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returns whether pages remain, judged before the reply arrives. For example, after pages
        // 1 and 2 of 3, currentPage is 3, page 3 is requested, and the call returns false because
        // 3 < 3 fails.
        getAddressList();
        return currentPage < totalPage;
    }

    private void getAddressList() {
        // A call made past the last page, or while a request is in flight, is dropped. A refresh
        // clears isLoading first, so it supersedes the request in flight.
        if (currentPage <= totalPage && !isLoading) {
            isLoading = true;
            // Each callback compares its own seq with requestSeq, so only the most recent request
            // may change the list or loading state.
            final int seq = ++requestSeq;
            JPHRequestBase jphRequestBase = new JPHRequestBase();
            jphRequestBase.addParam("currentPage", currentPage).
                    addParam("customerId", CommonUtils.getWinCustomerId()).
                    addParam("limit", 10).create2(CommonConstant.yAddressList);
            OkHttpUtils.post()
                    .tag(this)
                    .url(CommonConstant.baseUrl)
                    .params(jphRequestBase)
                    .build()
                    .execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    // A stale reply returns without onLoad, because the newer request now owns
                    // isLoading and the refresh animations.
                    if (seq != requestSeq) {
                        return;
                    }
                    onLoad();
                }

                @Override
                public void onResponse(String result) {
                    if (seq != requestSeq) {
                        return;
                    }
                    try {
                        // The reply is parsed twice: first with untyped data, just to read the
                        // success flag, then with AddressResponse data to get the list.
                        JPHResponseBase jphResponseBase = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                        }.getType());
                        if (jphResponseBase.getSuccess() == 0) {
                            ToastUtil.showToast("" + jphResponseBase.getMessage());
                            // Returning here still runs the finally block, so onLoad clears the
                            // loading state; currentPage stays unchanged, so the same page is
                            // requested next time.
                            return;
                        }

                        jphResponseBase = new Gson().fromJson(result, new TypeToken<JPHResponseBase<AddressResponse>>() {
                        }.getType());
                        AddressResponse ar = (AddressResponse) jphResponseBase.getData();
                        if (ar == null) {
                            ToastUtil.showToast("" + jphResponseBase.getMessage());
                            return;
                        }
                        // A count of 0 (no addresses) becomes 1. After page 1 currentPage becomes
                        // 2, the check 2 <= 1 fails, and later load-more calls send nothing.
                        totalPage = ar.totalPage;
                        if (totalPage == 0)
                            totalPage = 1;
                        List<AddressEntity> addressEntityList = ar.list;
                        // A missing list is treated as empty so that clear and add below still run
                        // and the placeholder logic sees zero items.
                        if (addressEntityList == null) {
                            addressEntityList = new ArrayList<AddressEntity>();
                        }

                        // Page 1 replaces the adapter contents, which drops stale rows after a
                        // delete; later pages are appended.
                        if (currentPage == 1) {
                            mAdapter.clear();
                            mAdapter.addNewDatas(addressEntityList);
                            recyclerview.smoothScrollToPosition(0);
                        } else {
                            mAdapter.addMoreDatas(addressEntityList);
                        }

                        // This is reached only after the data has been applied, so a failed or
                        // unparsable reply does not skip a page.
                        currentPage++;

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        onLoad();
                    }

                }
            });
        }
    }

    private void onLoad() {
        // Runs after every outcome of the latest request, including errors, so the next request is
        // not blocked.
        isLoading = false;
        // Both animations are stopped because the same method ends a pull-to-refresh and a
        // load-more.
        bga_efreshLayout.endRefreshing();
        bga_efreshLayout.endLoadingMore();
        // The check uses the adapter's contents, so a failed first load with no rows also shows
        // the placeholder and its retry button.
        if (mAdapter.getDatas().size() == 0) {
            empty.show(R.mipmap.place_holder, CommonConstant.no_data, "", false, 0);
        } else {
            empty.setVisibility(View.GONE);
        }
    }
}
