/*
 * Shows a game's event title and HTML body, taken from the object BtGameDetailFragment stores
 * under "hawk_bt_game_detail_news" before opening this screen. Unlike the detail screen, the key
 * is not deleted after reading.
 */
package com.quavizo.qfish.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.orhanobut.hawk.Hawk;
import com.quavizo.qfish.R;
import com.quavizo.qfish.baseui.fragment.BaseFragment;
import com.quavizo.qfish.data.bt.BtGameBean;
import com.quavizo.qfish.utils.logger.Logger;

public class BtNewsFragment extends BaseFragment {


    @BindView(R.id.header_back)
    ImageButton headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_share)
    TextView headerShare;
    @BindView(R.id.tv_news_title)
    TextView tvNewsTitle;
    @BindView(R.id.tv_news_content)
    TextView tvNewsContent;

    Unbinder unbinder;

    /**
     * Null when nothing was stored under the key; initView then leaves both text views at their
     * layout defaults.
     */
    private BtGameBean bean;


    @Override
    protected int initLayoutId() {
        return R.layout.fragment_btgame_news;
    }

    @Override
    protected void initView() {
        headerTitle.setText("活动中心");

        if (this.bean != null) {
            tvNewsTitle.setText(bean.getHd_changgui_biaoti());//设置标题
            // The body is HTML markup and is rendered as styled text.
            tvNewsContent.setText(Html.fromHtml(bean.getHd_changgui_neirong()));//设置内容

        }

    }

    @Override
    protected void initData() {
        // The key stays in storage after this read, so a later open without a new put shows the
        // same object again.
        this.bean = Hawk.get("hawk_bt_game_detail_news");
        if (this.bean != null) {
            Logger.e("bean is not null");
        } else {
            Logger.e("bean is null");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after super.onCreateView needs the inflated view; the Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.header_back)
    public void onViewClicked() {
        pop();
    }
}
