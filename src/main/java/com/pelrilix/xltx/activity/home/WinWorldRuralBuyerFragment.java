/*
 * Displays one list entry, passed in through its arguments, as a card with image, name, area and
 * address, and opens the detail screen when the image is tapped. The layout is inflated in
 * onCreateView. onActivityCreated then binds the views to that layout, reads the entry and fills
 * the card, so binding relies on getView() already being set.
 */
package com.pelrilix.xltx.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.base.BaseFragment;
import com.pelrilix.xltx.customui.charlesui.ShapeImageView;
import com.pelrilix.xltx.model.WinWorldRuralBuyerResponse;
import com.pelrilix.xltx.util.ImageLoader;

public class WinWorldRuralBuyerFragment extends BaseFragment
{
	@Bind(R.id.siv_image)
	ShapeImageView sivImage;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.tv_area)
	TextView tvArea;
	@Bind(R.id.tv_address)
	TextView tvAddress;
	private WinWorldRuralBuyerResponse.ListEntity listEntity;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_in_world_rural_buyer, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// getView() returns the root made in onCreateView, which the binding searches by id.
		ButterKnife.bind(this, getView());
		if (getArguments() != null)
		{
			// The entry arrives as the Serializable argument "listEntity". Without arguments it
			// stays null.
			listEntity = (WinWorldRuralBuyerResponse.ListEntity) getArguments().getSerializable("listEntity");
		}
		initData();
	}

	private void initData()
	{
		ImageLoader.load(getActivity(), listEntity.image, sivImage);
		tvTitle.setText(listEntity.name);
		tvArea.setText(listEntity.area);
		tvAddress.setText(listEntity.address);
		sivImage.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getActivity(), WinWorldRuralBuyerDetailActivity.class);
				// The id and name travel under the "id" and "title" keys that the detail activity
				// reads in onCreate.
				intent.putExtra("id", listEntity.id);
				intent.putExtra("title", listEntity.name);
				startActivity(intent);
			}
		});
	}

}
