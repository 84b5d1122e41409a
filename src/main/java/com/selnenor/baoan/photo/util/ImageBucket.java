package com.selnenor.baoan.photo.util;

import java.util.List;

/**
 * 相册文件夹信息
 */
public class ImageBucket {
    /**
     * 文件夹中图片数量
     */
	public int count = 0;
    /**
     * 文件夹名称
     */
	public String bucketName;
    /**
     * 文件夹包含的图片信息
     */
	public List<ImageItem> imageList;
}
