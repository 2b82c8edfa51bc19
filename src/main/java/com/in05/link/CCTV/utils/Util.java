/*
 * Holds app-wide constants and one device check. getProducer sorts the phone into a numeric type,
 * first by its brand and otherwise by whether Google Play services is available. The path fields
 * build storage locations under the external storage root and the app's /data/data folder, each
 * keyed by the package name. Every path field is computed once, when the class is first loaded, so
 * MyApplication.getContext() must already return the context at that point.
 */
package com.in05.link.CCTV.utils;

import android.os.Build;
import android.os.Environment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.in05.link.CCTV.base.MyApplication;

public class Util {

    /**
     * Returns 1 when Build.BRAND matches one of the four listed spellings, 6 when it does not but
     * Play services reports SUCCESS, and -1 otherwise.
     */
    public static int getProducer() {
        int type = -1;
        String product = Build.BRAND;
        // The comparison is case-sensitive, so a brand spelled "Honor" misses this branch and
        // falls through to the Play services check.
        if(product.equals("Huawei") || product.equals("HUAWEI") || product.equals("HONOR") || product.equals("honor")){
            type = 1;
        }else{
            //obtain Google Play Service
            GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
            //check Google Play Service is available
            int isAvailable = googleApiAvailability.isGooglePlayServicesAvailable(MyApplication.getContext());
            if(isAvailable == ConnectionResult.SUCCESS){
                type = 6;
            }
        }
        return type;

    }

    public static final  String ws = "ws://192.168.241.199:3000";
    public static final  String pushNum = "_1002";

    /**
     * In these external-storage folders, some paths end with a slash and some do not. For
     * RQPhotoPath, faceLibraryListImgPath and the others without one, callers must add the
     * separator before a file name.
     */
    public static final String takePhotoPath = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/TakePhoto/";    //拍照文件夹地址
    public static final String cropPhotoPath = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/CropPhoto/";    //裁剪图片地址
    public static final String RQPhotoPath = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/RQPhoto";   //二维码地址
    public static final String faceLibraryListImgPath = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/FaceImg";   //人脸库列表名片地址
    public static final String deviceChannaleIconPath = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/ChannelIcon/";   //通道切换设备图标地址
    /**
     * Names the same folder as deviceChannaleIconPath, only without the trailing slash.
     */
    public static final String deviceChannaleIconPath1 = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/ChannelIcon";   //通道切换设备图标地址---增加通道配置通道名称时使用
    public static final String AlarmImgPath = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/AlarmImgPath";   //告警图片地址
    public static final String upgradePackage = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/UpgradePackage";   //设备升级包地址
    public static final String notificationImgPath = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/NotificationImg";   //通知图片地址
    public static final String deviceFaceImage = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/DeviceFaceImage";   //人员抓拍地址
    public static final String deviceFaceSearchImage = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/DeviceFaceSearchImage";   //人员抓拍搜索建模地址
    public static final String detectFaceImgPath = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/DetectFaceImg/";   //人脸导出图片地址
    public static final String strMediaPath = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/PhotoAlbum/";    //视频/照片文件地址

    /**
     * Appends ".notification.click" to the package name, so a package named a.b gives
     * a.b.notification.click.
     */
    public static final String pushNotify = MyApplication.getContext().getPackageName() + ".notification.click";

    /**路径地址*/
    public static final String packagePath = "/data/data/";

    /**
     * These four fields all resolve to the same folder, /data/data/ followed by the package name,
     * with no trailing slash.
     */
    public static final String devicePath = "/data/data/" + MyApplication.getContext().getPackageName();                  //设备信息文件地址
    public static final String groupPath = "/data/data/" + MyApplication.getContext().getPackageName();                    //分组信息文件地址
    public static final String alarmDeviceFilePath = "/data/data/" + MyApplication.getContext().getPackageName();         //告警设备信息文件地址
    public static final String appInfoFilePath = "/data/data/" + MyApplication.getContext().getPackageName();              //app信息信息文件地址

    /**
     * Each JSON file path joins that same folder, a slash and a fixed file name.
     */
    public static final String appPlatformDeviceInfoFilePath = "/data/data/" + MyApplication.getContext().getPackageName() + "/PlatformDeviceInfo.json";      //设备信息文件地址
    public static final String appPlatformGroupInfoFilePath = "/data/data/" + MyApplication.getContext().getPackageName() + "/PlatformGroupInfo.json";        //分组信息文件地址
    public static final String appPlatformSubUserGroupFilePath = "/data/data/" + MyApplication.getContext().getPackageName() + "/PlatformSubUserGroup.json"; //子用户分组信息文件地址
    public static final String appPlatformLimitsInfoFilePath = "/data/data/" + MyApplication.getContext().getPackageName() + "/PlatformLimitsInfo.json";      //权限信息文件地址

}
