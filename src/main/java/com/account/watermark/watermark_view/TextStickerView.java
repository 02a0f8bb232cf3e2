/*
 * Draws one string at a center point with a scale and an angle, plus a frame and two round
 * handles, and turns single-finger gestures into moving, scaling and rotating, deleting or editing
 * it. updateRects rebuilds the text box from the text size and scale, and places both handles
 * around the center. onDraw and ACTION_DOWN both call it, so hit tests use the geometry last
 * drawn. ACTION_DOWN picks a mode that lasts until UP or CANCEL. MOVE changes the center, scale or
 * angle, and UP deletes the view or asks the listener to edit it. The text can be mirrored into an
 * EditText.
 */
package com.account.watermark.watermark_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;

import com.account.watermark.watermark_util.RectUtil;
import com.miriria.base_self_innovate.util.ScreenUtil;

/**
 * 视频上的文字水印：拖动移动，拖右下角手柄缩放旋转，点左上角手柄删除，点文字编辑。
 */
public class TextStickerView extends View {

    private static final int MODE_IDLE = 0;
    private static final int MODE_MOVE = 1;
    private static final int MODE_ROTATE = 2;
    private static final int MODE_DELETE = 3;

    private String mText = "";
    private int mTextColor = Color.WHITE;
    private TextPaint mTextPaint;
    private Paint mHelpPaint;
    private Paint mDeletePaint;
    private Paint mRotatePaint;
    private EditText mEditText;
    private OnEditClickListener mOnEditClickListener;

    //文字中心、缩放和旋转角度
    private float mCenterX = -1, mCenterY = -1;
    private float mScale = 1f;
    private float mRotateAngle = 0;
    /**
     * This is the handle circle radius in pixels, 10 dp. The same value sizes each handle's hit
     * rectangle.
     */
    private float mHandleRadius;

    private RectF mTextRect = new RectF();
    private RectF mDeleteRect = new RectF();
    private RectF mRotateRect = new RectF();

    /**
     * Set on ACTION_DOWN and reset to MODE_IDLE on UP or CANCEL. It decides what MOVE and UP do.
     */
    private int mMode = MODE_IDLE;
    private float mLastX, mLastY;
    /**
     * It becomes true once any move step passes the touch slop. A MOVE gesture that never sets it
     * counts as a tap.
     */
    private boolean mMoved;

    public TextStickerView(Context context) {
        this(context, null);
    }

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(ScreenUtil.dip2px(context, 20));

        mHelpPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHelpPaint.setStyle(Paint.Style.STROKE);
        mHelpPaint.setColor(Color.WHITE);
        mHelpPaint.setStrokeWidth(2);

        mDeletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDeletePaint.setColor(Color.parseColor("#FF4D4D"));
        mRotatePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRotatePaint.setColor(Color.parseColor("#337AFF"));

        mHandleRadius = ScreenUtil.dip2px(context, 10);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //首次摆放到中间
        if (mCenterX < 0) {
            mCenterX = w / 2f;
            mCenterY = h / 2f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateRects();
        canvas.save();
        // Rotation and scale both pivot on the center, so the text grows and turns in place.
        canvas.rotate(mRotateAngle, mCenterX, mCenterY);
        canvas.scale(mScale, mScale, mCenterX, mCenterY);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting half their sum centers the
        // glyphs on mCenterY. For example, ascent -40 and descent 10 put the baseline at mCenterY
        // + 15.
        canvas.drawText(mText, mCenterX, mCenterY - (fm.ascent + fm.descent) / 2, mTextPaint);
        canvas.restore();

        // AddWaterActivity turns on the container's drawing cache while it renders the overlay
        // PNG, so the frame and handles stay out of the burned picture.
        View parent = getParent() instanceof View ? (View) getParent() : null;
        if (parent != null && parent.isDrawingCacheEnabled()) {
            return;
        }
        canvas.save();
        canvas.rotate(mRotateAngle, mCenterX, mCenterY);
        // The frame is only rotated, not scaled, because mTextRect already includes mScale.
        canvas.drawRect(mTextRect, mHelpPaint);
        canvas.restore();
        // Handles are drawn on the unrotated canvas from their stored rectangles, so they keep
        // their size at any scale.
        canvas.drawCircle(mDeleteRect.centerX(), mDeleteRect.centerY(), mHandleRadius, mDeletePaint);
        canvas.drawCircle(mRotateRect.centerX(), mRotateRect.centerY(), mHandleRadius, mRotatePaint);
    }

    /**
     * 文字框（未旋转）按缩放算出，两个手柄放在旋转后的左上角和右下角
     */
    private void updateRects() {
        // The minimum width is two text sizes, so an empty or short string still has a box to
        // grab. For example, a size of 60 px and text 50 px wide give a width of 120.
        float width = Math.max(mTextPaint.measureText(mText), mTextPaint.getTextSize() * 2);
        float height = mTextPaint.getTextSize() * 1.4f;
        mTextRect.set(mCenterX - width / 2, mCenterY - height / 2, mCenterX + width / 2, mCenterY + height / 2);
        RectUtil.scaleRect(mTextRect, mScale);

        mDeleteRect.set(mTextRect.left - mHandleRadius, mTextRect.top - mHandleRadius,
                mTextRect.left + mHandleRadius, mTextRect.top + mHandleRadius);
        RectUtil.rotateRect(mDeleteRect, mCenterX, mCenterY, mRotateAngle);
        mRotateRect.set(mTextRect.right - mHandleRadius, mTextRect.bottom - mHandleRadius,
                mTextRect.right + mHandleRadius, mTextRect.bottom + mHandleRadius);
        RectUtil.rotateRect(mRotateRect, mCenterX, mCenterY, mRotateAngle);
    }

    /**
     * 触点转回未旋转的坐标后是否落在文字框内
     */
    private boolean inText(float x, float y) {
        // A zero-size rectangle carries the touch point through the same rotation helper the
        // handles use, here with the angle negated.
        RectF point = new RectF(x, y, x, y);
        RectUtil.rotateRect(point, mCenterX, mCenterY, -mRotateAngle);
        return mTextRect.contains(point.centerX(), point.centerY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                updateRects();
                // The order of the checks sets priority: where a handle overlaps the text box, the
                // handle wins.
                if (mDeleteRect.contains(x, y)) {
                    mMode = MODE_DELETE;
                } else if (mRotateRect.contains(x, y)) {
                    mMode = MODE_ROTATE;
                } else if (inText(x, y)) {
                    mMode = MODE_MOVE;
                } else {
                    //没点中这个水印，交给下面的控件
                    mMode = MODE_IDLE;
                    // Returning false on down means this view gets no further events of the
                    // gesture, so a view below can take it.
                    return false;
                }
                mLastX = x;
                mLastY = y;
                mMoved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // In move and rotate modes the distance is measured from the previous event,
                // because mLastX and mLastY advance each step. In delete mode they stay at the
                // down point.
                if (Math.hypot(x - mLastX, y - mLastY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mMoved = true;
                }
                if (mMode == MODE_MOVE) {
                    mCenterX += x - mLastX;
                    mCenterY += y - mLastY;
                } else if (mMode == MODE_ROTATE) {
                    float oldDx = mLastX - mCenterX, oldDy = mLastY - mCenterY;
                    float newDx = x - mCenterX, newDy = y - mCenterY;
                    float oldLen = (float) Math.hypot(oldDx, oldDy);
                    float newLen = (float) Math.hypot(newDx, newDy);
                    if (oldLen > 0) {
                        // Scale follows the ratio of the finger's distances from the center, with
                        // a floor of 0.3. For example, going from 100 px to 150 px away at scale 1
                        // gives 1.5. A zero old distance skips scaling and avoids dividing by
                        // zero.
                        mScale = Math.max(0.3f, mScale * newLen / oldLen);
                    }
                    // The angle grows by the change in the finger's bearing around the center. For
                    // example, moving from (100, 0) to (0, 100) relative to the center adds 90
                    // degrees.
                    mRotateAngle += (float) Math.toDegrees(Math.atan2(newDy, newDx) - Math.atan2(oldDy, oldDx));
                } else {
                    // Delete mode keeps the gesture without moving anything, and idle declines it.
                    return mMode != MODE_IDLE;
                }
                mLastX = x;
                mLastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // Delete runs only if the finger is still on the handle when lifted, so sliding
                // off the handle cancels it. The view is removed from its parent before the
                // listener hears of it.
                if (mMode == MODE_DELETE && mDeleteRect.contains(x, y)) {
                    ((ViewGroup) getParent()).removeView(this);
                    if (mOnEditClickListener != null) {
                        mOnEditClickListener.onDeleteClick(this);
                    }
                } else if (mMode == MODE_MOVE && !mMoved && mOnEditClickListener != null) {
                    mOnEditClickListener.onEditClick(this);
                }
                mMode = MODE_IDLE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mMode = MODE_IDLE;
                return true;
        }
        // Other actions, such as extra pointers, are consumed only while a gesture is active.
        return mMode != MODE_IDLE;
    }

    public void setText(String text) {
        // Null becomes an empty string, so measuring and drawing always get a string.
        mText = text == null ? "" : text;
        // The EditText is written only when its text differs, so passing in its current text
        // leaves it untouched.
        if (mEditText != null && !mText.equals(mEditText.getText().toString())) {
            mEditText.setText(mText);
        }
        invalidate();
    }

    public String getmText() {
        return mText;
    }

    public void setTextColor(int color) {
        mTextColor = color;
        // The color is kept in mTextColor as well, so getTextColor returns exactly the value set
        // here.
        mTextPaint.setColor(color);
        invalidate();
    }

    public int getTextColor() {
        return mTextColor;
    }

    /**
     * 文字同步写进这个输入框
     */
    public void setEditText(EditText editText) {
        mEditText = editText;
        // The current text is pushed in at once. editText must be non-null.
        mEditText.setText(mText);
    }

    public void setOnEditClickListener(OnEditClickListener onEditClickListener) {
        mOnEditClickListener = onEditClickListener;
    }

    public interface OnEditClickListener {
        void onEditClick(View view);

        void onDeleteClick(TextStickerView textStickerView);
    }
}
