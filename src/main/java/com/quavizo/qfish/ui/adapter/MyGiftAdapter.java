/*
 * Renders claimed gift codes. Each CardBean row shows the game icon, the game name joined directly
 * to the card name, the code itself and the claim date. A copy button puts the code on the
 * clipboard through CopyUtil and confirms with a toast.
 */
package com.quavizo.qfish.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.quavizo.qfish.R;
import com.quavizo.qfish.baseui.adapter.BaseRecycleViewAdapter;
import com.quavizo.qfish.baseui.adapter.ViewHolder;
import com.quavizo.qfish.data.card.CardBean;
import com.quavizo.qfish.utils.tools.CopyUtil;
import com.quavizo.qfish.utils.tools.DateUtils;
import com.quavizo.qfish.utils.tools.UIHelper;

import java.util.List;

public class MyGiftAdapter extends BaseRecycleViewAdapter<CardBean> {

    public MyGiftAdapter(Context context, List<CardBean> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, CardBean card) {
        ViewHolder mViewHolder = (ViewHolder) holder;
        mViewHolder.setImgWithUrl(R.id.iv,card.getGameicon());
        mViewHolder.setText(R.id.tv_name,card.getGamename()+card.getCardname());
        mViewHolder.setText(R.id.tv_cdkey,card.getCard());
        // gettime is parsed as a decimal count of seconds and multiplied by 1000 for DateUtils, so
        // "1500000000" becomes 1500000000000 ms; a non-numeric value throws NumberFormatException
        // during binding.
        mViewHolder.setText(R.id.tv_data,"领取日期:"+DateUtils.formatData(Long.parseLong(card.getGettime())*1000L));

        mViewHolder.setBtnLisener(R.id.btn_copy,v -> {
            CopyUtil.copy(mContext,card.getCard());
            UIHelper.showToast("礼包兑换码已复制到粘贴板.");
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_my_gift;
    }
}
