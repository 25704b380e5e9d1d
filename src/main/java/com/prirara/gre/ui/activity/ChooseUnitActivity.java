/*
 * Shows the units of one thesaurus in a paged list and manages downloading that thesaurus's audio
 * pack, which must be complete before a unit's test opens. initView reads the thesaurus id and
 * looks for a saved record in downloadinfo.txt under the app's Download folder. It sets `done` by
 * comparing the saved file's length with the expected length, then loads page 1 through the
 * presenter. The presenter answers through the v* callbacks, and the right-hand button moves
 * between fetching the resource address, pausing, and restarting a download service. A finished
 * pack is unzipped into a per-thesaurus wordaudio folder.
 */
package com.prirara.gre.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prirara.gre.GREApp;
import com.prirara.gre.R;
import com.prirara.gre.adapter.ChooseUnitAdapter;
import com.prirara.gre.base.activity.BaseMVPActivity;
import com.prirara.gre.entity.ChooseUnitBean;
import com.prirara.gre.helper.Apphelper;
import com.prirara.gre.mvp.contract.ChooseUnitContract;
import com.prirara.gre.mvp.presenter.ChooseUnitPresenterImpl;
import com.prirara.gre.utils.PermissonUtils;
import com.cyterix.lib_base_java.db.download.DowanloadDBManager;
import com.cyterix.lib_base_java.entity.MsgEvent;
import com.cyterix.lib_base_java.global.GlobalApplication;
import com.cyterix.lib_base_java.mvp.BaseContract;
import com.cyterix.lib_base_java.net.download.DownloadInfo;
import com.cyterix.lib_base_java.net.download.DownloadManager;
import com.cyterix.lib_base_java.net.download.FileUtil;
import com.cyterix.lib_base_java.util.FileUtils;
import com.cyterix.lib_base_java.util.ToastUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChooseUnitActivity extends BaseMVPActivity implements
    ChooseUnitAdapter.OnItemClickListener, ChooseUnitContract.View,
    DownloadManager.ProgressListener {

  private static final String TAG = "ChooseUnitActivity";
  @BindView(R.id.mRecyclerView)
  RecyclerView mRecyclerView;

  private ChooseUnitAdapter adapter;
  /**
   * The same list object is handed to the adapter, so it is only cleared and appended in place,
   * never replaced.
   */
  private List<ChooseUnitBean> dataList = new ArrayList<>();
  private String thesaurusId;
  /**
   * Next page to request: reset to 1 by onRetryClicked and advanced only after a non-empty page
   * arrives in vUnitList.
   */
  private int pageNo;
  /**
   * 10 from initView, raised to 100 when onResume reloads.
   */
  private int pageSize;
  //下载信息
  private DownloadInfo downloadInfo;
  private RxPermissions rxPermissions;
  /**
   * True once the audio pack counts as complete. It is set by the length check in initView, by
   * progressChanged and by downFinish. It gates onToTest and startDownService.
   */
  private boolean done = false;
  private int isFirst;
  /**
   * Path of downloadinfo.txt, kept so vDownloadFail can delete that record file.
   */
  private String infoSavePath;
  private Handler handler = new Handler();
  /**
   * Latest progress value from a DOWANLOAD_PRO event; it is only stored here.
   */
  private  int servicePro=0;
  /**
   * 0 until the first granted tap asks for the resource address; after that, taps toggle pause and
   * resume instead.
   */
  private int flag = 0;
  /**
   * 1 while the download counts as running, so the next tap pauses; 0 while paused, so the next
   * tap resumes.
   */
  private int isPause = 1;

  /**
   * The thesaurusId extra is read back in initView and sent with every unit list request.
   */
  public static void startThis(Context context, String thesaurusId) {
    Intent intent = new Intent(context.getApplicationContext(), ChooseUnitActivity.class);
    intent.putExtra("thesaurusId", thesaurusId);
    context.startActivity(intent);
  }

  @Override
  protected BaseContract.BasePresenter createPresenter() {
    return createChooseUnitPresenter();
  }

  protected ChooseUnitPresenterImpl createChooseUnitPresenter() {
    return new ChooseUnitPresenterImpl(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_choose_unit;
  }

  /**
   * Restarts from page 1 with the current pageSize. Retry, pull-to-refresh, the end of initView
   * and later onResume calls all reach the list through here.
   */
  @Override
  protected void onRetryClicked() {
    pageNo = 1;
    ((ChooseUnitPresenterImpl) presenter).pUnitList(thesaurusId, pageNo, pageSize);
  }

  @Override
  @SuppressLint("SetTextI18n")
  protected void handleMsgEvent(MsgEvent msgEvent) {
    super.handleMsgEvent(msgEvent);
    // Progress events store the values under the keys "pro" and "info" in the fields. A finish
    // event reads the key "DownloadInfo" into a local that shadows the info field, and unzips it.
    switch (msgEvent.getEvent()) {
      case MsgEvent.DOWANLOAD_PRO:
        servicePro=(int)msgEvent.get("pro");
        info=(DownloadInfo)msgEvent .get("info");
        break;
      case MsgEvent.DOWANLOAD_FINISH:
        DownloadInfo info = (DownloadInfo) msgEvent.get("DownloadInfo");
        downFinish(info);
        break;
    }
  }

  private DownloadInfo info;

  @Override
  protected void initView(@Nullable Bundle savedInstanceState) {
    super.initView(savedInstanceState);
    // onResume reads this flag: at 0 it only sets it to 1, and at 1 it reloads the list.
    Apphelper.putIsIn(0);
    pageSize=10;
    adapter = new ChooseUnitAdapter(this, dataList);
    adapter.setOnItemClickListener(this);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.setAdapter(adapter);
    subscribeMsgEvents();
    findViewById(R.id.right_tv).setOnClickListener(v -> downAudioTask());
    rxPermissions = new RxPermissions(this);
    // On the first granted request of the first run (stored value 0), the whole Download folder is
    // wiped and 1 is stored, so later grants skip the wipe.
    rxPermissions.request(PermissonUtils.READ_WRITE)
        .subscribe(new Consumer<Boolean>() {
          @Override
          public void accept(Boolean granted) throws Exception {
            if (granted) {
              isFirst = Apphelper.getIsFirstRun();
              if (isFirst == 0) {
                deleteDir(Environment.getExternalStorageDirectory() + File.separator +
                    GREApp.getContext().getPackageName() + File.separator + "Download");
                Apphelper.putIsFirstRun(1);
              }
            } else {
              ToastUtil.getInstance().showNormal(ChooseUnitActivity.this, "权限申请失败");
            }
          }
        });
    thesaurusId = getIntent().getStringExtra("thesaurusId");
    String infoGet = Environment.getExternalStorageDirectory() + File.separator +
        GlobalApplication.getContext().getPackageName() + File.separator + "Download" + File.separator + "downloadinfo.txt";
    File infoFile = new File(infoGet);
    infoSavePath = infoGet;
    // The record file holds a JSON list of DownloadInfo; the first entry with a matching thesaurus
    // id wins. Any read or parse exception is printed and leaves downloadInfo null.
    if (infoFile.exists()) {
      try {
        String json = FileUtil.readTxtFile(infoFile);
        Gson gson = new Gson();
        List<DownloadInfo> listClass = gson.fromJson(json, new TypeToken<List<DownloadInfo>>() {
        }.getType());
        for (DownloadInfo info : listClass) {
          if (thesaurusId.equals(info.getThesaurus_id())) {
            downloadInfo = info;
            break;
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

    }
    // The record counts only if its URL appears in the file text. Then the real file length
    // becomes readLength, and done is true only on an exact match: content 5000 and file 5000
    // gives true, while a 3000-byte file gives false. If readLength is larger, neither branch runs
    // and done keeps its false default.
    if (downloadInfo != null) {
      String content = FileUtils.getFileContent(infoFile);
      if (!content.contains(downloadInfo.getUrl())) {
        done = false;
      } else {
        if (downloadInfo != null && downloadInfo.getSavePath() != null && !TextUtils.isEmpty(downloadInfo.getSavePath())) {
          File file = new File(downloadInfo.getSavePath());
          if (file.exists()) {
            downloadInfo.setReadLength(file.length());
          }
          if (downloadInfo.getContentLength() == downloadInfo.getReadLength()) {
            done = true;
          } else if (downloadInfo.getReadLength() < downloadInfo.getContentLength()) {
            done = false;
          }
        } else {
          done = false;
        }
      }
    } else {
      done = false;
    }
    // Loads the first page once the download state is known.
    onRetryClicked();
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    super.onRefresh(refreshLayout);
    onRetryClicked();
  }

  /**
   * pageNo was already advanced by the previous vUnitList, so this requests the following page.
   */
  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    super.onLoadMore(refreshLayout);
    ((ChooseUnitPresenterImpl) presenter).pUnitList(thesaurusId, pageNo, pageSize);
  }

  public static void deleteDir(String dir) {
    File dirFile = new File(dir);
    deleteDirWihtFile(dirFile);
  }

  /**
   * Deletes depth first, files and then subfolders, and removes the folder last. It returns
   * without doing anything for null, missing or non-directory input.
   */
  public static void deleteDirWihtFile(File dir) {
    if (dir == null || !dir.exists() || !dir.isDirectory())
      return;
    for (File file : dir.listFiles()) {
      if (file.isFile())
        file.delete(); // 删除所有文件
      else if (file.isDirectory())
        deleteDirWihtFile(file); // 递规的方式删除文件夹
    }
    dir.delete();// 删除目录本身
  }

  /**
   * Each tap asks for storage permission again before acting. Resuming goes through
   * startDownService, which starts nothing when done is true or no record is known.
   */
  private void downAudioTask() {

    rxPermissions.request(PermissonUtils.READ_WRITE)
        .subscribe(new Consumer<Boolean>() {
          @Override
          public void accept(Boolean granted) throws Exception {
            if (granted) {
              if (flag == 0) {
                ((ChooseUnitPresenterImpl) presenter).pResourcesAddress(thesaurusId);
                flag = 1;
              } else {
                if (isPause == 1) {
                  ((ChooseUnitPresenterImpl) presenter).pPause();
                  stopDownService();
                  isPause = 0;
                } else {
                  isPause = 1;
                  startDownService();
                }
              }
            } else {
              ToastUtil.getInstance().showNormal(ChooseUnitActivity.this, "权限申请失败");
            }
          }
        });
  }

  /**
   * An empty or null first page shows the empty state without advancing pageNo. Otherwise rows are
   * appended and pageNo advances. Loading more stays enabled only for a full page: with pageSize
   * 10, 10 rows allow more and 7 do not.
   */
  @Override
  public void vUnitList(List<ChooseUnitBean> unitBeans) {
    if (pageNo == 1) {
      dataList.clear();
      if (unitBeans == null || unitBeans.isEmpty()) {
        showEmpty();
        adapter.notifyDataSetChanged();
        finishRefreshAndLoad(true, false);
        return;
      }
    }
    pageNo++;
    dataList.addAll(unitBeans);
    adapter.notifyDataSetChanged();
    showContent();
    finishRefreshAndLoad(true, unitBeans.size() == pageSize ? true : false);
  }

  /**
   * Keeps the address info as the current record and passes this activity along as the
   * DownloadManager.ProgressListener for the download.
   */
  @Override
  @SuppressLint("CheckResult")
  public void vResourcesAddress(DownloadInfo info) {
    downloadInfo = info;
    ((ChooseUnitPresenterImpl) presenter).pDownload(info, this);
  }

  /**
   * The presenter supplies the last unit id, which is passed on as a string.
   */
  @Override
  public void vLastUnit(String lastId, String unitId, String unitName) {
    WordsDetailsActivity.startThis(this, unitId, unitName, String.valueOf(lastId));
  }

  /**
   * When the pack is already complete, it is unzipped straight away and the loading dialog is
   * closed.
   */
  @Override
  public void vDownload(DownloadInfo info) {
    super.vDownload(info);
    downloadInfo = info;
    if (done) {
      downFinish(info);
      hideLoadDialog();
    }
  }

  /**
   * Unzips into Download/<thesaurus id>/wordaudio, so thesaurus id 12 gives
   * .../Download/12/wordaudio. done is set before unzipping, so it stays true even when unzipping
   * fails and only the failure toast shows.
   */
  private void downFinish(DownloadInfo info) {
    String mPath = Environment.getExternalStorageDirectory() + File.separator + GREApp.getContext().getPackageName() + File.separator + "Download"
        + File.separator + info.getThesaurus_id();
    done = true;
    try {
      FileUtil.unzipFile(info.getSavePath(), mPath + File.separator + "wordaudio");
    } catch (Exception e) {
      e.printStackTrace();
      ToastUtil.getInstance().showNormal(this, "语音包解压失败");
      return;
    }
    ToastUtil.getInstance().showNormal(this, "下载完成");
  }

  /**
   * Deleting the record file means the next initView finds no record and starts from done false.
   * The service is then restarted and isPause is left at 1, marking the download as running.
   */
  @Override
  public void vDownloadFail(String msg) {
    isPause=0;
    File infoFile = new File(infoSavePath);
    if (infoFile.exists()) {
      infoFile.delete();
    }
    isPause = 1;
    startDownService();
  }

  /**
   * Only mirrors the download manager's done flag; the byte counts are not used here.
   */
  @SuppressLint("SetTextI18n")
  @Override
  public void progressChanged(long readLength, long contentLength, boolean done) {
    this.done = done;
  }

  /**
   * Saves the current downloadInfo field, not the callback argument, to the download database.
   */
  @Override
  public void onAreadyDownload(DownloadInfo info) {
    DowanloadDBManager.getInstance().saveDownloadInfo(downloadInfo);
    hideLoadDialog();
  }

  @Override
  public void onItemClick(String unitId, String unitName) {
    ((ChooseUnitPresenterImpl) presenter).pLastUnit(unitId, unitName);
  }

  /**
   * Tests are blocked until the audio pack is complete.
   */
  @Override
  public void onToTest(String unitId) {
    if (!done) {
      ToastUtil.getInstance().showNormal(this, "请先下载语音包");
      return;
    }
    AnswerActivity.startThis(this, unitId);
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  /**
   * Setting both action and package makes the intent resolve only to this app's service. The
   * record travels as the "info" extra.
   */
  private void startDownService() {
    if (!done && downloadInfo != null) {
      Intent intent = new Intent();
      intent.setAction("com.prirara.gre.service.Down");
      intent.setPackage(getPackageName());
      intent.putExtra("info", downloadInfo);
      startService(intent);
    }

  }

  /**
   * Uses the same action and package so it matches the service that startDownService started.
   */
  private void stopDownService() {
    Intent intent = new Intent();
    intent.setAction("com.prirara.gre.service.Down");
    intent.setPackage(getPackageName());
    stopService(intent);
  }

  /**
   * On the first resume after initView only the flag flips. On later returns, the first page is
   * reloaded with up to 100 units.
   */
  @Override
  protected void onResume() {
    super.onResume();
    if (Apphelper.getIsIn() == 0) {
      Apphelper.putIsIn(1);
    } else {
      pageSize = 100;
      onRetryClicked();
    }

  }

  /**
   * Pauses the download and stops the service before the base teardown, then drops pending handler
   * callbacks.
   */
  @Override
  protected void onDestroy() {
    ((ChooseUnitPresenterImpl) presenter).pPause();
    stopDownService();
    super.onDestroy();
    handler.removeCallbacksAndMessages(null);
  }

  @Override
  public void vResourcesAddress1(DownloadInfo info) {

  }

}
