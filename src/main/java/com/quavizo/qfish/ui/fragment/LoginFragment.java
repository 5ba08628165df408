/*
 * Handles login with a phone number and password. onClick dispatches the delete, cancel, register
 * and login buttons; login() checks the input and apiLogin() sends the request. On an "ok" reply
 * the code saves the user, stores or clears the auto-login data and closes the page. onResume also
 * closes the page when it finds a "registerok" flag in Hawk storage, deleting the flag first.
 */
package com.quavizo.qfish.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.quavizo.qfish.R;
import com.quavizo.qfish.baseui.fragment.BaseFullFragment;
import com.quavizo.qfish.data.BaseData;
import com.quavizo.qfish.data.User;
import com.quavizo.qfish.okgo.Convert;
import com.quavizo.qfish.okgo.OkGoManager;
import com.quavizo.qfish.ui.activity.FullCommonActivity;
import com.quavizo.qfish.utils.UserUtils;
import com.quavizo.qfish.utils.tools.UIHelper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class LoginFragment extends BaseFullFragment{


    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.ibtn_delete)
    ImageButton ibtnDelete;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.cb_auto_login)
    CheckBox cbAutoLogin;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;

    /**
     * Holds the trimmed password from the most recent login attempt; login() sets it before
     * validating.
     */
    private String pwd;



    @Override
    protected int initLayoutId() {
        return R.layout.fragment_login;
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
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick({ R.id.ibtn_delete, R.id.btn_cancel, R.id.tv_register, R.id.btn_login})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ibtn_delete:
                // Clears only the account text and leaves the password field as it is.
                etAccount.setText("");
                break;
            case R.id.btn_cancel:
                pop();
                break;
            case R.id.tv_register:
                // Opens registration in a FullCommonActivity started from the hosting activity.
                FullCommonActivity.startFragmentInActivity(_mActivity, new RegisterFragment());
                break;
            case R.id.btn_login:
                login();
                break;

            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is deleted before popping, so it closes the login page only once, and any later
        // resume reads the default false.
        Boolean registerOk = Hawk.get("registerok", false);
        if (registerOk) {
            Hawk.delete("registerok");
            //当注册成功后,退出当前登录页面.
            pop();
        }
    }

    private void login() {
        String account = etAccount.getText().toString().trim();
        pwd = etPwd.getText().toString().trim();

        // Accepts only a trimmed account of exactly 11 characters. For example, "13800000000"
        // passes, while a 10- or 12-character entry shows a toast and stops here.
        if (account == null || TextUtils.isEmpty(account) || account.length() != 11) {
            UIHelper.showToast("请输入正确的手机号码.");
            return;
        }

        // Requires at least 6 characters after trimming. For example, "abc123" (6) passes and
        // "abc12" (5) is rejected.
        if (pwd == null || TextUtils.isEmpty(pwd) || pwd.length() <= 5) {
            UIHelper.showToast("请输入6位及6位以上的密码.");
            return;
        }

        apiLogin(account, pwd);

    }

    private void apiLogin(String account, String pwd) {
        Observable<String> login = OkGoManager.login(account, pwd);
        login.doOnSubscribe(() -> mActivity.loading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    // The loading indicator is dismissed before parsing, so it closes whether the
                    // state is ok or not.
                    mActivity.loadingComplete();

                    BaseData<User> bean = Convert.fromJson(json, new TypeToken<BaseData<User>>() {
                    }.getType());

                    if (bean.getState().equals("ok")) {

                        // Requests the user's details in addition to saving the User object
                        // returned by login.
                        OkGoManager.getUserInfo();
                        User user = bean.getData();
                        UserUtils.saveUser(user);
                        // With auto login checked, the account name and password go to
                        // UserUtils.autoLogin; otherwise the stored "lastloginkey" entry is
                        // deleted, so the next launch does not log in automatically.
                        if (cbAutoLogin.isChecked()) {
                            //记录用户名和密码
                            UserUtils.autoLogin(user.getUsername(), pwd);
                        } else {
                            //不记录用户名和密码,下次启动不自动登录
                            Hawk.delete("lastloginkey");
                        }
                        UIHelper.showToast("登录成功");
                        pop();
                    } else {
                        // Any state other than "ok" shows the server's message and keeps the page
                        // open for another attempt.
                        UIHelper.showToast(bean.getMsg());
                    }
                }, throwable -> {
                    // A failed request also dismisses the loading indicator and shows a generic
                    // failure toast.
                    throwable.printStackTrace();
                    mActivity.loadingComplete();
                    UIHelper.showToast("请求失败!");
                });

    }

}
