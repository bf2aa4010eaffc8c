/*
 * Owns the media list and the ordered checked list for the picker, and builds the adapter over
 * them. buildData scans images and videos through SelectPictureUtil and sorts them newest first.
 * The activity calls buildData off the main thread and then hands the list to the adapter. Both
 * lists stay the same instances for the presenter's lifetime, so callers holding them see every
 * change.
 */
package com.dalnonex.chirpmail.view.pictureView;

import com.dalnonex.chirpmail.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectPicturePresenter implements ISelectPicturePresenter {

    private ISelectPictureView view;
    private SelectPictureAdapter adapter;
    private List<SelectPictureModule> selectPictureModuleList = new ArrayList<>();
    private List<SelectPictureModule> checkedItemList = new ArrayList<>();

    public SelectPicturePresenter(ISelectPictureView view) {
        this.view = view;
    }

    @Override
    public void buildData() {
        // A rebuild also drops any current selection.
        selectPictureModuleList.clear();
        checkedItemList.clear();
        // 查找所有的图片和视频的信息
        List<SelectPictureModule> imgList = SelectPictureUtil.getAllLocalPicture(view.host().getContextWithinHost());
        List<SelectPictureModule> videoList = SelectPictureUtil.getAllLocalVideos(view.host().getContextWithinHost());

        selectPictureModuleList.addAll(imgList);
        selectPictureModuleList.addAll(videoList);

        // 根据时间戳进行排序
        Collections.sort(selectPictureModuleList, (SelectPictureModule o1, SelectPictureModule o2) -> {
            long compare = o1.timeStamps - o2.timeStamps;
            if (compare < 0) {
                return 1;
            } else if (compare > 0) {
                return -1;
            } else {
                return 0;
            }
        });
    }

    @Override
    public SelectPictureAdapter getAdapter() {
        // Created on the first call and reused afterwards.
        if (adapter == null) {
            adapter = new SelectPictureAdapter(view.host().getContextWithinHost(), R.layout.item_select_picture, getSelectPictureModuleList(), getCheckedItemList(), view.getMaxSelectCount());
        }
        return adapter;
    }

    public List<SelectPictureModule> getCheckedItemList() {
        return checkedItemList;
    }

    public List<SelectPictureModule> getSelectPictureModuleList() {
        return selectPictureModuleList;
    }
}
