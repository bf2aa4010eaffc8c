/*
 * Holds one image folder: its path, cover image path, display name and image count.
 */
package com.dalnonex.chirpmail.view.pictureView;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class ImgFolderBean extends BusinessBean {

    // 当前文件夹的路径
    public String dir;
    // 第一张图片的路径
    public String fistImgPath;
    // 文件夹的名称
    public String name;
    // 图片的数量
    public int count;
}
