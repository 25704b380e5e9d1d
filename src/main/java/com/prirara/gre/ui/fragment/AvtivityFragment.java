/*
 * Shows a paged list of activities. From the list the user can open an item's details or sign up
 * through a dialog. The dialog's callbacks open a rules page, send the sign-up, or save an image
 * to the gallery. loadData and pull-to-refresh request page 1, load-more requests the current
 * pageNo, and vActivitylist merges each result into dataList. The adapter uses that same list. The
 * presenter answers sign-ups with vActApply and detail requests with vActDetails.
 */
package com.prirara.gre.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.prirara.gre.R;
import com.prirara.gre.adapter.ActivityAdapter;
import com.prirara.gre.base.fragment.BaseMVPFragment;
import com.prirara.gre.entity.ActivityBean;
import com.prirara.gre.mvp.contract.AvtivityContract;
import com.prirara.gre.mvp.presenter.AvtivityPresenterImpl;
import com.prirara.gre.ui.activity.ActivityDetailsActivity;
import com.prirara.gre.ui.activity.WebActivity;
import com.prirara.gre.ui.dialog.AvtivityDialog;
import com.prirara.gre.utils.PermissonUtils;
import com.prirara.gre.utils.ToastWithTwoText;
import com.cyterix.lib_base_java.mvp.BaseContract;
import com.cyterix.lib_base_java.util.StatusBarUtil;
import com.cyterix.lib_base_java.util.ToastUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AvtivityFragment extends BaseMVPFragment implements ActivityAdapter.OnActivityitemListener
        , AvtivityContract.View, AvtivityDialog.OnActivityDialogListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.status_bar_v)
    View statusView;
    private ActivityAdapter adapter;
    /**
     * The next page to request. loadData resets it to 1, and vActivitylist advances it after
     * adding a page, e.g. once page 1 arrives it becomes 2 for the next load-more.
     */
    private int pageNo;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<ActivityBean> dataList = new ArrayList<>();
    /**
     * Created on the first save request, because it needs the host activity.
     */
    private RxPermissions rxPermissions;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_activity;
    }

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return createActivityPresenter();
    }

    public static AvtivityFragment newInstance() {
        return new AvtivityFragment();
    }

    protected AvtivityPresenterImpl createActivityPresenter() {
        return new AvtivityPresenterImpl(this);
    }

    @Override
    protected void onRetry() {
        loadData();
    }

    @Override
    protected void loadData() {
        pageNo = 1;
        ((AvtivityPresenterImpl) presenter).pActivityList(pageNo);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        StatusBarUtil.setHeight(mContext, statusView);
        adapter = new ActivityAdapter(mContext, dataList, false);
        adapter.setOnActivityitemListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // A refresh goes through loadData, so it restarts at page 1 and the first result replaces
        // the list.
        loadData();
    }

    /**
     * Requests pageNo as the last result left it; this method does not advance it, because the
     * increment happens only when results arrive.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        ((AvtivityPresenterImpl) presenter).pActivityList(pageNo);
    }

    @Override
    public void onItemClick(ActivityBean item) {
        ((AvtivityPresenterImpl) presenter).pActDetails(item);
    }

    @Override
    public void onSignUp(ActivityBean item) {
        AvtivityDialog dialog = new AvtivityDialog();
        dialog.setOnActivityDialogListener(this);
        // The dialog gets the item's id and apply image, and it reports back through the listener
        // set on the line above.
        dialog.showThis(getChildFragmentManager(), AvtivityDialog.class.getSimpleName(), item.getId(), item.getApplyImage());
    }

    @Override
    public void vActivitylist(List<ActivityBean> list) {
        // Page 1 replaces the list. An empty or null first page clears the list, shows the empty
        // state and returns with pageNo still 1.
        if (pageNo == 1) {
            dataList.clear();
            if (list == null || list.isEmpty()) {
                adapter.notifyDataSetChanged();
                stopRefresh(true, false);
                showEmpty();
                return;
            }
        }
        pageNo++;
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
        // The second argument is true only when exactly 10 items arrived, e.g. 10 gives true and 7
        // gives false.
        stopRefresh(true, list.size() == 10);
        showContent();
    }

    @Override
    public void vActApply() {
        ToastWithTwoText.createToastConfig(mContext).ToastShow("报名成功，", "学习规划老师会在24小时内联系你哦");
    }

    @Override
    public void vActDetails(ActivityBean item) {
        ActivityDetailsActivity.startThis(mContext, item, false);
    }

    /**
     * Forwards the activity id and the wx text entered in the dialog to the presenter, which
     * answers through vActApply.
     */
    @Override
    public void onSingUp(String activityId, String wx) {
        ((AvtivityPresenterImpl) presenter).pActApply(activityId, wx);
    }

    @Override
    public void onQA() {
        WebActivity.startThis(mContext, "", "http://203.0.113.1:8092/zjgre-api/share_rule.html");
    }

    @Override
    public void onSaveScreenShot(ImageView imageView, String path) {
        if (null == rxPermissions) {
            rxPermissions = new RxPermissions(getActivity());
        }
        // The subscriber acts only when granted is true. After a denial, or a save that fails, the
        // user sees nothing.
        rxPermissions.request(PermissonUtils.READ_WRITE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            Bitmap bitmap = loadBitmapFromView(imageView);
                            if (saveImageToGallery(mContext, bitmap)) {
                                ToastUtil.getInstance().showNormal(mContext,"保存成功");
                            }
                        }
                    }
                });


    }

    /**
     * 获取控件截图
     */
    private Bitmap loadBitmapFromView(View v) {
        // With no view there is nothing to draw, so the caller gets null.
        if (v == null) {
            return null;
        }
        Bitmap screenshot;
        // The bitmap matches the view's current size, and translating by the negative scroll
        // offsets draws the visible part at the bitmap's origin.
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(screenshot);
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        return screenshot;
    }


    /**
     * 保存图片到图库
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        // The folder sits directly under external storage; mkdir creates only that last level.
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "jrescreenst";
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdir();
        }
        // 首先保存图片
        String fileName = System.currentTimeMillis() + ".jpg";
        // The file is named after the current time in milliseconds, so successive saves get
        // separate files.
        File file1 = new File(dir, fileName);
        boolean sucess = false;
        try {
            FileOutputStream fos = new FileOutputStream(file1);
            // Encodes as JPEG at quality 60 into the file. compress reports false if encoding
            // fails, but the file is still flushed, closed and scanned.
            sucess = bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();
            // 其次通知系统图库扫描该文件
            Uri uri = Uri.fromFile(file1);
            // The broadcast asks the media scanner to index the new file so gallery apps can list
            // it.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            context.sendBroadcast(intent);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        if (sucess) {
            return true;
        } else {
            return false;
        }
    }
}
