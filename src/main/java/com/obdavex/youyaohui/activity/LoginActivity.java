/*
 * Signs in with an account and password. Clicking the button sends both fields to the login
 * endpoint. On success the returned user is stored through UserManager and the screen closes, and
 * any other outcome leaves it open.
 */
package com.obdavex.youyaohui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.obdavex.youyaohui.R;
import com.obdavex.youyaohui.base.BaseActivity;
import com.obdavex.youyaohui.bean.UserBean;
import com.obdavex.youyaohui.internet.ApiModel;
import com.obdavex.youyaohui.internet.OkHttps;
import com.obdavex.youyaohui.utils.UserManager;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

/**
 * 账号密码登录，成功后保存用户并关闭
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        final EditText etAccount = findViewById(R.id.login_et_account);
        final EditText etPassword = findViewById(R.id.login_et_password);
        findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The account is trimmed but the password is not, so spaces in the password are
                // sent as typed.
                String account = etAccount.getText().toString().trim();
                String password = etPassword.getText().toString();
                login(account, password);
            }
        });
    }

    private void login(String account, String password) {
        // Sends a PUT to "mallCustomer/login" with the body ApiModel builds, and the result
        // arrives through one of the four callback methods.
        new OkHttps().put("mallCustomer/login", ApiModel.login(account, password), new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String json) {
                // Only the "data" member of the response is mapped to UserBean, which holds the
                // token and the customer id. The user is stored before finish() so that the next
                // screen can read it.
                UserManager.setUser(new Gson().fromJson(new JsonParser().parse(json).getAsJsonObject().get("data"), UserBean.class));
                finish();
            }

            // The failed, gologin and error callbacks are all empty, so on these outcomes the
            // screen stays open and shows nothing.
            @Override
            public void failed(String json) {
            }

            @Override
            public void gologin() {
            }

            @Override
            public void error(String json) {
            }
        });
    }
}
