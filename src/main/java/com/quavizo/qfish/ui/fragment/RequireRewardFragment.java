/*
 * Collects the details for an activity reward claim on one game, checks them, and posts them
 * through OkGoManager.requireReward. The game comes from Hawk, where initData reads the entry and
 * deletes it. initView shows the game's name only if bean is already set at that point. The
 * confirm button runs require, which validates the fields in order and stops at the first problem
 * with a toast. When the server's state is "ok" the screen shows a success toast and closes; any
 * other state shows the server's msg.
 */
package com.quavizo.qfish.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.quavizo.qfish.okgo.OkGoManager;
import com.quavizo.qfish.utils.logger.Logger;
import com.quavizo.qfish.utils.tools.UIHelper;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RequireRewardFragment extends BaseFragment {

    /**
     * Kept so onDestroyView can release the view bindings made in onCreateView.
     */
    Unbinder unbinder;
    @BindView(R.id.header_back)
    ImageButton headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_share)
    TextView headerShare;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.et_game_account)
    EditText etGameAccount;
    @BindView(R.id.et_game_juese)
    EditText etGameJuese;
    @BindView(R.id.et_game_area)
    EditText etGameArea;
    @BindView(R.id.et_time)
    EditText etTime;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    @BindView(R.id.et_game_juese_id)
    EditText etGameJueseId;

    /**
     * The game the claim is for; it stays null when nothing was stored under the Hawk key, and
     * require then stops without sending.
     */
    private BtGameBean bean;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_require_reward;
    }

    @Override
    protected void initView() {
        headerTitle.setText("申请活动奖励");
        if (bean != null) {
            tvGameName.setText(bean.getGamename());
        }

    }

    @Override
    protected void initData() {
        bean = Hawk.get("hawk_bt_game_detail_reward");
        // The entry is removed right after it is read, so a later instance cannot pick up the same
        // game; from then on the game lives only in this field.
        Hawk.delete("hawk_bt_game_detail_reward");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null and removes their click listeners, so nothing may
        // read the views after this point.
        unbinder.unbind();
    }

    @OnClick({R.id.header_back, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                pop();
                break;
            case R.id.btn_sure:
                require();
                break;
        }
    }

    /**
     * Account, role name and area must not be empty; the date and amount have their own rules
     * below, and the first field that fails shows its toast and stops the claim.
     */
    private void require() {
        String account = etGameAccount.getText().toString().trim();
        if (account == null || account.isEmpty()) {
            UIHelper.showToast("请输入正确的游戏账号！");
            return;
        }
        String juese = etGameJuese.getText().toString().trim();
        if (juese == null || juese.isEmpty()) {
            UIHelper.showToast("请输入游戏角色名！");
            return;
        }

        // The role id is optional and is sent as read, even when it is empty.
        String jueseid = etGameJueseId.getText().toString().trim();
        if (juese == null || juese.isEmpty()) {
            jueseid = "";
        }

        String area = etGameArea.getText().toString().trim();
        if (area == null || area.isEmpty()) {
            UIHelper.showToast("请输入游戏区服！");
            return;
        }
        String date = etTime.getText().toString().trim();
        // Only the length is checked: any text of 8 or more characters after trimming passes, so a
        // 7-character entry fails and the date format itself is not checked.
        if (date == null || date.isEmpty() || date.length() < 8) {
            UIHelper.showToast("请输入正确的充值时间！");
            return;
        }

        String num = etNum.getText().toString().trim();

        if (num == null || num.isEmpty()) {
            UIHelper.showToast("请输入充值金额！");
            return;
        }
        // The amount is parsed only for the sign check, and the original string is what gets sent.
        // "0.5" passes unchanged, and "0" or what is no number, such as ".", is rejected.
        float v;
        try {
            v = Float.parseFloat(num);
        } catch (NumberFormatException e) {
            v = 0;
        }
        if (v <= 0) {
            UIHelper.showToast("请输入大于0的充值金额！");
            return;
        }

        // Stops without a toast when no game was loaded, even though every field passed.
        if (bean == null) return;

        // Arguments are the game id, then account, role name, area, date, amount string and role
        // id, in that order.
        Observable<String> observable = OkGoManager.requireReward(bean.getGameid(), account, juese, area, date, num, jueseid);
        // The request runs on an io thread, and results come back on the main thread so the toast
        // and pop can touch the UI.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Logger.e(s.toString());
                    try {
                        JSONObject object = new JSONObject(s);
                        // optString gives an empty string when a key is missing, so a reply with
                        // no state fails the ok check and shows whatever msg holds.
                        String state = object.optString("state");
                        String msg = object.optString("msg");
                        if (state.equals("ok")) {
                            UIHelper.showToast("申请成功！");
                            pop();
                        } else {
                            UIHelper.showToast(msg);

                        }
                    } catch (JSONException e) {
                        // A reply that is not valid JSON shows the generic failure toast and the
                        // screen stays open.
                        e.printStackTrace();
                        UIHelper.showToast("请求失败!");
                    }
                }, error -> {
                    // Request errors are only logged; the user sees no toast.
                    Logger.e(error.getMessage());
                });
    }


}
