/*
 * Lets the signed-in user view and change their avatar, username and signature. Stored account
 * data fills the screen, and tapping a row opens either an avatar picker pop-up or an edit
 * fragment whose success callback updates the label. Avatar images come back through
 * onActivityResult in up to three rounds: a camera or gallery result is sent to a crop, and the
 * cropped file is compressed, previewed and uploaded. PhotoUtil's static cameraPath and cameraUri
 * carry the expected crop output between these rounds. A successful upload writes the new URL into
 * the stored account and broadcasts a refresh event.
 */
package com.dalnonex.chirpmail.business.personal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.api.server.ServerErrorUtil;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.base.FragmentController;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.ButtonClickTimer;
import com.dalnonex.chirpmail.baselibrary.utils.ChirpMailFile;
import com.dalnonex.chirpmail.baselibrary.utils.FileUtil;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.Progress;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.ProgressManager;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.bean.server.module.Account;
import com.dalnonex.chirpmail.bean.server.resp.UploadAvatarResp;
import com.dalnonex.chirpmail.util.AttachmentUtil;
import com.dalnonex.chirpmail.util.FileDirectoryManager;
import com.dalnonex.chirpmail.util.PhotoUtil;
import com.dalnonex.chirpmail.view.TitleBar;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class ModifyUserInfoActivity extends HPBaseActivity implements View.OnClickListener {

    private View rootView;
    private TitleBar mTitle;
    private LinearLayout mLlAvatar;
    private LinearLayout mLlUserName;
    private LinearLayout mLlSignature;
    private ImageView mAvatar;
    private TextView mUserName;
    private TextView mSignature;

    /**
     * Uploads the compressed avatar and dismisses the progress dialog on both success and error.
     * On success the stored account is read again, so only the avatar URL changes. If no account
     * is stored, nothing is saved and no refresh event is posted, although the upload itself
     * succeeded.
     */
    @SuppressLint("CheckResult")
    private void uploadLogo(File file) {
        Progress progress = ProgressManager.showProgress(this, "", false);
        ApiService.uploadAvatar(file)
                .subscribe(
                        (UploadAvatarResp resp) -> {
                            progress.dismiss();
                            Account account = Store.getObject(getContextWithinHost(), Constants.ACCOUNT_INFO, Account.class);
                            if (null != account) {
                                account.setAvatar_url(resp.url);
                                Store.saveObject(getContextWithinHost(), Constants.ACCOUNT_INFO, account);
                                // Other screens holding account info learn of the new avatar URL
                                // through this event, since this screen has already shown the
                                // local bitmap.
                                EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_ACCOUNT_INFO));
                            }
                        },
                        e -> {
                            progress.dismiss();
                            ToastUtil.showToast(ServerErrorUtil.getErrorMsg(e));
                        }
                );
    }

    /**
     * Uses the views found in initView, so initView must have run first. With no stored account,
     * every field keeps its layout default.
     */
    @Override
    public void initData() {
        Account account = Store.getObject(getContextWithinHost(), Constants.ACCOUNT_INFO, Account.class);
        if (null != account) {
            mUserName.setText(account.username);
            mSignature.setText(account.signature);
            // The placeholder appears while loading and also on failure, so a null or broken
            // avatar URL still shows an image.
            RequestOptions options = new RequestOptions().placeholder(R.drawable.avatar_placeholder)
                    .error(R.drawable.avatar_placeholder);
            Glide.with(GlobalCache.getContext()).load(account.getAvatar_url()).apply(options).into(mAvatar);
        }
    }

    @Override
    public void initView() {
        rootView = findViewById(R.id.root_view);
        mTitle = findViewById(R.id.title_bar);
        mLlAvatar = findViewById(R.id.ll_avatar);
        mLlUserName = findViewById(R.id.ll_username);
        mLlSignature = findViewById(R.id.ll_signature);
        mAvatar = findViewById(R.id.iv_avatar);
        mUserName = findViewById(R.id.tv_username);
        mSignature = findViewById(R.id.tv_signature);
        mLlAvatar.setOnClickListener(this);
        mLlUserName.setOnClickListener(this);
        mLlSignature.setOnClickListener(this);
    }

    /**
     * The three request codes form a chain. The camera (10001) and gallery (10002) results start a
     * crop, and the crop result (10003) is what gets compressed and uploaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancel at any stage clears the shared crop target, so a later round cannot reuse a
        // stale path.
        if (resultCode == RESULT_CANCELED) {
            PhotoUtil.cameraPath = null;
            PhotoUtil.cameraUri = null;
            return;
        }

        // photo taken with the camera: crop it
        if (requestCode == 10001) {
            String path = PhotoUtil.cameraPath;
            // The crop only starts if a camera URI was prepared before the camera launched. Its
            // output goes to a URI built from that same path.
            if (null != PhotoUtil.cameraUri) {
               Uri contentUri = PhotoUtil.buildUriFromPath(getContextWithinHost(), path);
               PhotoUtil.startPhotoZoom(this, PhotoUtil.cameraUri, 500, 500, contentUri);
            }
        }

        // Camera results can arrive with null data, so this check comes after the camera case.
        if (data == null) {
            return;
        }

        ChirpMailFile tmpDir = FileDirectoryManager.getTempDir();
        // photo picked from the gallery: crop it into a temp file
        if (requestCode == 10002) {
            // For a gallery pick, the crop output is sent to a new temp file. Its path and URI are
            // recorded in PhotoUtil so the crop result can fall back to them.
            ChirpMailFile outFile = tmpDir.appendPathComponent(AttachmentUtil.createTempFileName());
            Uri croppedUri = PhotoUtil.buildUriFromPath(getContextWithinHost(), outFile.getAbsoluteFilePath());
            PhotoUtil.cameraUri = croppedUri;
            PhotoUtil.cameraPath = outFile.getAbsoluteFilePath();
            PhotoUtil.startPhotoZoom(this, data.getData(), 500, 500, croppedUri);
        }

        // cropped image: compress, show and upload it
        if (requestCode == 10003) {
            // The source file is the crop's returned URI when that URI resolves to a real path.
            // Otherwise it is the recorded cameraPath, for example when the result carries no URI
            // or the resolved path is empty or still a content URI.
            String fileFullPath;
            if (data.getData() == null) {
                fileFullPath = PhotoUtil.cameraPath;
            } else {
                fileFullPath = FileUtil.getRealFilePath(this.getContextWithinHost(), data.getData());
                if (TextUtils.isEmpty(fileFullPath) || fileFullPath.startsWith("content")) {
                    fileFullPath = PhotoUtil.cameraPath;
                    LogUtil.logError("图片Uri解析失败 " + data.getData().toString());
                }
            }
            // The compressed copy gets a fresh temp name, so the crop output is never overwritten.
            ChirpMailFile compressedFile = tmpDir.appendPathComponent(AttachmentUtil.createTempFileName() + ".jpg");
            String tmpPath = compressedFile.getAbsoluteFilePath();
            // If compression fails, the original file is copied unchanged instead. The method only
            // returns without uploading when both compression and the copy fail.
            boolean ok = PhotoUtil.compressBitmap(fileFullPath, tmpPath, 720);
            if (!ok) {
                boolean copyOK = FileUtil.copyFile(fileFullPath, tmpPath);
                if (!copyOK) {
                    LogUtil.logError("failed to compress avatar image");
                    return;
                }
            }
            // The preview is decoded from the file that will be uploaded. A failed decode only
            // skips the preview, and the upload still goes ahead.
            Bitmap bitmap = PhotoUtil.convertToBitmap(tmpPath, 500, 500);
            if (bitmap != null) {
                mAvatar.setImageBitmap(bitmap);
            }
            File file = new File(tmpPath);
            uploadLogo(file);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Clicks rejected by ButtonClickTimer are ignored, which keeps repeated taps from opening
     * duplicate pop-ups or fragments.
     */
    @Override
    public void onClick(View v) {
        if (!ButtonClickTimer.canClick(v)) return;
        switch (v.getId()) {
            case R.id.ll_avatar:
                UploadAvatarPopUpWindow popWin = new UploadAvatarPopUpWindow(this, rootView);
                popWin.show();
                break;
            case R.id.ll_username:
                // The fragment is seeded with the label's current trimmed text. On success only
                // the label is updated, and a failure leaves it unchanged.
                final EditStringInfoFragment frg = EditStringInfoFragment.newInstance(Constants.EDIT_ACCOUNT_USERNAME,
                        getStringWithinHost(R.string.name), mUserName.getText().toString().trim());
                frg.setSuccessListener(new ChirpOperationCallback<String, String>() {
                    @Override
                    public void succeeded(String r) {
                        mUserName.setText(r);
                    }

                    @Override
                    public void failed(String e) {}
                });
                // The username and signature editors are added under the same tag.
                FragmentController.addFragment(getFragmentManagerWithinHost(), frg, EditStringInfoFragment.TAG);
                break;
            case R.id.ll_signature:
                // Works the same way as the username editor, but with the signature constant,
                // title and label.
                final EditStringInfoFragment frg1 = EditStringInfoFragment.newInstance(Constants.EDIT_ACCOUNT_SIGNATURE,
                        getStringWithinHost(R.string.what_is_up), mSignature.getText().toString().trim());
                frg1.setSuccessListener(new ChirpOperationCallback<String, String>() {
                    @Override
                    public void succeeded(String r) {
                        mSignature.setText(r);
                    }

                    @Override
                    public void failed(String e) {}
                });
                FragmentController.addFragment(getFragmentManagerWithinHost(), frg1, EditStringInfoFragment.TAG);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        createView();
    }

    @Override
    public void initListener() {
        // Only the left title button does anything: it closes this screen. Title and right clicks
        // are ignored.
        mTitle.setTitleClickListener(new TitleBar.TitleClickListener() {
            @Override
            public void onLeftClick() {
                finishCurrent();
            }

            @Override
            public void onTitleClick() {

            }

            @Override
            public void onRightClick() {

            }
        });
    }

    /**
     * Returns the layout that initView searches for the root, title bar, rows and value views.
     */
    @Override
    public int setLayout() {
        return R.layout.activity_modify_user_info;
    }

}
