/*
 * Lists offline download packages and downloads them according to the current network status.
 * initView turns off refresh and load-more and registers a NetworkChangeReceiver for connectivity
 * changes. It then fills dataList from a JSON file of DownloadInfo records kept in external
 * storage. NET_STATUS events set netStatus and the status banner, and onDowanload uses netStatus
 * to choose between a NetHintDialog, a toast and starting the download. When the presenter reports
 * the download as done, progressChanged unpacks the zip into a folder named by thesaurus id.
 */
package com.prirara.gre.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prirara.gre.GREApp;
import com.prirara.gre.R;
import com.prirara.gre.adapter.OffLineAdapter;
import com.prirara.gre.base.activity.BaseMVPActivity;
import com.prirara.gre.mvp.contract.OffLineContract;
import com.prirara.gre.mvp.presenter.OffLinePresenterImpl;
import com.prirara.gre.receiver.NetworkChangeReceiver;
import com.prirara.gre.ui.dialog.NetHintDialog;
import com.cyterix.lib_base_java.entity.MsgEvent;
import com.cyterix.lib_base_java.global.GlobalApplication;
import com.cyterix.lib_base_java.mvp.BaseContract;
import com.cyterix.lib_base_java.net.download.DownloadInfo;
import com.cyterix.lib_base_java.net.download.DownloadManager;
import com.cyterix.lib_base_java.net.download.FileUtil;
import com.cyterix.lib_base_java.util.L;
import com.cyterix.lib_base_java.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.zeroturnaround.zip.ZipUtil;

/**
 * 离线资源界面
 */
public class OffLineActivity extends BaseMVPActivity implements OffLineAdapter.OnItemClickListener,OffLineContract.View,NetHintDialog.OnNetHintDialogListener,DownloadManager.ProgressListener{

    private final static String TAG="OffLineActivity";

    private List<DownloadInfo> dataList=new ArrayList<DownloadInfo>();
    private OffLineAdapter adapter;
    private NetworkChangeReceiver receiver;
    /**
     * Starts at 0, so before the first NET_STATUS event onDowanload treats the network as
     * unavailable and only shows a toast.
     */
    private int netStatus=0;
    private NetHintDialog netHintDialog;
    /**
     * The item from the latest onDowanload. progressChanged and onContinueDowanload both act on
     * it, so starting a second download changes which item they touch.
     */
    private DownloadInfo info;

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return createOffLinePresenter();
    }

    public static void startThis(Context context) {
        Intent intent=new Intent(context.getApplicationContext(),OffLineActivity.class);
        context.startActivity(intent);
    }

    protected OffLinePresenterImpl createOffLinePresenter() {
        return new OffLinePresenterImpl(this);
    }

    @BindView(R.id.net_status_tv)
    TextView netStatusTv;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @SuppressLint("SetTextI18n")
    @Override
    protected void handleMsgEvent(MsgEvent msg) {
        super.handleMsgEvent(msg);
        // 网络状态变化
        if (msg.getEvent()==MsgEvent.NET_STATUS){
            // The "status" value is cast to int, so it must be a non-null Integer or this line
            // throws.
            netStatus= (int) msg.get("status");
            // Status 1 and 0 each get their own banner text. Any other value shows the Wi-Fi
            // message.
            if (netStatus==1){
                netStatusTv.setText("当前为运营商网络");
            }else if (netStatus==0){
                netStatusTv.setText("当前为网络不可用");
            }else {
                netStatusTv.setText("当前为Wi-Fi网络，切换至运营商流量会自动暂停下载");
            }
        }
    }

    @Override
    protected void onRetryClicked() {

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initStateLayout();
        // This list is neither paged nor refreshed; it comes only from the local file.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        subscribeMsgEvents();
        // The receiver field is set before registering, which keeps onDestroy's null check
        // consistent with whether registration happened.
        receiver = new NetworkChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(receiver, intentFilter);
        adapter=new OffLineAdapter(OffLineActivity.this,dataList);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(OffLineActivity.this));
        mRecyclerView.setAdapter(adapter);
        initData();
    }

    private void initData() {
        // The path is external storage, then the package name, then Download/downloadinfo.txt.
        // progressChanged unpacks packages into the same Download folder.
        String Path = Environment.getExternalStorageDirectory()+ File.separator+ GlobalApplication.getContext().getPackageName()+File.separator+"Download"+File.separator+"downloadinfo"+".txt";
        File file=new File(Path);
        // A missing file leaves the list empty, and no empty state is shown.
        if (file.exists()){
            try {
                String content = FileUtil.readTxtFile(file);
                L.e(TAG,"content->"+content);
                // A JSON syntax error, or a null result that addAll rejects, lands in the catch
                // and leaves dataList unchanged.
                List<DownloadInfo> downloadInfos = new Gson().fromJson(content, new TypeToken<List<DownloadInfo>>() {}.getType());
                dataList.addAll(downloadInfos);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDowanload(DownloadInfo info) {
        this.info=info;
        // Status 1 asks first through the dialog, 0 only shows a toast, and any other value
        // downloads at once.
        if (netStatus==1){
            // The dialog and its listener are set up once and reused on later taps.
            if (netHintDialog==null){
                netHintDialog=new NetHintDialog();
                netHintDialog.setOnNetHintDialogListener(this);
            }
            netHintDialog.showThis(getSupportFragmentManager(),NetHintDialog.class.getSimpleName());
        }else if (netStatus==0){
            ToastUtil.getInstance().showNormal(OffLineActivity.this,"当前网络不可用");
        }else {
            // This activity is passed as the ProgressListener, so the presenter's download reports
            // back to progressChanged.
            showLoadDialog();
            ((OffLinePresenterImpl) presenter).pDownload(info,this);
        }

    }

    @Override
    public void progressChanged(long readLength, long contentLength, boolean done) {
        // Only the final callback does any work; intermediate progress is ignored here.
        if (done){
            File file = new File(info.getSavePath());
            if (file.exists()){
                // Setting both lengths to the file's size makes them equal for the adapter's row.
                info.setReadLength(file.length());
                info.setContentLength(file.length());
                adapter.notifyDataSetChanged();
                // Unpacks into Download/<thesaurus_id>. An existing folder is deleted first, so
                // old files are not mixed with the new ones.
                String thesaurusPath= Environment.getExternalStorageDirectory() + File.separator
                        + GREApp.getContext().getPackageName() + File.separator+"Download"+File.separator+info.getThesaurus_id();
                File thesaurusDir=new File(thesaurusPath);
                if (thesaurusDir.exists())
                    ChooseUnitActivity.deleteDirWihtFile(thesaurusDir);
                ZipUtil.unpack(new File(info.getSavePath()),thesaurusDir);
            }
            // The toast and the hiding of the loading dialog happen even when the saved file is
            // missing.
            ToastUtil.getInstance().showNormal(OffLineActivity.this,"下载完成");
            hideLoadDialog();
        }
    }

    @Override
    public void onAreadyDownload(DownloadInfo info) {
        // When the package is already downloaded, only the loading dialog is closed.
        hideLoadDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in initView.
        if (receiver!=null){
            unregisterReceiver(receiver);
        }
    }

    @Override
    public void onContinueDowanload() {
        // NetHintDialog's continue callback starts the download for the info kept by onDowanload,
        // without checking netStatus again.
        showLoadDialog();
        ((OffLinePresenterImpl) presenter).pDownload(info,this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_off_line;
    }
}
