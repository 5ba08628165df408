/*
 * Lets the user pick a recharge amount and a payment method, then asks the server for a payment
 * order and hands the reply to a payment SDK. The amount lives in mount, which the preset buttons,
 * the text field's watcher and the field's empty-text fallback all write, and which charge() reads
 * when the charge button is clicked. The radio group only sets pay_flag, and charge() treats flag
 * 2 one way and every other flag another way. The view fields are null until ButterKnife.bind in
 * onCreateView has run. Results of one payment path come back through handler.
 */
package com.quavizo.qfish.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.quavizo.qfish.R;
import com.quavizo.qfish.baseui.fragment.BaseFragment;
import com.quavizo.qfish.data.BaseData;
import com.quavizo.qfish.okgo.Convert;
import com.quavizo.qfish.okgo.OkGoManager;
import com.quavizo.qfish.pay.alipay.AliPayBean;
import com.quavizo.qfish.pay.alipay.AliPayInstance;
import com.quavizo.qfish.pay.wechat.WeChatMethod;
import com.quavizo.qfish.pay.wechat.WechatPayBean;
import com.quavizo.qfish.utils.UserUtils;
import com.quavizo.qfish.utils.logger.Logger;
import com.quavizo.qfish.utils.tools.UIHelper;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class PTBFragment extends BaseFragment {

    /**
     * Set from the checked radio id to 1, 2 or 3 and starts at 1; only the value 2 changes what
     * charge() sends.
     */
    private int pay_flag = 1;//支付宝
    /**
     * Amount sent by charge(); starts at 10000, matching the text initView puts in the field.
     */
    private int mount = 10000;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_ptb;
    }

    @Override
    protected void initView() {
        // The field is filled before the watcher below is attached, so this setText does not run
        // afterTextChanged and tvMountPtb keeps its layout text until the next edit or preset
        // click.
        etPtbMount.setText("10000");

        headerTitle.setText("平台币充值");

        // The balance last fetched from the server, as the user centre shows it.
        tvPtbYue.setText(UserUtils.getMb());

        // The switch has no default, so an unknown id leaves pay_flag as it was.
        rgPay.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            switch (checkedId){
                case R.id.rb_alipay:
                    pay_flag = 1;
                    break;
                case R.id.rb_wxpay:
                    pay_flag = 2;
                    break;
                case R.id.rb_cardpay:
                    pay_flag = 3;
                    break;
            }
        });
        etPtbMount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String etmount = etPtbMount.getText().toString().trim();

                // An empty field resets mount to 10000 and clicks rb10000; that runs onRG3Click,
                // which writes "10000" back into the field, so this watcher runs once more with
                // non-empty text and ends with mount = 10000.
                if (!TextUtils.isEmpty(etmount)) {
                    mount = Integer.valueOf(etmount);
                } else {
                    mount = 10000;
                    ButterKnife.findById(mRootView, R.id.rb10000).performClick();
                }
                tvMountPtb.setText(mount + "");
            }
        });

    }

    @Override
    protected void initData() {

    }

    /**
     * Binding must follow super.onCreateView, because the root view it returns is where
     * ButterKnife looks up every annotated id.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    /**
     * Both header_back and tv_to_me just pop this fragment; only btn_charge starts a payment.
     */
    @OnClick({R.id.btn_charge, R.id.header_back, R.id.tv_to_me})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                pop();
                break;
            case R.id.tv_to_me:
                pop();
                break;
            case R.id.btn_charge:
                charge();
                break;
        }
    }

    /**
     * Requests a payment order for the current mount and, when the reply's state is "ok", passes
     * the parsed bean to the matching payment SDK; otherwise the server's msg is shown.
     */
    private void charge() {
        // Only flag 2 sends code 7; flags 1 and 3 both fall to the else branch and send code 8.
        if (pay_flag == 2) {
            Observable<String> observable = OkGoManager.ptbcharge(7, mount);
            // A null observable means no request is made and no loading dialog is shown.
            if (observable != null) {
                // Loading shows when the request is subscribed, and observeOn moves parsing and
                // all UI calls to the main thread; both the success and error paths call
                // loadingComplete first, so the dialog always closes.
                observable.doOnSubscribe(() -> mActivity.loading("支付中..."))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(json -> {
                            mActivity.loadingComplete();

                            BaseData<WechatPayBean> data = Convert.fromJson(json, new TypeToken<BaseData<WechatPayBean>>() {
                            }.getType());

                            // Any state other than "ok" shows the server's msg and starts no
                            // payment.
                            if (data.getState().equals("ok")) {
                                WechatPayBean payBean = data.getData();
                                WeChatMethod method = WeChatMethod.getMethod();
                                method.startPay(getActivity(), payBean.getOut_trade_no(), payBean.getWx_url());
                            } else {
                                UIHelper.showToast(data.getMsg());
                            }
                        }, error -> {
                            mActivity.loadingComplete();
                            UIHelper.showToast("请求失败!");
                            error.printStackTrace();
                            Logger.e("error wx pay ..." + error.getMessage());
                        });
            }
        } else {
            Observable<String> observable = OkGoManager.ptbcharge(8, mount);
            if (observable != null) {
                observable.doOnSubscribe(() -> mActivity.loading("支付中..."))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(json -> {
                            mActivity.loadingComplete();

                            BaseData<AliPayBean> data = Convert.fromJson(json, new TypeToken<BaseData<AliPayBean>>() {
                            }.getType());

                            if (data.getState().equals("ok")) {
                                AliPayBean payBean = data.getData();
                                // The handler is passed in so that the result can reach
                                // handleMessage below.
                                AliPayInstance.getInstance(getActivity()).pay(payBean.getPay_str(), handler);
                            } else {
                                UIHelper.showToast(data.getMsg());
                            }
                        }, error -> {
                            mActivity.loadingComplete();
                            UIHelper.showToast("请求失败!");
                            error.printStackTrace();
                            Logger.e("error wx pay ..." + error.getMessage());
                        });
            }
        }


    }


    /**
     * These fields are package-private because PTBFragment_ViewBinding assigns them directly; they
     * become null again after unbind.
     */
    @BindView(R.id.et_ptb_mount)
    EditText etPtbMount;
    @BindView(R.id.tv_mount_ptb)
    TextView tvMountPtb;
    @BindView(R.id.rb_alipay)
    RadioButton rbAlipay;
    @BindView(R.id.rb_wxpay)
    RadioButton rbWxpay;
    @BindView(R.id.rb_cardpay)
    RadioButton rbCardpay;
    @BindView(R.id.rg_pay)
    RadioGroup rgPay;
    @BindView(R.id.btn_charge)
    Button btnCharge;
    @BindView(R.id.header_back)
    ImageButton headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_share)
    TextView headerShare;
    @BindView(R.id.tv_ptb_yue)
    TextView tvPtbYue;
    @BindView(R.id.tv_to_me)
    TextView tvToMe;


    /**
     * Each preset button joins rbs the first time it is clicked, and setChecked then unchecks
     * every button in rbs and checks this one. Writing the amount into etPtbMount triggers the
     * watcher, which parses the same number back, e.g. rb18 sets mount 18, the field "18", and the
     * watcher mount 18 again.
     */
    @OnClick({R.id.rb1, R.id.rb6, R.id.rb18, R.id.rb30})
    public void onRG1Click(View view) {
        RadioButton rb = (RadioButton) view;
        if (!rbs.contains(rb)) {
            rbs.add(rb);
        }
        setChecked(rb);
        switch (view.getId()) {
            case R.id.rb1:
                mount = 1;
                break;
            case R.id.rb6:
                mount = 6;
                break;
            case R.id.rb18:
                mount = 18;
                break;
            case R.id.rb30:
                mount = 30;
                break;
        }
        tvMountPtb.setText("" + mount);
        etPtbMount.setText("" + mount);

    }

    /**
     * Only buttons already in rbs are unchecked; a preset never clicked keeps the checked state
     * the layout gave it. Callers add rb to rbs before calling this.
     */
    private void setChecked(RadioButton rb) {
        for (RadioButton rbb : rbs) {
            if (rbb != null) {
                rbb.setChecked(false);
            }
        }
        rb.setChecked(true);
    }

    /**
     * Same scheme as onRG1Click, for the 50, 100, 200 and 500 buttons.
     */
    @OnClick({R.id.rb50, R.id.rb100, R.id.rb200, R.id.rb500})
    public void onRG2Click(View view) {
        RadioButton rb = (RadioButton) view;
        if (!rbs.contains(rb)) {
            rbs.add(rb);
        }
        setChecked(rb);
        switch (view.getId()) {
            case R.id.rb50:
                mount = 50;
                break;
            case R.id.rb100:
                mount = 100;
                break;
            case R.id.rb200:
                mount = 200;
                break;
            case R.id.rb500:
                mount = 500;
                break;
        }

        tvMountPtb.setText("" + mount);
        etPtbMount.setText("" + mount);
    }

    /**
     * Same scheme as onRG1Click, for the 1000 to 10000 buttons; rb10000 is also clicked by the
     * watcher when the field is emptied.
     */
    @OnClick({R.id.rb1000, R.id.rb2000, R.id.rb5000, R.id.rb10000})
    public void onRG3Click(View view) {
        RadioButton rb = (RadioButton) view;
        if (!rbs.contains(rb)) {
            rbs.add(rb);
        }
        setChecked(rb);
        switch (view.getId()) {
            case R.id.rb1000:
                mount = 1000;
                break;
            case R.id.rb2000:
                mount = 2000;
                break;
            case R.id.rb5000:
                mount = 5000;
                break;
            case R.id.rb10000:
                mount = 10000;
                break;
        }

        tvMountPtb.setText("" + mount);
        etPtbMount.setText("" + mount);
    }

    /**
     * Grows by one for each distinct preset button clicked, up to the twelve ids routed to the
     * three onRG handlers; the contains check keeps out duplicates.
     */
    private ArrayList<RadioButton> rbs = new ArrayList<RadioButton>();


    /**
     * The no-argument Handler is tied to the Looper of the thread that constructs the fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Only messages with what == 1 are handled, and their obj must be a String; others are
            // ignored.
            if (msg.what == 1) {
                String result = (String) msg.obj;

                UIHelper.showToast(result);
                Logger.e("支付宝支付结果----" + result);
            }
        }
    };
}
