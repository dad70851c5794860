/*
 * Shows the user's shopping cart as a paged, pull-to-refresh list. The user can change item
 * counts, delete items, tick single items or whole shops, and send the ticked items to the order
 * screen. Pages from the server arrive grouped by shop and are flattened into mCartList, the one
 * list that the rows, the totals and the select-all box all read. Every change to a count, a tick
 * or the list itself ends in notifyByManual, which redraws the empty state, the total, the
 * select-all box and the rows together. Each item's checked field holds 0 for unticked, 1 for
 * ticked and 2 for items that cannot be ticked.
 */
package com.pelrilix.xltx.activity.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.order.ConfigOrderActivity;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.CustomSpecialBackgroud;
import com.pelrilix.xltx.customui.DividerItemDecoration;
import com.pelrilix.xltx.model.CartEntity;
import com.pelrilix.xltx.model.CartListEntity;
import com.pelrilix.xltx.model.CartResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.ActivityUtil;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.DisplayUtil;
import com.pelrilix.xltx.util.ImageLoader;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的购物车
 */
public class CartActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, CustomSpecialBackgroud.SpecialClickListener {
    /**
     * layoutNull is shown when mCartList is empty and layoutCart otherwise; hasData and the
     * list-load error path switch between them.
     */
    @Bind(R.id.layout_null)
    LinearLayout layoutNull;
    @Bind(R.id.layout_cart)
    LinearLayout layoutCart;
    @Bind(R.id.tv_tocart)
    TextView tvTocart;

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.bga_efreshLayout)
    BGARefreshLayout bga_efreshLayout;
    @Bind(R.id.submit_layout)
    RelativeLayout submit_layout;
    @Bind(R.id.select_all)
    CheckBox select_all;
    @Bind(R.id.amount)
    TextView amount;
    @Bind(R.id.submit_btn)
    Button submit_btn;

    /**
     * Receives mCartList through setDatas when page 1 arrives. Later pages are only appended to
     * mCartList before notifyDataSetChanged.
     */
    private CartAdapter mCartAdapter;
    /**
     * Recomputed from zero by calculator on every notifyByManual, and only items with checked 1
     * add to it.
     */
    private double mTotalPrice = 0;
    private List<CartEntity> mCartList = new ArrayList<CartEntity>();

    /**
     * Number of the next page to request. A refresh resets it to 1 and each handled page response
     * increments it, so after page 1 arrives it is 2.
     */
    private int currentPage = 1;
    /**
     * Starts at Integer.MAX_VALUE so load-more is not blocked before the first response reports
     * the real page count.
     */
    private int totalPage = Integer.MAX_VALUE;
    /**
     * True while a list request is in flight. getCartList refuses to start another request, and a
     * refresh started during it is ended at once.
     */
    private boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        // Fields must be bound before init, which uses recyclerview and bga_efreshLayout.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        init();
    }

    /**
     * 初始化数据
     */
    public void init() {
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        bga_efreshLayout.setRefreshViewHolder(refreshViewHolder);
        // With this activity as the delegate, pull-to-refresh and load-more call back into
        // onBGARefreshLayoutBeginRefreshing and onBGARefreshLayoutBeginLoadingMore.
        bga_efreshLayout.setDelegate(this);

        mCartAdapter = new CartAdapter(recyclerview);
        recyclerview.addItemDecoration(new DividerItemDecoration(this, 1, null));
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(mCartAdapter);

        // Taps on a whole row do nothing; the row's own buttons carry the actions.
        mCartAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
            }
        });
    }

    /**
     * 查询购物车列表
     */
    private void getCartList() {
        // Guards against overlapping requests. The flag is cleared only in onLoad, which both
        // callbacks call first.
        if (!isLoading) {
            isLoading = true;
        } else {
            return;
        }

        JPHRequestBase requestBase = new JPHRequestBase();
        // Requests the page in currentPage, with 10 items per page.
        requestBase.addParam("customerId", CommonUtils.getWinCustomerId())
                .addParam("currentPage", currentPage)
                .addParam("limit", 10)
                .create2(CommonConstant.yShopCartList);

        OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl).params(requestBase).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // currentPage is not advanced on failure, so a later load-more asks for the same
                // page again.
                onLoad();
                // Picks the empty view or the cart view from what is already in mCartList, so a
                // cart loaded earlier stays on screen after a failed request.
                if (mCartList.size() <= 0) {
                    layoutNull.setVisibility(View.VISIBLE);
                    layoutCart.setVisibility(View.GONE);
                    tvTocart.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ActivityUtil.finishAll();
                            startActivity(new Intent(CartActivity.this, MainActivity.class).putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", 1));
                        }
                    });
                } else {
                    layoutNull.setVisibility(View.GONE);
                    layoutCart.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResponse(String response) {
                onLoad();
                try {
                    // The body is parsed twice: first with an Object payload just to read success
                    // and message, then with a CartResponse payload once success is nonzero.
                    JPHResponseBase jphResponseBase = new Gson().fromJson(response,
                            new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                    if (jphResponseBase.getSuccess() == 0) {
                        ToastUtil.showToast("" + jphResponseBase.getMessage());
                        return;
                    }
                    JPHResponseBase jphResponse = new Gson().fromJson(response,
                            new TypeToken<JPHResponseBase<CartResponse>>() {
                            }.getType());
                    // A response for a page past the last one is dropped, and the finally block
                    // still runs notifyByManual.
                    if (currentPage > totalPage) {
                        return;
                    }
                    CartResponse responseBean = (CartResponse) jphResponse.getData();
                    if (responseBean == null) {
                        ToastUtil.showToast("" + jphResponse.getMessage());
                        return;
                    }
                    // A total of 0 is taken as one page. An empty cart then gives currentPage 2
                    // against totalPage 1, so the next load-more reports no more pages.
                    totalPage = responseBean.totalPage;
                    if (totalPage == 0) {
                        totalPage = 1;
                    }
                    List<CartListEntity> finalList = responseBean.list;
                    if (finalList == null) {
                        finalList = new ArrayList<>();
                    }
                    // Flattens the shop groups into one list. Each item gets its shop's id, name
                    // and logo copied in, and items keep the server's shop order, which fillData
                    // needs in order to show a shop header only where the shop id changes.
                    List<CartEntity> children = new ArrayList<>();
                    for (CartListEntity entity : finalList) {
                        for (CartEntity cartEntity : entity.shopCarts) {
                            cartEntity.shopId = entity.shopId;
                            cartEntity.shopName = entity.shopName;
                            cartEntity.shopLogo = entity.shopLogo;
                            if (cartEntity.productState == 2 || cartEntity.productState == 3) {// 2下架(不可选 默认未选中) 3库存不足(不可选 默认未选中)
                                // This runs on every fetch, so delisted and out-of-stock items
                                // come back unselectable whatever checked value they had.
                                cartEntity.checked = 2;
                            }
                            children.add(cartEntity);
                        }
                    }

                    // Page 1 replaces the whole list and then ticks every selectable item through
                    // selectAll, so each refresh resets the selection.
                    if (currentPage == 1) {
                        mCartList.clear();
                        mCartList.addAll(children);
                        mCartAdapter.setDatas(mCartList);
                        recyclerview.smoothScrollToPosition(0);
                        bga_efreshLayout.endRefreshing();
                        selectAll();
                    } else {
                        // Later pages are appended, and earlier items keep their ticks.
                        mCartList.addAll(children);
                        bga_efreshLayout.endLoadingMore();
                    }
                    // Advanced only after a page was handled; the early returns above leave it
                    // unchanged.
                    currentPage++;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs after the early returns and after a parse exception too, so the views
                    // always follow mCartList.
                    notifyByManual();
                }
            }
        });
    }

    /**
     * 加载完毕
     */
    private void onLoad() {
        isLoading = false;
        // currentPage has not been incremented yet when this runs, so a value of 1 means the
        // request was a refresh and any other value means a load-more.
        if (currentPage == 1) {
            bga_efreshLayout.endRefreshing();
        } else {
            bga_efreshLayout.endLoadingMore();
        }
    }

    /**
     * 设置商品数量
     */
    private void updateCartNumber(final CartEntity data, final int oldNumber) {
        // The callers have already changed productNumber; this sends that new value. If the call
        // fails or is rejected, the local value goes back to oldNumber.
        showProgressDialogTrans();
        JPHRequestBase requestBase = new JPHRequestBase();
        requestBase.addParam("id", data.id)
                .addParam("productNumber", data.productNumber)
                .create2(CommonConstant.yModifyCount);

        OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl).params(requestBase).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancleProgressDialog();
                // On a network failure the old count comes back without a message, and
                // notifyByManual redraws the row and the total with it.
                data.productNumber = oldNumber;
                notifyByManual();
            }

            @Override
            public void onResponse(String response) {
                cancleProgressDialog();
                try {
                    JPHResponseBase jphResponseBase = new Gson().fromJson(response,
                            new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                    // A rejected change shows the server's message and restores oldNumber. The
                    // rows are redrawn either way.
                    if (jphResponseBase.getSuccess() == 0) {
                        ToastUtil.showToast("" + jphResponseBase.getMessage());
                        data.productNumber = oldNumber;
                    }
                    notifyByManual();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 删除购物车信息
     */
    private void deleteCartProduct(final CartEntity data) {
        showProgressDialogTrans();

        JPHRequestBase requestBase = new JPHRequestBase();
        // cartIds is sent as an array even for a single item.
        requestBase.addParam("cartIds", new int[]{data.id})
                .addParam("customerId", CommonUtils.getWinCustomerId())
                .create2(CommonConstant.yShopCartDelete);

        OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl).params(requestBase).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // On failure only the progress dialog closes, and the item stays in the list.
                cancleProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                cancleProgressDialog();
                try {
                    JPHResponseBase jphResponseBase = new Gson().fromJson(response,
                            new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                    if (jphResponseBase.getSuccess() == 0) {
                        ToastUtil.showToast("" + jphResponseBase.getMessage());
                    } else {
                        // The item leaves mCartList only after the server confirms. If the list is
                        // now empty, hasData switches to the empty view.
                        mCartList.remove(data);
                        notifyByManual();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void hasData() {
        if (mCartList.size() <= 0) {
            layoutNull.setVisibility(View.VISIBLE);
            layoutCart.setVisibility(View.GONE);
            // The empty view's button listener is set again each time the list is found empty.
            tvTocart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Calls ActivityUtil.finishAll before starting MainActivity with the extra
                    // value 1.
                    ActivityUtil.finishAll();
                    startActivity(new Intent(CartActivity.this, MainActivity.class).putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", 1));
                }
            });
        } else {
            layoutNull.setVisibility(View.GONE);
            layoutCart.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void click(Button btn) {
        // Called through the CustomSpecialBackgroud click listener. It clears that background and
        // starts a refresh, which reloads page 1.
        cancelSpecialBackground();
        bga_efreshLayout.beginRefreshing();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh that arrives while a request is running is ended at once instead of sending a
        // second request.
        if (isLoading) {
            refreshLayout.endRefreshing();
            return;
        }
        // Resetting to 1 makes the response replace the list instead of appending to it.
        currentPage = 1;
        getCartList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returns before the request completes, so currentPage is still the page being asked for.
        // With totalPage 3, requesting page 2 gives 2 < 3, which is true; requesting page 3 gives
        // 3 < 3, which is false.
        getCartList();
        return currentPage < totalPage;
    }

    class CartAdapter extends BGARecyclerViewAdapter<CartEntity> {

        public CartAdapter(RecyclerView recyclerView) {
            super(recyclerView, R.layout.adapter_item_cart);
        }

        @Override
        public void setItemChildListener(BGAViewHolderHelper viewHolderHelper) {
            // price is registered for child click and long-click events on each row.
            viewHolderHelper.setItemChildClickListener(R.id.price);
            viewHolderHelper.setItemChildLongClickListener(R.id.price);
        }

        @Override
        public void fillData(BGAViewHolderHelper viewHolderHelper, int position, final CartEntity data) {
            LinearLayout linar_shop_check = viewHolderHelper.getView(R.id.linar_shop_check);
            ImageView check_status = viewHolderHelper.getView(R.id.check_status);
            ImageView image = viewHolderHelper.getView(R.id.image);
            TextView name = viewHolderHelper.getView(R.id.name);
            ImageView delete_btn = viewHolderHelper.getView(R.id.delete_btn);
            TextView reduce_btn = viewHolderHelper.getView(R.id.reduce_btn);
            TextView number = viewHolderHelper.getView(R.id.number);
            TextView add_btn = viewHolderHelper.getView(R.id.add_btn);
            TextView price = viewHolderHelper.getView(R.id.price);
            TextView stock_tips = viewHolderHelper.getView(R.id.stock_tips);
            ImageView iv_shop = viewHolderHelper.getView(R.id.iv_shop);
            ImageLoader.loadWithFit(mContext, data.shopLogo, iv_shop);
            ImageLoader.loadWithFit(mContext, data.imageUrl, image);
            name.setText(data.productName);
            number.setText("" + data.productNumber);

            // A count above the stock quantity is shown in red; checkStock blocks checkout in the
            // same case.
            if (data.productNumber > data.quantity) {
                number.setTextColor(0xffff0000);
            } else {
                number.setTextColor(getResources().getColor(R.color.second_level));
            }

            // Shows the line total, count times unit price; for example 3 × 12.5 gives 37.5 before
            // formatting.
            price.setText("¥" + DisplayUtil.format2(data.productNumber * data.retailPrice));
            reduce_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Items with checked 2 ignore count changes here and in add_btn.
                    if (data.checked == 2) {
                    } else {
                        // This button never takes the count below 1. At 2 the count becomes 1 and
                        // 2 is passed as oldNumber; at 1 a toast is shown instead.
                        if (data.productNumber - 1 >= 1) {
                            data.productNumber--;
                            // The count is changed before the call because updateCartNumber sends
                            // data.productNumber. The old value goes along for rollback.
                            updateCartNumber(data, data.productNumber + 1);
                        } else {
                            ToastUtil.showToast("宝贝不能再减少了哦！");
                        }
                    }
                }
            });
            add_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (data.checked == 2) {
                    } else {
                        // The count cannot go above quantity. If it already exceeds stock, it is
                        // pulled down to quantity and sent to the server. For example, a count of 5
                        // with quantity 3 gives 6 <= 3, which is false, so the count becomes 3.
                        if (data.productNumber + 1 <= data.quantity) {
                            data.productNumber++;
                            updateCartNumber(data, data.productNumber - 1);
                        } else {
                            int oldNumber = data.productNumber;
                            data.productNumber = data.quantity;
                            notifyByManual();
                            // No request is sent when the count already equals quantity; only the
                            // toast is shown.
                            if (oldNumber != data.quantity) {
                                updateCartNumber(data, oldNumber);
                            }
                            ToastUtil.showToast("亲，该宝贝不能购买更多了哦！");
                        }
                    }
                }
            });
            delete_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Asks for confirmation first. Only tv_ok calls deleteCartProduct, and
                    // tv_cancel just closes the dialog.
                    final AlertDialog mDialog = new AlertDialog.Builder(mContext).create();
                    mDialog.show();
                    mDialog.getWindow().setContentView(R.layout.layout_dialog_show);
                    TextView tv_text = (TextView) mDialog.getWindow().findViewById(R.id.tv_text);
                    tv_text.setText("确定要删除该商品吗？");
                    mDialog.getWindow().findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mDialog.dismiss();
                        }
                    });
                    mDialog.getWindow().findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            deleteCartProduct(data);
                            mDialog.dismiss();
                        }
                    });
                }
            });
            number.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            // The check icon's image level is the checked value itself: 0, 1 or 2.
            check_status.setImageLevel(data.checked);
            // Unselectable rows show the reason. productState 2 or 3 picks the label, and any
            // other state leaves it blank.
            if (data.checked == 2) {
                String text = "";
                if (data.productState == 2) {// 2下架(不可选 默认未选中)
                    text = "已下架";
                } else if (data.productState == 3) {// 3库存不足(不可选 默认未选中)
                    text = "库存不足";
                }
                stock_tips.setText(text);
                stock_tips.setVisibility(View.VISIBLE);
            } else {
                stock_tips.setVisibility(View.GONE);
            }

            check_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap toggles between 0 and 1, and rows at 2 stay unchanged. notifyByManual
                    // then redraws the totals, the select-all box and all rows.
                    if (data.checked == 2) {
                    } else {
                        if (data.checked == 0) {
                            data.checked = 1;
                        } else if (data.checked == 1) {
                            data.checked = 0;
                        }
                        notifyByManual();
                    }
                }
            });

            int currentShopId = data.shopId;
            // The shop header shows only when this row's shop differs from the row above, so rows
            // from shops A, A, B get headers at positions 0 and 2. Position 0 is compared with
            // shop id 0.
            int previousShopId = position - 1 >= 0 ? getDatas().get(position - 1).shopId : 0;

            if (previousShopId != currentShopId) {
                linar_shop_check.setVisibility(View.VISIBLE);
                TextView tvShopName = (TextView) linar_shop_check.findViewById(R.id.tv_shop_name);
                tvShopName.setText(data.shopName);
            } else {
                linar_shop_check.setVisibility(View.GONE);
            }
            final int shopid = data.shopId;
            // The shop state is worked out at bind time and captured by the click listener.
            // Because notifyByManual rebinds every row after each change, the captured value is
            // renewed.
            final int selectShopState = getSelectShopState(shopid);
            ImageView check_status_shop = (ImageView) linar_shop_check.findViewById(R.id.check_status_shop);
            check_status_shop.setImageLevel(selectShopState);
            linar_shop_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // State 0, meaning some selectable item of the shop is unticked, ticks the
                    // whole shop; state 1 unticks it.
                    if (selectShopState == 0) {
                        selectAllShop(shopid);
                    } else if (selectShopState == 1) {
                        selectCancelShop(shopid);
                    }
                }
            });
        }
    }

    /**
     * 调整购物车数量、勾选或删除数据之后，手动更新提示
     */
    private void notifyByManual() {
        // Visibility, totals and the select-all box are updated from mCartList first, and the rows
        // redraw last.
        hasData();
        calculator();
        updateSelectAllStatus();
        mCartAdapter.notifyDataSetChanged();
    }

    private void updateSelectAllStatus() {
        // Items at 2 are skipped, so the box is ticked when no item is 0. For example, [1, 2, 1]
        // gives ticked, [1, 0] gives unticked, and an empty list gives unticked.
        if (mCartList.size() != 0) {
            for (CartEntity cartEntity : mCartList) {
                if (cartEntity.checked == 0) {
                    select_all.setChecked(false);
                    return;
                } else if (cartEntity.checked == 2) {

                }
            }
            select_all.setChecked(true);
        } else {
            select_all.setChecked(false);
        }
    }

    /**
     * 计算结果
     */
    private void calculator() {
        // Sums count times price over ticked items only, and counts items rather than units. For
        // example, 2 × 10.0 and 1 × 5.0 ticked plus 3 × 4.0 unticked give a total of 25.0 and a
        // count of 2 on the button.
        mTotalPrice = 0;
        int cnt = 0;
        for (CartEntity cartEntity : mCartList) {
            if (cartEntity.checked == 1) {
                cnt++;
                mTotalPrice += cartEntity.productNumber * cartEntity.retailPrice;
            }
        }
        amount.setText("￥" + DisplayUtil.format2(mTotalPrice));
        submit_btn.setText("结算(" + cnt + ")");
    }

    /**
     * 全选商品
     */
    private void selectAll() {
        // Rows at 2 are never ticked; selectCancel, selectAllShop and selectCancelShop skip them
        // the same way.
        for (CartEntity cartEntity : mCartList) {
            if (cartEntity.checked == 2) {
            } else {
                cartEntity.checked = 1;
            }
        }
        notifyByManual();
    }

    /**
     * 取消选择商品
     */
    private void selectCancel() {
        for (CartEntity cartEntity : mCartList) {
            if (cartEntity.checked == 2) {
            } else {
                cartEntity.checked = 0;
            }
        }
        notifyByManual();
    }

    /**
     * 选择该店铺下所有商品
     */
    private void selectAllShop(int shopId) {
        for (CartEntity cartEntity : mCartList) {
            if (cartEntity.shopId == shopId) {
                if (cartEntity.checked == 2) {
                } else {
                    cartEntity.checked = 1;
                }
            }
        }
        notifyByManual();
    }

    /**
     * 取消选择该店铺下所有商品
     */
    private void selectCancelShop(int shopId) {
        for (CartEntity cartEntity : mCartList) {
            if (cartEntity.shopId == shopId) {
                if (cartEntity.checked == 2) {
                } else {
                    cartEntity.checked = 0;
                }
            }
        }
        notifyByManual();
    }

    /**
     * 是否都选中该店铺下所有商品
     */
    private int getSelectShopState(int shopId) {
        // Returns 0 if any item of the shop has checked 0, and 1 otherwise. Items at 2 do not
        // count, so a shop with only unselectable items reports 1.
        boolean isChecked = true;
        for (CartEntity cartEntity : mCartList) {
            if (cartEntity.shopId == shopId) {
                if (cartEntity.checked == 0) {
                    isChecked = false;
                }
            }
        }
        return isChecked ? 1 : 0;
    }

    /**
     * 获取选择的购物项
     */
    private ArrayList<CartEntity> getSelectedCartList() {
        ArrayList<CartEntity> list = new ArrayList<>();
        // Keeps list order, which is also the order of the ids sent to the order screen.
        for (CartEntity cartEntity : mCartList) {
            if (cartEntity.checked == 1) {
                list.add(cartEntity);
            }
        }
        return list;
    }

    /**
     * 检查库存
     */
    private boolean checkStock() {
        // Stops at the first ticked item whose count is 0 or less, or above quantity, and names it
        // in a toast. Unticked items are not checked.
        for (CartEntity cartEntity : mCartList) {
            if (cartEntity.checked == 1) {
                if (cartEntity.productNumber <= 0) {
                    ToastUtil.showToast("亲，您购买的宝贝:" + cartEntity.productName + "数量不能为0件哦！");
                    return false;
                } else if (cartEntity.productNumber > cartEntity.quantity) {
                    ToastUtil.showToast("亲，您购买的宝贝:" + cartEntity.productName + "库存不足啦！");
                    return false;
                }
            }
        }
        return true;
    }

    @OnClick({R.id.select_all, R.id.submit_btn})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_all:
                // The CheckBox has already toggled when the click arrives, so isChecked is the
                // state the user just chose.
                if (select_all.isChecked()) {
                    selectAll();
                } else {
                    selectCancel();
                }
                break;
            case R.id.submit_btn:
                // Checkout needs at least one ticked item and a passing checkStock. The ticked
                // items' ids then go to ConfigOrderActivity as an int array.
                ArrayList<CartEntity> selectList = getSelectedCartList();
                if (selectList.size() == 0) {
                    ToastUtil.showToast("您还没有选择宝贝哦！");
                } else {
                    if (checkStock()) {
                        int[] cartIds = getCartIds(selectList);
                        Intent intent = new Intent(this, ConfigOrderActivity.class);
                        intent.putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", cartIds);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    //组装购物车id
    private int[] getCartIds(ArrayList<CartEntity> selectedCartList) {
        int[] cartIds = new int[selectedCartList.size()];
        for (int i = 0; i < selectedCartList.size(); i++) {
            cartIds[i] = selectedCartList.get(i).id;
        }
        return cartIds;
    }

    @Override
    public void onResume() {
        super.onResume();
        //回到顶部
        recyclerview.scrollToPosition(0);
        bga_efreshLayout.beginRefreshing();
    }
}
