/*
 * Holds a reply made of version and command strings, an int code, and a Data object that carries
 * the GroupList entries; accessors pass values through untouched.
 */
package com.in05.link.CCTV.bean.SunViewT5;

public class PersonGroupInfos {
    private String Version ;
    private String Cmd ;
    private int	Code ;
    /**
     * The field is named Data like its type, yet in the getter's return type the name still
     * resolves to the class.
     */
    private Data Data ;



    public void setVersion(String version) {
        this.Version = version;
    }

    public String getVersion() {
        return Version;
    }

    public void setCmd(String cmd) {
        this.Cmd = cmd;
    }

    public String getCmd() {
        return Cmd;
    }

    public void setCode(int code) {
        this.Code = code;
    }

    public int getCode() {
        return Code;
    }

    public void setData(Data data) {
        this.Data = data;
    }

    public Data getData() {
        return Data;
    }

}
