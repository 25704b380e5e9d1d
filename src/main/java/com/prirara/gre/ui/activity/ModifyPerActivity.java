/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, phone, email and
 * birthday. Each edit writes one key into parmsMap ("nickname", "gender", "birth" or "photo") and
 * then calls pChangeInfo with the whole map, so every save resends all fields collected so far on
 * this screen. The presenter answers through vGetUserInfo and vChangInfo, and both pass through
 * updataInfo, which refreshes the labels and stores the user via Apphelper. Nickname and phone
 * edits happen in other activities and come back as MsgEvent messages. The avatar path goes camera
 * or gallery, then onActivityResult, then pUpLoadFiel, then upLoadFiels, then the save.
 */
package com.prirara.gre.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.prirara.gre.R;
import com.prirara.gre.base.activity.BaseMVPActivity;
import com.prirara.gre.entity.SexBean;
import com.prirara.gre.entity.UserBean;
import com.prirara.gre.entity.base.BaseWheelIm;
import com.prirara.gre.helper.Apphelper;
import com.prirara.gre.helper.DialogHelper;
import com.prirara.gre.mvp.contract.ModifyPerContract;
import com.prirara.gre.mvp.presenter.ModifyPerpresenterImpl;
import com.prirara.gre.ui.dialog.ChoosePicDialog;
import com.prirara.gre.ui.dialog.MultipleBottomDialog;
import com.prirara.gre.utils.PermissonUtils;
import com.cyterix.lib_base_java.entity.FielBean;
import com.cyterix.lib_base_java.entity.MsgEvent;
import com.cyterix.lib_base_java.entity.NetFielBean;
import com.cyterix.lib_base_java.glide.LoadImageUtils;
import com.cyterix.lib_base_java.mvp.BaseContract;
import com.cyterix.lib_base_java.net.RxBus;
import com.cyterix.lib_base_java.util.PathUtil;
import com.cyterix.lib_base_java.util.TimeUtils;
import com.cyterix.lib_base_java.util.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ModifyPerActivity extends BaseMVPActivity implements ModifyPerContract.View, ChoosePicDialog.OnChooseDialogListener {


    @BindView(R.id.nick_tv)
    TextView nickTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.sex_tv)
    TextView sexTv;
    @BindView(R.id.head_iv)
    ShapedImageView headIv;
    @BindView(R.id.email_tv)
    TextView emailTv;
    @BindView(R.id.birthday_tv)
    TextView birthdayTv;
    @BindView(R.id.phone_ll)
    LinearLayout phoneLl;
    @BindView(R.id.pwsd_ll)
    LinearLayout pwsdLl;

    /**
     * Created on the first avatar tap and reused after that; this activity is its listener and
     * receives onPhotograph and onAlbum.
     */
    private ChoosePicDialog picDialog;
    private MultipleBottomDialog<SexBean> sexDialog;
    /**
     * Filled by DialogHelper.getSexData on each tap of the gender row, just before the dialog is
     * shown.
     */
    private List<BaseWheelIm> sexDataList = new ArrayList<>();
    /**
     * Built by initCustomOptionPicker on the first birthday tap and reused on later taps.
     */
    private TimePickerView birthTime;
    /**
     * Collects changed profile fields across edits and is never cleared here, so a later save also
     * carries earlier changes. Values that updataInfo loads from the server are not put into it.
     */
    private HashMap<String,Object> parmsMap = new HashMap<>();
    /**
     * Shared by onPhotograph and onAlbum; whichever of them runs first creates it.
     */
    private RxPermissions rxPermissions;

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        // Every presenter call in this class casts to ModifyPerpresenterImpl, and that cast holds
        // because the presenter is built here.
        return newPresenter();
    }

    public static void startThis(Context context) {
        context.startActivity(new Intent(context.getApplicationContext(), ModifyPerActivity.class));
    }

    protected ModifyPerpresenterImpl newPresenter() {
        return new ModifyPerpresenterImpl(this);
    }

    @Override
    protected void handleMsgEvent(MsgEvent event) {
        // The base class handles the event first; the switch then adds this screen's own
        // reactions.
        super.handleMsgEvent(event);
        switch (event.getEvent()) {
            // nickname changed
            case MsgEvent.MODIFY_NICK:
                // An empty or null nickname is not stored in parmsMap. It still replaces the
                // label, and it still triggers a save with whatever the map already holds.
                String nickStr = (String) event.get("nick");
                if (!TextUtils.isEmpty(nickStr)) {
                    parmsMap.put("nickname", nickStr);
                }
                nickTv.setText(nickStr);
                ((ModifyPerpresenterImpl) presenter).pChangeInfo(parmsMap);
                break;

            // phone changed
            case MsgEvent.MODIFY_PHONE:
                // The new phone only updates the label. parmsMap gets no phone key, so this save
                // resends the fields already collected.
                String phoneStr = (String) event.get("phone");
                phoneTv.setText(phoneStr);
                ((ModifyPerpresenterImpl) presenter).pChangeInfo(parmsMap);
                break;

            // user info changed, reload it
            case MsgEvent.UPDATE_PER:
                ((ModifyPerpresenterImpl) presenter).pGetUserInfo();
                break;

            default:
                break;
        }
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Registers for the MsgEvent messages that handleMsgEvent reacts to.
        subscribeMsgEvents();
        // The phone row and the password row both depend on the cached user having a phone. A null
        // phone hides both rows, and any non-null value, even an empty one, shows them. updataInfo
        // writes this cache.
        phoneLl.setVisibility(Apphelper.getUserInfo().getPhone() == null ? View.GONE : View.VISIBLE);
        pwsdLl.setVisibility(Apphelper.getUserInfo().getPhone() == null ? View.GONE : View.VISIBLE);
        sexDialog = new MultipleBottomDialog<>();
        sexDialog.setOnSelectListener(new MultipleBottomDialog.OnSelectListener<SexBean>() {
            @Override
            public void onSetect(SexBean sexBean, String viewIdStr, int tagPos) {
                try {
                    // The dialog's tag is the view id as a string, parsed back here. A non-numeric
                    // string, or an id with no view, throws and is caught below, and then no save
                    // is sent.
                    int id = Integer.valueOf(viewIdStr);
                    TextView clickTv = findViewById(id);
                    // The chosen label replaces the row text, and its position is kept as the
                    // view's tag. Only sex_tv adds a "gender" key; a choice for any other view
                    // still sends a save with the existing map.
                    clickTv.setText(sexBean.getSex());
                    clickTv.setTag(tagPos);
                    if(id == R.id.sex_tv){
                        parmsMap.put("gender",sexBean.getId());
                    }
                    ((ModifyPerpresenterImpl) presenter).pChangeInfo(parmsMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ((ModifyPerpresenterImpl) presenter).pGetUserInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_per;
    }

    @OnClick({R.id.head_ll, R.id.nick_ll, R.id.sex_ll, R.id.phone_ll, R.id.pwsd_ll, R.id.birthday_ll, R.id.sumbit_bt})
    protected void onClick(View view) {
        // All seven click targets wired by the binding class arrive here, and the view id picks
        // the action.
        switch (view.getId()) {
            case R.id.head_ll:
                showHeadDialog();
                break;

            case R.id.nick_ll:
                // Passes the current label so the nickname screen opens prefilled; the new value
                // comes back as MODIFY_NICK.
                ModifyNickActivity.startThis(this, String.valueOf(nickTv.getText()));
                break;

            case R.id.sex_ll:
                // The list is filled again before each showing. The id R.id.sex_tv travels with
                // the dialog and comes back to onSetect as viewIdStr.
                DialogHelper.getSexData(sexDataList);
                showBottomDialog(sexDialog, R.id.sex_tv, sexTv, sexDataList);
                break;

            case R.id.phone_ll:
                ModifyPhoneActivity.startThis(this);
                break;

            case R.id.pwsd_ll:
                SetModifyPwsdActivity.startThis(this);
                break;

            case R.id.birthday_ll:
                // The picker is built only on the first tap; later taps show the same instance.
                if(birthTime==null){
                    initCustomOptionPicker();
                }
                birthTime.show();
                break;

            // The submit button resends the map as it stands; if nothing was edited, the map is
            // empty.
            case R.id.sumbit_bt:
                ((ModifyPerpresenterImpl) presenter).pChangeInfo(parmsMap);
                break;
        }
    }

    @Override
    protected void onRetryClicked() {

    }

    private void initCustomOptionPicker() {
        // The callback formats the picked date with the pattern yyyy-MM-dd (four-digit year, then
        // two-digit month and day, joined by dashes). It uses the same string for the "birth" key
        // and for the label, then saves at once, so no submit tap is needed.
        birthTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                parmsMap.put("birth", TimeUtils.long2String(date.getTime(),"yyyy-MM-dd"));
                birthdayTv.setText(TimeUtils.long2String(date.getTime(),"yyyy-MM-dd"));
                ((ModifyPerpresenterImpl) presenter).pChangeInfo(parmsMap);
            }
        })
                .setGravity(Gravity.CENTER)
                .setTextColorCenter(ContextCompat.getColor(this, R.color.main_color))
                .setTextColorOut(ContextCompat.getColor(this, R.color.color_666666))
                .setCancelColor(ContextCompat.getColor(this, R.color.main_color))
                .setSubmitColor(ContextCompat.getColor(this, R.color.main_color))
                .setBgColor(ContextCompat.getColor(this, R.color.color_FFFFFF))
                .isCenterLabel(true)
                .build();
    }

    private void showHeadDialog() {
        if (picDialog == null) {
            picDialog = new ChoosePicDialog();
            picDialog.setOnChooseDialogListener(this);
        }
        picDialog.showThis(getSupportFragmentManager(), ChoosePicDialog.class.getSimpleName());
    }

    @Override
    public void vGetUserInfo(UserBean userBean) {
        updataInfo(userBean);
    }

    private void updataInfo(UserBean userBean) {
        // The photo path goes through PathUtil.imgPath before loading. The birth value arrives as
        // a long and is shown with the same yyyy-MM-dd pattern that the picker sends.
        LoadImageUtils.loadImage(PathUtil.imgPath(userBean.getPhoto()), headIv);
        phoneTv.setText(userBean.getPhone());
        emailTv.setText(userBean.getEmail());
        nickTv.setText(userBean.getNickname());
        // A gender of "0" shows 女, and any other value shows 男.
        if (userBean.getGender().equals("0")) {
            sexTv.setText("女");
        } else {
            sexTv.setText("男");
        }
        birthdayTv.setText(TimeUtils.long2String(userBean.getBirth(),"yyyy-MM-dd"));
        // Storing the user keeps Apphelper's cache in step with the screen; initView reads the
        // cached phone to decide which rows to show.
        Apphelper.putUserInfo(userBean);
    }

    @Override
    public void vChangInfo(UserBean userBean) {
        // After a successful save, a toast is shown, the labels refresh from the returned user,
        // and UPDATE_PER is posted so listening screens reload. handleMsgEvent here also reacts to
        // UPDATE_PER by calling pGetUserInfo.
        ToastUtil.getInstance().showNormal(this, "保存成功");
        updataInfo(userBean);
        RxBus.getInstance().post(new MsgEvent(MsgEvent.UPDATE_PER));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled pick, is ignored.
        if (resultCode == RESULT_OK) {
            // 1: camera, 2: gallery
            if (requestCode == 1 || requestCode == 2) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only the first selected item is used, by its compressed path; both pickers ask
                // for compression.
                String path = selectList.get(0).getCompressPath();
                FielBean fielBean = new FielBean(path, true);
                List<FielBean> upLoadFiels = new ArrayList<>();
                upLoadFiels.add(fielBean);
                ((ModifyPerpresenterImpl) presenter).pUpLoadFiel(upLoadFiels);
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onPhotograph() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        // Asks for PermissonUtils.READ_WRITE. The camera opens only when the result is true;
        // otherwise a toast reports the failure. Errors from the request go to an empty consumer.
        rxPermissions.request(PermissonUtils.READ_WRITE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // The shot is cropped to a fixed 1:1 square, with free-style crop and
                            // rotation off and zoom on, then compressed. The result returns to
                            // onActivityResult with request code 1.
                            PictureSelector.create(ModifyPerActivity.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .enableCrop(true)
                                    .compress(true)
                                    .minimumCompressSize(500)
                                    .withAspectRatio(1, 1)
                                    .freeStyleCropEnabled(false)
                                    .circleDimmedLayer(false)
                                    .showCropFrame(false)
                                    .showCropGrid(false)
                                    .rotateEnabled(false)
                                    .scaleEnabled(true)
                                    .forResult(1);
                        } else {
                            ToastUtil.getInstance().showNormal(ModifyPerActivity.this, "权限获取失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void onAlbum() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        // This path asks for PermissonUtils.PHOTOGRAPH rather than READ_WRITE; success and failure
        // are handled as in onPhotograph.
        rxPermissions.request(PermissonUtils.PHOTOGRAPH)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // At most one image, no GIFs, no crop, compression on, and the grid
                            // also offers a camera tile. The result returns with request code 2.
                            PictureSelector.create(ModifyPerActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .maxSelectNum(1)
                                    .isGif(false)
                                    .selectionMode(2)
                                    .imageSpanCount(3)
                                    .previewImage(false)
                                    .isCamera(true)
                                    .enableCrop(false)
                                    .compress(true)
                                    .withAspectRatio(1, 1)
                                    .freeStyleCropEnabled(false)
                                    .circleDimmedLayer(false)
                                    .showCropFrame(false)
                                    .showCropGrid(false)
                                    .rotateEnabled(false)
                                    .scaleEnabled(true)
                                    .forResult(2);
                        } else {
                            ToastUtil.getInstance().showNormal(ModifyPerActivity.this, "权限获取失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @Override
    public void upLoadFiels(List<NetFielBean> fielBeans) {
        // The base class handles the upload result first.
        super.upLoadFiels(fielBeans);
        // A null or empty upload result saves nothing and leaves the avatar unchanged. Otherwise
        // the first file's source path becomes "photo", is shown through PathUtil.imgPath, and a
        // save follows.
        if(fielBeans!=null && !fielBeans.isEmpty()){
            parmsMap.put("photo",fielBeans.get(0).getSourcePath());
            LoadImageUtils.loadImage(PathUtil.imgPath(fielBeans.get(0).getSourcePath()), headIv);
            ((ModifyPerpresenterImpl) presenter).pChangeInfo(parmsMap);
        }
    }
}
