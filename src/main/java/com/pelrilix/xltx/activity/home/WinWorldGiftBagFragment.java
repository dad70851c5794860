/*
 * Shows a list of gift bags taken from the fragment arguments under "giftBag" and lets the user
 * pick one through a check box on each row. The selection is kept in each item's flag field on the
 * shared listBeanList. initView and changeState write these flags, and isChecked and getGiftBag
 * read them. The adapter holds the same list reference, so flag changes appear after
 * notifyDataSetChanged. A footer with a pay button is added when the list has items. Tapping it
 * starts WinWorldGiftPayActivity with the flagged item, or shows a toast when none is flagged.
 */
package com.pelrilix.xltx.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.base.BaseFragment;
import com.pelrilix.xltx.model.WinWorldGiftBagResponse;
import com.pelrilix.xltx.util.ImageLoader;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.List;

public class WinWorldGiftBagFragment extends BaseFragment{
    List<WinWorldGiftBagResponse.ListBean> listBeanList;
    WinWorldGiftBagAdapter adapter;
    @Bind(R.id.lv_list)
    ListView listView;
    private View view;//listView 的尾部
    private TextView tvPayMoney;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_win_world_gift_bag, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding must happen before initView, which uses listView. getView() returns the layout
        // inflated in onCreateView.
        ButterKnife.bind(this,getView());

        if(getArguments()!=null){
            // When there are no arguments, listBeanList stays null. initView then gives the
            // adapter null, so there are no rows and no footer.
            listBeanList = (List<WinWorldGiftBagResponse.ListBean>)getArguments().getSerializable("giftBag");
        }
        initView();
    }



    private void initView() {
        // The footer is inflated without a parent. It is attached only by addFooterView below.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_gift_bag_botton, null);
        tvPayMoney = (TextView)view.findViewById(R.id.tv_pay_money);
        tvPayMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flags are read at click time, so the latest choice made through changeState
                // is used.
                if(isChecked()){
                    WinWorldGiftBagResponse.ListBean listBean = getGiftBag();
                    Intent intent = new Intent(getActivity(),WinWorldGiftPayActivity.class);
                    intent.putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", listBean);
                    startActivity(intent);
                }else{
                    ToastUtil.showToast("请选择产品");
                }

            }
        });

        adapter = new WinWorldGiftBagAdapter(getActivity());
        listView.setAdapter(adapter);
        // Preselects the first item so a gift bag is chosen by default; for example, three items
        // get the flags true, false, false.
        if(listBeanList!=null){
            for(int i = 0;i<listBeanList.size();i++){
                if(i==0){
                    listBeanList.get(i).flag = true;
                }else{
                    listBeanList.get(i).flag = false;
                }
            }
        }
        // Also runs with a null list, which the adapter's getCount treats as zero rows.
        adapter.setData(listBeanList);
        // The footer, and so the pay button, is added only when there is at least one item.
        if(listBeanList!=null&&listBeanList.size()!=0){
            listView.addFooterView(view);
        }

    }

    /**
     * 判断是否选中一个礼包
     */
    public boolean isChecked(){
        // The loop does not stop at the first match; the result is true if any flag is set, and
        // false for a null or empty list.
        boolean aBoolean = false;
        if(listBeanList!=null&&listBeanList.size()!=0){
            for(int i = 0;i<listBeanList.size();i++){
               if(listBeanList.get(i).flag){
                   aBoolean = true;
               }
            }
        }
        return aBoolean;
    }


    /**
     * 获取选中是哪个礼包
     */
    public WinWorldGiftBagResponse.ListBean getGiftBag(){
        // Expects listBeanList to be non-null. If several flags are set, the last flagged item is
        // returned; if none is set, null is returned.
        WinWorldGiftBagResponse.ListBean giftBagResponse = null;
         for(int i = 0;i<listBeanList.size();i++){
            if(listBeanList.get(i).flag){
                giftBagResponse = listBeanList.get(i);
            }
        }
        return giftBagResponse;
    }



    /**
     * list改变状态
     */
    private void changeState(int position){
        // Sets the flag only at position and clears all others, which keeps the choice to a single
        // item. A position outside the list leaves every flag false.
        for(int i = 0;i<listBeanList.size();i++){
            if(i==position){
                listBeanList.get(i).flag = true;
            }else{
                listBeanList.get(i).flag = false;
            }
        }
        adapter.notifyDataSetChanged();
    }

    public class WinWorldGiftBagAdapter extends BaseAdapter {

        private Context context;
        private LayoutInflater inflater;
        private List<WinWorldGiftBagResponse.ListBean> data;

        public WinWorldGiftBagAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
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
        public View getView(final int position, View convertView, ViewGroup parent) {
             // A new row is inflated on each call and convertView is not reused, so no row keeps
             // an older listener.
             ViewHolder holder = new ViewHolder();
            convertView =inflater.inflate(R.layout.layout_gift_bag_item, null);
            holder.ivBack = (ImageView)convertView.findViewById(R.id.iv_back);
            holder.tvGift = (TextView) convertView.findViewById(R.id.tv_gift);
            holder.tvText = (TextView)convertView.findViewById(R.id.tv_text);
            holder.cbCheck = (CheckBox)convertView.findViewById(R.id.cb_check);
            final WinWorldGiftBagResponse.ListBean listBean = data.get(position);

            ImageLoader.load2(context, listBean.imageUrl, holder.ivBack);
            // Appending "" turns a null field into the text "null".
            holder.tvGift.setText(listBean.productName + "");
            holder.tvText.setText(listBean.productIntroduction + "");

            // The check box mirrors flag. It is set before the listener is attached, so this
            // setChecked does not call changeState.
            if(listBean.flag){
                holder.cbCheck.setChecked(true);
            }else{
                holder.cbCheck.setChecked(false);
            }

            holder.cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Both branches call changeState(position). Unchecking the selected box sets
                    // its flag true again, and the redraw checks it once more, so the selection
                    // cannot be cleared.
                    if(isChecked){
                        changeState(position);
                    }else{
                        changeState(position);
                    }

                }
            });


            return convertView;
        }

        /**
         * Stores the caller's list reference, so flag changes made by the fragment show up in the
         * rows.
         */
        public void setData(List<WinWorldGiftBagResponse.ListBean> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        public class ViewHolder {
            public ImageView ivBack;
            public TextView tvGift;

            public TextView tvText;
            public CheckBox cbCheck;
        }
    }
}
