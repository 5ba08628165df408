/*
 * Binds Service entries into rows showing a nickname, the getQq value in full-width brackets and a
 * 联系我 action. Tapping the action passes that value to session. session builds an mqqwpa chat URI
 * and fires an ACTION_VIEW intent from the adapter's context, so whichever installed app handles
 * that scheme opens the chat.
 */
package com.quavizo.qfish.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quavizo.qfish.R;
import com.quavizo.qfish.baseui.adapter.BaseRecycleViewAdapter;
import com.quavizo.qfish.baseui.adapter.ViewHolder;
import com.quavizo.qfish.data.kefu.Service;
import com.quavizo.qfish.utils.tools.UIHelper;

import java.util.List;

/**
 * 客服adapter
 **/
public class KefuAdapter extends BaseRecycleViewAdapter<Service> {
    @BindView(R.id.tv_qq_name)
    TextView tvQqName;
    @BindView(R.id.tv_qq_number)
    TextView tvQqNumber;
    @BindView(R.id.iv_qq_icon)
    ImageView ivQqIcon;
    @BindView(R.id.tv_operation)
    TextView tvOperation;


    public KefuAdapter(Context mContext, List<Service> mDataList) {
        super(mContext, mDataList);
    }


    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_kefu;
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, Service qqBean) {
        // The cast only works if the base adapter creates holders of its own ViewHolder type; any
        // other holder type throws ClassCastException here.
        ViewHolder mViewHolder = (ViewHolder) holder;
        if (qqBean != null) {
            mViewHolder.setText(R.id.tv_qq_name, qqBean.getNickname());
            mViewHolder.setText(R.id.tv_qq_number,"（"+qqBean.getQq()+"）");
            mViewHolder.setText(R.id.tv_operation,"联系我");
            //聊天
            mViewHolder.setBtnLisener(R.id.tv_operation, view -> session(qqBean.getQq()));
        }
    }

    /**
     * If starting the intent throws, for example because no installed app handles the mqqwpa
     * scheme, the exception is caught here and reported with a toast instead of crashing the list.
     */
    private void session(String qq) {
        try {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
            UIHelper.showToast("未安装手Q或安装的版本不支持");
        }
    }
}
