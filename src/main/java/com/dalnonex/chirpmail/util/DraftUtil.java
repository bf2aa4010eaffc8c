/*
 * Picks the text to show for a draft and keeps at most one saved draft per talk key. saveDraft
 * drops an earlier draft unless the body is unchanged and stores the new one. It then stamps the
 * matching conversation with the current time so the conversation list shows it first. Finally it
 * posts an EventBus MessageEvent so listening screens refresh.
 */
package com.dalnonex.chirpmail.util;

import android.text.TextUtils;

import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.dbmodule.Conversations;
import com.dalnonex.chirpmail.dbmodule.Draft;
import com.dalnonex.chirpmail.util.daoutil.ConversationsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.DraftDaoUtil;

import org.greenrobot.eventbus.EventBus;

public class DraftUtil {

    /**
     * 获取草稿展示文字，草稿的主题或内容
     * @param draft 草稿对象
     * @return 展示的文本
     */
    public static String getDraftForShow(Draft draft) {
        // The body is preferred over the subject; a null draft, or one with both empty, gives "".
        if (draft == null) {
            return "";
        } else if (!TextUtils.isEmpty(draft.d_body)) {
            return draft.d_body;
        } else if (!TextUtils.isEmpty(draft.d_subject)) {
            return draft.d_subject;
        }
        return "";
    }

    /**
     * 保存草稿到数据库，并通知会话列表和草稿页面刷新UI
     * @param talk_key 会话
     * @param d_subject 草稿标题
     * @param d_body 草稿内容
     */
    public static void saveDraft(String talk_key,String d_subject,String d_body){
        //0、根据talk_key判断之前是否有草稿保存过了，如果有，先清除之前的草稿。如果两个草稿内容相同则直接结束。
        if(talk_key==null){
            // A null talk key saves nothing and posts no refresh event.
            return;
        }
        Draft draft=DraftDaoUtil.getInstance().queryDraft(talk_key);
        if(draft!=null){
            // An identical non-empty body returns early, so a changed subject with the same body
            // is not saved and no event is posted.
            if(!TextUtils.isEmpty(d_body)&&d_body.equals(draft.d_body)){
                //相同
                return;
            }else{
                //之前保存过草稿并清除草稿
                DraftDaoUtil.getInstance().deleteDraft(draft);
            }
        }

        //1、insert到设备草稿
        if(!TextUtils.isEmpty(d_body)){
            // Only a non-empty body is stored. An empty body still deletes any earlier draft, so
            // saving an empty draft clears it.
            draft=new Draft();
            draft.talk_key=talk_key;
            draft.d_subject=d_subject;
            draft.d_body=d_body;
            DraftDaoUtil.getInstance().insertDraft(draft);

            //2、通知会话列表，数据库发生了变动。
            //本次作为一条“会话”的更新时间。否则会话列表里面不会点亮草稿这条会话。
            Conversations c= ConversationsDaoUtil.getInstance().queryConversations(talk_key);
            if(c!=null){
                // The conversation's timestamp is overwritten with the current time; only
                // conversations that already exist are touched.
                c.timestamp=System.currentTimeMillis();
                //更新草稿的时间戳，保证在会话列表能把草稿的会话排在第一个
                ConversationsDaoUtil.getInstance().updateConversations(c);
            }
        }

        //3、通知会话列表，或者其他相关页面刷新UI
        EventBus.getDefault().post(new MessageEvent<String>("1"));
    }
}
