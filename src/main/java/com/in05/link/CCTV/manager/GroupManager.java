/*
 * Eagerly created singleton whose group operations are all native methods returning a String, an
 * int or nothing; the Java side holds only the one instance handed out by getInstanst.
 */
package com.in05.link.CCTV.manager;

public class GroupManager {
	private static GroupManager instance = new  GroupManager();
	
	private GroupManager() {}
	
	public static GroupManager getInstanst() {
		return instance;
	}
	
	public native  String registerGroupManagerInfo(String param);
	
	//获取分组列表，不传查询条件 
	public  native String getGroupList();
	
	//添加组
	public  native String addGroup(String name);
	//删除组
	public  native int deleteGroup(String groupId);
	
	//修改组
	public  native int modifyGroup(String param);
	
	public  native void clearGroupList(String userName);
	
	public  native void deleteDeviceFormGroup(String usrName);
	
	public  native int addDeviceToGroup(String groupId , String userId , int type);
}
