/*
 * Binds contact search results into list rows showing name and address, and defines the row type,
 * whose equality, hash and ordering all key on the address alone. Equality and hash ignore case
 * but ordering is case-sensitive, so lists that are sorted and deduplicated should hold lowercased
 * addresses, as the presenter's search supplies.
 */
package com.dalnonex.chirpmail.business.mail;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

import java.util.List;

public class SearchContactsPopUpAdapter extends BaseQuickAdapter<SearchContactsPopUpAdapter.SearchContact, BaseViewHolder> {
    public SearchContactsPopUpAdapter(int layoutResId, @Nullable List<SearchContact> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchContact item) {
        // Null rows are skipped without touching the row's views, so they keep whatever text they
        // last showed.
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_nickname, item.name);

        helper.setText(R.id.tv_address, item.address);
    }

    public static class SearchContact extends BusinessBean implements Comparable<SearchContact> {
        public String address;
        public String name;

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof SearchContact) {
                SearchContact other = (SearchContact) obj;
                // Address must be non-null on both sides or this throws; names are ignored, so two
                // entries for one address compare equal.
                return this.address.equalsIgnoreCase(other.address);
            }

            return super.equals(obj);
        }

        @Override
        public int compareTo(SearchContact o) {
            return this.address.compareTo(o.address);
        }

        @Override
        public int hashCode() {
            return address.toLowerCase().hashCode();
        }
    }
}
