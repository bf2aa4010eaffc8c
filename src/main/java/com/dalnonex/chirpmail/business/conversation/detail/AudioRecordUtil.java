/*
 * Drives the full-screen popup shown while a voice message is recorded in a conversation, and
 * decides how the finished recording is sent. initTipView builds and shows the popup and must run
 * first, since onStartRecord and onFinish use its views without null checks. onStartRecord starts
 * a once-per-second elapsed-time display, onAudioDBChanged feeds the waveform, and the tip setters
 * restyle the status text. On finish, a stored config flag chooses between sending at once or
 * showing a preview panel with play, pause, cancel and send. The popup and the timer subscription
 * are shared state that destroyTipView releases.
 */
package com.dalnonex.chirpmail.business.conversation.detail;

import com.dalnonex.chirpmail.application.Constants;
import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.manager.ContactsManager;
import com.dalnonex.chirpmail.util.AttachmentUtil;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.util.daoutil.ConfigDaoUtil;
import com.dalnonex.chirpmail.view.ChirpAvatarView;
import com.dalnonex.chirpmail.view.LineWaveVoiceView;
import com.dalnonex.chirpmail.view.audio.AudioPlayManager;
import com.dalnonex.chirpmail.view.audio.IAudioPlayListener;
import com.dalnonex.chirpmail.view.audio.IAudioRecordListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AudioRecordUtil {
    private AudioRecordUtil() {
    }

    public static AudioRecordUtil newInstance() {
        return new AudioRecordUtil();
    }

    /**
     * Returns a new listener each call, and each one holds its own popup and timer, so state is
     * not shared between listeners; the activity supplies the root view, the conversation
     * addresses and the presenter used for sending.
     */
    public IAudioRecordListener getAudioRecordListener(final ConversationDetailActivity activity) {
        return new IAudioRecordListener() {
            private TextView mStateTV;
            private TextView mDuration;
            private PopupWindow mRecordWindow;
            private LineWaveVoiceView lineWaveVoiceView;
            private RelativeLayout mRecordSuccessCenter;
            private RelativeLayout mRecordSuccessBottom;
            private ImageView mCloseSend;
            private ImageView mSureSend;
            private ChirpAvatarView avatarView;
            private ImageView mStartPlay;
            private ImageView mStopPlay;
            // Subscription of the elapsed-time counter; onFinish, setAudioShortTipView and
            // destroyTipView all dispose it, so the counter stops however recording ends.
            private Disposable disposable;

            @Override
            public void initTipView() {
                View view = View.inflate(activity.getContextWithinHost(), R.layout.pop_window_audio_record, null);
                mStateTV = view.findViewById(R.id.tv_audio_state_text);
                mStateTV.setVisibility(View.VISIBLE);
                mDuration = view.findViewById(R.id.tv_audio_duration);
                lineWaveVoiceView = view.findViewById(R.id.line_wave_voice_view);
                lineWaveVoiceView.setVisibility(View.VISIBLE);
                mRecordSuccessCenter = view.findViewById(R.id.re_record_success_center);
                avatarView = view.findViewById(R.id.avatar_view);
                mStartPlay = view.findViewById(R.id.iv_start_play);
                mStopPlay = view.findViewById(R.id.iv_stop_play);
                mRecordSuccessCenter.setVisibility(View.GONE);
                // More than two resolved contacts shows a group avatar built from the raw
                // comma-separated address string; otherwise only the single with_address is shown.
                if (ContactsManager.getContacts(activity.conversations.addresses).size() > 2) {
                    avatarView.setAddressList(new ArrayList<>(Arrays.asList(activity.conversations.addresses.split(","))));
                } else {
                    avatarView.setAddress(activity.conversations.with_address);
                }
                mRecordSuccessBottom = view.findViewById(R.id.re_record_success_bottom);
                mCloseSend = view.findViewById(R.id.iv_close_send_audio);
                mSureSend = view.findViewById(R.id.iv_sure_send_audio);
                // Both result panels start hidden and are only revealed by onFinish when
                // confirmation before sending is switched on.
                mRecordSuccessBottom.setVisibility(View.GONE);

                mRecordWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The window matches the parent in both directions and is centred on the activity
                // root, so it covers the whole screen while recording.
                mRecordWindow.showAtLocation(activity.mRootView, Gravity.CENTER, 0, 0);
                mRecordWindow.setFocusable(true);
                mRecordWindow.setOutsideTouchable(false);
                mRecordWindow.setTouchable(false);
            }

            @Override
            public void onStartRecord() {
                mDuration.setText(formatMillSecond(0L));
                // interval emits 0 after the first second, so adding one makes the first tick show
                // 1000 ms as "0:01", the next "0:02", and so on; the text was set to "0:00" just
                // before for the start.
                disposable = Observable.interval(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) {
                            mDuration.setText(formatMillSecond((aLong + 1) * 1000));
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            LogUtil.logError(throwable.getMessage());
                        }
                    });
            }

            @Override
            public void onFinish(final Uri audioUri, int duration) {
                // Stopping the counter first keeps the displayed duration from advancing past the
                // moment recording ended.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
                //入口开关
                if ("1".equals(ConfigDaoUtil.getInstance().queryConfigByKey(Constants.CONFIRM_BEFORE_SEND_AUDIO, "0"))) {//打开
                    mStateTV.setVisibility(View.GONE);
                    mRecordSuccessBottom.setVisibility(View.VISIBLE);
                    mRecordSuccessCenter.setVisibility(View.VISIBLE);
                    lineWaveVoiceView.setVisibility(View.GONE);
                } else {//关闭
                    // On this path sendAudio dismisses the popup, and the click listeners below
                    // are still attached to views that are no longer shown.
                    sendAudio(audioUri);

                }

                mCloseSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stops any preview playback before the popup is torn down, so no audio
                        // keeps playing after cancelling.
                        AudioPlayManager.getInstance().stopPlay();
                        destroyTipView();
                    }
                });
                mSureSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendAudio(audioUri);
                    }
                });
                mStartPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The play and stop icons are swapped only from the player callbacks, not
                        // on click, so the buttons follow the actual player state, including
                        // natural completion.
                        AudioPlayManager.getInstance().startPlay(activity.getContextWithinHost(),audioUri, new IAudioPlayListener() {
                            @Override
                            public void onStart(Uri uri,MediaPlayer mediaPlayer) {
                                LogUtil.log("start",uri.getPath());
                                mStartPlay.setVisibility(View.GONE);
                                mStopPlay.setVisibility(View.VISIBLE);

                            }

                            @Override
                            public void onStop(Uri uri) {
                                LogUtil.log("stop",uri.getPath());
                                mStartPlay.setVisibility(View.VISIBLE);
                                mStopPlay.setVisibility(View.GONE);
                            }

                            @Override
                            public void onComplete(Uri uri) {
                                LogUtil.log("complete",uri.getPath());
                                mStartPlay.setVisibility(View.VISIBLE);
                                mStopPlay.setVisibility(View.GONE);

                            }

                            @Override
                            public void onPause(Uri uri) {
                                LogUtil.log("Pause",uri.getPath());
                                mStartPlay.setVisibility(View.VISIBLE);
                                mStopPlay.setVisibility(View.GONE);
                            }
                        });
                    }
                });
                mStopPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Pausing leads to the onPause callback above, which brings the play icon
                        // back.
                        AudioPlayManager.getInstance().pause();
                    }
                });

            }

            private void sendAudio(Uri audioUri) {
                AnalyticsUtil.logEvent(AnalyticsEvent.messVoiceSent);
                // Playback is stopped and the popup dismissed before the attachment is built, so
                // if the conversion below returns null the popup is already gone and nothing is
                // sent.
                AudioPlayManager.getInstance().stopPlay();
                destroyTipView();
                List<MailAttachments> attachItems = new ArrayList<>();
                MailAttachments attachItem = AttachmentUtil.uriToMailAttachment(audioUri, false);
                if (attachItem == null) {
                    return;
                }
                attachItems.add(attachItem);
                // The recording goes to the presenter as a one-element attachment list.
                activity.presenter.sendAttachments(attachItems);
            }

            @SuppressLint("CheckResult")
            @Override
            public void setAudioShortTipView() {
                // destroyTipView clears the window and the status text together, so checking the
                // window is enough to know mStateTV is still usable.
                if (mRecordWindow != null) {
                    mStateTV.setText(R.string.voice_short);
                    mStateTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getContextWithinHost().getResources().getDimensionPixelSize(R.dimen.sp_15));
                    mStateTV.setTextColor(activity.getContextWithinHost().getResources().getColor(R.color.color_e83e33));
                }
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
                // The short-recording message stays visible for 500 ms before the popup is removed
                // on the main thread.
                Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> destroyTipView());
            }

            @Override
            public void setCancelTipView() {
                if (mRecordWindow != null) {
                    mStateTV.setVisibility(View.VISIBLE);
                    mStateTV.setText(R.string.voice_cancel);
                    mStateTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getContextWithinHost().getResources().getDimensionPixelSize(R.dimen.sp_15));
                    mStateTV.setTextColor(activity.getContextWithinHost().getResources().getColor(R.color.color_e83e33));
                }
            }

            @Override
            public void setRecordingTipView() {
                if (mRecordWindow != null) {
                    mStateTV.setVisibility(View.VISIBLE);
                    mStateTV.setText(R.string.voice_rec);
                    mStateTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getContextWithinHost().getResources().getDimensionPixelSize(R.dimen.sp_12));
                    mStateTV.setTextColor(activity.getContextWithinHost().getResources().getColor(R.color.white));
                }
            }

            @Override
            public void setTimeoutTipView(int counter) {
                // Shows the same white "recording" style as setRecordingTipView; the counter value
                // does not change the text.
                if (mRecordWindow != null) {
                    mStateTV.setVisibility(View.VISIBLE);
                    mStateTV.setText(R.string.voice_rec);
                    mStateTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getContextWithinHost().getResources().getDimensionPixelSize(R.dimen.sp_12));
                    mStateTV.setTextColor(activity.getContextWithinHost().getResources().getColor(R.color.white));
                }
            }

            @Override
            public void destroyTipView() {
                if (mRecordWindow != null) {
                    mRecordWindow.dismiss();
                    // Clearing these references makes every later tip setter a no-op and lets a
                    // second call to this method skip the dismiss.
                    mRecordWindow = null;
                    mStateTV = null;
                }
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }

            @Override
            public void onAudioDBChanged(int db) {
                if (lineWaveVoiceView != null) {
                    // Non-positive levels are raised to 1, so silence still draws a minimal wave:
                    // -5 and 0 both become 1, while 30 passes through as 30.
                    lineWaveVoiceView.refreshElement(db <= 0 ? 1 : db);
                }
            }
        };

    }

    /**
     * Formats milliseconds as minutes and two-digit seconds, dropping any sub-second remainder;
     * zero or negative gives "0:00". For 65000 ms, mm = 65000 / 60000 = 1 and ss = (65000 - 60000)
     * / 1000 = 5, giving "1:05".
     */
    public static String formatMillSecond(long ms) {
        if (ms <= 0) {
            return "0:00";
        }
        long fh = 60 * 1000;
        long mm = ms / fh;
        long ss = (ms - mm * fh) / 1000;

        StringBuffer duration = new StringBuffer();
        // Minutes are written without padding in both branches, so 600000 ms gives "10:00" and
        // 60000 ms gives "1:00".
        if (mm > 0) {
            if (mm > 9) {
                duration.append(mm + ":");
            } else {
                duration.append(mm + ":");
            }
        } else {
            duration.append("0:");
        }

        // Seconds below ten get a leading zero, so 9 becomes "09", while zero seconds take the
        // separate "00" branch.
        if (ss > 0) {
            if (ss > 9) {
                duration.append(ss);
            } else {
                duration.append("0" + ss);
            }
        } else {
            duration.append("00");
        }

        return duration.toString();
    }
}
