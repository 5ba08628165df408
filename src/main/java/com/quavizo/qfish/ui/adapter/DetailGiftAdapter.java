/*
 * Shows gift cards with name, point price and content, plus a button that requests the card's code
 * from the server. The reply, a JSON string, is parsed into BaseData<String>. On success the code
 * is copied to the clipboard and a toast confirms it; otherwise the server's message is shown. A
 * failed request is only logged.
 */
package com.quavizo.qfish.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.quavizo.qfish.R;
import com.quavizo.qfish.baseui.adapter.BaseRecycleViewAdapter;
import com.quavizo.qfish.baseui.adapter.ViewHolder;
import com.quavizo.qfish.data.BaseData;
import com.quavizo.qfish.data.CardData;
import com.quavizo.qfish.okgo.Convert;
import com.quavizo.qfish.okgo.OkGoManager;
import com.quavizo.qfish.utils.logger.Logger;
import com.quavizo.qfish.utils.tools.CopyUtil;
import com.quavizo.qfish.utils.tools.UIHelper;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class DetailGiftAdapter extends BaseRecycleViewAdapter<CardData> {
    public DetailGiftAdapter(Context context, List<CardData> mDatas) {
        super(context, mDatas);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder viewHolder, final CardData s) {
        ViewHolder holder = (ViewHolder) viewHolder;

        holder.setText(R.id.tv_name, s.getCardname());
        // For example, a price of 100 shows "价格 : 100积分".
        holder.setText(R.id.tv_data, "价格 : " + s.getCardPrice()+"积分");
        holder.setText(R.id.tv_card_content, s.getCardcontent());

        holder.setBtnLisener(R.id.btn_get, v -> {
            Observable<String> observable = OkGoManager.getCard(s.getCardid());

            observable.doOnSubscribe(() -> {

            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(str -> {
                        // The anonymous TypeToken subclass keeps the generic type BaseData<String>
                        // at runtime, which Gson needs to fill the data field as a String.
                        BaseData<String> result = Convert.fromJson(str, new TypeToken<BaseData<String>>() {
                        }.getType());
                        if(result.isOk()){
                            CopyUtil.copy(mContext,result.getData());
                            UIHelper.showToast("领取成功!礼包码已复制到粘贴板,请尽快使用.");
                        }else{
                            UIHelper.showToast(result.getMsg());
                        }
                    }, throwable -> {
                        // On error the user sees no toast; the failure only goes to the stack
                        // trace and the log.
                        throwable.printStackTrace();
                        Logger.e("error cardlist info page ..." + throwable.getMessage());
                    });
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_detail_gift;
    }
}
