/*
 * Shows one row per string of the caller's list, each with a remove button. A tap on that button
 * passes the row's current adapter position to OnRemoveListener. The adapter never changes the
 * list itself, so taking out the entry and notifying the adapter is left to the listener.
 */
package com.account.watermark.watermark_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.account.watermark.R;

import java.util.ArrayList;

/**
 * 已添加的水印文字列表，每行带一个移除按钮
 */
public class LinesAdapter extends RecyclerView.Adapter<LinesAdapter.LineHolder> {

    private Context mContext;
    private ArrayList<String> mData;
    private OnRemoveListener mOnRemoveListener;

    public LinesAdapter(Context context, ArrayList<String> data, OnRemoveListener onRemoveListener) {
        this.mContext = context;
        this.mData = data;
        this.mOnRemoveListener = onRemoveListener;
    }

    @NonNull
    @Override
    public LineHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LineHolder(LayoutInflater.from(mContext).inflate(R.layout.rv_item_lines, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LineHolder holder, int position) {
        // mData is the caller's list, not a copy, so size and contents follow whatever the caller
        // does to it.
        holder.rilText.setText(mData.get(position));
        holder.rilRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the button is clicked, not when the row was bound, so
                // the index stays right after earlier rows were removed. The listener is called
                // without a null check, so the constructor needs a non-null one.
                mOnRemoveListener.onRemove(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class LineHolder extends RecyclerView.ViewHolder {
        TextView rilText;
        TextView rilRemove;

        LineHolder(@NonNull View itemView) {
            super(itemView);
            rilText = itemView.findViewById(R.id.ril_text);
            rilRemove = itemView.findViewById(R.id.ril_remove);
        }
    }

    public interface OnRemoveListener {
        void onRemove(int position);
    }
}
