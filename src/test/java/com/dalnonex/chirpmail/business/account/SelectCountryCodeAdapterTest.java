/*
 * Drives SelectCountryCodeAdapter inside a real RecyclerView on a Robolectric activity. Each test
 * starts with two countries and one header row, so adapter position 0 is the header and data index
 * i sits at position i + 1. After every data change layout() idles the looper and measures and
 * lays out the list so view holders exist and getViewByPosition can find rows.
 */
package com.dalnonex.chirpmail.business.account;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.bean.viewbean.CountryCodeBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * The country list of UnifiedAccountActivity on the quick adapter: rows bind their bean, a header
 * row shifts adapter positions but not the positions item clicks report, and data edits keep
 * the two in step.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectCountryCodeAdapterTest {
    private Activity activity;
    private RecyclerView recyclerView;
    /**
     * Rebuilt before every test with the same two rows and header.
     */
    private SelectCountryCodeAdapter adapter;

    /**
     * Builds a bean from just a code and a name; no other fields are set.
     */
    private static CountryCodeBean bean(String code, String name) {
        CountryCodeBean bean = new CountryCodeBean();
        bean.code = code;
        bean.name = name;
        return bean;
    }

    @Before
    public void showList() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // With no item animator, inserts and removes are applied at once instead of over an
        // animation.
        recyclerView.setItemAnimator(null);
        activity.setContentView(recyclerView);
        List<CountryCodeBean> data = new ArrayList<>();
        data.add(bean("+1", "United States"));
        data.add(bean("+44", "United Kingdom"));
        adapter = new SelectCountryCodeAdapter(R.layout.item_select_country_code, data);
        // The header is added before the adapter is attached, so data rows start at position 1
        // from the first layout.
        adapter.addHeaderView(new TextView(activity));
        recyclerView.setAdapter(adapter);
        layout();
    }

    /**
     * Fixed 1080 × 1920 bounds, so all the short rows are laid out and have view holders.
     */
    private void layout() {
        shadowOf(Looper.getMainLooper()).idle();
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 1920);
    }

    /**
     * Takes an adapter position, header included, and casts the found view straight to TextView.
     */
    private String codeAt(int adapterPosition) {
        TextView code = (TextView) adapter.getViewByPosition(recyclerView, adapterPosition, R.id.tv_country_code);
        return code.getText().toString();
    }

    @Test
    public void rowsBindAndClicksReportDataPositions() {
        assertEquals(1, adapter.getHeaderLayoutCount());
        // Two data rows plus one header make 3 items.
        assertEquals(3, adapter.getItemCount());
        assertEquals("+1", codeAt(1));
        assertEquals("+44", codeAt(2));

        final CountryCodeBean[] picked = new CountryCodeBean[1];
        // The listener gets the data position, so indexing getData() with it must give the clicked
        // bean.
        adapter.setOnItemClickListener((a, view, position) ->
                picked[0] = (CountryCodeBean) a.getData().get(position));
        // Adapter position 2 is data index 1, so the click must report "+44".
        recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("+44", picked[0].code);
    }

    @Test
    public void dataEditsKeepHeaderOffsetAndEmptyView() {
        // Inserting at 0 gives [+86, +1, +44]; removing data index 2 drops "+44", leaving [+86,
        // +1] at positions 1 and 2.
        adapter.addData(0, bean("+86", "China"));
        adapter.remove(2);
        layout();
        assertEquals("+86", codeAt(1));
        assertEquals("+1", codeAt(2));
        assertEquals(2, adapter.getData().size());
        // An index past the data gives null rather than an exception.
        assertNull(adapter.getItem(5));

        View empty = new View(activity);
        adapter.setEmptyView(empty);
        // Null data with an empty view set: the list shows the empty view in place of the rows.
        adapter.setNewData(null);
        layout();
        // Only the empty view remains; the header shows with it only after setHeaderAndEmpty.
        assertEquals(1, adapter.getItemCount());
        // The empty view is held in a container that is a child of the RecyclerView.
        assertSame(recyclerView, ((View) empty.getParent()).getParent());
        // Header and empty view together make the count 2.
        adapter.setHeaderAndEmpty(true);
        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void diffUpdateReplacesTheListBehindTheHeader() {
        List<CountryCodeBean> next = new ArrayList<>();
        next.add(bean("+44", "United Kingdom"));
        next.add(bean("+49", "Germany"));
        adapter.setNewDiffData(new BaseQuickDiffCallback<CountryCodeBean>(next) {
            @Override
            protected boolean areItemsTheSame(CountryCodeBean oldItem, CountryCodeBean newItem) {
                // Items match by code, contents by name, so "+44" counts as the same item and "+1"
                // as removed.
                return oldItem.code.equals(newItem.code);
            }

            @Override
            protected boolean areContentsTheSame(CountryCodeBean oldItem, CountryCodeBean newItem) {
                return oldItem.name.equals(newItem.name);
            }
        }, true);
        layout();
        // The adapter keeps the very list passed in, not a copy.
        assertSame(next, adapter.getData());
        // Two new rows plus the header make 3.
        assertEquals(3, adapter.getItemCount());
        assertEquals("+44", codeAt(1));
        assertEquals("+49", codeAt(2));
    }
}
