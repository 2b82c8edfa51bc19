/*
 * Holds one temperature-related alarm record as a flat set of fields: text fields for times,
 * names, URLs and ids, int fields for alarm and person codes, and double fields for scores and
 * temperature. Every setter copies its argument straight into the matching field and every getter
 * returns it unchanged, so the class applies no ranges, defaults or cross-field rules of its own.
 * Fields that are never set stay null for strings, 0 for ints and 0.0 for doubles.
 */
package com.in05.link.CCTV.bean.PandaDevice;

public class TemperatureInfo {

    private String AcceptTime;
    private String Accepter;
    /**
     * AlarmConfirm, AlarmMessageId, AlarmReason and AlarmStatus are plain ints with no range
     * check, so 0 is both the default and a storable value; a reader cannot tell an unset field
     * from one set to 0.
     */
    private int AlarmConfirm;
    private int AlarmMessageId;
    private String AlarmNote;
    private int AlarmReason;
    private int AlarmStatus;
    private String DetailImageURL;
    private String FaceURL;
    private int GroupID;
    private String Name;
    private int Overed;
    private String PersonGoupName;
    private int PersonID;
    /**
     * Scores and Temperature are doubles with no unit or range enforced here; any value, including
     * negatives or NaN, is kept as given.
     */
    private double Scores;
    private int Support;
    private double Temperature;
    private String Time;


    /**
     * ServerUID, TemperatureImgLocalPath, UID and read are declared apart from the fields above
     * but follow the same plain accessor pattern.
     */
    private String ServerUID ;
    private String TemperatureImgLocalPath;
    private String UID;
    /**
     * read is an int rather than a boolean, so any int is accepted and an unset record reads 0.
     */
    private int read;

    public void setAcceptTime(String AcceptTime) {
        this.AcceptTime = AcceptTime;
    }

    public String getAcceptTime() {
        return AcceptTime;
    }

    public void setAccepter(String Accepter) {
        this.Accepter = Accepter;
    }

    public String getAccepter() {
        return Accepter;
    }

    public void setAlarmConfirm(int AlarmConfirm) {
        this.AlarmConfirm = AlarmConfirm;
    }

    public int getAlarmConfirm() {
        return AlarmConfirm;
    }

    public void setAlarmMessageId(int AlarmMessageId) {
        this.AlarmMessageId = AlarmMessageId;
    }

    public int getAlarmMessageId() {
        return AlarmMessageId;
    }

    public void setAlarmNote(String AlarmNote) {
        this.AlarmNote = AlarmNote;
    }

    public String getAlarmNote() {
        return AlarmNote;
    }

    public void setAlarmReason(int AlarmReason) {
        this.AlarmReason = AlarmReason;
    }

    public int getAlarmReason() {
        return AlarmReason;
    }

    public void setAlarmStatus(int AlarmStatus) {
        this.AlarmStatus = AlarmStatus;
    }

    public int getAlarmStatus() {
        return AlarmStatus;
    }

    public void setDetailImageURL(String DetailImageURL) {
        this.DetailImageURL = DetailImageURL;
    }

    public String getDetailImageURL() {
        return DetailImageURL;
    }

    public void setFaceURL(String FaceURL) {
        this.FaceURL = FaceURL;
    }

    public String getFaceURL() {
        return FaceURL;
    }

    public void setGroupID(int GroupID) {
        this.GroupID = GroupID;
    }

    public int getGroupID() {
        return GroupID;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getName() {
        return Name;
    }

    public void setOvered(int Overed) {
        this.Overed = Overed;
    }

    public int getOvered() {
        return Overed;
    }

    /**
     * The accessor name keeps the field's spelling, PersonGoupName, so any code that maps fields
     * by accessor name must use this exact spelling.
     */
    public void setPersonGoupName(String PersonGoupName) {
        this.PersonGoupName = PersonGoupName;
    }

    public String getPersonGoupName() {
        return PersonGoupName;
    }

    public void setPersonID(int PersonID) {
        this.PersonID = PersonID;
    }

    public int getPersonID() {
        return PersonID;
    }

    public void setScores(double Scores) {
        this.Scores = Scores;
    }

    public double getScores() {
        return Scores;
    }

    public void setSupport(int Support) {
        this.Support = Support;
    }

    public int getSupport() {
        return Support;
    }

    public void setTemperature(double Temperature) {
        this.Temperature = Temperature;
    }

    public double getTemperature() {
        return Temperature;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public String getTime() {
        return Time;
    }


    public void setRead(int read) {
        this.read = read;
    }
    public int getRead() {
        return read;
    }
    public void setServerUID(String ServerUID){
        this.ServerUID = ServerUID ;
    }
    public String getServerUID(){
        return ServerUID ;
    }
    public void setTemperatureImgLocalPath(String TemperatureImgLocalPath){
        this.TemperatureImgLocalPath = TemperatureImgLocalPath ;
    }
    public String getTemperatureImgLocalPath(){
        return TemperatureImgLocalPath ;
    }
    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

}
