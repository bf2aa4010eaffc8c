/*
 * Shows one page of task history read from the local task store, either the user's own (type 1) or
 * all (type 0). newInstance puts the type in the arguments and onAttach reads it back. initView
 * builds the adapter and a type-specific empty view around tasksList, and initData refills that
 * same list from TasksDaoUtil and redraws. Tapping a row or its tv_action opens that task's detail
 * and closes the host activity.
 */
package com.dalnonex.chirpmail.business.task;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.base.BaseFragment;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.rv.MyLinearLayoutManager;
import com.dalnonex.chirpmail.dbmodule.Tasks;
import com.dalnonex.chirpmail.util.daoutil.TasksDaoUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskHistoryFragment extends BaseFragment {

    private int type;//1:我的，0:所的

    private TaskHistoryAdapter adapter;

    /**
     * Shared with the adapter by reference, so initData changes this list in place rather than
     * replacing it.
     */
    private List<Tasks> tasksList = new ArrayList<>();

    private RecyclerView rv_list;

    public static TaskHistoryFragment newInstance(int type) {
        TaskHistoryFragment fragment = new TaskHistoryFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        tasksList.clear();
        // A null or empty result leaves the list empty, which makes the adapter show the empty
        // view.
        List<Tasks> localTasks = TasksDaoUtil.getInstance().queryHistoryTask(type);
        if (!ListUtil.isEmpty(localTasks)) {
            tasksList.addAll(localTasks);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_task_history, container, false);
        return contentView;
    }

    @Override
    public void initView() {
        rv_list = rootView.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new MyLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new TaskHistoryAdapter(type, tasksList);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_task, null, false);
        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        if (type == 1) {
            tv_empty.setText(R.string.task_empty_history_me);
        } else {
            tv_empty.setText(R.string.task_empty_history_all);
        }
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            gotoDetail(position);
        });
        adapter.setOnItemChildClickListener(((adapter1, view1, position) -> {
            gotoDetail(position);
        }));
        rv_list.setAdapter(adapter);
    }

    private void gotoDetail(int position) {
        // Guards against positions outside the current list, such as a click arriving after
        // initData has shrunk it.
        if (position < 0 || position >= tasksList.size()) {
            return;
        }
        Tasks tasks = tasksList.get(position);
        if (tasks == null) {
            return;
        }
        TaskDetailActivity.start(getContext(), tasks.id);
        // The host screen is closed after the detail opens, so going back does not return to the
        // history list.
        getActivityWithinHost().finish();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Runs before initView, so the adapter and the empty text see the right type. A missing
        // key falls back to 0, the "all" list.
        this.type = getArguments().getInt("type", 0);
    }
}
