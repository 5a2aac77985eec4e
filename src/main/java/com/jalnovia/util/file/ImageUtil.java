/*
 * Resizes image files with ImageIO and writes the result as a JPEG. The public zoom and narrow
 * methods all follow one path: they return null if the source does not exist, pick a target file
 * next to the source when none is given, read the pixels, compute a target width and height by
 * their own rule, and pass these to draw, which renders and encodes. An IOException, an unreadable
 * format or false from draw makes the public method return null instead of the target file.
 */
package com.jalnovia.util.file;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * 用来对图片进行操作的图片工具类
 */
public class ImageUtil {
	
	/**
	 * 按照一定的比例缩放图片
	 * @param sourceImage 被缩放的原图片
	 * @param targetImage 缩放后的目标图片，如果是null，则存在原图片的目录下
	 * @param scale 缩放比例
	 * @return 返回缩放好的图片，如果失败，则返回null
	 */
	public static File zoomToScale(File sourceImage,
			File targetImage,
			double scale){
		if(!FileUtil.exist(sourceImage)) return null;
		if(targetImage==null){
			// The derived target comes from FileUtil.createNewFile in the source's parent
			// directory, built from the base name and extension that getFileNameAndExt returns,
			// with an underscore.
			String[] fileName = FileUtil.getFileNameAndExt(sourceImage);
			targetImage = FileUtil.createNewFile(sourceImage.getAbsoluteFile().getParentFile(),
					fileName[0], "_", fileName[1]);
		}
		BufferedImage source;
		try {
			source = ImageIO.read(sourceImage);
			// ImageIO.read yields null for a format no installed reader handles, and the method
			// then returns null without drawing.
			if(source==null) return null;
			// Both sides share one factor and the int cast truncates, e.g. 800x600 at 0.5 gives
			// 400x300, while 0.333 on 100 pixels gives 33; a side truncated to 0 makes draw return
			// false.
			int width = (int)(source.getWidth()*scale);
			int height = (int)(source.getHeight()*scale);
			boolean drawResult = draw(source,targetImage,width,height);
			if(!drawResult) targetImage = null;
		} catch (IOException e) {
			targetImage = null;
		}
		return targetImage;
	}
	
	/**
	 * 按照一定的宽度进行等比缩放，高度自适应
	 * @param sourceImage 被缩放的原图片
	 * @param targetImage 缩放后的目标图片，如果是null，则存在原图片的目录下
	 * @param width 目标图片的宽度
	 * @return 返回缩放好的图片，如果失败，则返回null
	 */
	public static File zoomToWidth(File sourceImage,
			File targetImage,
			int width){
		if(!FileUtil.exist(sourceImage)) return null;
		if(targetImage==null){
			String[] fileName = FileUtil.getFileNameAndExt(sourceImage);
			targetImage = FileUtil.createNewFile(sourceImage.getAbsoluteFile().getParentFile(),
					fileName[0], "_", fileName[1]);
		}
		BufferedImage source;
		try {
			source = ImageIO.read(sourceImage);
			if(source==null) return null;
			// The division is done in double to avoid integer division: width 200 on an 800x600
			// source gives scale 0.25 and height 150.
			double scale = (double)width/source.getWidth();
			int height = (int)(source.getHeight()*scale);
			boolean drawResult = draw(source,targetImage,width,height);
			if(!drawResult) targetImage = null;
		} catch (IOException e) {
			targetImage = null;
		}
		return targetImage;
	}
	
	/**
	 * 按照一定的高度进行等比缩放，宽度自适应
	 * @param sourceImage 被缩放的原图片
	 * @param targetImage 缩放后的目标图片，如果是null，则存在原图片的目录下
	 * @param height 目标图片的高度
	 * @return 返回缩放好的图片，如果失败，则返回null
	 */
	public static File zoomToHeight(File sourceImage,
			File targetImage,
			int height){
		if(!FileUtil.exist(sourceImage)) return null;
		if(targetImage==null){
			String[] fileName = FileUtil.getFileNameAndExt(sourceImage);
			targetImage = FileUtil.createNewFile(sourceImage.getAbsoluteFile().getParentFile(),
					fileName[0], "_", fileName[1]);
		}
		BufferedImage source;
		try {
			source = ImageIO.read(sourceImage);
			if(source==null) return null;
			// Height 150 on an 800x600 source gives scale 0.25 and width 200.
			double scale = (double)height/source.getHeight();
			int width = (int)(source.getWidth()*scale);
			boolean drawResult = draw(source,targetImage,width,height);
			if(!drawResult) targetImage = null;
		} catch (IOException e) {
			targetImage = null;
		}
		return targetImage;
	}
	
	/**
	 * 在保证图片长宽不变形的前提下，使其适应用户指定的范围进行<b>缩放</b>操作（模拟HTML中的操作）
	 * @param sourceImage 目标图片
	 * @param targetImage 缩放后的目标图片，如果是null，则存在原图片的目录下
	 * @param width 目标宽度（注意：这里的目标高度和宽度是上限，而不是实际图片的宽度）
	 * @param height 目标高度（注意：这里的目标高度和宽度是上限，而不是实际图片的宽度）
	 * @return 返回缩放好的图片，如果失败，则返回null
	 */
	public static File zoomToWidthHeight(File sourceImage,
			File targetImage,
			int width,
			int height){
		if(!FileUtil.exist(sourceImage)) return null;
		if(targetImage==null){
			String[] fileName = FileUtil.getFileNameAndExt(sourceImage);
			targetImage = FileUtil.createNewFile(sourceImage.getAbsoluteFile().getParentFile(),
					fileName[0], "_", fileName[1]);
		}
		BufferedImage source;
		try {
			source = ImageIO.read(sourceImage);
			if(source==null) return null;
			double widthScale = (double)width/source.getWidth();
			double heightScale = (double)height/source.getHeight();
			// The smaller ratio keeps both sides within the bounds without distortion: 800x600
			// into 400x400 gives ratios 0.5 and 0.667, so 400x300. A ratio above 1 enlarges, e.g.
			// 100x50 becomes 400x200.
			double scale = (widthScale<heightScale)?widthScale:heightScale;
			width = (int)(source.getWidth()*scale);
			height = (int)(source.getHeight()*scale);
			boolean drawResult = draw(source,targetImage,width,height);
			if(!drawResult) targetImage = null;
		} catch (IOException e) {
			targetImage = null;
		}
		return targetImage;
	}
	
	/**
	 * 在保证图片长宽不变形的前提下，使其适应用户指定的范围进行<b>缩小</b>操作，如果指定的宽或高大于原图，则保持原图尺寸不变
	 * @param sourceImage 目标图片
	 * @param targetImage 缩放后的目标图片，如果是null，则存在原图片的目录下
	 * @param width 目标宽度（注意：这里的目标高度和宽度是上限，而不是实际图片的宽度）
	 * @param height 目标高度（注意：这里的目标高度和宽度是上限，而不是实际图片的宽度）
	 * @return 返回缩放好的图片，如果失败，则返回null
	 */
	public static File narrowToWidthHeight(File sourceImage,
			File targetImage,
			int width,
			int height){
		if(!FileUtil.exist(sourceImage)) return null;
		if(targetImage==null){
			String[] fileName = FileUtil.getFileNameAndExt(sourceImage);
			targetImage = FileUtil.createNewFile(sourceImage.getAbsoluteFile().getParentFile(),
					fileName[0], "_", fileName[1]);
		}
		BufferedImage source;
		try {
			source = ImageIO.read(sourceImage);
			if(source==null) return null;
			double widthScale = (double)width/source.getWidth();
			double heightScale = (double)height/source.getHeight();
			// The source size is kept when either ratio exceeds 1, whatever the other is: 800x600
			// bounded by 1000x300 gives 1.25 and 0.5 and stays 800x600. Only when both ratios are
			// at most 1 is the smaller applied.
			if(widthScale>1||heightScale>1){
				width = source.getWidth();
				height = source.getHeight();
			}else{
				double scale = (widthScale<heightScale)?widthScale:heightScale;
				width = (int)(source.getWidth()*scale);
				height = (int)(source.getHeight()*scale);
			}
			boolean drawResult = draw(source,targetImage,width,height);
			if(!drawResult) targetImage = null;
		} catch (IOException e) {
			targetImage = null;
		}
		return targetImage;
	}

	/**
	 * 按照一定的长宽进行绘制图片
	 * @param sourceImage 原图片
	 * @param targetImage 目标图片
	 * @param width 目标图片宽度
	 * @param height 目标图片高度
	 * @return 返回true表明成功，false表明失败
	 */
	private static boolean draw(BufferedImage sourceImage,
			File targetImage,
			int width,
			int height){
			BufferedImage target;
		try {
			// TYPE_INT_RGB has no alpha channel, and a new image starts black, so transparent
			// source pixels come out black.
			target = new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
			// This drawImage overload scales the whole source into the target in one call; a
			// BufferedImage is already fully loaded, so no observer is needed.
			target.getGraphics().drawImage(sourceImage,0,0,width,height,null);
			FileOutputStream out = new FileOutputStream(targetImage);  
			// The output is always JPEG-encoded, whatever extension the target file has.
			JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(out);  
			encoder.encode(target);
			out.close();
		} catch (IOException | IllegalArgumentException e) { //宽或高为0时无法绘制
			return false;	
		}
		return true;
	}
}
