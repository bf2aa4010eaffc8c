package com.elbebex.wms.ads.bean

import com.jaltabex.ssp.openrtb.AdxRspProto

/**
 * 包含配置对象和物料对象
 * @param googleAdArray 二方获取的google的广告id列表
 * @param facebookAdArray 二方獲取的facebook的广告id列表
 * @param googleAdType google的广告类型
 * @param fbAdType fb的广告类型
 */
data class AdWrapper(
    val adId: String? = null,               //广告id
    var source: String? = null,             //广告来源
    val expireTime: String? = null,
    var googleAdArray: List<String>? = null,
    var facebookAdArray: MutableList<String>? = null,
    var moPubAdArray: MutableList<String>? = null,
    var adSpace: AdxRspProto.Adspace? = null,
    var googleAdType: String? = null,
    var fbAdType: String? = null,
    var mobPubAdType: String? = null,
    val percent: String = "100",
    val ncrt: String? = null,
    val frequencyDay: String = "0",        //显示的日上限
    val intervalSec: String = "0",           //显示的间隔
    val pre: String = "w",                   //应用前缀
    val rt: String = "wg",            //buff策略
    val btnColor: String = "#23c031",        //按钮的颜色
    val timeLoad: String = "2",        //开屏的时间
    val enableClose: String = "1",        //是否展示close按钮
    val timeShow: String = "5",        //展示的时间
    val cacheCount: Int = 1,        //预加载成功的个数
    val sdkDebug: String = "0",        //是否debug
    val loadTimeOut: Int = 30,       //设置超时时间，单位为秒
    val experimentSwitch: String = "0",       //是否展示中转页面
    val onlyCtaClick: String = "0",       //广告是否只cta响应点击
    val cacheStrategy: String = "0" //预加载策略
) {
}
