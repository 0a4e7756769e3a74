package com.evmetro.znj.radio;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.radio.bcastlive.bean.GbDetail;
import com.evmetro.znj.radio.bcastlive.bean.GbDetailItem;
import com.evmetro.znj.radio.bcastlive.infomation.PostInfoActivity;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A station's programme controls as the live page and a radio post's detail show them: collect,
 * the programme's times and progress, previous / play / next, its info page and the station's
 * past programmes. The page shows the rest of the programme through its ProgramView. The controls
 * can be clicked before the station arrives; until then they do nothing.
 */
public class StationPlayer {

    /** Shows the page's own views of the programme that the player moved to. */
    public interface ProgramView {
        void showProgram(GbDetailItem item);
    }

    private final CompositeDisposable mDisposable = new CompositeDisposable();
    private final RadioPlayer mPlayer = new RadioPlayer();
    private final BaseView mView;
    private final ProgramView mProgramView;
    private final TextView mTvCollected;
    private final SeekBar mSbProgress;
    private final TextView mTvTimeStart;
    private final TextView mTvTimeEnd;
    private final ImageView mIvPrevious;
    private final ImageView mIvPlay;
    private final ImageView mIvNext;
    private GbDetail mStation;
    private int mIndex;

    public StationPlayer(BaseView view, ProgramView programView, TextView collected, SeekBar progress,
                         TextView timeStart, TextView timeEnd, ImageView previous, ImageView play, ImageView next) {
        mView = view;
        mProgramView = programView;
        mTvCollected = collected;
        mSbProgress = progress;
        mTvTimeStart = timeStart;
        mTvTimeEnd = timeEnd;
        mIvPrevious = previous;
        mIvPlay = play;
        mIvNext = next;
    }

    /** Shows the station and its programme at the index. */
    public void setStation(GbDetail station, int index) {
        mStation = station;
        mIndex = index;
        showCollected();
        showProgram();
    }

    /** The programme shown; only once the station arrived. */
    public GbDetailItem getProgram() {
        return mStation.getPrograms().get(mIndex);
    }

    private void showCollected() {
        mTvCollected.setSelected(mStation.isCollected());
        mTvCollected.setText(mStation.isCollected() ? R.string.radio_collected : R.string.radio_collect);
    }

    /** Shows the programme at mIndex; a playing stream moves on to it. */
    private void showProgram() {
        GbDetailItem item = getProgram();
        mProgramView.showProgram(item);
        mTvTimeStart.setText(item.getStartTime());
        mTvTimeEnd.setText(item.getEndTime());
        RadioPlayer.showProgress(mSbProgress, item);
        mIvPrevious.setEnabled(mIndex > 0);
        mIvNext.setEnabled(mIndex < mStation.getPrograms().size() - 1);
        if (mPlayer.isPlaying()) {
            mPlayer.play(item.getPlayUrl());
        }
    }

    /** The previous programme; its button is disabled at the first. */
    public void previous() {
        if (mStation != null) {
            mIndex--;
            showProgram();
        }
    }

    /** The next programme; its button is disabled at the last. */
    public void next() {
        if (mStation != null) {
            mIndex++;
            showProgram();
        }
    }

    /** Plays the programme shown, or pauses it; true when it plays now. */
    public boolean playOrPause() {
        if (mStation == null) {
            return false;
        }
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        } else {
            mPlayer.play(getProgram().getPlayUrl());
        }
        mIvPlay.setImageResource(mPlayer.isPlaying() ? R.drawable.radio_pause : R.drawable.radio_play);
        return mPlayer.isPlaying();
    }

    /** Collects the station or drops it; signed-out users go to sign in. */
    public void collect(Context context) {
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(context);
            return;
        }
        if (mStation == null) {
            return;
        }
        mDisposable.add(RetrofitManager.getInstance().getApiService().collectRadioStation(mStation.getId())
                .map(RxUtil.<Boolean>transformerJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean collected) {
                        mStation.setCollected(collected);
                        showCollected();
                    }
                }));
    }

    /** The programme's info page. */
    public void toInfo(Activity activity) {
        if (mStation != null) {
            PostInfoActivity.actionStart(activity, getProgram());
        }
    }

    /** 全部回听: the station's past programmes. */
    public void toReplay(Context context) {
        if (mStation != null) {
            NavigationUtil.toRadioReplay(context, mStation.getId());
        }
    }

    /** Ends the collect request and the stream. */
    public void release() {
        mDisposable.clear();
        mPlayer.release();
    }
}
