/*
 * Collects a new contact's nickname, email address, tags and up to five phone numbers, then saves
 * the contact. initView binds the views, initData resets the tags and logs the add event, and
 * initListener wires up the title bar, the tag row and the add-phone button. Tags come back from
 * AddTagActivity through onActivityResult and live in tagList. showTags draws them, and
 * insertTagToDB and buildContact read them on save. Saving checks the fields in order and stops at
 * the first failure with a dialog; otherwise it stores the tags and the contact, posts a refresh
 * event and closes the screen.
 */
package com.dalnonex.chirpmail.business.contacts.info;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.StringUtil;
import com.dalnonex.chirpmail.baselibrary.utils.keyboard.KeyboardUtil;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.dbmodule.ContactTags;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.util.cleantext.StringKit;
import com.dalnonex.chirpmail.util.daoutil.ContactTagsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.ContactsDaoUtil;
import com.dalnonex.chirpmail.view.TitleBar;
import com.dalnonex.chirpmail.view.dialog.DialogManager;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewContactsActivity extends HPBaseActivity {
    private TitleBar titleBar;
    private EditText mNickname;
    private EditText mAddress;
    private RelativeLayout tagLayout;
    private TextView tvAddTag;
    private FlexboxLayout tagFlexBoxLayout;
    private TextView mAddMoreTags;
    /**
     * Tags currently chosen for the contact. The list is replaced on each accepted AddTagActivity
     * result and is comma-joined into tag_ids when saving.
     */
    private ArrayList<String> tagList = new ArrayList<>();
    private LinearLayout phoneNumberContainer;
    private TextView mAddPhoneNumber;
    /**
     * Request code used to launch AddTagActivity; onActivityResult only accepts results that carry
     * this code.
     */
    public static final int REQUEST_CODE = 12;

    /**
     * Appends one phone-entry row at full width. Each row's remove icon removes that exact row,
     * through the captured itemView, and rechecks the count. For example, at five rows the add
     * button is hidden; removing one leaves four and shows it again.
     */
    private void addPhoneNumber(){
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // No parent is passed here, so the row takes its width from layoutParams when it is added
        // below.
        final View itemView = LayoutInflater.from(getContextWithinHost()).inflate(R.layout.item_add_phone_number,null,false);
        ImageView ivRemovePhoneNumber = itemView.findViewById(R.id.iv_remove_phone_number);
        final EditText etPhoneNumber = itemView.findViewById(R.id.et_phone_number);
        ivRemovePhoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideKeyboard(getContextWithinHost(),etPhoneNumber);
                phoneNumberContainer.removeView(itemView);
                checkPhoneNumberCount();
            }
        });
        phoneNumberContainer.addView(itemView,layoutParams);
        checkPhoneNumberCount();
    }

    @Override
    public void initData() {
        // Starting from an empty list makes showTags show the add-tag prompt and hide the chips
        // and the "more tags" link.
        tagList.clear();
        showTags();
        AnalyticsUtil.logEvent(AnalyticsEvent.contactAdd);
    }

    @Override
    public void initListener() {

        titleBar.setTitleClickListener(new TitleBar.TitleClickListener() {
            @Override
            public void onLeftClick() {
                finishCurrent();
            }

            @Override
            public void onRightClick() {
                // Both fields are trimmed, so whitespace-only input counts as empty. The checks
                // run in order (name empty, address empty, address not an email), and each failure
                // returns before anything is saved, then reopens the keyboard on the field at
                // fault.
                String name = mNickname.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    DialogManager.showExecuteDialogSingle(NewContactsActivity.this, "", getStringWithinHost(R.string.name_cannot_be_empty), getStringWithinHost(R.string.ok), () -> autoShowKeyBoard(mNickname));
                    return;
                }

                String address = mAddress.getText().toString().trim();
                if (TextUtils.isEmpty(address)) {
                    DialogManager.showExecuteDialogSingle(NewContactsActivity.this, "", getStringWithinHost(R.string.email_cannot_be_empty), getStringWithinHost(R.string.ok), () -> autoShowKeyBoard(mAddress));
                    return;
                }

                if (!StringUtil.isEmail(address)) {
                    DialogManager.showExecuteDialogSingle(NewContactsActivity.this, "", getStringWithinHost(R.string.invalid_email_address), getStringWithinHost(R.string.ok), () -> autoShowKeyBoard(mAddress));
                    return;
                }

                // Tag rows are written before the contact that lists them in tag_ids. The event
                // posted afterwards asks its listeners to refresh and sync contacts.
                insertTagToDB();
                ContactsDaoUtil.getInstance().addAsContact(buildContact(name, address));
                EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONTACTS_AND_SYNC));
                finishCurrent();
            }

            @Override
            public void onTitleClick() {

            }
        });

        tagLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContextWithinHost(), AddTagActivity.class);
                // The tags are sent under the same "tags" key that onActivityResult reads back.
                intent.putStringArrayListExtra("tags", tagList);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });

        mAddPhoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden from both text fields before the new row appears.
                KeyboardUtil.hideKeyboard(getContextWithinHost(),mNickname);
                KeyboardUtil.hideKeyboard(getContextWithinHost(),mAddress);
                addPhoneNumber();
            }
        });
    }

    private Contacts buildContact(String nickName,String address) {
        Contacts contact = new Contacts();
        // The address is stored in lowercase, but display_name is derived from the address as
        // typed. Weight is fixed at 2.
        contact.address = address.toLowerCase();
        contact.display_name = StringKit.extractName(address);
        contact.nick_name = nickName;
        contact.weight = 2;
        // With tags ["work","family"], tag_ids becomes "work,family". Phone rows "123", "" and
        // "456" give telphone "123,456", because empty rows are dropped.
        contact.tag_ids = TextUtils.join(",",tagList);
        contact.telphone = TextUtils.join(",",getPhoneList());
        return contact;
    }

    @NonNull
    private List<String> getPhoneList() {
        // Rows are read in container order, and each row's et_phone_number text is taken
        // untrimmed, so a value made only of spaces is kept.
        List<String> phones = new ArrayList<>();
        int phoneNumberCount = phoneNumberContainer.getChildCount();
        for(int i = 0;i<phoneNumberCount;i++){
            EditText editText = phoneNumberContainer.getChildAt(i).findViewById(R.id.et_phone_number);
            String phoneNumber = editText.getText().toString();
            if(!TextUtils.isEmpty(phoneNumber)){
                phones.add(phoneNumber);
            }
        }
        return phones;
    }

    // At most five phone number fields can be added
    private void checkPhoneNumberCount(){
        // Five rows is the cap; at five or more the add button is hidden, and below five it is
        // shown.
        int phoneNumberCount = phoneNumberContainer.getChildCount();
        if(phoneNumberCount >=5){
            mAddPhoneNumber.setVisibility(View.GONE);
        }else{
            mAddPhoneNumber.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        mNickname = findViewById(R.id.et_nickname);
        mAddress = findViewById(R.id.et_address);
        tagLayout = findViewById(R.id.re_add_tag);
        tvAddTag = findViewById(R.id.tv_add_tag);
        tagFlexBoxLayout = findViewById(R.id.flex_tags);
        mAddMoreTags = findViewById(R.id.tv_add_more_tags);
        phoneNumberContainer = findViewById(R.id.ll_phone_number);
        // Clearing the container leaves it holding only the rows that addPhoneNumber adds, which
        // getPhoneList and checkPhoneNumberCount count and read.
        phoneNumberContainer.removeAllViews();
        mAddPhoneNumber = findViewById(R.id.tv_add_phone_number);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored, so tagList stays as it was.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            tagList.clear();
            ArrayList<String> tags = data.getStringArrayListExtra("tags");
            if (!ListUtil.isEmpty(tags)) {
                // Passing through a HashSet drops duplicate names but loses their order. For
                // example, ["a","b","a"] becomes two entries in no fixed order. A null or empty
                // list leaves tagList empty, which clears all tags.
                tagList.addAll(new HashSet<>(tags));
            }
            showTags();
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_new_contacts;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard opened for the nickname field when the screen leaves the foreground.
        KeyboardUtil.hideKeyboard(getContextWithinHost(), mNickname);
    }

    public void autoShowKeyBoard(EditText et) {
        if (et == null) {
            return;
        }

        // The keyboard request is posted to the field's queue and runs 200 ms later instead of at
        // once. A null field is ignored.
        et.postDelayed(() -> {
            KeyboardUtil.showKeyboard(getContextWithinHost(), et);
        }, 200);
    }
    /**
     * Inserts one ContactTags row per non-empty name in tagList. Empty names are skipped.
     */
    private void insertTagToDB() {
        for (String tag : tagList) {
            if (TextUtils.isEmpty(tag)) {
                continue;
            }
            ContactTags contactTags = new ContactTags();
            contactTags.tag_name = tag;
            ContactTagsDaoUtil.getInstance().insertContactTags(contactTags);
        }
    }

    private void showTags() {
        // Existing chips are cleared first, so repeated calls redraw the list instead of adding
        // duplicates.
        tagFlexBoxLayout.removeAllViews();
        if (ListUtil.isEmpty(tagList)) {
            tvAddTag.setVisibility(View.VISIBLE);
            tagFlexBoxLayout.setVisibility(View.GONE);
            mAddMoreTags.setVisibility(View.GONE);
        } else {
            tvAddTag.setVisibility(View.GONE);
            mAddMoreTags.setVisibility(View.VISIBLE);
            tagFlexBoxLayout.setVisibility(View.VISIBLE);
            // One item_tag chip is inflated per tag, in tagList order.
            for (String tag : tagList) {
                LinearLayout view = (LinearLayout) LayoutInflater.from(getContextWithinHost()).inflate(R.layout.item_tag, null, false);
                TextView tvTag = view.findViewById(R.id.tv_tag);
                tvTag.setText(tag);
                tagFlexBoxLayout.addView(view);
            }
        }
    }


}
