/*
 * One media entry for the picker, built from a MediaStore row and holding its grid position and
 * selection state.
 */
package com.dalnonex.chirpmail.view.pictureView;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class SelectPictureModule extends BusinessBean {

    public int id; // 图片id
    public long timeStamps; // 时间戳，用来排序
    public String filePath;
    public String fileName; // 文件名字
    public long videoDuration; // 视频长度
    public long fileSize; // 文件大小
    public int fileType; // 文件类型，1是图片，2是视频
    public int position; // item 在list中的position

    public boolean isSelected = false;  // 是否已选中
    /**
     * Set for videos over 5 minutes; such items cannot be checked.
     */
    public boolean isTooBig = false;
}
