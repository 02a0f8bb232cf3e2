/*
 * Draws a filled rounded rectangle in one color and, while marked selected, the icon_select bitmap
 * centered over it. The color comes from the backColor XML attribute, falling back to appColor, or
 * later from setBackColor. The color is held twice, in mBackColor for getBackColor and in
 * mColorPaint for onDraw, so setBackColor updates both. Both setters call invalidate so the change
 * is redrawn.
 */
package com.account.watermark.watermark_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.account.watermark.R;
import com.miriria.base_self_innovate.base_.BaseApplication;
import com.miriria.base_self_innovate.util.ScreenUtil;

public class ColorView extends View {

    private Paint mColorPaint;
    //圆角矩形的半径
    private int mRadius=ScreenUtil.dip2px(BaseApplication.getINSTANCE(),10);
    private Bitmap mSelectImg;
    //背景颜色
    private int mBackColor;
    //是否被选中
    private boolean isSelect =false;
    //中心坐标
    private int mCenterX,mCenterY;
    private int mImgCenterX,mImgCenterY;
    private Context mContext;

    public ColorView(Context context) {
        this(context,null);
    }

    public ColorView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ColorView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);

        mContext=context;

        // When backColor is absent, or attrs is null, the appColor resource is used; recycle
        // releases the TypedArray, so it is not touched afterwards.
        TypedArray array=context.obtainStyledAttributes(attrs, R.styleable.ColorView);
        mBackColor=array.getColor(R.styleable.ColorView_backColor,getResources().getColor(R.color.appColor));
        array.recycle();

        // init must run after mBackColor is read, because it copies that color into the paint.
        init();

    }

    private void init(){
        mColorPaint=new Paint();
        mColorPaint.setStyle(Paint.Style.FILL);
        mColorPaint.setColor(mBackColor);
        mColorPaint.setAntiAlias(true);

        // Decoded once per view and reused on every draw while selected.
        mSelectImg=BitmapFactory.decodeResource(getResources(), R.mipmap.icon_select);

        mImgCenterY=(getLeft()+getWidth())/2-mSelectImg.getWidth()/2;
        mImgCenterX=(getTop()+getHeight())/2-mSelectImg.getHeight()/2;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF rectf = new RectF(getLeft(), getTop(), getLeft() + getWidth(), getTop() + getHeight());

        //在X轴上的半径
        int radiusx = mRadius;
        //在Y轴上的半径
        int radiusy = mRadius;

        canvas.drawRoundRect(rectf, radiusx, radiusy, mColorPaint);

        if (isSelect){
            // The icon is centered from the measured size; e.g. a 100 px wide view and a 40 px
            // wide icon give x = 50 - 20 = 30.
            canvas.drawBitmap(mSelectImg, getMeasuredWidth()/2-mSelectImg.getWidth()/2, getMeasuredHeight()/2-mSelectImg.getHeight()/2, null);
        }

    }

    public int getBackColor() {
        return mBackColor;
    }

    /**
     * Use this rather than writing mBackColor alone, since onDraw paints with mColorPaint's color,
     * not the field.
     */
    public void setBackColor(int backColor) {
        this.mBackColor = backColor;
        mColorPaint.setColor(backColor);
        invalidate();
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Recomputed on every measure pass as half the measured size, e.g. 80 px tall gives 40.
        mCenterY=getMeasuredHeight()/2;
        mCenterX=getMeasuredWidth()/2;
    }
}
