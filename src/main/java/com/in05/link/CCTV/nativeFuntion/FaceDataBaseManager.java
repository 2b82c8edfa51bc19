/*
 * Native bindings for face databases: querying faces and nodes by threshold, adding, modifying and
 * deleting databases and face entries, and setting image paths for face search. Every method is
 * native and the class holds no Java-side state, so int and String results come straight from
 * native code.
 */
package com.in05.link.CCTV.nativeFuntion;

public class FaceDataBaseManager {

    public native String getFaceByNode(String db, String threshold);

    public native String getDatabase();

    public native void deleteFaceSearchImage();

    public native String getPersonType();

    public native String getFaceAllNode(String threshold);

    public native void setFilePath(String filePath);

    public native int delFaceData(String faceName);

    public native int modFaceData(String faceName, String node);

    public native int deleteFaceDataBase(String param);

    public native int addFaceDataBase(String database);

    public native int addFaceDataToDB(String dbParam, String dsth);

    public native int modifyFaceDataBase(String param);

    public native String registerFaceDataBase(String param);

    public native void stopFaceDataBase();

    public native void setDeviceFaceSearchImgPath(String imgPath);

    public native int searchDeviceFaceImg(String similar, String p2PCode);

}
