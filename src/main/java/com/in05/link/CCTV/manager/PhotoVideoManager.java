/*
 * Scans one album directory under external storage and groups its files by the text before the
 * first space in each file name. It keeps three caches: every file, names containing ".jpg", and
 * names containing ".mp4". Each cache is a map from that key to an Imagevideo group, plus a list
 * holding the same group objects in discovery order. The getters rebuild their cache from disk on
 * every call, and deleteImgVideo marks all three stale.
 */
package com.in05.link.CCTV.manager;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.in05.link.CCTV.base.MyApplication;
import com.in05.link.CCTV.bean.Imagevideo;
import com.in05.link.CCTV.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoVideoManager {

	private static PhotoVideoManager instance = new PhotoVideoManager();
	
	private Context mContext = null;
	
	private ContentResolver mResolver = null;
	
	/**
	 * Computed when the eager singleton loads the class, so MyApplication.getContext() must
	 * already return a context before this class is first touched.
	 */
	private String mMediaPath = Environment.getExternalStorageDirectory().toString()+"/"+MyApplication.getContext().getPackageName()+"/PhotoAlbum/";
	
	private HashMap<String, Imagevideo> mImgVideoBucketList = new HashMap<String, Imagevideo>();
	
	private HashMap<String, Imagevideo> mImgBucketList = new HashMap<String, Imagevideo>();
	
	private HashMap<String, Imagevideo> mVideoBucketList = new HashMap<String, Imagevideo>();

	private List<Imagevideo> mImgVideoList = new ArrayList<Imagevideo>();
	
	private List<Imagevideo> mImgList = new ArrayList<Imagevideo>();
	
	private List<Imagevideo> mVideoList = new ArrayList<Imagevideo>();
	
	private boolean mIsImgInitDate = false;
	
	private boolean mIsVideoInitDate = false;
	
	private boolean mIsImgVideoInitDate = false;
	
	private PhotoVideoManager() {}
	
	public static PhotoVideoManager getInstanst() {
		return instance;
	}
	
	//获取图片视频的buket_name
	public List<Imagevideo> getAllBucketList(){
		// Clearing both containers first matters because getImgVideoList appends to existing
		// groups; without it, a second call would list every file twice.
		mImgVideoBucketList.clear();
		mImgVideoList.clear();
		getImgVideoList(mImgVideoBucketList, mImgVideoList,1);
		mIsImgVideoInitDate = true;
		return mImgVideoList;
	}
	
	//获取图片的buket_name
	public List<Imagevideo> getImgBucketList(){
		mImgBucketList.clear();
		mImgList.clear();
		getImgVideoList(mImgBucketList, mImgList,2);
		mIsImgInitDate = true;
		return mImgList;
	}
	
	//获取视频的buket_name
	public List<Imagevideo> getVideoBucketList(){
		mVideoBucketList.clear();
		mVideoList.clear();
		getImgVideoList(mVideoBucketList, mVideoList,3);
		mIsVideoInitDate = true;
		return mVideoList;
	}
	
	//删除照片
	public boolean deleteImgVideo(String[] imgUrls) {
		// Holds only the last path's result; allDeleted accumulates across all paths.
		boolean bool = false;
		boolean allDeleted = true;
		for (int i = 0; i < imgUrls.length; i++) {
			String vurl = imgUrls[i];
			bool = FileUtils.deleteFile(vurl);
			allDeleted &= bool;
			// The scan broadcast goes out for every path, whether or not its deletion succeeded.
			MyApplication.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(new File(vurl))));
			mIsImgInitDate = false;
			mIsVideoInitDate = false;
			mIsImgVideoInitDate = false;
			
			if (bool) {
				// The first token keeps the directory, e.g. ".../PhotoAlbum/day1 a.jpg" gives
				// ".../PhotoAlbum/day1", so keys are matched with contains; only the combined
				// cache is pruned.
				String vardate[] = vurl.split(" ");
				for (Map.Entry<String, Imagevideo> entry : mImgVideoBucketList.entrySet()) {
					String key = entry.getKey();
					if (vardate[0].contains(key)) {
						List<Imagevideo.ImgUrl> imgurlList = entry.getValue().getList();
						for (int j = 0; j < imgurlList.size(); j++) {
							if(imgurlList.get(j).getImgUrl().equals(vurl)){
								imgurlList.remove(j);
							}
						}
						
					}
				}
			}
		}
		// For an empty array bool stays false and the result is false; otherwise it is true only
		// if every deletion succeeded.
		return bool && allDeleted;
	}
	
	/**
	 * Deletes MediaStore image rows whose DATA starts with path through a LIKE prefix, so "%" or
	 * "_" in path also act as wildcards; only a positive row count is logged.
	 */
	public static void updateFileFromDatabase(Context context, String path) {  
        String where = MediaStore.Images.Media.DATA + " like ?";
        int i = context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,where, new String[]{path + "%"});
        if (i>0) {
        	Log.e("", "媒体库更新成功！");
		}
    }
	//完全获取照片成功
	public void setIsImgInitDate(boolean mIsImgInitDate) {
		// Lets callers mark the image cache loaded or stale; the two setters below do the same for
		// video and combined.
		this.mIsImgInitDate = mIsImgInitDate;
	}
	
	public void setIsVideoInitDate(boolean mIsVideoInitDate) {
		this.mIsVideoInitDate = mIsVideoInitDate;
	}
	
	public void setIsImgVideoInitDate(boolean mIsImgVideoInitDate) {
		this.mIsImgVideoInitDate = mIsImgVideoInitDate;
	}
	
	/**
	 * vkey 1 keeps every entry, 2 only names containing ".jpg", 3 only ".mp4"; any other value
	 * adds nothing. A missing or unreadable directory leaves the containers untouched.
	 */
	public void getImgVideoList(HashMap<String, Imagevideo> vvideoBuket,List<Imagevideo> vvideoList,int vkey) {
		File vrootFile = new File(mMediaPath);
		if (!vrootFile.exists()) {
			return;
		}
		File[] vfiles = vrootFile.listFiles();
		if (vfiles == null) {//如果不是目录或无法读取
			return;
		}else {
			for(int i=0;i<vfiles.length;i++) {
				String vfileEntityFilename = vfiles[i].getName();
				String vdate[] = vfileEntityFilename.split(" ");
				// With vkey 2, "day1 b.mp4" after "day1 a.jpg" is skipped here; only vkey 1 resets
				// the group's all-selected flag.
				if (vvideoBuket.containsKey(vdate[0])) {
					if (vkey == 1) {
						Imagevideo videoEntity = vvideoBuket.get(vdate[0]);
						videoEntity.setDate(vdate[0]);
						videoEntity.setIsDown(true);
						videoEntity.setIsAllSelect(false);
						Imagevideo.ImgUrl tImgUrl = videoEntity.new ImgUrl();
						tImgUrl.setIsSelect(false);
						tImgUrl.setImgUrl(vfiles[i].getAbsolutePath());
						videoEntity.getList().add(tImgUrl);
					}else if (vkey == 2) {
						if (vfileEntityFilename.contains(".jpg")) {
							Imagevideo videoEntity = vvideoBuket.get(vdate[0]);
							videoEntity.setDate(vdate[0]);
							videoEntity.setIsDown(true);
							Imagevideo.ImgUrl tImgUrl = videoEntity.new ImgUrl();
							tImgUrl.setIsSelect(false);
							tImgUrl.setImgUrl(vfiles[i].getAbsolutePath());
							videoEntity.getList().add(tImgUrl);
						}
					}else if (vkey == 3) {
						if (vfileEntityFilename.contains(".mp4")) {
							Imagevideo videoEntity = vvideoBuket.get(vdate[0]);
							videoEntity.setDate(vdate[0]);
							videoEntity.setIsDown(true);
							Imagevideo.ImgUrl tImgUrl = videoEntity.new ImgUrl();
							tImgUrl.setIsSelect(false);
							tImgUrl.setImgUrl(vfiles[i].getAbsolutePath());
							videoEntity.getList().add(tImgUrl);
						}
					}
				}else {
					// The group is built before the filter runs and dropped if the name fails, so
					// with vkey 3 "day1 a.jpg" leaves no group and a later "day1 b.mp4" creates
					// one.
					Imagevideo videoEntity = new Imagevideo();
					videoEntity.setIsAllSelect(false);
					videoEntity.setDate(vdate[0]);
					videoEntity.setIsDown(true);
					Imagevideo.ImgUrl tImgUrl = videoEntity.new ImgUrl();
					tImgUrl.setIsSelect(false);
					tImgUrl.setImgUrl(vfiles[i].getAbsolutePath());
					videoEntity.getList().add(tImgUrl);
	
					if (vkey == 1) {
						vvideoBuket.put(vdate[0], videoEntity);
						vvideoList.add(videoEntity);
					} else if (vkey == 2) {
						if (vfileEntityFilename.contains(".jpg")) {
							vvideoBuket.put(vdate[0], videoEntity);
							vvideoList.add(videoEntity);
						}
					} else if (vkey == 3) {
						if (vfileEntityFilename.contains(".mp4")) {
							vvideoBuket.put(vdate[0], videoEntity);
							vvideoList.add(videoEntity);
						}
					}
	
				}
			}
		}
		
	}
	
}
