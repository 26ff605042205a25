// Stand-in for the QR code library's camera scanner (com.yzq.zxinglibrary, not served).
// There is no camera here: the picture the "camera" sees is the image file named by the system
// property zxing.capture.image (or set CaptureActivity.imagePath before starting it). It is decoded
// with com.google.zxing:core and the text is returned as extra "codedContent" with RESULT_OK.
// A picture that is only the code is read as a bare code when the search misses it.
// No picture, or no code in it, ends the scan like pressing back (RESULT_CANCELED).
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.HashMap;
import java.util.Map;

public class CaptureActivity extends Activity {

    public static String imagePath = System.getProperty("zxing.capture.image");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap bitmap = imagePath == null ? null : BitmapFactory.decodeFile(imagePath);
        if (bitmap != null) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
            Map<DecodeHintType, Object> hints = new HashMap<>();
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            String text = null;
            // ZXing's finder-pattern search misses about one in a hundred large codes that fill the
            // whole picture (a camera would just take the next frame): then read it as a bare code.
            for (int pass = 0; text == null && pass < 2; pass++) {
                if (pass == 1) hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
                try {
                    text = new MultiFormatReader().decode(image, hints).getText();
                } catch (NotFoundException ignored) {
                }
            }
            if (text != null) {
                setResult(RESULT_OK, new Intent().putExtra("codedContent", text));
            } else {
                setResult(RESULT_CANCELED);
            }
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
