/*
 * Static helpers that change a RectF in place. One grows or shrinks it about its own center. The
 * other moves it so that its center turns around a pivot by an angle in degrees, keeping its size.
 */
package com.account.watermark.watermark_util;

import android.graphics.RectF;

public class RectUtil {
    public static void scaleRect(RectF rect, float scale) {
        float width = rect.width();
        float height = rect.height();

        // Half the size change goes on each side, so the center stays put; e.g. width 100 at scale
        // 1.5 gives dx 25, moving left out by 25 and right out by 25.
        float dx = (scale * width - width) / 2;
        float dy = (scale * height - height) / 2;

        rect.left -= dx;
        rect.top -= dy;
        rect.right += dx;
        rect.bottom += dy;
    }

    public static void rotateRect(RectF rect, float centerX, float centerY, float degree) {
        float originX = rect.centerX();
        float originY = rect.centerY();

        float sin = (float) Math.sin(Math.toRadians(degree));
        float cos = (float) Math.cos(Math.toRadians(degree));

        float oldDx = originX - centerX;
        float oldDy = originY - centerY;

        // Standard 2D rotation of the center's offset from the pivot; only the center moves, and
        // the rectangle is neither turned nor resized.
        float newDx = oldDx * cos - oldDy * sin;
        float newDy = oldDx * sin + oldDy * cos;

        float deltaX = centerX + newDx - originX;
        float deltaY = centerY + newDy - originY;
        rect.offset(deltaX, deltaY);
    }

}
