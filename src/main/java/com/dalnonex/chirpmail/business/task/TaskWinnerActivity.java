/*
 * Shows one task's serial number and subject above a vertical list of its winners, all taken from
 * the launching intent. Callers open it through start, which packs the task and winner list as
 * extras under the keys "task" and "winners"; initData reads them back under the same keys.
 * initData writes into the views that initView looks up, so initView has to run first.
 */
package com.dalnonex.chirpmail.business.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.rv.MyLinearLayoutManager;
import com.dalnonex.chirpmail.bean.server.module.Winner;
import com.dalnonex.chirpmail.dbmodule.Tasks;
import com.dalnonex.chirpmail.view.TitleBar;
import com.dalnonex.chirpmail.R;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class TaskWinnerActivity extends HPBaseActivity {

    private TitleBar title_bar;

    private TextView tv_serial_no;

    private TextView tv_subject;

    private RecyclerView rv_list;

    private Tasks task;

    private List<Winner> winners;

    /**
     * The keys used here must match the ones read in initData.
     */
    public static void start(Context context, Tasks task, List<Winner> winners) {
        Intent intent = new Intent(context, TaskWinnerActivity.class);
        intent.putExtra("task", task);
        // The cast picks the Serializable overload of putExtra, so the list passed in must itself
        // be a serializable list implementation.
        intent.putExtra("winners", (Serializable) winners);
        context.startActivity(intent);
    }

    @Override
    public int setLayout() {
        return com.dalnonex.chirpmail.R.layout.activity_task_winner;
    }

    @Override
    public void initData() {
        task = (Tasks) getIntent().getSerializableExtra("task");
        // The cast is unchecked, so element types are only checked when the adapter binds each
        // item.
        winners = (List<Winner>) getIntent().getSerializableExtra("winners");
        // With no task extra, the header views keep their layout text; defaultString turns a null
        // serial number or subject into an empty string.
        if (task != null) {
            tv_serial_no.setText(StringUtils.defaultString(task.serial_no));
            tv_subject.setText(StringUtils.defaultString(task.subject));
        }
        // A null or empty winner list sets no adapter, so the list area stays blank.
        if (!ListUtil.isEmpty(winners)) {
            TaskWinnerAdapter taskWinnerAdapter = new TaskWinnerAdapter(winners);
            rv_list.setAdapter(taskWinnerAdapter);
        }
    }

    @Override
    public void initView() {
        title_bar = findViewById(R.id.title_bar);
        tv_serial_no = findViewById(com.dalnonex.chirpmail.R.id.tv_serial_no);
        tv_subject = findViewById(com.dalnonex.chirpmail.R.id.tv_subject);
        rv_list = findViewById(com.dalnonex.chirpmail.R.id.rv_list);
        rv_list.setLayoutManager(new MyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView();
    }

    @Override
    public void initListener() {
        title_bar.setTitleClickListener(new TitleBar.TitleClickListener() {
            @Override
            public void onLeftClick() {
                // The left title button closes this screen.
                finish();
            }
        });
    }
}
