package com.pelrilix.xltx.pay.alipay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelrilix.xltx.model.OrderConfigResponseEntity;
import com.pelrilix.xltx.stub.PayStub;

/**
 * 支付宝支付：把订单交给支付服务，以广播把结果码"code"(1成功，0失败)发回付款页面后关闭
 */
public class AliPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OrderConfigResponseEntity entity = (OrderConfigResponseEntity) getIntent()
                .getSerializableExtra("com.example.taojinzi_seller.EXTRA_PAY");
        int code = PayStub.pay("alipay", entity);
        sendBroadcast(new Intent("com.example.taojinzi_seller.alipay.receive.message.action").putExtra("code", code));
        finish();
    }
}
