/*
 * Lists goods as radio buttons labelled with their price in yuan. The row whose gid matches the id
 * given to setGid is checked.
 */
package com.quavizo.qfish.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;

import com.quavizo.qfish.R;
import com.quavizo.qfish.baseui.adapter.BaseRecycleViewAdapter;
import com.quavizo.qfish.baseui.adapter.ViewHolder;
import com.quavizo.qfish.data.gameinfo.GoodsBean;

import java.util.List;

public class GoodsAdapter extends BaseRecycleViewAdapter<GoodsBean> {

    /**
     * Starts empty, so no row is checked until setGid is called.
     */
    private String gid="";
    public GoodsAdapter(Context context, List<GoodsBean> mDatas) {
        super(context, mDatas);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder viewHolder, final GoodsBean s) {
        ViewHolder holder = (ViewHolder) viewHolder;
        RadioButton rb = holder.getView(R.id.rb);
        // Every bind sets the checked state either way, so a reused row never keeps an old check.
        // setGid only stores the id and does not redraw rows that are already bound.
        if(gid.equals(s.getGid())){
            rb.setChecked(true);
        }else{
            rb.setChecked(false);
        }
        rb.setText(s.getOrg_price()+"元");
    }

    public void setGid(String gid){
        this.gid = gid;
    }
    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_goods;
    }
}
