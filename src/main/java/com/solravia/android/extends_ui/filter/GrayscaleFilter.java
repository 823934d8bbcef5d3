/*
 * Turns a bitmap into opaque grey by a weighted sum of its channels and returns the result in a
 * new RGB_565 bitmap.
 */
package com.solravia.android.extends_ui.filter;

import android.graphics.Bitmap;

/**
 * 灰化滤镜，本滤镜使用后会使图片内容变成灰白<br>
 */
public final class GrayscaleFilter extends BitmapFilter {
	public GrayscaleFilter() {}
	@Override
	Bitmap transform(Bitmap input) {
		// 获取图片宽和高
		final int w = input.getWidth();
		final int h = input.getHeight();
		// 定义像素缓冲区
		final int area = w * h;
		final int[] pixels = new int[area];
		// 获取图片像素并输出到缓冲区
		input.getPixels(pixels, 0, w, 0, 0, w, h);
		// 循环处理图像
		for (int j = 0; j < h; ++j) {
			for (int k = 0; k < w; ++k) {
				// 取单个像素
				int colour = pixels[w * j + k];
				// 根据权重来确定为确切的灰色数值
				int gray = (int) (((colour & 0xFF00) >> 8) * 0.59 
								+ ((colour & 0xFF0000) >> 16) * 0.3 
								 + (colour & 0xFF) * 0.11);
				colour = 0xFF000000 | (gray << 16) | (gray << 8) | gray;
				// 将灰色的图形数据保存在图片数组中
				pixels[w * j + k] = colour;
			}
		}
		// 新制图片
		Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
		output.setPixels(pixels, 0, w, 0, 0, w, h);
		return output;
	}
}
