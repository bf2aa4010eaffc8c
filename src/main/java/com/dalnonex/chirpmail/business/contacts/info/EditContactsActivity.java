/*
 * Edits one contact passed in as a serialized Contacts under Constants.CONTACTS: its nickname,
 * tags and phone numbers. initData fills the form from the contact, where tag_ids and telphone are
 * comma-joined strings. Tag editing is handed to AddTagActivity, whose result replaces tagList and
 * redraws the chips. The right title button writes the form back into the same Contacts object,
 * stores each tag as a ContactTags row, updates the contact, clears cached names and posts
 * REFRESH_CONTACTS_AND_SYNC before closing.
 */
package com.dalnonex.chirpmail.business.contacts.info;

import com.dalnonex.chirpmail.application.Constants;
import android.app.Activity;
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
import com.dalnonex.chirpmail.baselibrary.utils.keyboard.KeyboardUtil;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.dbmodule.ContactTags;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.manager.ContactsManager;
import com.dalnonex.chirpmail.util.daoutil.ContactTagsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.ContactsDaoUtil;
import com.dalnonex.chirpmail.view.TitleBar;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 联系人编辑.
 */
public class EditContactsActivity extends HPBaseActivity {

  /**
   * Request code for the AddTagActivity launch, checked again in onActivityResult.
   */
  public static final int REQUEST_CODE = 11;
  private TitleBar titleBar;
  private EditText mNickname;
  private RelativeLayout tagLayout;
  private TextView tvAddTag;
  private FlexboxLayout tagFlexBoxLayout;
  private TextView mAddPhoneNumber;
  private LinearLayout phoneNumberContainer;

  /**
   * Contact being edited; read in initIntent before createView and modified in place on save.
   */
  private Contacts oldContacts;
  /**
   * Tag names shown as chips and saved, joined by commas, into tag_ids.
   */
  private ArrayList<String> tagList = new ArrayList<>();

  @Override
  public int setLayout() {
    return R.layout.activity_edit_contacts;
  }

  @Override
  public void initData() {
    // Hint and text both come from the show name of address, so clearing the field still shows
    // that name as a hint; an empty address leaves the field unset.
    if (!TextUtils.isEmpty(oldContacts.address)) {
      mNickname.setHint(ContactsManager.getShowName(oldContacts.address));
      mNickname.setText(ContactsManager.getShowName(oldContacts.address));
    }
    //添加标签
    tagList.clear();
    if (!TextUtils.isEmpty(oldContacts.tag_ids)) {
      tagList.addAll(Arrays.asList(oldContacts.tag_ids.split(",")));
    }
    // split drops trailing empty strings but keeps inner ones, and remove("") takes out only the
    // first: "a,,b" gives [a, , b] and then [a, b].
    tagList.remove("");
    showTags();

    //添加电话号码
    String telphone = oldContacts.telphone;
    if (!TextUtils.isEmpty(telphone)) {
      String[] phones = telphone.split(",");
      for (String phone : phones) {
        if (TextUtils.isEmpty(phone)) {
          continue;
        }
        addPhoneNumber(phone);
      }
    }
  }

  @Override
  public void initListener() {
    titleBar.setTitleClickListener(new TitleBar.TitleClickListener() {
      @Override
      public void onTitleClick() {

      }

      @Override
      public void onLeftClick() {
        finishCurrent();
      }

      @Override
      public void onRightClick() {
        // A blank nickname leaves nick_name unchanged rather than clearing it.
        String nickname = mNickname.getText().toString().trim();
        if (!TextUtils.isEmpty(nickname)) {
          oldContacts.nick_name = nickname;
        }
        // Tags are inserted as ContactTags before tag_ids is written, so these names appear in
        // AddTagActivity's stored list next time.
        insertTagToDB();

        oldContacts.tag_ids = TextUtils.join(",", tagList);
        // Only non-empty phone rows are joined; a comma typed inside a number will split it into
        // two entries when initData reads it back.
        oldContacts.telphone = TextUtils.join(",", getPhoneList());
        oldContacts.change_status = 1;
        ContactsDaoUtil.getInstance().updateContact(oldContacts);
        ContactsManager.clearCachedNames();
        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONTACTS_AND_SYNC));
        finishCurrent();
      }
    });

    tagLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent i = new Intent(getContextWithinHost(), AddTagActivity.class);
        i.putStringArrayListExtra("tags", tagList);
        startActivityForResult(i, REQUEST_CODE);
      }
    });

    mAddPhoneNumber.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        KeyboardUtil.hideKeyboard(getContextWithinHost(), mNickname);
        addPhoneNumber("");
      }
    });
  }

  @Override
  public void initView() {
    titleBar = findViewById(R.id.title_bar);
    mNickname = findViewById(R.id.et_nickname);
    tagLayout = findViewById(R.id.re_add_tag);
    tvAddTag = findViewById(R.id.tv_add_tag);
    tagFlexBoxLayout = findViewById(R.id.flex_tags);
    phoneNumberContainer = findViewById(R.id.ll_phone_number);
    // Removes any rows the layout declares, so every child is an item_add_phone_number row, as
    // getPhoneList and the row count assume.
    phoneNumberContainer.removeAllViews();
    mAddPhoneNumber = findViewById(R.id.tv_add_phone_number);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A launch that returns no data leaves tagList untouched.
    if (data == null) {
      return;
    }
    if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
      tagList.clear();
      ArrayList<String> newTags = data.getStringArrayListExtra("tags");
      if (!ListUtil.isEmpty(newTags)) {
        // The HashSet drops duplicate names, so [a, b, a] becomes two tags, but their order
        // afterwards follows the set rather than the returned list.
        tagList.addAll(new HashSet<>(newTags));
      }
      showTags();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initIntent();
    createView();
  }

  private void initIntent() {
    Intent i = getIntent();
    oldContacts = (Contacts) i.getSerializableExtra(Constants.CONTACTS);
  }

  private void insertTagToDB() {
    for (String one : tagList) {
      if (TextUtils.isEmpty(one)) {
        continue;
      }
      ContactTags entity = new ContactTags();
      entity.tag_name = one;
      ContactTagsDaoUtil.getInstance().insertContactTags(entity);
    }
  }

  private void showTags() {
    // Chips are rebuilt from tagList on each call; an empty list shows the add-tag prompt instead
    // of the chip area.
    tagFlexBoxLayout.removeAllViews();
    if (ListUtil.isEmpty(tagList)) {
      //没有标签
      tvAddTag.setVisibility(View.VISIBLE);
      tagFlexBoxLayout.setVisibility(View.GONE);
    } else {
      tvAddTag.setVisibility(View.GONE);
      tagFlexBoxLayout.setVisibility(View.VISIBLE);
      for (String tag : tagList) {
        final LinearLayout layout =
            (LinearLayout) LayoutInflater.from(getContextWithinHost())
                .inflate(R.layout.item_tag, null, false);
        TextView tagItem = layout.findViewById(R.id.tv_tag);
        tagItem.setText(tag);
        tagFlexBoxLayout.addView(layout);
      }
    }
  }

  /**
   * Adds one editable phone row filled with phoneNumber, which is empty for a new row. Its remove
   * icon hides the keyboard, drops the row and rechecks the count.
   */
  private void addPhoneNumber(String phoneNumber) {
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    View view = LayoutInflater.from(getContextWithinHost()).inflate(R.layout.item_add_phone_number, null, false);
    ImageView ivRemoveItem = view.findViewById(R.id.iv_remove_phone_number);
    EditText tvItem = view.findViewById(R.id.et_phone_number);
    tvItem.setText(phoneNumber);
    ivRemoveItem.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        KeyboardUtil.hideKeyboard(getContextWithinHost(), tvItem);
        phoneNumberContainer.removeView(view);
        checkPhoneNumberCount();
      }
    });
    phoneNumberContainer.addView(view, lp);
    checkPhoneNumberCount();
  }

  private void checkPhoneNumberCount() {
    // At five or more rows the add button is hidden, so no sixth row can be added by hand;
    // removing a row shows the button again.
    if (phoneNumberContainer.getChildCount() >= 5) {
      mAddPhoneNumber.setVisibility(View.GONE);
    } else {
      mAddPhoneNumber.setVisibility(View.VISIBLE);
    }
  }

  @NonNull
  private List<String> getPhoneList() {
    List<String> numberList = new ArrayList<>();
    int childCount = phoneNumberContainer.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View child = phoneNumberContainer.getChildAt(i);
      EditText etPhoneNumber = child.findViewById(R.id.et_phone_number);
      // Text is taken as typed, without trimming, and empty rows are skipped.
      String trim = etPhoneNumber.getText().toString();
      if (TextUtils.isEmpty(trim)) {
        continue;
      }
      numberList.add(trim);
    }
    return numberList;
  }

  @Override
  protected void onPause() {
    super.onPause();
    KeyboardUtil.hideKeyboard(getContextWithinHost(), mNickname);
  }
}
