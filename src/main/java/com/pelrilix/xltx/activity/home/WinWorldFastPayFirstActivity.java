/*
 * Shows who is being paid, takes an amount and passes it on to WinWorldFastPaySecondActivity. The
 * "content" extra is split on '|'. Field 1 is loaded into the image, field 2 is shown in the title
 * text, and field 0 is sent on as memberId together with the entered amount.
 */
package com.pelrilix.xltx.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.customui.charlesui.ShapeImageView;
import com.pelrilix.xltx.util.ImageLoader;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.ToastUtil;

public class WinWorldFastPayFirstActivity extends BaseActivity {

    @Bind(R.id.siv_image)
    ShapeImageView sivImage;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.et_amount)
    EditText etAmount;
    private String content;
    private String[] strs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_fast_pay_first);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        if (getIntent()!=null){
            content = getIntent().getStringExtra("content");
        }
        initView();
    }

    private void initView() {
        // The bar is escaped because split takes a regex. content must be non-null and hold at
        // least three fields, or this line or the next throws.
        strs = content.split("\\|");
        ImageLoader.load(this, strs[1], sivImage);
        tvName.setText("向\""+strs[2]+"\"支付");
    }

    @OnClick({R.id.tv_pay})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                String amount = etAmount.getText().toString();
                // Only an empty field is refused; the text is passed on as typed, without checking
                // that it is a number.
                if (TextUtils.isEmpty(amount)){
                    ToastUtil.showToast("金额不能为空");
                    return;
                }
                Intent intent = new Intent(this, WinWorldFastPaySecondActivity.class);
                intent.putExtra("amount",amount);
                intent.putExtra("memberId",strs[0]);
                startActivity(intent);
                break;
        }
    }

}
