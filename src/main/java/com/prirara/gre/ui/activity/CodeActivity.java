/*
 * Takes the SMS verification code for one of four flows chosen by the "tag" extra: register,
 * login, password change, or binding a phone with an openId. initView reads the extras, highlights
 * the masked phone number and starts a 60-second resend countdown. When every digit is entered,
 * onInputCompleted builds a parameter map for the presenter, or checks the code locally in the
 * password flow. The presenter answers through v* callbacks that open the guide or main screen. A
 * resend calls pSmsCode with a type per flow, and vSmsCode restarts the countdown.
 */
package com.prirara.gre.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.jkb.vcedittext.VerificationAction;
import com.jkb.vcedittext.VerificationCodeEditText;
import com.prirara.gre.R;
import com.prirara.gre.base.activity.BaseMVPActivity;
import com.prirara.gre.entity.UserBean;
import com.prirara.gre.helper.Apphelper;
import com.prirara.gre.mvp.contract.CodeContract;
import com.prirara.gre.mvp.presenter.CodePresenterImpl;
import com.cyterix.lib_base_java.mvp.BaseContract;
import com.cyterix.lib_base_java.util.L;
import com.cyterix.lib_base_java.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class CodeActivity extends BaseMVPActivity implements VerificationAction.OnVerificationCodeChangedListener, CodeContract.View {

  @BindView(R.id.mVerificationCodeEditText)
  VerificationCodeEditText mVerificationCodeEditText;
  @BindView(R.id.hint_tv)
  TextView hintTv;
  @BindView(R.id.code_tv)
  TextView codeTv;
  @BindView(R.id.root_v)
  LinearLayout rootV;
  /**
   * Values callers pass as the tag extra. The default of 0 matches none of them, so input
   * completion and the resend button then do nothing.
   */
  public static final int LOGIN = 9998;
  public static final int REGISTER = 9997;
  public static final int BIND_PHONE = 9996;
  public static final int PWSD = 9999;
  private int tag;
  private String phone = "";
  /**
   * JPush registration id, sent with register, login and bind requests.
   */
  private String jiguangId = "";
  /**
   * Reused for every request and cleared before each one is filled.
   */
  private Map<String, Object> parmsMap;
  /**
   * Expected code for the password flow. It starts as the smsCode extra and is replaced by each
   * vSmsCode result.
   */
  private String code;
  /**
   * Drives the countdown; onDestroy clears it.
   */
  private Handler handler = new Handler();

  public static void startThis(Context context, int tag, String phone, String smsCode) {
    Intent intent = new Intent(context.getApplicationContext(), CodeActivity.class);
    intent.putExtra("tag", tag);
    intent.putExtra("phone", phone);
    intent.putExtra("smsCode", smsCode);
    context.startActivity(intent);
  }

  /**
   * Adds the openId extra, which only the bind flow reads.
   */
  public static void startThis(Context context, int tag, String phone, String smsCode, String openId) {
    Intent intent = new Intent(context.getApplicationContext(), CodeActivity.class);
    intent.putExtra("tag", tag);
    intent.putExtra("phone", phone);
    intent.putExtra("smsCode", smsCode);
    intent.putExtra("openId", openId);
    context.startActivity(intent);
  }

  @Override
  protected BaseContract.BasePresenter createPresenter() {
    return createCodePresenter();
  }

  protected CodePresenterImpl createCodePresenter() {
    return new CodePresenterImpl(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_code;
  }


  @Override
  protected void onRetryClicked() {

  }

  @Override
  protected void initView(@Nullable Bundle savedInstanceState) {
    super.initView(savedInstanceState);
    jiguangId = JPushInterface.getRegistrationID(this);
    parmsMap = new HashMap<>();
    code = getIntent().getStringExtra("smsCode");
    mVerificationCodeEditText.setOnVerificationCodeChangedListener(this);
    tag = getIntent().getIntExtra("tag", 0);
    phone = getIntent().getStringExtra("phone");
    // The colour span covers only the masked number. The prefix before it is 10 characters, so an
    // 11-character masked number spans 10 to 21.
    String maskedPhone = Apphelper.phoneDealWith(phone);
    String hint = "验证码已发送至手机：" + maskedPhone;
    int start = hint.indexOf(maskedPhone);
    int end = start + maskedPhone.length();
    SpannableString spannableString = new SpannableString(hint);
    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.main_color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    hintTv.setText(spannableString);
    // A code has just been sent, so resending stays disabled for 60 seconds.
    cutdown(60000);
  }

  /**
   * Resend maps the flow to a request type: register 1, login 2, password 3, bind 0. The button is
   * disabled while the countdown runs.
   */
  @OnClick({R.id.code_tv})
  protected void onClick(View view) {
    switch (view.getId()) {
      case R.id.code_tv:
        L.e("LLSSQQ", "tag->" + tag);
        if (tag == REGISTER) {
          ((CodePresenterImpl) presenter).pSmsCode(phone, 1);
        } else if (tag == LOGIN) {
          ((CodePresenterImpl) presenter).pSmsCode(phone, 2);
        } else if (tag == PWSD) {
          ((CodePresenterImpl) presenter).pSmsCode(phone, 3);
        } else if (tag == BIND_PHONE) {
          ((CodePresenterImpl) presenter).pSmsCode(phone, 0);
        }
        break;
    }
  }

  /**
   * 验证码改变时的回调
   */
  @Override
  public void onVerCodeChanged(CharSequence verCode, int action, int index, int total) {
  }

  /**
   * Register and login send the same fields to different presenter calls. The password flow makes
   * no request and opens ModefyPwsdActivity only when the code matches. Bind sends authCode
   * instead of securityCode, adds openId and profile fields, includes headimgurl only when it is
   * non-empty, and shows no loading dialog.
   */
  @Override
  public void onInputCompleted(CharSequence verCode) {
    switch (tag) {
      case REGISTER:
        showLoadDialog();
        parmsMap.clear();
        parmsMap.put("phone", phone);
        parmsMap.put("deviceType", 0);
        parmsMap.put("securityCode", String.valueOf(verCode));
        parmsMap.put("jiguangId", jiguangId);
        ((CodePresenterImpl) presenter).pRegister(parmsMap);
        break;
      case LOGIN:
        showLoadDialog();
        parmsMap.clear();
        parmsMap.put("phone", phone);
        parmsMap.put("deviceType", 0);
        parmsMap.put("securityCode", String.valueOf(verCode));
        parmsMap.put("jiguangId", jiguangId);
        ((CodePresenterImpl) presenter).pLogin(parmsMap);
        break;
      case PWSD:
        if (!String.valueOf(verCode).equals(code)) {
          ToastUtil.getInstance().showNormal(this, "验证码错误");
          return;
        }
        ModefyPwsdActivity.startThis(this, phone);
        break;
      case BIND_PHONE:
        parmsMap.clear();
        parmsMap.put("phone", phone);
        parmsMap.put("authCode", String.valueOf(verCode));
        parmsMap.put("openId", getIntent().getStringExtra("openId"));
        parmsMap.put("jiguangId", jiguangId);
        parmsMap.put("deviceType", 0);
        if (!Apphelper.getWxUserInfo().getHeadimgurl().isEmpty()) {
          parmsMap.put("headimgurl", Apphelper.getWxUserInfo().getHeadimgurl());
        }
        parmsMap.put("nickname", "" + Apphelper.getWxUserInfo().getNickname());
        parmsMap.put("sex", "" + Apphelper.getWxUserInfo().getSex());
        ((CodePresenterImpl) presenter).pBindPhone(parmsMap);
        break;
    }

  }

  /**
   * isGuide of 1 opens the guide screen and any other value opens the main screen; register and
   * bind below follow the same rule.
   */
  @Override
  public void vLogin(UserBean loginBean) {
    closeKeyBord();
    if (loginBean.getIsGuide() == 1) {
      GuideActivity.startThis(this);
    } else {
      MainActivity.startThis(this);
    }
  }

  @Override
  public void vRegister(UserBean loginBean) {
    closeKeyBord();
    if (loginBean.getIsGuide() == 1) {
      GuideActivity.startThis(this);
    } else {
      MainActivity.startThis(this);
    }

  }

  @Override
  public void vBindPhone(UserBean bean) {
    closeKeyBord();
    if (bean.getIsGuide() == 1) {
      GuideActivity.startThis(this);
    } else {
      MainActivity.startThis(this);
    }
  }

  /**
   * The returned text becomes the expected code, and the resend timer starts over.
   */
  @Override
  public void vSmsCode(String msg) {
    this.code = msg;
    hideLoadDialog();
    cutdown(60000);
  }

  /**
   * Calls itself every 100 ms with 100 fewer milliseconds, but changes the label only on whole
   * seconds. So 60000 shows 60, 59900 changes nothing, and 59000 shows 59. At 0 or below, the
   * button is enabled again with the prompt text.
   */
  @SuppressLint("SetTextI18n")
  private void cutdown(final int millis) {
    if (millis <= 0) {
      codeTv.setText("点击获取验证码");
      codeTv.setEnabled(true);
    } else {
      codeTv.setEnabled(false);
      //每1秒使textView减一
      if (millis % 1000 == 0)
        codeTv.setText(String.valueOf(millis / 1000) + "秒后重新发送");
      //每100毫秒遍历一次runnable
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          cutdown(millis - 100);
        }
      }, 100);
    }
  }

  /**
   * Removing the callbacks ends the countdown chain, so it no longer touches codeTv after the
   * screen is destroyed.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    handler.removeCallbacksAndMessages(null);
  }
}
