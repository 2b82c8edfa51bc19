/*
 * Keeps one shared list of VideoPlaybackWindow objects behind an eagerly built singleton. The list
 * is created on demand by addLiveVideoPlayer or getVideoWindowList, and release sets it back to
 * null so the next of those calls starts a fresh empty list.
 */
package com.in05.link.CCTV.videoWindowMannager;

import com.in05.link.CCTV.view.VideoPlaybackWindow;

import java.util.ArrayList;

public class PlayBackVideoManager {
	private static PlayBackVideoManager instance = new PlayBackVideoManager();
	public ArrayList<VideoPlaybackWindow> liveVideoWindowList = null;
	private PlayBackVideoManager() {
	}

	/**
	 * 单例模
	 */
	public static PlayBackVideoManager getInstance() {
		return instance;
	}

	/**
	 * add the new byLive player
	 * 
	 */
	public void addLiveVideoPlayer(VideoPlaybackWindow wind) {
		if (liveVideoWindowList == null)
			liveVideoWindowList = new ArrayList<VideoPlaybackWindow>();
		// contains compares with equals, so a window already in the list is not added a second
		// time.
		if(!liveVideoWindowList.contains(wind))
			liveVideoWindowList.add(wind);
	}

	
	/**
	 * delete additional window
	 */
	public void deleteWindow()
	{
		if(liveVideoWindowList == null)
			return;
		
		// Walks backward from the last index down to 1, so every entry but the first is removed;
		// with [a, b, c] only a remains.
		for(int i = liveVideoWindowList.size() - 1;i>=1;i--)
			liveVideoWindowList.remove(i) ;
	}
	/**
	 * release the byLive player
	 * 
	 */
	public void release() {
		if (liveVideoWindowList == null)
			return;

		for (int i = 1; i < liveVideoWindowList.size(); i++) {
			VideoPlaybackWindow videoWindow = liveVideoWindowList.get(i);
		}
		liveVideoWindowList.clear();
		liveVideoWindowList = null;
	}

	public ArrayList<VideoPlaybackWindow> getVideoWindowList() {
		if (liveVideoWindowList == null)
			liveVideoWindowList = new ArrayList<VideoPlaybackWindow>();
		return liveVideoWindowList;
	}
}
