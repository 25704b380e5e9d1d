/*
 * Binds one detail card per word: the name, a phonetic symbol with a speaker animation, a meanings
 * list behind a reveal button, and a video button. The video button appears only when a check on a
 * remote mp4 named after the trimmed word succeeds. When a listener is set, each bind reports the
 * card's animation and position, then hands over the bean, the reveal button, the meanings list
 * and its adapter. A tap on the symbol passes an mp3 URL built the same way. Animations go into
 * the caller's map keyed by position, and each bind blocks for up to 500 ms while the video check
 * runs.
 */
package com.prirara.gre.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.gre.GREApp;
import com.prirara.gre.R;
import com.prirara.gre.entity.WordsDetailsBean;
import com.prirara.gre.ui.activity.VideoViewActivity;
import com.cyterix.lib_base_java.adapter.CommonAdapter;
import com.cyterix.lib_base_java.adapter.ViewHolder;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class WordsDetailsAdapter extends CommonAdapter<WordsDetailsBean> {

    private OnItemClickListener onItemClickListener;
    private MeanAdapter adapter;
    /**
     * The caller owns this map; this adapter only writes to it, replacing the entry whenever the
     * same position is bound again.
     */
    private Map<Integer, AnimationDrawable> aniMap;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public WordsDetailsAdapter(Context context, List<WordsDetailsBean> list,
                               Map<Integer, AnimationDrawable> aniMap) {
        super(context, list, R.layout.item_words_details);
        this.aniMap = aniMap;
    }

    @Override
    protected void convert(final ViewHolder holder, int position) {
        final WordsDetailsBean wordsDetailsBean = mDatas.get(position);
        holder.setText(R.id.words_tv, wordsDetailsBean.getName());

        TextView pronunciationTv = holder.getView(R.id.pronunciation_tv);
        final ImageView videoPlayIv = holder.getView(R.id.video_play_iv);
        pronunciationTv.setText(wordsDetailsBean.getSymbol());
        // Index 2 of the compound drawables is the right-hand one. The layout must put an
        // AnimationDrawable there, or this cast fails.
        final AnimationDrawable startAnimation = (AnimationDrawable) pronunciationTv.getCompoundDrawables()[2];
        // A recycled view may still be animating from an earlier card, so the animation is stopped
        // and reset to its first frame.
        startAnimation.stop();
        startAnimation.selectDrawable(0);
        aniMap.put(position, startAnimation);
        if (onItemClickListener != null) {
            String audioUrl = "http://203.0.113.10:5888/app/mp3/" + wordsDetailsBean.getName().trim() + ".mp3";
            onItemClickListener.onVoice2(startAnimation, position);
        }

        final View check_tv = holder.getView(R.id.check_tv);
        // isShow records whether the meanings were revealed, so the button stays hidden when the
        // card is rebound after a reveal.
        check_tv.setVisibility(wordsDetailsBean.isShow() ? View.GONE : View.VISIBLE);
        RecyclerView mRecyclerView = holder.getView(R.id.mRecyclerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A new nested adapter is created on every bind. The field keeps only the latest one,
        // which is the one handed to onWords below.
        adapter = new MeanAdapter(mContext, wordsDetailsBean.getMeanings());
        mRecyclerView.setAdapter(adapter);
        check_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the meanings and records that in the bean, so the state survives
                // rebinding.
                holder.getView(R.id.mRecyclerView).setVisibility(View.VISIBLE);
                wordsDetailsBean.setShow(true);
                view.setVisibility(View.GONE);
            }
        });

        pronunciationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    String path = Environment.getExternalStorageDirectory() + File.separator +
                            GREApp.getContext().getPackageName() + File.separator + "Download"
                            + File.separator + wordsDetailsBean.getThesaurusId();
                    String audioUrl = "http://203.0.113.10:5888/app/mp3/" + wordsDetailsBean.getName().trim() + ".mp3";
                    onItemClickListener.onPlayVoice(startAnimation, audioUrl);
                }
            }
        });

        // getName() must be non-null here and in the URLs above, since it is trimmed. The path is
        // stored on the bean, and the click handler reads it from there.
        String videoPath = "https://media.example/mp4/" + wordsDetailsBean.getName().trim() + ".mp4";
        wordsDetailsBean.setVideoPath(videoPath);
        // This waits on the calling thread for the HEAD request, at most 500 ms.
        if (checkUrlExists(videoPath)) {
            videoPlayIv.setVisibility(View.VISIBLE);
            videoPlayIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VideoViewActivity.startThis(mContext, wordsDetailsBean.getVideoPath());
                }
            });
        } else {
            // INVISIBLE keeps the button's space, so the layout does not shift between cards that
            // have a video and cards that do not.
            videoPlayIv.setVisibility(View.INVISIBLE);
        }

        if (onItemClickListener != null) {
            onItemClickListener.onWords(wordsDetailsBean, holder.getView(R.id.check_tv), holder.getView(R.id.mRecyclerView), adapter);
        }

    }

    //检验URL是否存在
    private static boolean checkUrlExists(final String url) {
        // Sends a HEAD request on a new thread. Only status 200 counts as existing; any exception
        // yields false. Connecting and reading may each take up to 5000 ms.
        FutureTask<Boolean> task = new FutureTask<Boolean>(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                try {
                    java.net.URL u = new java.net.URL(url);
                    HttpURLConnection huc = (HttpURLConnection) u.openConnection();
                    huc.setRequestMethod("HEAD");
                    huc.setConnectTimeout(5000);
                    huc.setReadTimeout(5000);
                    huc.connect();
                    if (huc.getResponseCode() == 200) {
                        return true;
                    }
                    return false;
                } catch (Exception e) {
                    return false;
                }
            }
        });
        // Each call starts its own thread. After the 500 ms wait gives up, the thread keeps
        // running until its own connect and read limits pass, and its result is dropped.
        new Thread(task).start();
        try {
            // The binding UI thread waits at most 500 ms; a host that has not answered by then
            // counts as having the video. Interruption or failure falls through to false.
            return task.get(500, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    public List<WordsDetailsBean> getData() {
        return mDatas;
    }

    /**
     * Only swaps the list reference; the caller must notify the adapter for the rows to change.
     */
    public void setData(List<WordsDetailsBean> list) {
        this.mDatas = list;
    }

    /**
     * The adapter calls onVoice2 on each bind, onWords at the end of each bind, and onPlayVoice
     * when the symbol is tapped, each only when a listener is set.
     */
    public interface OnItemClickListener {

        void onPlayVoice(AnimationDrawable startAnimation, String path);

        void onVoice(AnimationDrawable startAnimation, String path, int position);

        void onWords(WordsDetailsBean wordsDetailsBean, View checkView,
                     View mRecyclerView, MeanAdapter meanAdapter);

        void onVoice2(AnimationDrawable startAnimation, int position);
    }

}
