/*
 * Reports an abandoned order: each given image becomes a FormFile under the form name "Files", and
 * the images are uploaded with the order id and description through the inherited UploadFiles.
 */
package com.selnenor.baoan.kshttp;

import com.selnenor.baoan.photo.util.ImageItem;
import com.selnenor.baoan.utils.MathUtils;
import com.selnenor.baoan.view_bean.FormFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KSAbandonOrderImageHttp extends KSSupportHttp {

	public void abandonOrderImage(String sid, String contentDesc,
			ArrayList<ImageItem> photoUrl) {
		// Stays null when no images are given, so the upload carries only the two text fields.
		FormFile[] files = null;
		if (photoUrl != null && photoUrl.size() != 0) {
			int i = 0;
			files = new FormFile[photoUrl.size()];
			for (ImageItem imageItem : photoUrl) {
				FormFile formFile = new FormFile();
				formFile.setData(MathUtils.GetByteByBitmap(
						imageItem.getBitmap(), imageItem.getImagePath()));
				// The file name is the text after the last '/', so "dir/a.jpg" gives "a.jpg". With
				// no slash, lastIndexOf returns -1 and the whole path is used.
				int start = imageItem.getImagePath().lastIndexOf('/');
				String name = imageItem.getImagePath().substring(start + 1,
						imageItem.getImagePath().length());
				formFile.setFilname(name);
				formFile.setFormname("Files");
				files[i] = formFile;
				i++;
			}
		}
		Map<Object, Object> datas = new HashMap<Object, Object>();
		datas.put("AlarmSid", sid);
		datas.put("OrderDesc", contentDesc);
		super.UploadFiles(HttpUtil.url_AbandonOrderImage, datas, files, HttpHandler.KSHTTP_ABANDON_ORDER_IMAGE,
				true, List.class, String.class);
	}

}
