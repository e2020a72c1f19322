/*
 * Turns text into a QR code bitmap of the requested size using ZXing, encoding as UTF-8 with a
 * margin of 1. Each cell of the resulting matrix is then copied into a black or white pixel.
 */
package com.android.cattlefarm.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class BitMapUtil {
    //根据内容和size大小生成Bitmap
    public static Bitmap generageQrCode(String content,int width, int height) {
        QRCodeWriter writer = new QRCodeWriter();
        try {
            Map<EncodeHintType, String> hints = new HashMap<>();

            hints.put(EncodeHintType.CHARACTER_SET, "utf-8"); //设置编码格式

            hints.put(EncodeHintType.MARGIN, "1"); //设置二维码边的空度，非负数

            // The matrix is requested at the bitmap's width and height, so the loops below read it
            // at pixel coordinates.
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height,
                    hints);


            // Row y of the bitmap starts at y * width.
            int[] pixels = new int[width*height];
            for (int y = 0; y < height; y++)
            {
                for (int x = 0; x < width; x++)
                {
                    if (bitMatrix.get(x, y))
                    {
                        // For width 200, pixel (x=3, y=2) lands at index 2 * 200 + 3 = 403.
                        pixels[y * width + x] = Color.BLACK;
                    }
                    else
                    {
                        pixels[y * width + x] = Color.WHITE;
                    }
                }
            }
            // RGB_565 has no alpha channel, which is enough for a two-colour image.
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.RGB_565);

        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Returns null when encoding fails, so callers must check the result before using it.
        return null;
    }
}
