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
    public static Bitmap generageQrCode(String contentEt,int widthAndHeught, int widthAndHeughtLine) {
        QRCodeWriter writer = new QRCodeWriter();
        try {
            Map<EncodeHintType, String> hints = new HashMap<>();

            hints.put(EncodeHintType.CHARACTER_SET, "utf-8"); //设置编码格式

            // A margin of 1 module keeps the quiet zone small so the code fills most of the
            // bitmap.
            hints.put(EncodeHintType.MARGIN, "1"); //设置二维码边的空度，非负数

            BitMatrix bitMatrix = writer.encode(contentEt, BarcodeFormat.QR_CODE, widthAndHeught, widthAndHeughtLine,
                    hints);


            // Row y of the bitmap starts at y * width.
            int[] pixels = new int[widthAndHeught*widthAndHeughtLine];
            for (int y = 0; y < widthAndHeughtLine; y++)
            {
                for (int x = 0; x < widthAndHeught; x++)
                {
                    if (bitMatrix.get(x, y))
                    {
                        pixels[y * widthAndHeught + x] = Color.BLACK;
                    }
                    else
                    {
                        pixels[y * widthAndHeught + x] = Color.WHITE;
                    }
                }
            }
            // RGB_565 has no alpha, which is enough for a code that is only black and white.
            return Bitmap.createBitmap(pixels, widthAndHeught, widthAndHeughtLine, Bitmap.Config.RGB_565);

        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }
}
