/*
 * Makes new bitmaps in two ways: a Gaussian blur of an existing bitmap through RenderScript's
 * built-in blur script, and one line of text drawn centred on a solid background. Both return a
 * freshly created ARGB_8888 bitmap and leave any input bitmap unchanged.
 */
package org.syririx.baselib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextPaint;

public class BitmapUtils {

    /*
    图片模糊
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) {
        //创建输出的bitmap
        Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        //Renderscript上下文
        RenderScript rs = RenderScript.create(context);
        //创建输入输出allocation
        Allocation inAlloc = Allocation.createFromBitmap(rs, bitmap);
        // The output has the same width and height as the input; the U8_4 element below means four
        // 8-bit channels per pixel, matching ARGB_8888.
        Allocation outAlloc = Allocation.createFromBitmap(rs, outBitmap);
        //创建blur实例
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        //设置模糊半径
        blurScript.setRadius(radius);
        //输入
        blurScript.setInput(inAlloc);
        //输出
        blurScript.forEach(outAlloc);
        //copy到bitmap
        outAlloc.copyTo(outBitmap);
        // Frees the RenderScript context's native resources; the pixels were already copied into
        // outBitmap.
        rs.destroy();
        return outBitmap;
    }

    /**
     * 文本转换成Bitmap，宽高为-1时按文本大小计算
     */
    public static Bitmap text2Bitmap(int width, int height, String src, float textSize, int mTextColor, int mBgColor) {
        TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(textSize);
        Paint.FontMetrics mFontMetrics = mTextPaint.getFontMetrics();
        float mTextWidth = mTextPaint.measureText(src);
        float mTextHeight = Math.abs(mFontMetrics.ascent) - mFontMetrics.descent;
        // A size of -1 is derived from the text: width is the measured advance, height is ascent
        // plus descent, both truncated to int.
        if (width == -1)
            width = (int) mTextWidth;
        if (height == -1)
            height = (int) (Math.abs(mFontMetrics.ascent) + mFontMetrics.descent);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(mBgColor);
        // x centres the measured text horizontally, so with width -1 it is 0; the y given to
        // drawText is the baseline.
        canvas.drawText(src, (width - mTextWidth) / 2, (height + mTextHeight) / 2, mTextPaint);
        return bitmap;
    }
}
