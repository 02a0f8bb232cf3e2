/*
 * Blurs cheaply by shrinking the bitmap to a quarter of each side, running a box blur along rows
 * then columns twice, and returning that shrunken copy; the input bitmap is only read.
 */
package com.miriria.base_self_innovate.util;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 快速模糊：先缩小再做两遍横竖方向的均值模糊
 */
public class GsdFastBlur {

    private static final int SCALE = 4;

    public static Bitmap fastblur(Context context, Bitmap sentBitmap, int radius) {
        int w = Math.max(1, sentBitmap.getWidth() / SCALE);
        int h = Math.max(1, sentBitmap.getHeight() / SCALE);
        Bitmap bitmap = Bitmap.createScaledBitmap(sentBitmap, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        // The radius scales with the image: radius 20 on a 1080×1920 bitmap becomes r 5 on
        // 270×480, an 11-pixel window, and it never drops below 1.
        int r = Math.max(1, radius / SCALE);
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        for (int pass = 0; pass < 2; pass++) {
            blurLine(pix, tmp, w, h, r, 1, w);
            blurLine(tmp, pix, h, w, r, w, 1);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * 沿一个方向做均值模糊：count 条线，每条 len 个点，step 为线内相邻点的下标差，lineStep 为相邻线的下标差
     */
    private static void blurLine(int[] in, int[] out, int len, int count, int r, int step, int lineStep) {
        for (int line = 0; line < count; line++) {
            int base = line * lineStep;
            long a = 0, red = 0, g = 0, b = 0;
            int n = 0;
            // Seeds the sum for position 0 from its 2r+1 neighbours, clamping indices below 0 to
            // the edge pixel.
            for (int i = -r; i <= r; i++) {
                int c = in[base + clamp(i, len) * step];
                a += c >>> 24;
                red += (c >> 16) & 0xff;
                g += (c >> 8) & 0xff;
                b += c & 0xff;
                n++;
            }
            for (int i = 0; i < len; i++) {
                out[base + i * step] = (int) (a / n) << 24 | (int) (red / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
                // Sliding step: drop the pixel at i-r and add the one at i+r+1, so the window
                // centres on i+1 while n stays 2r+1.
                int cOut = in[base + clamp(i - r, len) * step];
                int cIn = in[base + clamp(i + r + 1, len) * step];
                a += (cIn >>> 24) - (cOut >>> 24);
                red += ((cIn >> 16) & 0xff) - ((cOut >> 16) & 0xff);
                g += ((cIn >> 8) & 0xff) - ((cOut >> 8) & 0xff);
                b += (cIn & 0xff) - (cOut & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        // With len 10, -3 maps to 0 and 12 maps to 9.
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
