/*
 * Collects static bitmap helpers: Base64 encoding, header-only reads of type and size, sampled
 * decoding, quality-stepped JPEG saving, drawable conversion, and capture of views and list views
 * into bitmaps. The list capture path measures each item offscreen, adds divider bitmaps between
 * items, and stacks the pieces with concatVertical. decodeSampled pairs with readImageInfo, which
 * supplies the original dimensions it needs.
 */
package com.solravia.android.extends_ui.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.solravia.android.extends_ui.activity.ActivityLauncher;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ImageUtils {
    /** 把图片文件转换为Base64字符串 */
    public static String toBase64FromFile(File file) throws Exception {
        return toBase64FromPath(file.getPath());
    }

    /** 把图片路径转换为Base64字符串 */
    public static String toBase64FromPath(String path) throws Exception {
        // decodeFile returns null for a missing or unreadable file; toBase64 then fails inside its
        // try and throws IllegalStateException.
        return toBase64(BitmapFactory.decodeFile(path));
    }

    /** 把图片转换为Base64字符串 */
    public static String toBase64(Bitmap bitmap) throws Exception {
        // 压缩为Base64
        ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
        try {
            // Encodes as JPEG at quality 100, so any transparency is lost; Base64.DEFAULT inserts
            // line breaks in the output.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteOutputStream);
            return Base64.encodeToString(byteOutputStream.toByteArray(), Base64.DEFAULT);
        } catch (Exception ex) {
            throw new IllegalStateException("cannot convert bitmap to base64 string", ex);
        } finally {
            try { byteOutputStream.close(); } catch (IOException ex) {}
        }
    }

    /** 读取图片的宽高和MimeType，不依赖于文件扩展名 */
    public static ImageInfo readImageInfo(String filePath) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Reads only the header, so no pixel memory is allocated; for an unreadable file
        // outMimeType stays null and the dimensions are set to -1.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, bounds);
        ImageInfo info = new ImageInfo();
        info.setMimeType(bounds.outMimeType);
        info.setWidth(bounds.outWidth);
        info.setHeight(bounds.outHeight);
        info.setSize(new File(filePath).length());
        return info;
    }

    /** 对图片进行质量压缩并保存 */
    public static void saveCompressed(Bitmap bitmap, File file) {
        FileOutputStream output = null;
        ByteArrayOutputStream byteOutput = null;
        try {
            byteOutput = new ByteArrayOutputStream();

            int quality = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteOutput);

            //判断压缩后图片的大小,循环压缩
            while (byteOutput.toByteArray().length / 1024 > 1500 && quality > 0) {
                // reset discards the previous attempt so the next compress writes a fresh image
                // instead of appending to it.
                byteOutput.reset();
                quality -= 10;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteOutput);
            }

            output = new FileOutputStream(file);
            output.write(byteOutput.toByteArray());
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (byteOutput != null) {
                try { byteOutput.close(); } catch (IOException ex) {}
            }
            if (output != null) {
                try { output.close(); } catch (IOException ex) {}
            }
        }
    }

    // ===================== 处理 =====================
    /** 把一个listView控件捕获成一张长图Bitmap(图片高度是ListView真实的高度，如果内容太多图片会很大，如A4纸大小) */
    public static Bitmap captureListView(ListView listView) {
        List<Bitmap> bitmaps = captureListItems(listView);
        Bitmap bitmap = concatVertical(bitmaps);
        return bitmap;
    }

    /** 把listView中的每一项都捕获成一个图片并分别返回 */
    public static List<Bitmap> captureListItems(ListView listView) {
        List<Bitmap> bitmaps = new ArrayList<Bitmap>();
        if (listView == null || listView.getAdapter() == null) {
            return bitmaps;
        }
        ListAdapter adapter = listView.getAdapter();
        int itemCount = adapter.getCount();
        for (int i = 0; i < itemCount; i++) {
            View v = adapter.getView(i, null, listView);
            // Each item is laid out at the list's measured width with wrapped height.
            Bitmap bm = captureViewSized(v, listView.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            bitmaps.add(bm);
            // A divider bitmap goes only between items, not after the last one, and only when the
            // list has a width and a positive divider height.
            if (i < itemCount - 1 && (listView.getWidth() > 0 || listView.getMeasuredWidth() > 0) && listView.getDividerHeight() > 0) {
                Drawable divider = listView.getDivider();
                if (divider != null) {
                    Bitmap dividerBitmap = drawableToBitmapSized(divider, listView.getWidth() > 0 ? listView.getWidth() : listView.getMeasuredWidth(), listView.getDividerHeight());
                    bitmaps.add(dividerBitmap);
                }
            }
        }
        return bitmaps;
    }

    /** 把多张图片垂直拼接成一张图片 */
    public static Bitmap concatVertical(List<Bitmap> bitmaps) {
        int dstHeight = 0;
        int dstWidth = 0;
        for (Bitmap bm : bitmaps) {
            // The result is as wide as the widest piece and as tall as all pieces together; pieces
            // of 100x20, 80x30 and 100x2 give 100x52, with narrower ones drawn at the left edge.
            dstWidth = Math.max(dstWidth, bm.getWidth());
            dstHeight += bm.getHeight();
        }

        // An empty list or zero-sized pieces give null rather than a bitmap.
        if (dstWidth <= 0 || dstHeight <= 0) {
            return null;
        }
        Bitmap dstBm = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dstBm);
        int dstTop = 0;
        Paint paint = new Paint();
        for (Bitmap bm : bitmaps) {
            canvas.drawBitmap(bm, 0, dstTop, paint);
            dstTop += bm.getHeight();
        }
        return dstBm;
    }

    public static Bitmap captureView(View givenView) {
        return captureViewSized(givenView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** 捕获Bitmap最终尺寸是View按照给定宽度和高度进行布局测量后的尺寸 */
    public static Bitmap captureViewSized(View givenView, int givenWidth, int givenHeight) {
        // A view that already has a size keeps it; only a view without one is measured and laid
        // out from the given sizes.
        if (givenView.getWidth() <= 0 || givenView.getHeight() <= 0) {
            int widthMeasureSpec = parseMeasureSpec(givenWidth);
            int heightMeasureSpec =parseMeasureSpec(givenHeight);
            givenView.measure(widthMeasureSpec, heightMeasureSpec);
            givenView.layout(0, 0, givenView.getMeasuredWidth(), givenView.getMeasuredHeight());
        }
        givenView.setDrawingCacheEnabled(true);
        givenView.buildDrawingCache();
        // The result is the view's drawing cache, not a copy, and caching stays enabled
        // afterwards.
        return givenView.getDrawingCache();
    }

    public static Bitmap decodeScaled(String filePath, int reqWidth, int reqHeight) {
        ImageInfo info = readImageInfo(filePath);
        return decodeSampled(filePath, reqWidth, reqHeight, info.getWidth(), info.getHeight());
    }

    /** 从文件中解析图片并进行压缩 */
    public static Bitmap decodeSampled(String filePath, int reqWidth, int reqHeight, int originWidth, int originHeight) {
        // 计算采样值
        int widthScale = Math.max(1, Math.round((float) originWidth / (float) reqWidth));
        int heightScale = Math.max(1, Math.round((float) originHeight / (float) reqHeight));
        int inSampleSize = Math.max(widthScale, heightScale);

        // 解析图片
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        Bitmap sampledBitmap = BitmapFactory.decodeFile(filePath, options);
        return sampledBitmap;
    }

    // ===================== 转换 =====================
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Drawables without an intrinsic size report -1, which createBitmap rejects.
        return drawableToBitmapSized(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    /** 设置目标尺寸，剪切Bitmap为合适大小 */
    public static Bitmap drawableToBitmapSized(Drawable drawable, int width, int height) {
        // Opaque drawables use RGB_565 at two bytes per pixel and others ARGB_8888 at four, so
        // transparency is kept only where it may be needed.
        Bitmap bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** Bitmap -> Drawable */
    public static Drawable bitmapToDrawable(Bitmap bitmap){
        // Uses the current activity's resources so the drawable is scaled for its screen density,
        // which requires an activity to be current.
        return new BitmapDrawable(ActivityLauncher.getCurrentActivity().getResources(), bitmap);
    }

    /** WRAP_CONTENT按AT_MOST测量，MATCH_PARENT按UNSPECIFIED测量，具体尺寸按EXACTLY测量，其余为0 */
    private static int parseMeasureSpec(int size) {
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.AT_MOST);
        } else if (size == ViewGroup.LayoutParams.MATCH_PARENT) {
            return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.UNSPECIFIED);
        } else if (size >= 0) {
            return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        }
        // Any other negative size gives 0, which is an UNSPECIFIED spec of size zero.
        return 0;
    }
}
