/*
 * Backs a mall home list in which each row shows a section title, an icon, a clickable banner and
 * a nested list of products. addDatas supplies the whole list of section entities and refreshes
 * the view. getView binds one entity per row, reuses the row's view holder and builds a fresh
 * ListViewAdapter over that entity's productList. Tapping a banner or a product opens the goods
 * detail screen or a web page. The cart icon on each product first checks login, then posts an
 * add-to-cart request through addCart and reports the result by toast.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.WinWorldGoodsDetailsActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.ListViewHeight;
import com.pelrilix.xltx.customui.charlesui.ShapeImageView;
import com.pelrilix.xltx.model.WinWorldMallResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.ImageLoader;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WinWorldMallAdapter extends BaseAdapter {
    /**
     * Built from the constructor's context and used only for the outer rows; the nested
     * ListViewAdapter creates its own.
     */
    LayoutInflater inflater;
    private Context context;
    /**
     * Assigned only by addDatas, which keeps the reference it is given. It stays null until then,
     * so getCount reports 0 and the ListView asks for no rows.
     */
    private List<WinWorldMallResponse.HomeProductEntity> arrayList;

    public WinWorldMallAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Expects a position below getCount, so addDatas must already have supplied a list.
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change whenever addDatas swaps the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MallViewHolder holder;
        // With no recycled row, the layout is inflated and its four child views are looked up once
        // and kept in the tag. A recycled row reads them back from the tag instead.
        if (convertView == null) {
            holder = new MallViewHolder();
            convertView = inflater.inflate(R.layout.layout_mall_item, null);
            holder.ivImage = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.sivImage = (ShapeImageView) convertView.findViewById(R.id.siv_image);
            holder.lvhListView = (ListViewHeight) convertView.findViewById(R.id.lvh_listView);
            convertView.setTag(holder);
        } else {
            holder = (MallViewHolder) convertView.getTag();
        }

        // Declared final so the click listeners below can capture it. Each bind installs new
        // listeners, so a recycled row always acts on the entity it currently shows.
        final WinWorldMallResponse.HomeProductEntity homeProductEntity = arrayList.get(position);
        holder.tvTitle.setText(homeProductEntity.title);
        ImageLoader.load(context, homeProductEntity.iconUrl, holder.ivImage);
        /** Banner 图片 */
        ImageLoader.load2(context, homeProductEntity.bannerUrl, holder.sivImage);
        /** Banner 监听**/
        holder.sivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // linkType 1 treats linkUrl as a numeric product id: linkUrl "42" opens the detail
                // screen with productId 42. Any other linkType hands linkUrl to the web view
                // unchanged.
                if (homeProductEntity.linkType == 1) {
                    //1.商品详情
                    Intent intent = new Intent(context, WinWorldGoodsDetailsActivity.class);
                    intent.putExtra("productId", Integer.parseInt(homeProductEntity.linkUrl));
                    context.startActivity(intent);
                } else {
                    CommonUtils.gotoWebViewActivity(context, homeProductEntity.linkUrl, "", false, true, null);
                }
            }
        });
        /** ListView Item **/
        ListViewAdapter adapter = new ListViewAdapter();
        // A new nested adapter is created on every bind, so a recycled row never keeps the
        // previous entity's products. setData then points it at this entity's productList.
        holder.lvhListView.setAdapter(adapter);
        adapter.setData(homeProductEntity.productList);
        // Replaces any listener left by an earlier bind of this recycled ListView.
        holder.lvhListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, WinWorldGoodsDetailsActivity.class);
                // The click position indexes the productList of the entity captured for this row.
                // The nested adapter was given that same list. The goods id is productId, as in
                // addCart.
                intent.putExtra("productId", homeProductEntity.productList.get(position).productId);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * The given list replaces any earlier one rather than being appended to it.
     * notifyDataSetChanged makes the ListView re-query getCount and getView.
     */
    public void addDatas(ArrayList<WinWorldMallResponse.HomeProductEntity> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    /**
     * Stored as the row's tag so the findViewById lookups run only when a row is first inflated.
     */
    public class MallViewHolder {
        ImageView ivImage;
        ShapeImageView sivImage;
        TextView tvTitle;
        ListViewHeight lvhListView;
    }

    /**
     * ListView 商品
     */
    public class ListViewAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        /**
         * Set by setData. A null list makes getCount return 0.
         */
        private List<WinWorldMallResponse.HomeProductEntity.ProductListEntity> data;

        public ListViewAdapter() {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final WinWorldMallResponse.HomeProductEntity.ProductListEntity productListEntity = data.get(position);
            // Inflates a new item view on every call and ignores convertView, so all five lookups
            // run for each product shown.
            convertView = inflater.inflate(R.layout.layout_mall_goods_item, null);
            ShapeImageView sivImage2 = (ShapeImageView) convertView.findViewById(R.id.siv_image2);
            TextView tvIntroduce2 = (TextView) convertView.findViewById(R.id.tv_introduce2);
            TextView tvMembersPrice = (TextView) convertView.findViewById(R.id.tv_members_price);
            ImageView ivCart = (ImageView) convertView.findViewById(R.id.iv_cart);
            TextView tvOriginalPrice = (TextView) convertView.findViewById(R.id.tv_original_price);
            ImageLoader.load(context, productListEntity.imageUrl, sivImage2);
            tvIntroduce2.setText(productListEntity.productName);
            // The prices are appended in whatever string form their fields give, after the
            // currency sign and, for the retail price, a fixed label.
            tvMembersPrice.setText("￥" + productListEntity.vipPrice);
            tvOriginalPrice.setText("原价：￥" + productListEntity.retailPrice);
            ivCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cart request is sent only when CommonUtils.isLogin(true, context)
                    // returns true.
                    if (CommonUtils.isLogin(true, context)) {
                        addCart(productListEntity);
                    }
                }
            });
            return convertView;
        }

        public void setData(List<WinWorldMallResponse.HomeProductEntity.ProductListEntity> data) {
            this.data = data;
        }
    }

    /**
     * Sends productId, the current customer id, a quantity of 1 and a fixed sku label, built by
     * create2 with the yAddCart operation constant. The request is posted to baseUrl and tagged
     * with this adapter.
     */
    private void addCart(WinWorldMallResponse.HomeProductEntity.ProductListEntity productListEntity) {
        JPHRequestBase requestBase = new JPHRequestBase();
        requestBase.addParam("productId", productListEntity.productId)
                .addParam("customerId", CommonUtils.getWinCustomerId())
                .addParam("productNumber", 1)
                .addParam("sku", "默认")
                .create2(CommonConstant.yAddCart);
        OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl).params(requestBase).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A transport failure shows a fixed failure toast.
                ToastUtil.showToast("添加失败");
            }

            /**
             * 1. 判断success  0为失败，其他为成功，> 0.
             * 2. 根据msg返回错误信息
             */
            @Override
            public void onResponse(String response) {
                JPHResponseBase<Object> responseBase = null;
                try {
                    Gson gson = new Gson();
                    responseBase = gson.fromJson(response, new TypeToken<JPHResponseBase<Object>>() {
                    }.getType());
                    // A success value of 0 toasts the server's message, and any other value toasts
                    // a fixed success text. An exception while parsing or reading the response is
                    // caught and only printed, so no toast appears.
                    if (responseBase.getSuccess() == 0) {
                        ToastUtil.showToast("" + responseBase.getMessage());
                    } else {
                        ToastUtil.showToast("添加成功");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
