/*
 * Registers a new account from a phone number and a password typed twice, checking all input on
 * the device before any request is sent. The base class inflates the layout named by initLayoutId,
 * and onCreateView then binds the views. A click on the register button goes to register, which
 * validates the input and hands the account and password to apiregister. On an ok state,
 * apiregister stores the returned user, logs in with it and closes the screen; in every other case
 * it shows a toast and stays open.
 */
package com.quavizo.qfish.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.quavizo.qfish.R;
import com.quavizo.qfish.baseui.fragment.BaseFullFragment;
import com.quavizo.qfish.data.BaseData;
import com.quavizo.qfish.data.User;
import com.quavizo.qfish.okgo.OKGOJsonPaser;
import com.quavizo.qfish.okgo.OkGoManager;
import com.quavizo.qfish.utils.UserUtils;
import com.quavizo.qfish.utils.tools.UIHelper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class RegisterFragment extends BaseFullFragment {
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.ibtn_delete)
    ImageButton ibtnDelete;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd_again)
    EditText etPwdAgain;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_register)
    Button btnRegister;
    /**
     * Holds the last trimmed password that register read; apiregister's parameter of the same name
     * shadows it, so the success callback logs in with the parameter value.
     */
    private String pwd;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must run on the view the base class just inflated, before any @BindView field is
        // read; without it every view field stays null.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick({R.id.ibtn_delete, R.id.btn_cancel, R.id.btn_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_delete:
                // Clears only the account field; the two password fields keep their text.
                etAccount.setText("");
                break;
            case R.id.btn_cancel:
                pop();
                break;
            case R.id.btn_register: {
                register();
            }
            break;
            default:
                break;
        }
    }

    private void register() {
        String account = etAccount.getText().toString().trim();
        pwd = etPwd.getText().toString().trim();
        String pwd1 = etPwdAgain.getText().toString().trim();
        // Checks stop at the first failure and show a toast; the trimmed account must be exactly
        // 11 characters, so a 10-digit or 12-digit entry is rejected, and its characters are not
        // checked to be digits.
        if (account == null || TextUtils.isEmpty(account) || account.length() != 11) {
            UIHelper.showToast("请输入正确的手机号码.");
            return;
        }
        // The length <= 5 test means a password needs at least 6 characters after trimming:
        // "12345" fails and "123456" passes.
        if (pwd == null || TextUtils.isEmpty(pwd) || pwd.length() <= 5) {
            UIHelper.showToast("请输入6位及6位以上的密码.");
            return;
        }
        if (pwd1 == null || TextUtils.isEmpty(pwd1) || pwd1.length() <= 5) {
            UIHelper.showToast("请输入6位及6位以上的确认密码.");
            return;
        }
        // Comparison is exact and case-sensitive, and it runs only after both passwords have
        // passed the length check.
        if (!pwd.equals(pwd1)) {
            UIHelper.showToast("两次输入的密码不一致.请重新输入.");
            return;
        }
        // Only reached when every check above has passed.
        apiregister(account, pwd);
    }

    private void apiregister(String account, String pwd) {

        Observable<String> register = OkGoManager.register(account, pwd);
        // Loading is shown as the request is subscribed, and both callbacks run on the main thread
        // so they can touch the UI and dismiss it first.
        register.doOnSubscribe(() -> mActivity.loading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    mActivity.loadingComplete();
                    // The TypeToken keeps the generic BaseData<User> type, so the parser builds a
                    // User for the data field instead of a plain map.
                    BaseData<User> data = (BaseData<User>) OKGOJsonPaser.jsonToObj(s, new TypeToken<BaseData<User>>() {
                    }.getType());
                    // Any state other than "ok" is treated as a failure and shows the server's
                    // msg.
                    if (data.getState().equals("ok")) {
                        OkGoManager.getUserInfo();
                        User bean = data.getData();
                        UserUtils.saveUser(bean);
                        // Logs in with the username the server returned and the password typed on
                        // this screen.
                        UserUtils.autoLogin(bean.getUsername(), pwd);
                        // Records under the Hawk key registerok that registration succeeded; this
                        // fragment never reads it.
                        Hawk.put("registerok", true);
                        UIHelper.showToast("注册成功");
                        pop();
                    } else {
                        UIHelper.showToast(data.getMsg());
                    }
                }, throwable -> {
                    // Network or callback errors land here; loading is dismissed and a generic
                    // failure toast is shown.
                    throwable.printStackTrace();
                    mActivity.loadingComplete();
                    UIHelper.showToast("请求失败!");
                });
    }
}
