/*
 * Holds an int ID and a string Code, each set and read through a plain setter and getter.
 */
package com.in05.link.CCTV.bean.SunViewT5;

public class PersonGroupInfo {
    private int ID ;
    private String Code ;
    public void setID(int ID){
        this.ID = ID ;
    }
    public int getID(){
        return ID ;
    }
    public void setCode(String Code){
        this.Code = Code ;
    }
    public String getCode(){
        return  Code ;
    }
}
