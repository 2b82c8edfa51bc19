/*
 * Six public int fields and no methods, each starting at 0 and written directly by callers.
 */
package com.in05.link.CCTV.bean;

public class GridViewRect {
	
    public int w = 0;
    public int h = 0;
    public int t = 0;
    public int r = 0;
    public int b = 0;
    public int l = 0;

}
