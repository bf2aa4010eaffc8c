/*
 * Supplies the three pages of the attachment category screen, in the order doc, image, media. Each
 * page is an AttachmentsFragment in Show mode with the same address and talk key filters. The
 * index order here must match the setCurrentItem indices and the onPageSelected mapping in
 * AttachmentCategoryFragment.
 */
package com.dalnonex.chirpmail.business.attachments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalnonex.chirpmail.baselibrary.base.BaseFragment;
import com.dalnonex.chirpmail.bean.viewbean.SelectAttachmentsType;

import java.util.ArrayList;
import java.util.List;

public class AttachmentCategoryPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * All three page instances are built in the constructor; getItem hands out those instances
     * rather than creating new ones.
     */
    private List<BaseFragment> fragmentList = new ArrayList();


    public AttachmentCategoryPagerAdapter(FragmentManager fm, String address, String talkkey) {
        super(fm);
        fragmentList.clear();
        fragmentList.add(AttachmentsFragment.newInstance(SelectAttachmentsType.Show, AttachmentCategoryType.TYPE_DOC, address, talkkey));
        fragmentList.add(AttachmentsFragment.newInstance(SelectAttachmentsType.Show, AttachmentCategoryType.TYPE_IMAGE, address, talkkey));
        fragmentList.add(AttachmentsFragment.newInstance(SelectAttachmentsType.Show, AttachmentCategoryType.TYPE_MEDIA, address, talkkey));
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Valid positions are 0 to 2; any other value throws from List.get.
        return fragmentList.get(position);
    }
}
