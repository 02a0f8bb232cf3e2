/*
 * Binds a list of color ints to rows of the rv_item_color layout, painting each row's ColorView
 * with its color so a grid of the list forms a tappable palette.
 */
package com.account.watermark.watermark_adapter;

import com.account.watermark.R;
import com.account.watermark.watermark_view.ColorView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ColorAdapterRv extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public ColorAdapterRv() {
        super(R.layout.rv_item_color);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // The item is boxed, and setBackColor unboxes it to an int.
        ColorView colorView=helper.getView(R.id.colorView);
        colorView.setBackColor(item);
    }
}
