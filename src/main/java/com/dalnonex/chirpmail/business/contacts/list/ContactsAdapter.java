/*
 * Binds a sectioned contact list for a RecyclerView. Header rows show their letter text, and
 * contact rows show a display name looked up from the address, the address itself, an avatar and a
 * selection icon whose selected state comes from the contact.
 */
package com.dalnonex.chirpmail.business.contacts.list;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.bean.viewbean.ContactsSection;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.manager.ContactsManager;
import com.dalnonex.chirpmail.view.ChirpAvatarView;

import java.util.List;

public class ContactsAdapter extends BaseSectionQuickAdapter<ContactsSection, BaseViewHolder> {
    /**
     * Read on every bind, so changing it through setCanSelected only affects rows bound
     * afterwards; callers must refresh the list for visible rows to change.
     */
    private boolean canSelected;

    public ContactsAdapter(int layoutResId, int sectionHeadResId, List<ContactsSection> data, boolean canSelected) {
        super(layoutResId, sectionHeadResId, data);
        this.canSelected = canSelected;
    }

    @Override
    protected void convert(BaseViewHolder holder, ContactsSection contactsSection) {
        // Content rows carry their contact in the section's t field, while header rows are routed
        // to convertHead instead.
        Contacts contacts = contactsSection.t;
        String address = contacts.address;
        holder.setText(R.id.tv_name, ContactsManager.getShowName(address));
        holder.setText(R.id.tv_address, address);
        ChirpAvatarView avatarView = holder.getView(R.id.avatar_view);
        avatarView.setAddress(address);
        ImageView imageView = holder.getView(R.id.iv_select_item);
        imageView.setSelected(contacts.selected);
        if (canSelected) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ContactsSection item) {
        helper.setText(R.id.tv_header, item.header);
    }

    public void setCanSelected(boolean canSelected) {
        this.canSelected = canSelected;
    }
}
