/*
 * Connects the order-details screen's layout to its eleven view fields: bind looks each view up by
 * id in the source, casts it to the field's type and stores it on the target, and unbind clears
 * the same eleven fields. bind must run after the layout is set, because every lookup is required
 * and fails if the id is absent. The quoted field name only appears in that failure message.
 */
package com.pelrilix.xltx.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.pelrilix.xltx.R;

public class WinWorldMallOrderDetailsActivity$$ViewBinder<T extends com.pelrilix.xltx.activity.home.WinWorldMallOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One View variable is reused for every lookup, and each cast gives the field's declared
		// type, so ivImage becomes an ImageView and layoutList a LinearLayout.
		View view;
		view = finder.findRequiredView(source, R.id.tv_orderid, "field 'tvOrderId'");
		target.tvOrderId = finder.castView(view, R.id.tv_orderid, "field 'tvOrderId'");
		view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
		target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
		view = finder.findRequiredView(source, R.id.tv_address_name, "field 'tvAddressname'");
		target.tvAddressname = finder.castView(view, R.id.tv_address_name, "field 'tvAddressname'");
		view = finder.findRequiredView(source, R.id.tv_address_phone, "field 'tvAddressPhone'");
		target.tvAddressPhone = finder.castView(view, R.id.tv_address_phone, "field 'tvAddressPhone'");
		view = finder.findRequiredView(source, R.id.tv_address_detail, "field 'tvAddressDetail'");
		target.tvAddressDetail = finder.castView(view, R.id.tv_address_detail, "field 'tvAddressDetail'");
		view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
		target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
		view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
		target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
		view = finder.findRequiredView(source, R.id.layout_list, "field 'layoutList'");
		target.layoutList = finder.castView(view, R.id.layout_list, "field 'layoutList'");
		view = finder.findRequiredView(source, R.id.tv_detail_product_price, "field 'tvDetailProductPrice'");
		target.tvDetailProductPrice = finder.castView(view, R.id.tv_detail_product_price, "field 'tvDetailProductPrice'");
		view = finder.findRequiredView(source, R.id.tv_detail_discount, "field 'tvDetailDiscount'");
		target.tvDetailDiscount = finder.castView(view, R.id.tv_detail_discount, "field 'tvDetailDiscount'");
		view = finder.findRequiredView(source, R.id.tv_pay_money, "field 'tvPayMoney'");
		target.tvPayMoney = finder.castView(view, R.id.tv_pay_money, "field 'tvPayMoney'");
	}

	@Override
	public void unbind(T target) {
		target.tvOrderId = null;
		target.tvState = null;
		target.tvAddressname = null;
		target.tvAddressPhone = null;
		target.tvAddressDetail = null;
		target.ivImage = null;
		target.tvShopName = null;
		target.layoutList = null;
		target.tvDetailProductPrice = null;
		target.tvDetailDiscount = null;
		target.tvPayMoney = null;
	}
}
