/*
 * Lists the products of one module in a two-column grid, ten per page, with pull-to-refresh and
 * load-more. The module id and title come from the launching intent, and initView starts a
 * refresh; both the refresh and load-more callbacks go through request, which sends the page held
 * in currentPage. Each reply sets totalPage, replaces the list for page 1 or appends for later
 * pages, advances currentPage and ends both loading states in onLoad. Tapping an item opens the
 * goods details screen with its product id.
 */
package com.pelrilix.xltx.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.recyclerviewadapter.WinWorldFicationAdapter;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.CommonTitleBar;
import com.pelrilix.xltx.model.WinWorldFicationResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/*
* 赢世界
* */
public class WinWorldClassificationActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate,BGAOnRVItemClickListener {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.bga_efreshLayout)
    BGARefreshLayout bga_efreshLayout;
    @Bind(R.id.title_bar)
    CommonTitleBar titleBar;

    private WinWorldFicationAdapter adapter;
    /**
     * Next page to request, starting at 1; it advances only after a reply with data, so a failed
     * page is requested again on the next load.
     */
    private int currentPage=1;
    /**
     * Unknown until the first reply, so the page check cannot block the first request.
     */
    private int totalPage=Integer.MAX_VALUE;
    /**
     * Stops a load-more from starting while a request is running. onLoad clears it on every
     * outcome of the latest request, and a refresh clears it to supersede a running one.
     */
    private boolean isLoading;//是否在请求数据
    /**
     * Raised by each request; replies to older requests are ignored.
     */
    private int requestSeq;

    private String title;
    private int moduleId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_classification);
        ButterKnife.bind(this);

        // 引入沉浸式状态栏
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));

        if (getIntent()!=null){
            // Missing extras leave moduleId at 0 and the title null.
            moduleId=getIntent().getIntExtra("moduleId",0);
            title=getIntent().getStringExtra("title");
        }
        titleBar.getCenterView().setText(title);
        initView();
    }

    private void initView() {
        BGANormalRefreshViewHolder viewHolder = new BGANormalRefreshViewHolder(this,true);
        bga_efreshLayout.setRefreshViewHolder(viewHolder);
        bga_efreshLayout.setDelegate(this);
        adapter = new WinWorldFicationAdapter(recyclerview);
        adapter.setOnRVItemClickListener(this);
        recyclerview.setLayoutManager(new GridLayoutManager(this,2));
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(adapter);

        // request is called only from the two delegate callbacks, so the first page load depends
        // on this refresh reaching onBGARefreshLayoutBeginRefreshing.
        bga_efreshLayout.beginRefreshing();
    }

    private void request() {
        // Sends nothing when all pages are loaded or a request is running; e.g. with totalPage 3,
        // currentPage is 4 after three pages and load-more stops here.
        if (currentPage > totalPage || isLoading) return;
        isLoading = true;
        final int seq = ++requestSeq;
        JPHRequestBase jphRequestBase = new JPHRequestBase();
        jphRequestBase.addParam("currentPage", currentPage)
                .addParam("limit", 10)
                .addParam("moduleId",moduleId)
                .create2(CommonConstant.yClassiFication);
        OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl).
                params(jphRequestBase).
                build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed request shows no message and only ends the loading indicators.
                        if (seq != requestSeq) return;
                        onLoad();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (seq != requestSeq) return;
                        try {
                            JPHResponseBase jphResponseBase = new Gson().fromJson(response, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                            if (jphResponseBase.getSuccess()==0){
                                ToastUtil.showToast(""+jphResponseBase.getMessage());
                            }else {
                                jphResponseBase = new Gson().fromJson(response, new TypeToken<JPHResponseBase<WinWorldFicationResponse>>() {
                                }.getType());
                                WinWorldFicationResponse data = (WinWorldFicationResponse) jphResponseBase.getData();
                                if (data!=null){
                                    totalPage=data.totalPage;
                                    // A total of 0 or less is raised to 1, so a refresh with
                                    // currentPage 1 still passes the page check.
                                    totalPage=totalPage<=0?1:totalPage;
                                    List<WinWorldFicationResponse.ListEntity> list=data.list;
                                    if (list==null){
                                        list=new ArrayList<>();
                                    }
                                    // Page 1 replaces the list, so a refresh drops earlier pages;
                                    // later pages are appended.
                                    if(currentPage==1){
                                        adapter.setDatas(list);
                                    }else {
                                        adapter.addMoreDatas(list);
                                    }
                                    currentPage++;
                                }else {
                                    // A reply without data shows the server message and leaves
                                    // currentPage unchanged.
                                    ToastUtil.showToast(""+jphResponseBase.getMessage());
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs for every reply to the latest request, including a parse error
                            // or a success flag of 0, so the flag and both indicators are always
                            // reset.
                            onLoad();
                        }
                    }
                });

    }

    private void onLoad() {
        isLoading = false;
        bga_efreshLayout.endRefreshing();
        bga_efreshLayout.endLoadingMore();

    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // position is used directly as the adapter index, and the product id reaches the details
        // screen as the "productId" extra.
        int productId = adapter.getItem(position).productId;
        Intent intent = new Intent(this,WinWorldGoodsDetailsActivity.class);
        intent.putExtra("productId", productId);
        startActivity(intent);
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // With currentPage at 1 and totalPage at least 1, neither guard in request can block, so a
        // refresh always sends page 1.
        currentPage=1;
        isLoading=false;
        request();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        request();
        // Evaluated right after request starts and before its reply, so it uses the page count
        // from earlier replies; e.g. with totalPage 3 and currentPage 3 it returns false while
        // page 3 is still being fetched.
        return currentPage<totalPage;
    }

}
