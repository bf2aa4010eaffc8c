/*
 * Response body; winners starts as an empty list, so a reply that omits the field still gives a
 * list that can be iterated.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.bean.server.module.Winner;

import java.util.ArrayList;
import java.util.List;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

/**
 * Winners of a task; empty until it has ended and been drawn.
 */
public class GetWinnersResp extends BusinessBean {
    public List<Winner> winners = new ArrayList<>();
}
