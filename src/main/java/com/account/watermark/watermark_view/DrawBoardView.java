/*
 * A panel for editing a watermark text sticker. It inflates view_draw_board into itself, binds its
 * buttons with ButterKnife and fills a four-column grid with twelve colors. setData attaches a
 * TextStickerView: it highlights the palette cell matching the sticker's color, copies typed text
 * into the sticker and listens for taps on the sticker, which make the tapped sticker the current
 * one. mColorView tracks the highlighted cell, so each new highlight first clears the old one. The
 * buttons switch between the text box and the color grid, and confirm hides both and reports to
 * the host AddWaterActivity.
 */
package com.account.watermark.watermark_view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.account.watermark.R;
import com.account.watermark.watermark_activity.AddWaterActivity;
import com.account.watermark.watermark_adapter.ColorAdapterRv;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miriria.base_self_innovate.base_.BaseApplication;
import com.miriria.base_self_innovate.util.LogUtil;

public class DrawBoardView extends LinearLayout {

    @BindView(R.id.vdb_color)
    ImageView vdbColor;//颜色按钮

    @BindView(R.id.vdb_confirm)
    ImageView vdbConfirm;//回车键

    @BindView(R.id.vdb_water_et)
    EditText vdbWaterEt;//文字输入框

    @BindView(R.id.vdb_color_rv)
    RecyclerView vdbColorRv;//颜色列表

    @BindView(R.id.vdb_keyboard)
    ImageView vdbKeyboard;//键盘按钮


    /**
     * The constructor casts the Context to this type, so creating the view with any other Context
     * throws ClassCastException.
     */
    private AddWaterActivity mAddWaterActivity;
    private View mView;
    private ColorAdapterRv mColorAdapterRv;
    private TextStickerView mTextStickerView;
    /**
     * The palette cell currently shown as selected, or null; kept so that at most one cell is
     * highlighted.
     */
    private ColorView mColorView =null;

    public DrawBoardView(Context context) {
        this(context,null);
    }

    public DrawBoardView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DrawBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAddWaterActivity=(AddWaterActivity)context;
        init();
    }

    private void init() {

        // attachToRoot true adds the layout's views as children of this LinearLayout, which is why
        // binding can search mView for them.
        mView= LayoutInflater.from(mAddWaterActivity).inflate(R.layout.view_draw_board,this,true);

        // Binding must come before initAdapter, which uses vdbColorRv.
        ButterKnife.bind(this,mView);

        initAdapter();

    }

    /**
     * Gives callers direct access to the text field that feeds the current sticker.
     */
    public EditText getVdbWaterEt() {
        return vdbWaterEt;
    }

    /**
     * 设置获取数据
     * @param textStickerView 文字控件
     */
    public void setData(TextStickerView textStickerView){
        //控件为空不设置数据
        if (textStickerView==null){
            return;
        }

        this.mTextStickerView=textStickerView;

        //匹配颜色列表
        int positon = mColorAdapterRv.getItemPosition(mTextStickerView.getTextColor());
        ColorView colorView=(ColorView) mColorAdapterRv.getViewByPosition(positon,R.id.colorView);
        // The old highlight is cleared first; the null check on colorView covers the case where no
        // cell view is found for the position.
        if (mColorView!=null) {
            mColorView.setSelect(false);
        }
        mColorView=colorView;
        if (colorView!=null){
            colorView.setSelect(true);
        }

        //为文字控件设置输入框
        EditText tvText=new EditText(mAddWaterActivity);
        this.mTextStickerView.setEditText(tvText);

        //输入框文字改变监听
        vdbWaterEt.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                temp = charSequence;
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                selectionStart = vdbWaterEt.getSelectionStart();
                selectionEnd = vdbWaterEt.getSelectionEnd();
                // temp is the text captured in beforeTextChanged. Over 16 characters, the
                // character just before the cursor is removed, e.g. a cursor at 17 with no
                // selection deletes index 16 only. The text is then set again and the cursor
                // returned to its old start.
                if (temp.length()>16){
                    Toast.makeText(BaseApplication.getINSTANCE(), String.format("最多只能输入%d字", 16), Toast.LENGTH_SHORT).show();
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    vdbWaterEt.setText(s);
                    vdbWaterEt.setSelection(tempSelection);
                }

                //更改文字内容
                mTextStickerView.setText(vdbWaterEt.getText().toString().trim());

            }
        });
        //文字框点击事件监听
        mTextStickerView.setOnEditClickListener(new TextStickerView.OnEditClickListener() {
            @Override
            public void onEditClick(View view) {
                // Both the text watcher and the color clicks read this field on each event, so
                // replacing it retargets them to the tapped sticker.
                mTextStickerView=(TextStickerView)view;

                // This fires afterTextChanged, which writes the same text, trimmed, back to the
                // sticker.
                vdbWaterEt.setText(mTextStickerView.getmText());

                int positon = mColorAdapterRv.getItemPosition(mTextStickerView.getTextColor());
                // for update select color
                ColorView colorView = (ColorView) mColorAdapterRv.getViewByPosition(positon, R.id.colorView);
                if (mColorView != null) {
                    mColorView.setSelect(false);
                }
                mColorView = colorView;
                if (colorView != null) {
                    colorView.setSelect(true);
                }
                LogUtil.e("控件被点击了:"+mTextStickerView.getmText()+"\n颜色值为："+mTextStickerView.getTextColor());

                //点击后显示输入框
                vdbKeyboard.setBackgroundResource(R.mipmap.bg_water_keyboard_s);
                vdbWaterEt.setVisibility(VISIBLE);
            }

            @Override
            public void onDeleteClick(TextStickerView textStickerView) {
                //点击可删除控件后直接删除控件
                mAddWaterActivity.onWaterDelete(textStickerView);
            }
        });
    }

    private void initAdapter() {

        mColorAdapterRv=new ColorAdapterRv();

        // Four columns, so the twelve colors form three rows.
        vdbColorRv.setLayoutManager(new GridLayoutManager(mAddWaterActivity,4,RecyclerView.VERTICAL,false));
        vdbColorRv.setAdapter(mColorAdapterRv);

        // The order here fixes each color's position, which getItemPosition returns when matching
        // a sticker's color.
        mColorAdapterRv.addData(Color.parseColor("#FF4D4D"));
        mColorAdapterRv.addData(Color.parseColor("#FF9019"));
        mColorAdapterRv.addData(Color.parseColor("#FFCC33"));
        mColorAdapterRv.addData(Color.parseColor("#BEE110"));
        mColorAdapterRv.addData(Color.parseColor("#17DB17"));
        mColorAdapterRv.addData(Color.parseColor("#00E686"));
        mColorAdapterRv.addData(Color.parseColor("#00BFFF"));
        mColorAdapterRv.addData(Color.parseColor("#337AFF"));
        mColorAdapterRv.addData(Color.parseColor("#6040FF"));
        mColorAdapterRv.addData(Color.parseColor("#FF33FF"));
        mColorAdapterRv.addData(Color.parseColor("#FF408F"));
        mColorAdapterRv.addData(Color.parseColor("#FFFFFF"));

        mColorAdapterRv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (mColorView!=null) {
                    mColorView.setSelect(false);
                }
                // The new cell's view is looked up by the tapped position, and its background
                // color, not the adapter data, is what gets applied to the sticker.
                mColorView=(ColorView)mColorAdapterRv.getViewByPosition(position,R.id.colorView);
                mColorView.setSelect(true);

                //更改颜色
                mTextStickerView.setTextColor(mColorView.getBackColor());

            }
        });

    }

    @OnClick({R.id.vdb_delete, R.id.vdb_keyboard, R.id.vdb_color,R.id.vdb_confirm})
    public void onClick(View view) {
        // Confirm is shown again on every button tap and hidden only in the confirm case below.
        vdbConfirm.setVisibility(VISIBLE);
        switch (view.getId()) {
            //文字按钮
            case R.id.vdb_keyboard:
                vdbColor.setBackgroundResource(R.mipmap.bg_water_color_n);
                vdbKeyboard.setBackgroundResource(R.mipmap.bg_water_keyboard_s);
                vdbWaterEt.setVisibility(VISIBLE);
                vdbColorRv.setVisibility(GONE);
                break;
            //颜色按钮
            case R.id.vdb_color:
                vdbColor.setBackgroundResource(R.mipmap.bg_water_color_s);
                vdbKeyboard.setBackgroundResource(R.mipmap.bg_water_keyboard_n);
                vdbWaterEt.setVisibility(GONE);
                vdbColorRv.setVisibility(VISIBLE);
                break;
            //回车按键
            case R.id.vdb_confirm:
                // Confirm collapses both panels, resets both button images to normal, then tells
                // the activity that editing is done.
                vdbConfirm.setVisibility(GONE);
                vdbWaterEt.setVisibility(GONE);
                vdbColorRv.setVisibility(GONE);
                vdbKeyboard.setBackgroundResource(R.mipmap.bg_water_keyboard_n);
                vdbColor.setBackgroundResource(R.mipmap.bg_water_color_n);
                mAddWaterActivity.onAddWaterSuccess();
                break;
            //删除按钮
            case R.id.vdb_delete:
                break;
        }

    }
}
