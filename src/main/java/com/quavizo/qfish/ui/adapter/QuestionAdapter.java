/*
 * Shows a question list that expands one answer at a time. Questions and answers come from two
 * parallel string-array resources. The field position records which row is open, and every header
 * tap rebinds all rows so each one can compare its own position against it.
 */
package com.quavizo.qfish.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.andexert.expandablelayout.library.ExpandableLayoutItem;
import com.quavizo.qfish.R;
import com.quavizo.qfish.baseui.adapter.BaseRecycleViewAdapter;
import com.quavizo.qfish.baseui.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class QuestionAdapter extends BaseRecycleViewAdapter<String> {

    private final String[] answers;
    /**
     * Layout position of the expanded row. -1 means every row is collapsed.
     */
    private int position = -1;

    public QuestionAdapter(Context context, List<String> datas) {
        super(context, datas);
        // The rows shown are the questions array resource, which replaces whatever list the base
        // constructor stored.
        mDatas = new ArrayList<>();
        String[] questions = mContext.getResources().getStringArray(R.array.questions);
        answers = mContext.getResources().getStringArray(R.array.answers);
        for (int i = 0; i < questions.length; i++) {
            mDatas.add(questions[i]);
        }
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, final String s) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final ExpandableLayoutItem item = viewHolder.getView(R.id.eli);
        TextView tv_header = viewHolder.getView(R.id.tv_header);
        TextView tv_content = (TextView) item.getContentLayout().findViewById(R.id.tv_content);
        tv_header.setText(s);
        // Answers are indexed by layout position, so the answers array must have at least as many
        // entries as the questions array.
        tv_content.setText(answers[viewHolder.getLayoutPosition()]);

        if (position == viewHolder.getLayoutPosition()) {
            item.showNow();
        } else {
            item.hideNow();
        }

        tv_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the open row collapses it. For example, position 2 becomes -1. Tapping
                // row 5 while row 2 is open sets position to 5.
                if (position == viewHolder.getLayoutPosition()) {
                    position = -1;
                } else {
                    position = viewHolder.getLayoutPosition();
                }
                // The whole list is rebound here, so the previously open row runs hideNow and the
                // newly chosen row runs showNow.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_question_answer;
    }

}
