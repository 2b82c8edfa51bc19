package com.in05.link.CCTV.nativeFuntion;

/*
 * Stand-in for the native face-database part of the maker's device SDK (the natives of
 * nativeFuntion.FaceDataBaseManager; no .so exists). Registered as a Robolectric shadow.
 *
 * Each device keeps its face libraries; registerFaceDataBase (given the device JSON) picks the
 * device the next calls work on. A library is the JSON object the page sends, with an "ID" (the
 * next free number when it has none); its faces are JSON objects with "ID"s in the same way. They
 * are kept in FaceDataBase.json in the folder given to setFilePath. A face key whose value is the
 * path of an existing picture is its image: getFaceByNode copies it into the folder it is given,
 * and searchDeviceFaceImg writes the face pictures of the library (person type) asked for as
 * "yyyy-MM-dd_HH-mm-ss-SSS_<library>_<face>.jpg" into the folder given to setDeviceFaceSearchImgPath.
 */

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.util.Iterator;

@Implements(FaceDataBaseManager.class)
public class ShadowFaceDataBaseManager {

    private static volatile String filePath;
    private static volatile String searchImgPath;
    private static volatile String device;

    private static synchronized JSONObject store() {
        JSONObject o = SdkStandIn.parseObject(SdkStandIn.readText(storeFile()));
        return o == null ? new JSONObject() : o;
    }

    private static String storeFile() {
        return filePath == null ? null : new File(filePath, "FaceDataBase.json").getPath();
    }

    private static synchronized JSONArray libraries(JSONObject store) {
        Object libs = store.opt(String.valueOf(device));
        if (libs instanceof JSONArray) return (JSONArray) libs;
        JSONArray a = new JSONArray();
        SdkStandIn.put(store, String.valueOf(device), a);
        return a;
    }

    private static synchronized void save(JSONObject store) {
        SdkStandIn.writeText(storeFile(), store.toString());
    }

    private static JSONArray faces(JSONObject library) {
        Object f = library.opt("faces");
        if (f instanceof JSONArray) return (JSONArray) f;
        JSONArray a = new JSONArray();
        SdkStandIn.put(library, "faces", a);
        return a;
    }

    /** The libraries without their faces, each with its "FaceCount". */
    private static String listing(JSONArray libs) {
        JSONArray out = new JSONArray();
        for (int i = 0; i < libs.length(); i++) {
            JSONObject lib = SdkStandIn.parseObject(libs.optJSONObject(i).toString());
            int count = faces(lib).length();
            lib.remove("faces");
            SdkStandIn.put(lib, "FaceCount", count);
            out.put(lib);
        }
        return out.toString();
    }

    /** The key of a face whose value is an existing picture, or null. */
    private static String imageKey(JSONObject face) {
        Iterator<String> it = face.keys();
        while (it.hasNext()) {
            String k = it.next();
            Object v = face.opt(k);
            if (v instanceof String && new File((String) v).isFile()) return k;
        }
        return null;
    }

    @Implementation
    protected void setFilePath(String filePath) {
        ShadowFaceDataBaseManager.filePath = filePath;
    }

    @Implementation
    protected String registerFaceDataBase(String param) {
        synchronized (ShadowFaceDataBaseManager.class) {
            device = SdkStandIn.idOf(param);
            return listing(libraries(store()));
        }
    }

    @Implementation
    protected void stopFaceDataBase() {
        device = null;
    }

    @Implementation
    protected int addFaceDataBase(String database) {
        JSONObject lib = SdkStandIn.parseObject(database);
        if (lib == null) return -1;
        synchronized (ShadowFaceDataBaseManager.class) {
            JSONObject store = store();
            JSONArray libs = libraries(store);
            if (SdkStandIn.optString(lib, "ID") == null) SdkStandIn.put(lib, "ID", SdkStandIn.nextId(libs));
            if (SdkStandIn.indexOfId(libs, SdkStandIn.optString(lib, "ID")) >= 0) return -1;
            faces(lib);
            libs.put(lib);
            save(store);
        }
        return 0;
    }

    @Implementation
    protected int deleteFaceDataBase(String param) {
        synchronized (ShadowFaceDataBaseManager.class) {
            JSONObject store = store();
            JSONArray libs = libraries(store);
            int i = SdkStandIn.indexOfId(libs, SdkStandIn.idOf(param));
            if (i < 0) return -1;
            SdkStandIn.put(store, String.valueOf(device), SdkStandIn.without(libs, i));
            save(store);
        }
        return 0;
    }

    @Implementation
    protected int modifyFaceDataBase(String param) {
        JSONObject changed = SdkStandIn.parseObject(param);
        if (changed == null) return -1;
        synchronized (ShadowFaceDataBaseManager.class) {
            JSONObject store = store();
            JSONArray libs = libraries(store);
            int i = SdkStandIn.indexOfId(libs, SdkStandIn.optString(changed, "ID"));
            if (i < 0) return -1;
            SdkStandIn.put(changed, "faces", faces(libs.optJSONObject(i)));
            SdkStandIn.put(libs, i, changed);
            save(store);
        }
        return 0;
    }

    /** The person types are the device's libraries: [{"ID","Name"}…]. */
    @Implementation
    protected String getPersonType() {
        JSONArray libs = libraries(store());
        JSONArray out = new JSONArray();
        for (int i = 0; i < libs.length(); i++) {
            JSONObject t = new JSONObject();
            SdkStandIn.put(t, "ID", SdkStandIn.opt(libs.optJSONObject(i), "ID"));
            SdkStandIn.put(t, "Name", SdkStandIn.opt(libs.optJSONObject(i), "Name"));
            out.put(t);
        }
        return out.toString();
    }

    @Implementation
    protected String getFaceAllNode(String threshold) {
        return listing(libraries(store()));
    }

    /** "0~[faces]" of the library named, their pictures copied into imgDir; "-1" for no library. */
    @Implementation
    protected String getFaceByNode(String db, String threshold) {
        JSONArray libs = libraries(store());
        int i = SdkStandIn.indexOfId(libs, SdkStandIn.idOf(threshold));
        if (i < 0) return "-1";
        JSONObject lib = libs.optJSONObject(i);
        JSONArray faces = faces(lib);
        for (int f = 0; f < faces.length(); f++) {
            JSONObject face = faces.optJSONObject(f);
            String key = face == null ? null : imageKey(face);
            if (key == null) continue;
            String copy = new File(db, SdkStandIn.optString(lib, "ID") + "_" + SdkStandIn.optString(face, "ID") + ".jpg").getPath();
            if (SdkStandIn.copyFile(face.optString(key), copy)) SdkStandIn.put(face, key, copy);
        }
        return "0~" + faces;
    }

    @Implementation
    protected int addFaceDataToDB(String dbParam, String dsth) {
        JSONObject face = SdkStandIn.parseObject(dsth);
        if (face == null) return -1;
        synchronized (ShadowFaceDataBaseManager.class) {
            JSONObject store = store();
            JSONArray libs = libraries(store);
            int i = SdkStandIn.indexOfId(libs, SdkStandIn.idOf(dbParam));
            if (i < 0) return -1;
            JSONArray faces = faces(libs.optJSONObject(i));
            if (SdkStandIn.optString(face, "ID") == null) SdkStandIn.put(face, "ID", SdkStandIn.nextId(faces));
            faces.put(face);
            save(store);
        }
        return 0;
    }

    /** The callers hand in (library, face); the face with the same ID is replaced. */
    @Implementation
    protected int modFaceData(String faceName, String node) {
        JSONObject face = SdkStandIn.parseObject(node);
        if (face == null) return -1;
        synchronized (ShadowFaceDataBaseManager.class) {
            JSONObject store = store();
            JSONArray libs = libraries(store);
            int preferred = SdkStandIn.indexOfId(libs, SdkStandIn.idOf(faceName));
            for (int l = 0; l < libs.length(); l++) {
                int li = preferred >= 0 ? preferred : l;
                JSONArray faces = faces(libs.optJSONObject(li));
                int i = SdkStandIn.indexOfId(faces, SdkStandIn.optString(face, "ID"));
                if (i >= 0) {
                    SdkStandIn.put(faces, i, face);
                    save(store);
                    return 0;
                }
                if (preferred >= 0) break;
            }
        }
        return -1;
    }

    @Implementation
    protected int delFaceData(String faceName) {
        String id = SdkStandIn.idOf(faceName);
        synchronized (ShadowFaceDataBaseManager.class) {
            JSONObject store = store();
            JSONArray libs = libraries(store);
            for (int l = 0; l < libs.length(); l++) {
                JSONObject lib = libs.optJSONObject(l);
                JSONArray faces = faces(lib);
                int i = SdkStandIn.indexOfId(faces, id);
                if (i >= 0) {
                    SdkStandIn.put(lib, "faces", SdkStandIn.without(faces, i));
                    save(store);
                    return 0;
                }
            }
        }
        return -1;
    }

    @Implementation
    protected void setDeviceFaceSearchImgPath(String imgPath) {
        searchImgPath = imgPath;
    }

    @Implementation
    protected void deleteFaceSearchImage() {
        SdkStandIn.deleteFiles(searchImgPath);
    }

    /**
     * Writes the pictures of the faces of one person type (a library of the device, as
     * getPersonType lists them) into the search folder; -1 for a type the device has not.
     */
    @Implementation
    protected int searchDeviceFaceImg(String device, String type) {
        String id = SdkStandIn.idOf(device);
        if (id == null || searchImgPath == null) return -1;
        JSONObject store = store();
        Object libs = store.opt(id);
        if (!(libs instanceof JSONArray)) return 0;
        String stamp = SdkStandIn.format(System.currentTimeMillis(), "yyyy-MM-dd_HH-mm-ss-SSS");
        int l = SdkStandIn.indexOfId((JSONArray) libs, SdkStandIn.idOf(type));
        if (l < 0) return -1;
        JSONObject lib = ((JSONArray) libs).optJSONObject(l);
        JSONArray faces = faces(lib);
        for (int f = 0; f < faces.length(); f++) {
            JSONObject face = faces.optJSONObject(f);
            if (face == null) continue;
            String name = stamp + "_" + SdkStandIn.optString(lib, "ID") + "_" + SdkStandIn.optString(face, "ID") + ".jpg";
            String target = new File(searchImgPath, name).getPath();
            String key = imageKey(face);
            if (key == null || !SdkStandIn.copyFile(face.optString(key), target)) {
                SdkStandIn.writeImage(target, SdkStandIn.FRAME_COLOR);
            }
        }
        return 0;
    }
}
