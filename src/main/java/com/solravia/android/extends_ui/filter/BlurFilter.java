/*
 * Softens a bitmap with a 3x3 weighted average (weights 1-2-1, 2-4-2, 1-2-1, summing to 16). Every
 * inner pixel goes into a new opaque RGB_565 bitmap, while the one-pixel border keeps its source
 * colours.
 */
package com.solravia.android.extends_ui.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * 模糊滤镜，本滤镜使用后会使图片内容变模糊<br>
 */
public final class BlurFilter extends BitmapFilter {

	public BlurFilter() {}

	@Override
	Bitmap transform(Bitmap input) {

		/* 
		 高斯系数矩阵总和为16，最外层一圈像素不做处理 
		 
		 高斯系数在矩阵中的排列（中心大，四角小，符合中间大边缘小的规律） 
		 1 2 1 
		 2 4 2 
		 1 2 1 
		 */
		final int[] matrix = {
			1, 2, 1,
			2, 4, 2,
			1, 2, 1,
		};
		
		final int widthOfInput = input.getWidth();
		final int heightOfInput = input.getHeight();
		final Bitmap widthOfOutput = Bitmap.createBitmap(widthOfInput, heightOfInput, Bitmap.Config.RGB_565);
		// 输入像素为1维
		final int[] inputData = new int[widthOfInput * heightOfInput];
		// 单个像素
		int pixel = 0;
		// 红、绿、蓝色
		int reds = 0, greens = 0, blues = 0;
		// 将原图像的像素存入inputData 
		input.getPixels(inputData, 0, widthOfInput, 0, 0, widthOfInput, heightOfInput);
		// Neighbours are read from this untouched copy, so pixels already blurred above and to the
		// left do not feed into later ones.
		final int[] sourceData = inputData.clone();
		
		// 从上到下，从左到右处理
		for (int row = 1, right = heightOfInput - 1; row < right; row++) {
			for (int col = 1, inside = widthOfInput - 1; col < inside; col++) {
				// 计数，0~8
				int counter = 0;
				// 小矩阵循环
				for (int i = -1; i <= 1; i++) {
					for (int j = -1; j <= 1; j++) {
						// 矩阵遍历像素
						pixel = sourceData[(row + i) * widthOfInput + col + j];
						// 分别获取rgb颜色数值再分别乘以矩阵的值并累加
						reds += Color.red(pixel) * matrix[counter];
						greens += Color.green(pixel) * matrix[counter];
						blues += Color.blue(pixel) * matrix[counter];
						counter++;
					}
				}
				/*
				 总权为16，除以16就是将rgb的累加和缩小到原亮度 
				 */
				reds /= 16;
				greens /= 16;
				blues /= 16;
				// 将rgb合成为单个像素
				inputData[row * widthOfInput + col] = Color.argb(255, Math.min(0xff,
						Math.max(0, reds)), Math.min(0xff, Math.max(0, greens)),
						Math.min(0xff, Math.max(0, blues)));
				// 像素值赋值后累加和清零
				reds = greens = blues = 0;
			}
		}
		// 将处理后的像素写入输出图片
		widthOfOutput.setPixels(inputData, 0, widthOfInput, 0, 0, widthOfInput, heightOfInput);
		return widthOfOutput;
	}
}
