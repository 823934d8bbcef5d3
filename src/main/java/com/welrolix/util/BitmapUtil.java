/*
 * Reduces the memory and disk size of images. compressImage reads only the image bounds. When an
 * ARGB decode would take at least 2 MiB, it picks a sample size or the 16-bit 4444 config,
 * decodes, and saves a quality-80 JPEG under thumb/ on external storage through saveThumbnail,
 * returning the new path. Otherwise, or if saving fails, it returns the original path.
 * loadSampledBitmap always halves the dimensions, and scaleDownBitmap halves them only above a
 * byte threshold.
 */
package com.welrolix.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class BitmapUtil {

    public static Bitmap loadSampledBitmap(String filePath) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opt);

        // Sample size 2 halves width and height regardless of the image size, e.g. 4000x3000
        // decodes to 2000x1500, a quarter of the pixels.
        opt.inSampleSize = 2;  //设置缩放比例  
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opt.inJustDecodeBounds = false;
        Bitmap temp = BitmapFactory.decodeFile(filePath, opt);
        return temp;
    }

    public static String compressImage(String sourceFilePath) {
//        获取原始图片的高度和宽度
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // A bounds-only decode allocates no pixels; it just fills outWidth and outHeight.
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourceFilePath, opt);
        int w = opt.outWidth;
        int h = opt.outHeight;
//        设置图片压缩比例
        if ((w * h * 4) >= 2097152) { // 内存超2M
            if (w < 1280 && h < 1280) { // 宽和高小于1280的时候，压缩bitmap的格式
                // ARGB_4444 uses 2 bytes per pixel instead of 4, halving memory without shrinking
                // dimensions.
                opt.inPreferredConfig = Bitmap.Config.ARGB_4444;
            }
            if (w > 1280 || h > 1280) {  //当宽或高大于1280的时候压缩bitmap的大小
                // Integer division, so the ratio is truncated. Example: 3000x2000 gives ratio 1,
                // bI 2 and bII 1, so inSampleSize 2 decodes 1500x1000; a sample size of 0 or 1
                // means no subsampling.
                if ((w / h) <= 2) {
                    int bI = w / 1280;
                    int bII = h / 1280;
                    int a;
                    if (bI > bII) {
                        a = bI;
                    } else {
                        a = bII;
                    }
                    opt.inSampleSize = a;   //使用整数倍降低内存
                }
                // Wide images take the smaller factor: 6000x1500 gives bI 4 and bII 1, so a is 1;
                // 4000x1000 skips sampling and only switches to 4444.
                if((w / h) > 2) {
                    if (h > 1280 && w > 1280) {
                        int bI = w / 1280;
                        int bII = h / 1280;
                        int a;
                        if (bI >= bII) {
                            a = bII;
                        } else {
                            a = bI;
                        }
                        opt.inSampleSize = a;
                    }
                    if (h < 1280 || w < 1280) {
                        opt.inPreferredConfig = Bitmap.Config.ARGB_4444;
                    }
                }
            }
            opt.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(sourceFilePath, opt);
            try {
                // An IOException, for example when external storage is unavailable, is swallowed
                // and the original path is returned.
                sourceFilePath = saveThumbnail(bitmap, generateRandomName());
            } catch (IOException e) {
            }
        }
        return sourceFilePath;
    }


    public static Bitmap scaleDownBitmap(Bitmap bitmap) {
        // Threshold 3072000 bytes of pixel data: a 1280x720 ARGB bitmap has 5120 row bytes times
        // 720 = 3686400, so a new 640x360 bitmap is returned.
        if ((bitmap.getRowBytes() * bitmap.getHeight()) > 3072000) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.postScale(0.5f, 0.5f);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }
        return bitmap;
    }

    /**
     * 取得外部存储的路径，未挂载时抛出IOException
     */
    public static String getExternalStoragePath() throws IOException {
        File rst = null;
        String externalStorageState = Environment.getExternalStorageState();
        // Only the MEDIA_MOUNTED state counts as usable; read-only and other states lead to the
        // IOException.
        if (externalStorageState.equals(Environment.MEDIA_MOUNTED))
            rst = Environment.getExternalStorageDirectory();
        if (rst == null)
            throw new IOException("外部存储不可用");
        return rst.toString();
    }

    /**
     * 保存图片到文件系统
     */
    public static String saveThumbnail(Bitmap bitmap, String fileName) throws IOException {
        String externalStoragePath = getExternalStoragePath() + "/thumb/";
        File folder = new File(externalStoragePath);
        // mkdir creates only the last directory level, and its result is not checked, so a failure
        // shows up when the stream is opened.
        if (!folder.exists())
            folder.mkdir();
        File file = new File(externalStoragePath + fileName);
        // An existing file with the same name is overwritten.
        BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file));
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        out.flush();
        out.close();
        return externalStoragePath + fileName;
    }

    /**
     * 产生随机文件名
     */
    public static String generateRandomName() {
        // The seed is the current time, so two calls in the same millisecond return the same name;
        // names are decimal ints and may be negative.
        long current = System.currentTimeMillis();
        Random random = new Random(current);
        return "" + random.nextInt();
    }
}
