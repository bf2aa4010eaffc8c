/*
 * Plain record for one span: its start and end indexes, a type code, and its text and date
 * strings.
 */
package com.dalnonex.chirpmail.util.cleantext;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class SpanData extends BusinessBean {
    public int startIndex;
    public int endIndex;
    public int type;
    public String text;
    public String date;

}
