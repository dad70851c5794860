package com.pelrilix.xltx.mychart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.pelrilix.xltx.R;

/**
 * K线点击后显示的开、高、低、收和成交量
 */
public class XYMarkerView extends MarkerView {
    private TextView tvContent;

    public XYMarkerView(Context context) {
        super(context, R.layout.layout_marker_view);
        tvContent = (TextView) findViewById(R.id.tv_content);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        CandleEntry ce = (CandleEntry) e;
        // 成交量放在 CandleEntry 的 data 中
        tvContent.setText("开：" + ce.getOpen() + "\n高：" + ce.getHigh() + "\n低：" + ce.getLow()
                + "\n收：" + ce.getClose() + "\n量：" + ce.getData());
    }

    // 显示在点的正上方
    @Override
    public int getXOffset(float xpos) {
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset(float ypos) {
        return -getHeight();
    }
}
