/*
 * Full-screen host for AttachmentCategoryFragment with its back button shown. The three static
 * starters open it for all attachments, for one contact address or for one conversation talk key,
 * passing at most one of the two extras. initData hands whichever values were read to the
 * fragment.
 */
package com.dalnonex.chirpmail.business.attachments;

import com.dalnonex.chirpmail.application.Constants;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;

public class AttachmentCategoryActivity extends HPBaseActivity {

    /**
     * Set only by actionStartWithAddress; it stays null otherwise.
     */
    private String address;
    /**
     * Set only by actionStartWithTalkKey; it stays null otherwise.
     */
    private String talkKey;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AttachmentCategoryActivity.class);
        context.startActivity(intent);
    }

    public static void actionStartWithAddress(Context context, String address) {
        Intent intent = new Intent(context, AttachmentCategoryActivity.class);
        intent.putExtra(Constants.ADDRESS, address);
        context.startActivity(intent);
    }

    public static void actionStartWithTalkKey(Context context, String talkKey) {
        Intent intent = new Intent(context, AttachmentCategoryActivity.class);
        intent.putExtra(Constants.TALK_KEY, talkKey);
        context.startActivity(intent);
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // A missing extra gives null, which the fragment treats the same as no filter.
        this.address = intent.getStringExtra(Constants.ADDRESS);
        this.talkKey = intent.getStringExtra(Constants.TALK_KEY);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public int setLayout() {
        return R.layout.activity_attachment_category;
    }

    @Override
    public void initData() {
        // showBack is true because this activity has no other way back inside its layout.
        AttachmentCategoryFragment attachmentCategoryFragment = AttachmentCategoryFragment.newInstance(address, talkKey, true);
        // commitAllowingStateLoss does not throw if the activity state is already saved, but the
        // transaction can be lost in that case; the tag allows the fragment to be found by class
        // name.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, attachmentCategoryFragment, AttachmentCategoryFragment.class.getSimpleName()).commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras must be read before the view is built: if initData ran first, the fragment
        // would get null address and talkKey.
        initIntent();
        createView();
    }
}
