/*
 * Pairs an integer id with an int color value, both set together by the constructor.
 */
package com.dalnonex.chirpmail.bean;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class ColorItem extends BusinessBean {
    public int id;
    public int color;

    public ColorItem(int id, int color) {
        this.id = id;
        this.color = color;
    }
}
