/*
 * Shows a list of plain strings, writing each one into the rwt_name text of a rv_wifi_transmission
 * row.
 */
package com.yy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yy.http_transfer.R;

public class WifiTransmissionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public WifiTransmissionAdapter() {
        super(R.layout.rv_wifi_transmission);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        helper.setText(R.id.rwt_name, item);

    }
}
