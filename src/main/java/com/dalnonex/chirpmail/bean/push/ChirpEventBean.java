/*
 * Push event with a version, a ciphered flag, a payload string and a diuus list that starts empty,
 * not null.
 */
package com.dalnonex.chirpmail.bean.push;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

import java.util.ArrayList;
import java.util.List;

public class ChirpEventBean extends BusinessBean {
    public int version;
    public boolean ciphered;
    public String payload;
    public List<Long> diuus;

    public ChirpEventBean() {
        diuus = new ArrayList<>();
    }
}
