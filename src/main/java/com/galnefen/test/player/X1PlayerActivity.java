/*
 * Plays one media source with an X1Player engine in a full-screen activity, drawing onto a
 * SurfaceView built in onCreate, and shows loading, error, seek-bar, pause and ad overlays from
 * the engine's callbacks. Most callbacks only store values and post MSG_ codes to handlerView,
 * whose handleMessage updates the views and performs the resume, restart and stop-restart steps.
 * m_PlayerState, together with m_PauseFlag, m_BackgroundPauseFlag, m_PreparedFlag, m_BackKeyFlag
 * and the activity pause/stop flags, is shared by the key handlers, clickView, the lifecycle
 * methods and the handler, and decides whether each one pauses, resumes, restarts or seeks.
 * Playback begins when onCreate feeds a DPAD_CENTER press to onKeyDown, which reads the "filepath"
 * intent extra. A back press or completion stops the engine, and MSG_FINISH then releases it and
 * finishes the activity. Static helpers read CPU times from /proc, and other helpers report memory
 * figures and map codec ids to names.
 */
package com.galnefen.test.player;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galnefen.media.ADData;
import com.galnefen.media.ADDatas;
import com.galnefen.media.X1Player;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Receives every player callback itself. onCreate registers it with m_Player for loading,
 * buffering, prepared, playing, completion, error, stop-complete, extra-data, seek-complete,
 * notify and playable-duration events.
 */
public class X1PlayerActivity extends Activity implements
        X1Player.OnLoadingListener, X1Player.OnBufferingUpdateListener, X1Player.OnPlayingUpdateListener, X1Player.OnPreparedListener,
        X1Player.OnCompletionListener, X1Player.OnErrorListener, X1Player.OnStopCompleteListener, X1Player.OnExtraDataListener, X1Player.OnSeekCompleteListener, 
        X1Player.OnMediaFormatListener, X1Player.OnNotifyListener, X1Player.OnPlayableDurationListener {
    
    private final static String         LOGTAG                  = "X1PlayerActivity";
    /**
     * Obtained in onCreate. It is read by the memory logging and by getSystemMemorySize and
     * getProcessMemSize, so those helpers only work after onCreate has run.
     */
    private ActivityManager             mActivityManager        = null;
    /**
     * Reused by getSystemMemorySize, which refills it on each call instead of allocating a new
     * one.
     */
    ActivityManager.MemoryInfo          memoryInfo              = new ActivityManager.MemoryInfo();
    long                                availMemSize            = 0;                                // 空闲内存
    long                                usedMemSize             = 0;                                // 已用内存：RAM - 空闲内存
    /**
     * The three system figures are in bytes, taken from ActivityManager.MemoryInfo, and
     * usedMemSize is derived as totalMemSize minus availMemSize.
     */
    long                                totalMemSize            = 0;                                // 系统RAM
    long                                dPrivateDirty           = 0;                                // The private dirty pages used by dalvik.
    long                                dPss                    = 0;                                // The proportional set size for dalvik.
    long                                dSharedDirty            = 0;                                // The shared dirty pages used by dalvik.
    /**
     * getProcessMemSize fills these three from getTotalPrivateDirty, getTotalPss and
     * getTotalSharedDirty, in that order. The values are kilobytes, matching the units in its log
     * line.
     */
    int                                 processUSSMem           = 0;
    int                                 processPSSMem           = 0;
    int                                 processRSSMem           = 0;
    
    /**
     * Set to false just before StopThread starts and back to true once its stop() call returns.
     * MSG_STOP_RESTART keeps polling until it is true, so the player is not reopened while a stop
     * is still running.
     */
    private boolean                     m_stopThreadEndFlag     = false;
    /**
     * True from onPause until onResume, and also cleared when onStop launches the background stop.
     * onPrepared reads it to avoid starting playback while the activity is not in the foreground.
     */
    private boolean                     m_ActivityPauseFlag     = false;
    /**
     * Set only when onStop hands the stop to StopThread. onRestart consumes it once to post
     * MSG_STOP_RESTART, so a restart that follows no stop does nothing.
     */
    private boolean                     m_ActivityStopFlag      = false;
    
    /**
     * Created lazily by showLoadingView and set back to null by removeLoadingView. A non-null
     * value therefore means a dialog exists, and the next show after a remove builds a fresh one.
     */
    private Dialog                      m_LoadingDialog         = null;
    private TextView                    m_StartTimeText;
    private TextView                    m_EndTimeText;
    private TextView                    m_BufferTimeText;
    private TextView                    m_LoadText;
    private TextView                    m_ErrorText;
    private ImageView                   m_AdView;
    private TextView                    m_AdText;
    private RelativeLayout              m_AdContainer;
	/**
	 * Text for m_AdText, rebuilt by onExtraData from the two decoded values. When both decoded
	 * values are zero it keeps its previous text.
	 */
	private String                      m_AdInfo                = "";
	
    private SeekBar                     m_SeekBar;
    private View                        m_SeekView;
    /**
     * Length in milliseconds, read from the player when MSG_LOADING_OK is handled. It is the seek
     * bar's maximum, the right-hand time label, and the final position posted by onCompletion.
     */
    private long                        m_Duration;
    
    private View                        m_PauseView;
    /**
     * True once start() has been called since the last prepare, seek or restart. Every path that
     * pauses first calls start() when this is false, because a pause is only issued to a started
     * player; every seekTo and restart clears it.
     */
    private boolean                     m_PreparedFlag          = false;
    /**
     * Marks a pause the user asked for through DPAD_CENTER or clickView. onPrepared keeps the
     * player paused while it is set, and a DPAD_CENTER or clickView resume clears it.
     */
    private boolean                     m_PauseFlag             = false;
    private boolean                     m_BackgroundPauseFlag   = false;
    long                                m_KeyDownTime           = 0;
    long                                m_NowTime               = 0;
    /**
     * Counts RetryPlay calls for its log line. It is only incremented.
     */
    private int                         m_RetryCount            = 0;
    /**
     * 0 during normal use and 1 once an exit has begun, through the first back press or
     * onCompletion. While it is 1, error and retry messages and clickView are ignored and
     * MSG_FINISH is allowed to finish. DPAD_CENTER resets it to 0.
     */
    private int                         m_BackKeyFlag           = 0;
    private boolean                     m_HomeKeyFlag           = false;
    
    private AudioManager                mAudioManager;
    
    private SurfaceHolder               m_SurfaceHolder;
    private boolean                     m_SurfaceDestroyFlag    = false;
    
    private String                      mediainfo;
    /**
     * Cancelled and cleared as a pair on finish, error, retry, onStop, onDestroy and completion;
     * each site checks for null first.
     */
    private TimerTask                   m_MediaInfoTimerTask;
    private Timer                       m_MediaInfoTimer;
    private boolean                     m_MediaInfoShowFlag     = false;
    private boolean                     m_MediaInfoInitFlag     = false;
    
    /**
     * Holds the message most recently obtained by a callback. Each post fills a freshly obtained
     * message, so this field only carries it between obtainMessage and sendMessage.
     */
    private Message                     mMsg;
    /**
     * Codes for handlerView. Callbacks post these rather than touching the player-dependent views
     * themselves, which moves that work onto the handler's looper.
     */
    private final int                   MSG_PLAYING_TIME        = 1001;
    private final int                   MSG_SHOW_MEDIAINFO      = 2001;
    private final int                   MSG_LOADING_OK          = 2012;
    private final int                   MSG_SHOW_BUFFERINGVIEW  = 2013;
    private final int                   MSG_HIDE_BUFFERINGVIEW  = 2014;
    private final int                   MSG_FINISH              = 2015;
    private final int                   MSG_ERROR               = 2016;
    private final int                   MSG_RETRYPLAY           = 2017;
    private final int                   MSG_RESUME              = 2018;
    private final int                   MSG_RESTART             = 2019;
    private final int                   MSG_STOP_RESTART        = 2020;
    private final int                   MSG_SHOW_AD        		= 2021;
    /**
     * Set by onMediaFormat. AdjustSurfaceRect returns at once while either value is 0, so a
     * surface is sized only after a format has been reported.
     */
    private int                         videowidth;
    private int                         videoheight;
    
    /**
     * Latest percentage from onBufferingUpdate. MSG_SHOW_BUFFERINGVIEW reads it when handled, so
     * it shows the newest value rather than the one current at post time.
     */
    private int                         m_BufferValue           = 0;
    /**
     * Target of a seek in milliseconds, with -1 meaning no seek is pending. While it is 0 or more,
     * MSG_PLAYING_TIME drops position updates so the bar does not jump back to the old position;
     * onSeekComplete resets it to -1.
     */
    private int                         m_SeekPos               = -1;
    /**
     * Last position reported by MSG_PLAYING_TIME, in milliseconds. MSG_STOP_RESTART and RetryPlay
     * seek back to it when they reopen a non-live source.
     */
    private long                        m_CurrentPlayTime       = 0;
    /**
     * Time of the first back press. onKeyDown compares later presses against it to force
     * MSG_FINISH after 10 seconds.
     */
    private long                        m_BackStartTime;
    private Intent                      m_ContentIntent;
    /**
     * Created with the activity. onCreate registers its listeners and calls init() before the
     * first setDataSource.
     */
    private X1Player                    m_Player                = new X1Player();
    
    private SurfaceView                 m_VideoWindow;
    private FrameLayout                 m_VideoFrameLayout;
    private FrameLayout.LayoutParams    m_VideoLayoutParams;
    /**
     * Replaced by the "filepath" intent extra each time DPAD_CENTER starts loading, so the initial
     * value is only a default.
     */
    private String                      m_PlayFileName          = "http://vod.example/920b3ff8-ec16-4712-8bc9-773e0d5b3057.mp4";
    private String                      m_PlayFileName2         = "/mnt/sdcard/sp.mp4";
    private String                      m_SdcardPath;
    private boolean                     bFile2Flag              = false;
    
    /**
     * Set on the first onCreate so the setup below runs at most once for this instance, even if
     * onCreate is called again.
     */
    private boolean                     m_FirstCreateFlag       = false;
    // 0 idle, 1 preparing/seeking, 2 playing, 3 loaded/buffering, 4 paused, 5 stopped, -1 error
    private int                         m_PlayerState;
    
    /**
     * A Handler built with no Looper argument binds to the thread that constructs the activity, so
     * every case below runs in order on that thread. That is where the view changes and the
     * resume, restart and seek calls requested by callbacks and lifecycle methods are carried out.
     */
    Handler                             handlerView             = new Handler() {
                                                                    public void handleMessage(Message msg) {
                                                                        switch (msg.what) {
                                                                        // Acts only after an exit has begun. A stop
                                                                        // completion or a failed StopThread stop that
                                                                        // follows onStop's background stop, with the flag
                                                                        // still 0, therefore leaves the activity open. When
                                                                        // it does act, the timers are cancelled and the
                                                                        // dialog is dismissed before the player is released
                                                                        // and the activity finishes.
                                                                        case MSG_FINISH:
                                                                        {
                                                                            Log.i(LOGTAG, "MSG_FINISH m_BackKeyFlag="+m_BackKeyFlag);
                                                                            if (m_BackKeyFlag == 1)
                                                                            {
                                                                                if (m_MediaInfoTimer != null) {
                                                                                    m_MediaInfoTimer.cancel();
                                                                                    m_MediaInfoTimer = null;
                                                                                }
                                                                                if (m_MediaInfoTimerTask != null) {
                                                                                    m_MediaInfoTimerTask.cancel();
                                                                                    m_MediaInfoTimerTask = null;
                                                                                }
                                                                                if (m_LoadingDialog != null)
                                                                                    m_LoadingDialog.dismiss();
                                                                                m_Player.release();
                                                                                X1PlayerActivity.this.finish();
                                                                                Log.i(LOGTAG, "X1PlayerActivity is finish...");
                                                                            }
                                                                        }
                                                                        break;
                                                                        // Posted by onLoading(1). It reads the duration,
                                                                        // sizes the bar in milliseconds and sets the labels.
                                                                        // For example, 125000 ms gives a bar maximum of
                                                                        // 125000 and an end label of "02:05", while a live
                                                                        // source shows "00:00" at both ends and keeps the
                                                                        // bar untouched.
                                                                        case MSG_LOADING_OK:
                                                                        {
                                                                            String text;
                                                                            removeLoadingView();
                                                                            hideErrorView();
                                                                            m_Duration = m_Player.getDuration();
                                                                            Log.i(LOGTAG, "handleMessage MSG_LOADING_OK m_Duration="+m_Duration);
                                                                            m_SeekView.setVisibility(View.VISIBLE);
                                                                            if (m_Player.isLive() == false)
                                                                            {
                                                                                // The int cast is exact for durations up to
                                                                                // Integer.MAX_VALUE milliseconds, about 596 hours.
                                                                                m_SeekBar.setMax((int) m_Duration);
                                                                                m_SeekBar.setProgress(0);
                                                                                text = ShowTime(0);
                                                                                setTime(text, ShowTime(m_Duration));
                                                                            }
                                                                            else
                                                                            {
                                                                                text = ShowTime(0);
                                                                                setTime(text, text);
                                                                            }
                                                                            m_PlayerState = 3;
                                                                        }
                                                                        break;
                                                                        // Shows the percentage and hides any error text, so
                                                                        // buffering replaces an earlier error message on
                                                                        // screen.
                                                                        case MSG_SHOW_BUFFERINGVIEW:
                                                                            showLoadingView("缓冲 "+m_BufferValue+"%");
                                                                            hideErrorView();
                                                                            break;
                                                                        case MSG_HIDE_BUFFERINGVIEW:
                                                                            Log.i(LOGTAG, "handleMessage MSG_HIDE_BUFFERINGVIEW");
                                                                            removeLoadingView();
                                                                            hideErrorView();
                                                                            break;
                                                                        // Ignored once exiting, so the "正在退出" or end text
                                                                        // stays on screen. Otherwise it stops the media-info
                                                                        // timer and maps arg1 to a fixed message. Code 4001
                                                                        // also shows arg2, the extra value from onError, and
                                                                        // any code without a case shows its number.
                                                                        case MSG_ERROR:
                                                                        {
                                                                            if (m_BackKeyFlag == 1)
                                                                            {
                                                                                Log.i(LOGTAG, "MSG_ERROR m_BackKeyFlag=1");
                                                                                break;
                                                                            }
                                                                            if (m_MediaInfoTimer != null) {
                                                                                m_MediaInfoTimer.cancel();
                                                                                m_MediaInfoTimer = null;
                                                                            }
                                                                            if (m_MediaInfoTimerTask != null) {
                                                                                m_MediaInfoTimerTask.cancel();
                                                                                m_MediaInfoTimerTask = null;
                                                                            }
                                                                            
                                                                            String info;
                                                                            switch (msg.arg1) 
                                                                            {
                                                                            case 4001:
                                                                                info="一般错误("+msg.arg2+")";
                                                                                break;
                                                                            case 3004:
                                                                                info="初始化视频解码器错误";
                                                                                break;
                                                                            case 3005:
                                                                                info="初始化音频解码器错误";
                                                                                break;
                                                                            case 3016:
                                                                                info="数据源为空";
                                                                                break;
                                                                            case 3017:
                                                                                info="内部状态错误";
                                                                                break;
                                                                            case 3001:
                                                                                info="读取内容格式错误";
                                                                                break;
                                                                            case 3002:
                                                                                info="读取内容错误";
                                                                                break;
                                                                                default:
                                                                                info="其它播放错误("+msg.arg1+")";
                                                                                break;
                                                                            }
                                                                            
                                                                            // The error text stays up until a buffering, loading
                                                                            // or position message hides it. onError has already
                                                                            // set state -1, so a tap on the view retries through
                                                                            // clickView.
                                                                            showErrorView(info);
                                                                            removeLoadingView();
                                                                        }
                                                                        break;
                                                                        // Same display path as MSG_ERROR for the
                                                                        // connection-type codes. Every code onError routes
                                                                        // here has a case below. The message itself does not
                                                                        // retry; the retry happens when clickView later sees
                                                                        // state -1 and calls RetryPlay.
                                                                        case MSG_RETRYPLAY:
                                                                        {
                                                                            if (m_BackKeyFlag == 1)
                                                                            {
                                                                                Log.i(LOGTAG, "MSG_RETRYPLAY m_BackKeyFlag=1");
                                                                                break;
                                                                            }
                                                                            if (m_MediaInfoTimer != null) {
                                                                                m_MediaInfoTimer.cancel();
                                                                                m_MediaInfoTimer = null;
                                                                            }
                                                                            if (m_MediaInfoTimerTask != null) {
                                                                                m_MediaInfoTimerTask.cancel();
                                                                                m_MediaInfoTimerTask = null;
                                                                            }
                                                                            
                                                                            String info = null;
                                                                            switch (msg.arg1) 
                                                                            {
                                                                            case 3003:
                                                                                info="网络连接超时";
                                                                                break;
                                                                            case 3006:
                                                                                info="读内容超时";
                                                                                break;
                                                                            case 3007:
                                                                                info="网络主机不可达";
                                                                                break;
                                                                            case 3008:
                                                                                info="网络主机已下线";
                                                                                break;
                                                                            case 3009:
                                                                                info="网络连接被拒绝";
                                                                                break;
                                                                            case 3010:
                                                                                info="网络断开";
                                                                                break;
                                                                            case 3011:
                                                                                info="网络不可达";
                                                                                break;
                                                                            case 3012:
                                                                                info="网络重置连接";
                                                                                break;
                                                                            case 3013:
                                                                                info="连接放弃";
                                                                                break;
                                                                            case 3014:
                                                                                info="连接复位";
                                                                                break;
                                                                            case 3015:
                                                                                info="IO错误";
                                                                                break;
                                                                            }
                                                                            
                                                                            showErrorView(info);
                                                                            removeLoadingView();
                                                                        }
                                                                        break;
                                                                        // onResume posts this only after onPause paused a
                                                                        // playing or buffering non-live source. A user pause
                                                                        // leaves state 4 with no background flag, so it does
                                                                        // not reach this point and stays paused.
                                                                        case MSG_RESUME:
                                                                        {
                                                                        	Log.i(LOGTAG, "handleMessage MSG_RESUME m_Player.resume() surface.isvalid="+m_VideoWindow.getHolder().getSurface().isValid());
                                                                        	// The surface may have been destroyed and recreated
                                                                        	// while the activity was in the background
                                                                        	// (surfaceDestroyed sets m_SurfaceDestroyFlag). The
                                                                        	// current holder is therefore attached again before
                                                                        	// resume().
                                                                        	m_Player.setDisplay(m_VideoWindow.getHolder());
                                                                        	m_Player.resume();
                                                                            m_PlayerState = 2;
                                                                            m_PauseView.setVisibility(View.INVISIBLE);
                                                                            m_ErrorText.setText("");
                                                                        }
                                                                        break;
                                                                        // Used for a live source that onPause stopped.
                                                                        // restart() reopens it, and m_PreparedFlag is
                                                                        // cleared so the next pause path calls start()
                                                                        // first. The state stays 1 until onPrepared moves it
                                                                        // on.
                                                                        case MSG_RESTART:
                                                                        {
                                                                        	m_PreparedFlag = false;
                                                                        	Log.i(LOGTAG, "handleMessage MSG_RESTART surface.isvalid="+m_VideoWindow.getHolder().getSurface().isValid());
                                                                        	m_Player.setDisplay(m_VideoWindow.getHolder());
                                                                        	m_Player.restart();
                                                                            m_PlayerState = 1;
                                                                        }
                                                                        break;
                                                                        // Posted by onRestart after onStop stopped playback
                                                                        // on StopThread. While that thread is still running,
                                                                        // the message re-posts itself every 40 ms. Once the
                                                                        // stop is done it is dropped if the activity is
                                                                        // paused again; otherwise a live source restarts,
                                                                        // and any other source reopens at m_CurrentPlayTime,
                                                                        // e.g. seekTo(83500) for a stop at 1:23.5.
                                                                        case MSG_STOP_RESTART:
                                                                        {
                                                                        	Log.i(LOGTAG, "handleMessage MSG_STOP_RESTART m_ActivityPauseFlag="+m_ActivityPauseFlag+" m_stopThreadEndFlag="+m_stopThreadEndFlag);
                                                                        	if (stopThread == null || m_stopThreadEndFlag)
                                                                        	{
                                                                        		if (m_ActivityPauseFlag)
                                                                        			break;
                                                                        	}
                                                                        	else
                                                                        	{
                                                                        		// wait until the stop thread has finished
                                                                        		handlerView.sendEmptyMessageDelayed(MSG_STOP_RESTART, 40);
                                                                        		break;
                                                                        	}
                                                                        	m_PauseView.setVisibility(View.INVISIBLE);
                                                                        	m_PreparedFlag = false;
                                                                        	Log.i(LOGTAG, "handleMessage MSG_STOP_RESTART surface.isvalid="+m_VideoWindow.getHolder().getSurface().isValid()+" m_Player.isLive()="+m_Player.isLive()+" m_CurrentPlayTime="+m_CurrentPlayTime);
                                                                        	m_Player.setDisplay(m_VideoWindow.getHolder());
                                                                            if (m_Player.isLive())
                                                                        	    m_Player.restart();
                                                                            else
                                                                                m_Player.seekTo(m_CurrentPlayTime);
                                                                            m_PlayerState = 1;
                                                                        }
                                                                        break;
                                                                        // arg1 is the position in milliseconds from
                                                                        // onPlayingUpdate. Jumps of more than one second
                                                                        // ahead of the last value are logged. A position
                                                                        // such as 65000 shows as "01:05" on the bar and
                                                                        // labels, and the buffer label shows the playable
                                                                        // duration. Any arriving position also hides the
                                                                        // loading and error views.
                                                                        case MSG_PLAYING_TIME:
                                                                        {
                                                                            m_NowTime = System.currentTimeMillis();
                                                                            if (m_SeekPos < 0) {
                                                                            	if (msg.arg1 > m_CurrentPlayTime+1000)
                                                                            	{
                                                                            		Log.i(LOGTAG, "handleMessage MSG_PLAYING_TIME m_CurrentPlayTime="+m_CurrentPlayTime+" latest playtime="+msg.arg1);
                                                                            	}
                                                                                m_CurrentPlayTime = msg.arg1;
                                                                                if (m_Player.isLive() == false) 
                                                                                {
                                                                                    m_SeekBar.setProgress(msg.arg1);
                                                                                    setTime(ShowTime(msg.arg1), ShowTime(m_Duration));
                                                                                    m_BufferTimeText.setText(ShowTime(m_Player.getPlayableDuration()));
                                                                                }
                                                                                removeLoadingView();
                                                                                hideErrorView();
                                                                            }
                                                                        }
                                                                        break;
                                                                        // arg1 carries the state from onExtraData. 0 hides
                                                                        // the ad container, 1 shows it, and any other value
                                                                        // leaves its visibility unchanged, while the text is
                                                                        // refreshed from m_AdInfo in every case.
                                                                        case MSG_SHOW_AD:
                                                                        	switch (msg.arg1) {
                                                                           case 0:
                                                                        	   m_AdContainer.setVisibility(View.INVISIBLE);
                                                                        	   break;
                                                                           case 1:
                                                                        	   m_AdContainer.setVisibility(View.VISIBLE);
                                                                        	   break;
                                                                        	}
                                                                        	m_AdText.setText(m_AdInfo);
                                                                        	break;
                                                                        default:
                                                                            break;
                                                                        }
                                                                        super.handleMessage(msg);
                                                                    }
                                                                };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i(LOGTAG, "X1PlayerActivity onCreate m_FirstCreateFlag="+m_FirstCreateFlag);
        super.onCreate(savedInstanceState);
        // Skips all setup when the flag shows this instance already ran it, so views, the surface,
        // the listeners and the receivers are not created twice.
        if (m_FirstCreateFlag)
            return;
        m_FirstCreateFlag = true;
        
        m_SdcardPath = Environment.getExternalStorageDirectory().getPath();
        Log.i(LOGTAG, "External Storage Directory:" + m_SdcardPath);
        
        // requestWindowFeature has to come before setContentView, which is why the window is
        // configured first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The keep-screen-on flag holds the display awake for as long as this window is visible.
        setContentView(R.layout.play);
        
        String info = "手机型号:" + Build.MODEL + "；SDK版本:" + Build.VERSION.SDK + "；系统版本:" + Build.VERSION.RELEASE;
        Log.i(LOGTAG, info);
        Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
        
        String ip = getIpAddressString();
        Log.i(LOGTAG, "X1PlayerActivity localip="+ip);
        
        m_StartTimeText = findViewById(R.id.init_time);
        m_EndTimeText = findViewById(R.id.finish_time);
        m_BufferTimeText = findViewById(R.id.buffer_time);
        m_LoadText = findViewById(R.id.loadText);
        m_ErrorText = findViewById(R.id.errorText);
        m_PauseView = findViewById(R.id.pause_view);
        m_SeekView = findViewById(R.id.seekBar_view);
        m_SeekBar = findViewById(R.id.seek);
        
        m_AdView = findViewById(R.id.ad_view);
        m_AdView.setBackgroundColor(Color.RED);
        m_AdText = findViewById(R.id.ad_text);
        m_AdContainer = findViewById(R.id.ad_container);
        m_AdContainer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.i(LOGTAG, "m_AdContainer onClick begin");
			}
		});
        
        // Starts with the loading text hidden and no dialog. showLoadingView is then called by the
        // DPAD_CENTER press below.
        removeLoadingView();
        
        // Only releasing the thumb seeks. For a non-live source the progress is taken as
        // milliseconds and m_SeekPos is set, so position updates are held back until
        // onSeekComplete. For a live source the thumb snaps back to 0.
        m_SeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() 
        {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.i(LOGTAG, "m_SeekBar onStopTrackingTouch isLive="+m_Player.isLive()+" pos="+seekBar.getProgress()+" max="+seekBar.getMax());
                if (m_Player.isLive() == false) 
                {
                    m_PreparedFlag = false;
                    m_SeekPos = seekBar.getProgress();
                    m_Player.seekTo(m_SeekPos);
                    setTime(ShowTime(m_SeekPos), ShowTime(m_Duration));
                }
                else
                {
                	seekBar.setProgress(0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.i(LOGTAG, "m_SeekBar onStartTrackingTouch");
                // Keeps the bar visible while the user drags, even if loading had hidden it.
                m_SeekView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });

        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // 当前屏幕分辨率
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Log.e(LOGTAG, "DisplayMetrics:"+metrics.toString());
        
        m_VideoFrameLayout = this.findViewById(R.id.VideoFrame1);
        // The SurfaceView is created in code and centred at full size in VideoFrame1.
        // AdjustSurfaceRect later shrinks it to the video's aspect ratio by re-laying it out
        // inside this parent.
        m_VideoLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,Gravity.CENTER);
        m_VideoWindow  = new SurfaceView(this);
        m_VideoWindow.setLayoutParams(m_VideoLayoutParams);
        m_VideoFrameLayout.addView(m_VideoWindow, m_VideoLayoutParams);
        m_SurfaceHolder = m_VideoWindow.getHolder();
        // Only surfaceDestroyed changes state. The resume and restart paths then pass the current
        // holder to setDisplay again.
        m_SurfaceHolder.addCallback(new SurfaceHolder.Callback(){

            @Override
            public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2,int arg3) {
                Log.e(LOGTAG, "surfaceChanged format="+arg1+" width="+arg2+" height="+arg3);
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                Log.e(LOGTAG, "surfaceCreated");
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            	Log.e(LOGTAG, "surfaceDestroyed");
            	m_SurfaceDestroyFlag = true;
            }
        });
        
        // The state is 0 before the listeners are attached and the engine is initialised, so the
        // DPAD_CENTER press below takes the start-loading branch.
        m_PlayerState = 0;
        //设置X1player的回调函数
        m_Player.setOnLoadListener(this);
        m_Player.setOnBufferingUpdateListener(this);
        m_Player.setOnPreparedListener(this);
        m_Player.setOnPlayingUpdateListener(this);
        m_Player.setOnCompletionListener(this);
        m_Player.setOnErrorListener(this);
        m_Player.setOnStopCompleteListener(this);
        m_Player.setExtraDataListener(this);
        m_Player.setOnSeekCompleteListener(this);
        m_Player.setOnNotifyListener(this);
        m_Player.setPlayableDurationListener(this);
        
        //播放引擎初始化
        m_Player.init();
        
        // A synthetic DPAD_CENTER press starts loading. Passing null is possible only because that
        // branch never reads the event argument.
        onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, null);
        
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Both receivers are registered here and unregistered in onDestroy. Unregistering a
        // receiver that was never registered throws IllegalArgumentException, so the two places
        // must change together.
        this.registerReceiver(mScreenReceiver, filter);
        registerReceiver(mHomeKeyEventReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        Log.i(LOGTAG, "X1PlayerActivity memoryClass="+mActivityManager.getMemoryClass()+" largeMemoryClass="+mActivityManager.getLargeMemoryClass() );
    }
    
    /**
     * Returns the first address in enumeration order that is not loopback and is 4 bytes long, so
     * only IPv4 qualifies. It returns "" when no such address exists or when a SocketException is
     * thrown.
     */
    private String getIpAddressString() {
        try {
            for (Enumeration<NetworkInterface> enNetI = NetworkInterface.getNetworkInterfaces(); // 获取网络接口
                    // 能遍历到回路接口。  
                    enNetI.hasMoreElements();) {
                NetworkInterface netI = enNetI.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = netI.getInetAddresses(); // 获取网络接口绑定的IP地址
                        // 能遍历到回路IP。  
                        enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() // 不是回路地址，
                            // 将回路跳掉。   
                            && inetAddress.getAddress().length == 4) 
                    { // ipv4
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } 
        catch (SocketException ex) 
        {  
            ex.printStackTrace();  
        }
        return "";
    }
    
    @Override
    public void onTrimMemory(int level) {
    	// Only logs the level; nothing is released in response.
    	Log.e(LOGTAG, "onTrimMemory ... level:" + level);
    }

    @Override
    public void onLowMemory() {
    	Log.e(LOGTAG, "onLowMemory ... ");
    	super.onLowMemory();
    }
    
    @Override
    protected void onPause() {
        Log.i(LOGTAG, "X1PlayerActivity onPause begin m_BackKeyFlag="+m_BackKeyFlag+" m_PlayerState="+m_PlayerState+" m_PauseFlag="+m_PauseFlag+" m_PreparedFlag="+m_PreparedFlag);
        m_ActivityPauseFlag = true;
        // Skipped once an exit has begun. Otherwise only a playing or buffering player is touched:
        // a non-live source is paused and stays open, while a live source is stopped (state 5) and
        // is reopened by onResume.
        if (m_BackKeyFlag == 0)
        {
            if (m_PlayerState == 2 || m_PlayerState == 3)
            {
	            if (m_Player.isLive() == false)
	            {
	                Log.i(LOGTAG, "X1PlayerActivity onPause call m_Player.pause() m_CurrentPlayTime="+m_CurrentPlayTime+" m_Duration="+m_Duration);
	                m_SeekView.setVisibility(View.VISIBLE);
	                m_PauseView.setVisibility(View.VISIBLE);
	                m_PauseView.bringToFront();
	                if (m_PlayerState == 3)
	                    removeLoadingView();
	                // start() has not been called since the last prepare, seek or restart, so it
	                // is issued before pause.
	                if (m_PreparedFlag == false)
	                {
	                    m_Player.start();
	                    m_PreparedFlag = true;
	                }
	                m_Player.pause();
	                m_PlayerState = 4;
	            }
	            else
	            {
	            	Log.i(LOGTAG, "X1PlayerActivity onPause call m_Player.stop() m_Duration="+m_Duration);
	                m_Player.stop();
	                m_PlayerState = 5;
	            }
	            // m_BackgroundPauseFlag marks a pause caused by the activity leaving the foreground, as
	            // opposed to m_PauseFlag, which marks the user's own pause. onResume undoes only
	            // this one.
	            m_BackgroundPauseFlag = true;
            }
        }
        Log.i(LOGTAG, "X1PlayerActivity onPause end");
        super.onPause();
    }

    @Override
    protected void onResume() {
        Log.i(LOGTAG, "X1PlayerActivity onResume begin m_ActivityPauseFlag="+m_ActivityPauseFlag+" m_BackgroundPauseFlag="+m_BackgroundPauseFlag+" m_PlayerState="+m_PlayerState);
        // The lifecycle flag is cleared first so onPrepared, if it arrives after this, starts
        // playback normally.
        m_ActivityPauseFlag = false;
        // The resume or restart is posted, so it runs on handlerView after this lifecycle call has
        // returned.
        if (m_BackgroundPauseFlag)
        {
            if (m_Player.isLive() == false)
            {
                Log.i(LOGTAG, "X1PlayerActivity onResume handlerView.sendEmptyMessage(MSG_RESUME)");
                handlerView.sendEmptyMessage(MSG_RESUME);
            }
            else
            {
            	Log.i(LOGTAG, "X1PlayerActivity onResume handlerView.sendEmptyMessage(MSG_RESTART)");
                handlerView.sendEmptyMessage(MSG_RESTART);
            }
            m_BackgroundPauseFlag = false;
        }
        Log.i(LOGTAG, "X1PlayerActivity onResume end");
        super.onResume();
    }

    @Override
    protected void onStop() {
        Log.i(LOGTAG, "X1PlayerActivity onStop m_PlayerState="+m_PlayerState);
        // The media-info timer is stopped on every onStop, whatever the player state.
        if (m_MediaInfoTimer != null) {
            m_MediaInfoTimer.cancel();
            m_MediaInfoTimer = null;
        }
        if (m_MediaInfoTimerTask != null) {
            m_MediaInfoTimerTask.cancel();
            m_MediaInfoTimerTask = null;
        }
        // States 5, 0 and -1 have nothing to stop. A live stream paused in onPause is already 5
        // here, so for it m_BackgroundPauseFlag stays set and onResume posts MSG_RESTART instead.
        if (m_PlayerState == 5 || m_PlayerState == 0 || m_PlayerState == -1)
        {
            
        }
        else
        {
            Log.i(LOGTAG, "X1PlayerActivity onStop call player.stop");
            // The stop runs on its own thread. MSG_STOP_RESTART waits for m_stopThreadEndFlag
            // before touching the player again. Clearing m_BackgroundPauseFlag keeps onResume from also
            // posting MSG_RESUME or MSG_RESTART, so after a stop only onRestart brings playback
            // back, through MSG_STOP_RESTART.
            stopThread = new StopThread();
            m_stopThreadEndFlag = false;
            stopThread.start();
            m_PlayerState = 5;
            m_ActivityPauseFlag = false;
            m_BackgroundPauseFlag = false;
            m_ActivityStopFlag = true;
        }
        super.onStop();
    }
    /**
     * Calls m_Player.stop() away from the main thread and raises m_stopThreadEndFlag as soon as it
     * returns. A non-zero result posts MSG_FINISH, which only finishes the activity if an exit is
     * already under way.
     */
    class StopThread extends Thread {
    	@Override
    	public void run() 
    	{
            int ret = m_Player.stop();
            Log.i(LOGTAG, "StopThread m_Player.stop ret="+ret);
            m_stopThreadEndFlag = true;
    		if (ret != 0) 
        	{
        		handlerView.sendEmptyMessage(MSG_FINISH);
        	}
    	}
    }
    /**
     * Null until the first background stop. MSG_STOP_RESTART treats null as a finished stop.
     */
    private StopThread stopThread;
    
    @Override
    protected void onStart() {
        Log.i(LOGTAG, "X1PlayerActivity onStart m_PlayerState="+m_PlayerState);
        super.onStart();
    }
    
    @Override
    protected void onRestart() {
        Log.i(LOGTAG, "X1PlayerActivity onRestart m_PlayerState="+m_PlayerState);
        super.onRestart();
        // The pause overlay is hidden on every restart, whether or not playback was stopped.
        m_PauseView.setVisibility(View.INVISIBLE);
        // Consumed once, so MSG_STOP_RESTART is posted exactly once for each background stop.
        if (m_ActivityStopFlag)
        {
        	m_ActivityStopFlag = false;
            handlerView.sendEmptyMessage(MSG_STOP_RESTART);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.i(LOGTAG, "X1PlayerActivity onConfigurationChanged begin m_PlayerState="+m_PlayerState);
        super.onConfigurationChanged(newConfig);
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i(LOGTAG, "X1PlayerActivity onConfigurationChanged orientation=Configuration.ORIENTATION_LANDSCAPE");
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i(LOGTAG, "X1PlayerActivity onConfigurationChanged orientation=Configuration.ORIENTATION_PORTRAIT");
        }
    }

    @Override
    protected void onDestroy() {
        Log.i(LOGTAG, "X1PlayerActivity onDestroy begin");
        // Cancels the media-info timer and removes both receivers. The player is released only by
        // MSG_FINISH, not here.
        if (m_MediaInfoTimer != null) {
            m_MediaInfoTimer.cancel();
            m_MediaInfoTimer = null;
        }
        if (m_MediaInfoTimerTask != null) {
            m_MediaInfoTimerTask.cancel();
            m_MediaInfoTimerTask = null;
        }
        
        this.unregisterReceiver(mScreenReceiver);
        unregisterReceiver(mHomeKeyEventReceiver);
        super.onDestroy();
    }

    /**
     * Listens for screen on, screen off and user-present broadcasts. Each action is logged, and
     * none of the branches changes any state.
     */
    private final BroadcastReceiver mScreenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.i(LOGTAG, "mScreenReceiver::onReceive action=" + action);
            
            if (Intent.ACTION_SCREEN_ON.equals(action)) 
            {
            } 
            else if (Intent.ACTION_SCREEN_OFF.equals(action)) 
            {
                
            }
            else if (Intent.ACTION_USER_PRESENT.equals(action)) 
            {
            }
        }
    };
    
    /**
     * Reads the "reason" extra of ACTION_CLOSE_SYSTEM_DIALOGS. A "homekey" reason sets
     * m_HomeKeyFlag and a "recentapps" reason is only logged. TextUtils.equals tolerates a missing
     * extra, so a null reason matches neither.
     */
    private BroadcastReceiver mHomeKeyEventReceiver = new BroadcastReceiver() {
        String SYSTEM_REASON  = "reason";
        String SYSTEM_HOME_KEY = "homekey";// 短按Home键
        String SYSTEM_HOME_KEY_LONG = "recentapps";// 长按Home键
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(LOGTAG, "mHomeKeyEventReceiver::onReceive m_PlayerState="+m_PlayerState);
            String action = intent.getAction();// 得到intent的action请求
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                Log.i(LOGTAG, "mHomeKeyEventReceiver::onReceive action=" + action+ " reason="+reason);
                if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
                    Log.i(LOGTAG, "mHomeKeyEventReceiver::onReceive SYSTEM_HOME_KEY m_PlayerState="+m_PlayerState);
                    m_HomeKeyFlag = true;
                } else if (TextUtils.equals(reason, SYSTEM_HOME_KEY_LONG)) {
                    Log.i(LOGTAG, "mHomeKeyEventReceiver::onReceive SYSTEM_HOME_KEY_LONG m_PlayerState="+m_PlayerState);
                }
            }
        }
    };
    
    @Override  
    public boolean dispatchKeyEvent(KeyEvent event) {  
        // The key-down reaches onKeyDown through super.dispatchKeyEvent. The explicit call on
        // key-up therefore starts the exit only when no key-down has already done so.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
        {
            if(event.getAction() == KeyEvent.ACTION_DOWN) {  
                Log.i(LOGTAG, "dispatchKeyEvent() KeyEvent.KEYCODE_BACK KeyEvent.ACTION_DOWN");
            }
            else if(event.getAction() == KeyEvent.ACTION_UP) {
                Log.i(LOGTAG, "dispatchKeyEvent() KeyEvent.KEYCODE_BACK KeyEvent.ACTION_UP m_BackKeyFlag="+m_BackKeyFlag);
                if (m_BackKeyFlag == 0)
                    onKeyDown(KeyEvent.KEYCODE_BACK, event);
            }
        }
        return super.dispatchKeyEvent(event);  
    } 
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(LOGTAG, "onKeyDown keyCode="+keyCode);
        m_KeyDownTime = System.currentTimeMillis();
        
        // DPAD_CENTER toggles playback. It starts loading from state 0 or 5, resumes from 4 and
        // pauses from 2 or 3, while states 1 and -1 are left alone. Every case resets
        // m_BackKeyFlag, so this key also cancels a finished or exiting condition.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            m_BackKeyFlag = 0;
            if (m_PlayerState == 0 || m_PlayerState == 5) 
            {
                showLoadingView("正在加载");
                m_PauseView.setVisibility(View.INVISIBLE);
                // This setDisplay overload takes the SurfaceView itself. The resume and restart
                // paths pass its holder instead.
                m_Player.setDisplay(m_VideoWindow);
                m_Player.SetColorMode(0);
               
                m_ContentIntent = getIntent();
                // The source is re-read from the launching intent on every start, including the
                // restart after a completed playback.
                m_PlayFileName = m_ContentIntent.getStringExtra("filepath");
                
                m_Player.setDataSource(m_PlayFileName);
                m_Player.prepareAsync();
                m_PlayerState = 1;
                m_SeekView.setVisibility(View.INVISIBLE);
            } 
            else if (m_PlayerState == 4) 
            {
                m_PauseView.setVisibility(View.INVISIBLE);
                m_Player.resume();
                m_PlayerState = 2;
                m_PauseFlag = false;
            }
            else if (m_PlayerState == 2 || m_PlayerState == 3)
            {
            	m_SeekView.setVisibility(View.VISIBLE);
                m_PauseView.setVisibility(View.VISIBLE);
                m_PauseView.bringToFront();
                m_Player.pause();
                m_PlayerState = 4;
                m_PauseFlag = true;
            }
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.i(LOGTAG, "KeyEvent.KEYCODE_BACK m_BackKeyFlag=" + m_BackKeyFlag+" m_PlayerState="+m_PlayerState);
            if (m_BackKeyFlag == 1) 
            {
                if (System.currentTimeMillis() - m_BackStartTime > 10000) 
                {
                    Log.i(LOGTAG, "KeyEvent.KEYCODE_BACK handlerView.sendEmptyMessage(MSG_FINISH)");
                    handlerView.sendEmptyMessage(MSG_FINISH);
                }
                return true;
            }
            
            m_BackStartTime = System.currentTimeMillis();
            showLoadingView("正在退出");
            hideErrorView();
            m_BackKeyFlag = 1;
            
            if (m_PlayerState == 0) 
            {
                handlerView.sendEmptyMessage(MSG_FINISH);
                return true;
            }
            
            int ret = m_Player.stop();
            Log.i(LOGTAG, "m_Player.stop ret="+ret);
            m_PlayerState = 5;
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            Log.i(LOGTAG, "onKeydown key=KEYCODE_VOLUME_UP");
            mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_RAISE,AudioManager.FLAG_SHOW_UI);
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            Log.i(LOGTAG, "onKeydown key=KEYCODE_VOLUME_DOWN");
            mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_LOWER,AudioManager.FLAG_SHOW_UI);
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if ((m_PlayerState != 2) 
             && (m_PlayerState != 3)
             && (m_PlayerState != 4))
            {
                Log.i(LOGTAG, "onKeydown key=KEYCODE_DPAD_RIGHT,Don't Seek,m_PlayerState="+m_PlayerState);
                return true;
            }
            if (m_PlayerState == 4)
                m_PauseView.setVisibility(View.INVISIBLE);
            m_SeekBar.setFocusable(false);
            m_SeekView.setVisibility(View.VISIBLE);
            Log.i(LOGTAG, "onKeydown key=KEYCODE_DPAD_RIGHT,current time="+m_SeekBar.getProgress()+"ms");
            m_SeekPos = m_SeekBar.getProgress() + 1000 * 30;
            if (m_Player.isLive() == false) 
            {
                m_PreparedFlag = false;
                if (m_SeekPos > 0)
                    m_Player.seekTo(m_SeekPos);
                else
                    m_Player.seekTo(0);
                m_PlayerState = 1;
            }
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if ((m_PlayerState != 2) 
            && (m_PlayerState != 3)
            && (m_PlayerState != 4))
           {
               Log.i(LOGTAG, "onKeydown key=KEYCODE_DPAD_LEFT,Don't Seek,m_PlayerState="+m_PlayerState);
               return true;
           }
            if (m_PlayerState == 4)
                m_PauseView.setVisibility(View.INVISIBLE);
            m_SeekBar.setFocusable(false);
            m_SeekView.setVisibility(View.VISIBLE);
            Log.i(LOGTAG, "onKeydown key=KEYCODE_DPAD_LEFT,current time="+m_SeekBar.getProgress()+"ms");
            m_SeekPos = m_SeekBar.getProgress() - 1000 * 30;
            if (m_Player.isLive() == false) 
            {
                m_PreparedFlag = false;
                if (m_SeekPos > 0)
                    m_Player.seekTo(m_SeekPos);
                else
                    m_Player.seekTo(0);
                m_PlayerState = 1;
            }
            return true;
            
        }
        else if (keyCode == KeyEvent.KEYCODE_MENU) {
            Log.i(LOGTAG, "onKeydown key=KEYCODE_MENU m_MediaInfoInitFlag="+m_MediaInfoInitFlag+" m_MediaInfoShowFlag="+m_MediaInfoShowFlag);
        }
        
        // Any other key returns false, leaving its handling to the framework.
        return false;
    }

    /**
     * The text is updated on every call, but a dialog is built only when none exists. A second
     * call therefore relabels the screen without stacking dialogs.
     */
    protected void showLoadingView(String text) {
        m_LoadText.setText(text);
        m_LoadText.setVisibility(View.VISIBLE);
        if (m_LoadingDialog == null)
        {
            m_LoadingDialog = LoadView.createLoadingDialog(this, "");
            // A first back press (repeat count 0) dismisses the dialog. Returning false leaves the
            // key's further handling to the dialog.
            m_LoadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                  @Override  
                  public boolean onKey(DialogInterface dialog, int keyCode,  
                          KeyEvent event) {  
                      if  (keyCode == KeyEvent.KEYCODE_BACK  
                              && event.getRepeatCount() == 0) {  
                          Log.i(LOGTAG, "showLoadingView onKey keyCode=KeyEvent.KEYCODE_BACK");
                          dialog.dismiss();  
                      }   
                      return false;  
                  }  
              });  
            try {
            	WindowManager.LayoutParams lp = m_LoadingDialog.getWindow().getAttributes(); 
            	// A dim amount of 0 with FLAG_DIM_BEHIND keeps the dim layer fully transparent, so
            	// the video stays visible behind the dialog.
            	lp.dimAmount = 0f; 
            	m_LoadingDialog.getWindow().setAttributes(lp); 
            	m_LoadingDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            	m_LoadingDialog.show();
			} catch (Exception e) {
	              Log.e(LOGTAG, "showLoadingView() Exception:"+e.toString());
			}
        }
    }

    /**
     * Safe to call repeatedly: it hides the text and dismisses the dialog only when one exists.
     */
    protected void removeLoadingView() {
        m_LoadText.setVisibility(View.INVISIBLE);
        if (m_LoadingDialog != null) {
            m_LoadingDialog.dismiss();
            m_LoadingDialog = null;
        }
    }
    
    protected void showErrorView(String text) {
        m_ErrorText.setText(text);
        m_ErrorText.setVisibility(View.VISIBLE);
        Log.i(LOGTAG, "showErrorView() text="+text);
    }

    protected void hideErrorView() {
        m_ErrorText.setVisibility(View.INVISIBLE);
    }
    
    /**
     * Converts milliseconds to "mm:ss", adding an hour field when hours are non-zero. For example,
     * 3725000 gives totalTime 3725, hour 1 and a remainder of 125 seconds, so "01:02:05"; 65000
     * gives "01:05". The cast applies before the division, so the long is narrowed to int first.
     */
    public String ShowTime(long time) {
        int totalTime = (int) time / 1000;

        int hour = 0;
        int minute = 0;
        int second = 0;
        second = totalTime % 3600;
        hour = totalTime / 3600;
        minute = second / 60;
        second = second % 60;
        String text = "";
        if (hour == 0)
            text = String.format("%02d:%02d", minute, second);
        else
            text = String.format("%02d:%02d:%02d", hour, minute, second);
        return text;
    }

    public void setTime(String start, String end) {
        m_StartTimeText.setText(start);
        m_EndTimeText.setText(end);
    }

    @Override
    public void onLoading(int loadingflag) {
        Log.i(LOGTAG, "onLoading loadingflag="+loadingflag+" m_PlayerState="+m_PlayerState);
        // Flag 1 means loading finished and posts MSG_LOADING_OK. Any other value is treated as
        // buffering at 0 percent, which shows the buffering view and sets state 3.
        if (loadingflag == 1)
            handlerView.sendEmptyMessage(MSG_LOADING_OK);
        else
        	onBufferingUpdate(m_Player, 0);
    }

    @Override
    public void onBufferingUpdate(X1Player arg0, int percent) {
        m_BufferValue = percent;
        // Below 100 percent the buffering view is posted and the state set to 3 directly in the
        // callback; 45 shows "缓冲 45%". At 100 the view is hidden and the state is left as it was.
        if (percent < 100)
        {
            handlerView.sendEmptyMessage(MSG_SHOW_BUFFERINGVIEW);
            m_PlayerState = 3;
        }
        else
        {
            Log.i(LOGTAG, "onBufferingUpdate percent=100");
            handlerView.sendEmptyMessage(MSG_HIDE_BUFFERINGVIEW);
        }
    }

    @Override
    public void onPlayingUpdate(X1Player arg0, int time) {
        // Forwards the position to handlerView. The UI update and the seek filtering happen in
        // MSG_PLAYING_TIME.
        mMsg = handlerView.obtainMessage();
        mMsg.what = MSG_PLAYING_TIME;
        mMsg.arg1 = time;
        handlerView.sendMessage(mMsg);
    }

    @Override
    public void onPrepared(X1Player arg0) {
        Log.i(LOGTAG, "onPrepared m_PlayerState="+m_PlayerState+" m_ActivityPauseFlag="+m_ActivityPauseFlag+" m_PauseFlag="+m_PauseFlag+" m_PreparedFlag="+m_PreparedFlag);
        // While the activity is paused, a pending user or background pause leaves the player
        // prepared but not started. Otherwise VOD is started and paused at once (state 4), and
        // m_BackgroundPauseFlag is set so onResume resumes it; a live stream stays unstarted for onResume
        // to restart. In the foreground, a user pause is kept the same way; otherwise playback
        // starts (state 2).
        if (m_ActivityPauseFlag)
        {
            if (m_PauseFlag || m_BackgroundPauseFlag)
            {

            }
            else
            {
                if (m_Player.isLive() == false)
                {
                    if (m_PreparedFlag == false)
                    {
                        m_Player.start();
                        m_PreparedFlag = true;
                    }
                    m_Player.pause();
                    m_PlayerState = 4;
                }
                m_BackgroundPauseFlag = true;
            }
        }
        else
        {
            if (m_PauseFlag)
            {
                if (m_Player.isLive() == false)
                {
                    if (m_PreparedFlag == false)
                    {
                        m_Player.start();
                        m_PreparedFlag = true;
                    }
                    m_Player.pause();
                    m_PlayerState = 4;
                }
            }
            else
            {
                // Normal foreground case: start and mark started, so later pause paths skip the
                // start-first step.
                m_Player.start();
                m_PreparedFlag = true;
                m_PlayerState = 2;
            }
        }
        m_NowTime = System.currentTimeMillis();
        hideErrorView();
    }

    @Override
    public void onCompletion(X1Player arg0) {
        Log.i(LOGTAG, "OnCompletion play end");
        // Setting the back flag here lets the MSG_FINISH that follows the stop close the activity,
        // and it makes later error or retry messages and taps be ignored.
        m_BackKeyFlag = 1;
        m_LoadText.setText("播放结束");
        m_LoadText.setVisibility(View.VISIBLE);
        
        // A non-live source gets a final position equal to the duration, so the bar and label end
        // at the full length. For a live source nothing is posted.
        if (m_Player.isLive() == false) 
        {
            mMsg = handlerView.obtainMessage();
            mMsg.what = MSG_PLAYING_TIME;
            mMsg.arg1 = (int)m_Duration;
            handlerView.sendMessage(mMsg);
        }
        
        m_Player.stop();
        m_PlayerState = 5;
        
        if (m_MediaInfoTimer != null) {
            m_MediaInfoTimer.cancel();
            m_MediaInfoTimer = null;
        }
        if (m_MediaInfoTimerTask != null) {
            m_MediaInfoTimerTask.cancel();
            m_MediaInfoTimerTask = null;
        }
        
    }

    @Override
    public boolean onError(X1Player arg0, int what, int extra) {
        Log.i(LOGTAG, "onError what="+what+" extra="+extra+" m_PlayerState="+m_PlayerState);
        // The state is set to -1 before anything is posted, so a tap during the error takes the
        // retry branch in clickView.
        m_PlayerState = -1;
        Message msg;
        // Connection-type codes go to MSG_RETRYPLAY and all others to MSG_ERROR; only 4001 also
        // carries the extra value. The split only picks which message table fills the text, since
        // both paths end in the same retry-on-tap state. The method returns true for every code.
        switch (what) 
        {
    		case 3005:
    			msg = new Message();
    			msg.what = MSG_ERROR;
    			msg.arg1 = what;
    			handlerView.sendMessage(msg);
    			break;
    		case 3004:
    			msg = new Message();
    			msg.what = MSG_ERROR;
    			msg.arg1 = what;
    			handlerView.sendMessage(msg);
    			break;
    		case 3002:
    			msg = new Message();
    			msg.what = MSG_ERROR;
    			msg.arg1 = what;
    			handlerView.sendMessage(msg);
    			break;
    		case 3001:
    			msg = new Message();
    			msg.what = MSG_ERROR;
    			msg.arg1 = what;
    			handlerView.sendMessage(msg);
    			break;
    		case 3017:
    			msg = new Message();
    			msg.what = MSG_ERROR;
    			msg.arg1 = what;
    			handlerView.sendMessage(msg);
    			break;
    		case 3016:
    			msg = new Message();
    			msg.what = MSG_ERROR;
    			msg.arg1 = what;
    			handlerView.sendMessage(msg);
    			break;
    		case 4001:
    			msg = new Message();
    			msg.what = MSG_ERROR;
    			msg.arg1 = what;
    			msg.arg2 = extra;
    			handlerView.sendMessage(msg);
    			break;    			
    		case 3015:
    			msg = new Message();
    			msg.what = MSG_RETRYPLAY;
    			msg.arg1 = what;
    			handlerView.sendMessage(msg);
    			break;
    		case 3012:
    			msg = new Message();
    			msg.what = MSG_RETRYPLAY;
    			msg.arg1 = what;
    			handlerView.sendMessage(msg);
    			break;
    		case 3014:
    			msg = new Message();
    			msg.what = MSG_RETRYPLAY;
    			msg.arg1 = what;
    			handlerView.sendMessage(msg);
    			break;
    		case 3013:
    			msg = new Message();
    			msg.what = MSG_RETRYPLAY;
    			msg.arg1 = what;
    			handlerView.sendMessage(msg);
    			break;
    		case 3009:
    			msg = new Message();
    			msg.what = MSG_RETRYPLAY;
    			msg.arg1 = what;
    			handlerView.sendMessage(msg);
    			break;
    		case 3011:
    			msg = new Message();
    			msg.what = MSG_RETRYPLAY;
    			msg.arg1 = what;
    			handlerView.sendMessage(msg);
    			break;
    		case 3003:
    			msg = new Message();
    			msg.what = MSG_RETRYPLAY;
    			msg.arg1 = what;
    			handlerView.sendMessage(msg);
    			break;
    		case 3006:
    			msg = new Message();
    			msg.what = MSG_RETRYPLAY;
    			msg.arg1 = what;
    			handlerView.sendMessage(msg);
    			break;
    		case 3007:
    			msg = new Message();
    			msg.what = MSG_RETRYPLAY;
    			msg.arg1 = what;
    			handlerView.sendMessage(msg);
    			break;
    		case 3008:
    			msg = new Message();
    			msg.what = MSG_RETRYPLAY;
    			msg.arg1 = what;
    			handlerView.sendMessage(msg);
    			break;
    		case 3010:
    			msg = new Message();
    			msg.what = MSG_RETRYPLAY;
    			msg.arg1 = what;
    			handlerView.sendMessage(msg);
    			break;
    		default:
    			msg = new Message();
    			msg.what = MSG_ERROR;
    			msg.arg1 = what;
    			handlerView.sendMessage(msg);
    			break;
        }
        return true;
    }
    
    /**
     * Reopens after an error and sets state 1 with m_PreparedFlag cleared. A non-live source with
     * a known position or duration seeks back to m_CurrentPlayTime, e.g. seekTo(42000) after
     * failing at 0:42, or seekTo(0) if only the duration is known. Otherwise the player restarts.
     */
    private void RetryPlay()
    {
    	m_RetryCount++;
    	Log.i(LOGTAG, "RetryPlay m_RetryCount="+m_RetryCount+" m_PlayerState="+m_PlayerState+" m_Duration="+m_Duration+" m_CurrentPlayTime="+m_CurrentPlayTime);
		if (m_Player.isLive() == false && (m_CurrentPlayTime != 0 || m_Duration != 0) )
		{
        	Log.i(LOGTAG, "RetryPlay seekTo m_Duration="+m_Duration+" m_CurrentPlayTime="+m_CurrentPlayTime);
            m_PreparedFlag = false;
			m_Player.seekTo(m_CurrentPlayTime);
            m_PlayerState = 1;
		}
		else
		{
        	Log.i(LOGTAG, "RetryPlay Restart");
            m_PreparedFlag = false;
			m_Player.restart();
            m_PlayerState = 1;
		}
    }

    @Override
    public void onStopCompleteListener(X1Player arg0) {
        Log.i(LOGTAG, "onStopCompleteListener");
        // Every stop completion posts MSG_FINISH, but the handler finishes only when an exit is
        // under way.
        handlerView.sendEmptyMessage(MSG_FINISH);
    }

    public void clickView(View view) {
        Log.i(LOGTAG, "X1PlayerActivity clickView m_PlayerState="+m_PlayerState);
        // Taps are ignored once an exit has begun.
        if (m_BackKeyFlag == 1) 
        {
            Log.i(LOGTAG, "clickView m_BackKeyFlag=1");
            return;
        }
        // In the error state a tap appends "，正在重试..." to the error already shown and retries.
        if (m_PlayerState == -1)
        {
            String info =  m_ErrorText.getText()+"，正在重试...";
            showErrorView(info);
            RetryPlay();
            return;
        }
        Log.i(LOGTAG, "X1PlayerActivity clickView m_PlayerState="+m_PlayerState+" m_Player.isLive()="+m_Player.isLive());
        // For both source kinds a tap while playing or buffering pauses, calling start() first if
        // needed. Resuming differs: a non-live source resumes in place, while a live source is
        // restarted at state 1.
        if (m_Player.isLive() == false)
        {
	        if (m_PlayerState == 2 || m_PlayerState == 3)
	        {
	        	if (m_PreparedFlag == false)
	        	{
	        		m_Player.start();
	        		m_PreparedFlag = true;
	        	}
	            m_Player.pause();
	            m_PauseView.setVisibility(View.VISIBLE);
	            m_PlayerState = 4;
	            m_PauseFlag = true;
	        }
	        else if (m_PlayerState == 4)
	        {
	        	m_Player.setDisplay(m_VideoWindow.getHolder());
	            m_Player.resume();
	            m_PlayerState = 2;
	            m_PauseFlag = false;
	            m_PauseView.setVisibility(View.INVISIBLE);
	        }
        }
        else
        {
	        if (m_PlayerState == 2 || m_PlayerState == 3)
	        {
	        	if (m_PreparedFlag == false)
	        	{
	        		m_Player.start();
	        		m_PreparedFlag = true;
	        	}
	            m_Player.pause();
	            m_PauseView.setVisibility(View.VISIBLE);
	            m_PlayerState = 4;
	            m_PauseFlag = true;
	        }
	        else if (m_PlayerState == 4)
	        {
	        	m_Player.setDisplay(m_VideoWindow.getHolder());
	            m_Player.restart();
	            m_PlayerState = 1;
	            m_PreparedFlag = false;
	            m_PauseFlag = false;
	            m_PauseView.setVisibility(View.INVISIBLE);
	        }
        }
    }

    @Override
    public void onExtraData(X1Player arg0, byte[] data, int state, short type, short length, int timestamp) 
    {
        // Reads two little-endian 32-bit values from the first eight bytes, so data needs at least
        // eight bytes or indexing throws. Bytes 0x10 0x27 0x00 0x00 give 10000. With values 3 and
        // 5 the text becomes "3/5", with only one non-zero it is that number, and with both zero
        // m_AdInfo keeps its previous text.
        Log.i(LOGTAG, "onExtraData state="+state+" type="+type+"data_length="+length+" time_stamp="+timestamp);

        // two little-endian 32-bit values
        int newINfo1= (data[0] & 0xFF) | 
                     ((data[1] & 0xFF) <<  8) | 
                     ((data[2] & 0xFF) << 16) | 
                     ((data[3] & 0xFF) << 24);
        int newINfo2;
        newINfo2 = (data[4] & 0xFF) |
                   ((data[5] & 0xFF) << 8) |
                   ((data[6] & 0xFF) << 16) |
                   ((data[7] & 0xFF) << 24);
        
        if (newINfo1 != 0)
        {
        	if (newINfo2 != 0)
        		m_AdInfo = newINfo1+"/"+newINfo2;
        	else
        		m_AdInfo = ""+newINfo1;
        }
        else if (newINfo2 != 0)
        {
       		m_AdInfo = ""+newINfo2;
        } 
        
        // The state argument is forwarded as arg1, and MSG_SHOW_AD decides from it whether to show
        // or hide the container.
        mMsg = handlerView.obtainMessage();
        mMsg.what = MSG_SHOW_AD;
        mMsg.arg1 = state;
        handlerView.sendMessage(mMsg);
    }

    @Override
    public void onExtraData2(X1Player arg0, int state, short type, short datalen, int timestamp, ADDatas addatas) {
    	// Only logs each region's original and displayed rectangles, its ad count and its id list;
    	// no view changes. adCount is logged separately from the length of the IDs array.
    	Log.i(LOGTAG, "onExtraData2 state="+state+" type="+type+" datalen="+datalen+" timestamp="+timestamp + " regionnum=" + addatas.regionCount);
    	
        ADData[] adDatas = addatas.ads;
        for (int i = 0; i < adDatas.length; i++) 
        {
            short originTop = adDatas[i].originTop;
            short originLeft = adDatas[i].originLeft;
            short originWidth = adDatas[i].originWidth;
            short originHeight = adDatas[i].originHeight;
            short top = adDatas[i].Top;
            short Left = adDatas[i].Left;
            short Width = adDatas[i].Width;
            short Height = adDatas[i].Height;
            int adCount = adDatas[i].adCount;
            Log.i("ads", "originTop = " + originTop + "  originLeft = " + originLeft
                    + " originWidth = " + originWidth + " originHeight = " + originHeight
                    +    " top = " + top + " left = " + Left 
                    + " width = " + Width + " height = " + Height);
            Log.i("ads", "adCount = " + adCount);
            int[] adId = adDatas[i].IDs;
            for (int j = 0; j < adId.length; j++) 
            {
                Log.i("ads", "adId = " + adId[j]);
            }
        }
    }

    @Override
    public void onSeekComplete(X1Player player) {
        // Hides the buffering view and sets m_SeekPos back to -1, which lets MSG_PLAYING_TIME
        // apply positions again.
        Log.i(LOGTAG, "onSeekComplete m_PlayerState="+m_PlayerState+" m_PauseFlag="+m_PauseFlag);
        handlerView.sendEmptyMessage(MSG_HIDE_BUFFERINGVIEW);
        m_SeekPos = -1;
    }

    @Override
    public void onMediaFormat(int width, int height) {
    	Log.i(LOGTAG, "onMediaFormat videowidth="+width+" videoheight="+height);
    	// Only stores the size; AdjustSurfaceRect uses it when called.
    	videowidth = width;
    	videoheight = height;
    }
    
    // Fits the surface into the parent view keeping the video aspect ratio
    private void AdjustSurfaceRect()
    {
    	// Both sizes are needed as divisors below, so nothing happens until a format has been
    	// reported.
    	if (videowidth == 0 || videoheight == 0)
    		return;
        View parentView = (View) m_VideoWindow.getParent();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) parentView.getLayoutParams();
        
        Log.e(LOGTAG, "ParentView width="+parentView.getWidth()+" height="+parentView.getHeight());
        Log.e(LOGTAG, "ParentView LayoutParams width="+params.width+" height="+params.height);

    	int h = 0;
    	int h1 = 0;
    	int w = parentView.getWidth();
    	int w1 = 0;
    	
    	h = parentView.getHeight();
    	// Portrait parent 1080x1920 with a 1920x1080 video: h1 = 1080*1080/1920 = 607 (integer
    	// division). That fits, so dy = 656 and the surface is laid out at (0,656)-(1080,1263),
    	// letterboxed.
    	if (w < h) {
            h1 = (videoheight * w /videowidth);
            if (h1 < h)
            {
                int dy = (h-h1)/2;
            	m_VideoWindow.layout(0, dy, w, dy+h1);
            }
            else
            {
                w1 = (videowidth * h /videoheight);
                int dx = (w-w1)/2;
            	m_VideoWindow.layout(dx, 0, dx+w1, h);
            }
    	}
    	else
    	{
    		// Landscape parent 1920x1080 with a 640x480 video: w1 = 640*1080/480 = 1440 < 1920, so
    		// dx = 240 and the surface fills (240,0)-(1680,1080). layout() sets bounds directly,
    		// so a later layout pass of the parent may replace them.
    		w1 = (videowidth * h /videoheight);
    		if (w1 < w)
            {
                int dx = (w-w1)/2;
            	m_VideoWindow.layout(dx, 0, dx+w1, h);
            }
            else
            {
                h1 = (videoheight * w /videowidth);
                int dy = (h-h1)/2;
            	m_VideoWindow.layout(0, dy, w, dy+h1);
            }
    	}
        
    	Log.i(LOGTAG, "AdjustSurfaceRect width="+videowidth+" height="+videoheight + " w="+w+" h="+h+" w1="+w1+" h1="+h1);
    }
    
	@Override
	public void onNotify(X1Player player, int NotifyID) {
        // Only logs the notification id.
        Log.i(LOGTAG, "onNotify NotifyID="+NotifyID);
	}
	
    @Override
    public void onPlayableDuration(X1Player arg0, int time) {
    }

    /**
     * Samples total and process CPU time twice, 360 ms apart, and returns the process share of the
     * elapsed jiffies as a percentage; 9 process ticks out of 180 total gives 5.0. The calling
     * thread blocks for the sleep, and a zero total difference yields NaN or Infinity under float
     * division.
     */
    public static float getProcessCpuRate() {
    	
        float totalCpuTime1 = getTotalCpuTime();
        float processCpuTime1 = getProcessCpuTime();
        try 
        {
            Thread.sleep(360);
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
        
        float totalCpuTime2 = getTotalCpuTime();
        float processCpuTime2 = getProcessCpuTime();
        return 100 * (processCpuTime2 - processCpuTime1) / (totalCpuTime2 - totalCpuTime1);
    }
    /**
     * The first line of /proc/stat starts "cpu" followed by two spaces, so splitting on one space
     * leaves an empty token at index 1. Indices 2 to 8 are therefore user, nice, system, idle,
     * iowait, irq and softirq, which are summed here.
     */
    public static long getTotalCpuTime() 
    {
        String[] cpuInfos = null;
        try 
        {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/stat")), 1000);
            String load = reader.readLine();
            reader.close();
            cpuInfos = load.split(" ");
        } 
        catch (IOException ex) 
        {  
            ex.printStackTrace(); 
        }
        
        return Long.parseLong(cpuInfos[2])
                + Long.parseLong(cpuInfos[3]) 
                + Long.parseLong(cpuInfos[4])
                + Long.parseLong(cpuInfos[6])
                + Long.parseLong(cpuInfos[5])
                + Long.parseLong(cpuInfos[7]) 
                + Long.parseLong(cpuInfos[8]);
    }
    /**
     * Indices 13 to 16 of /proc/<pid>/stat are utime, stime, cutime and cstime, in clock ticks.
     * Splitting on spaces keeps these indices only while the parenthesised process name contains
     * no space.
     */
    public static long getProcessCpuTime() 
    {
        String[] cpuInfos = null;
        try 
        {
            int pid = android.os.Process.myPid();
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/" + pid + "/stat")), 1000);
            String load = reader.readLine();
            reader.close();
            cpuInfos = load.split(" ");
        } 
        catch (IOException ex) 
        {
            ex.printStackTrace();
        }
        
        return Long.parseLong(cpuInfos[13]) 
                + Long.parseLong(cpuInfos[14])
                + Long.parseLong(cpuInfos[15]) 
                + Long.parseLong(cpuInfos[16]);
    }
    
    /**
     * Refills the shared memoryInfo and derives used memory as total minus available. All three
     * are logged in the units Formatter chooses.
     */
    private void getSystemMemorySize() {
    	mActivityManager.getMemoryInfo(memoryInfo);
    	availMemSize = memoryInfo.availMem;
        totalMemSize = memoryInfo.totalMem;
    	usedMemSize = totalMemSize - availMemSize ;
    	Log.i(LOGTAG, "System Memory: total="+formatFileSize(totalMemSize)+",avail="+formatFileSize(availMemSize)+",used="+formatFileSize(usedMemSize));
    }

    /**
     * Takes the first running process whose name contains the package name, so a process with a
     * suffix after the package name also matches. It queries that single pid and stores dalvik and
     * total figures in kilobytes. If no process matches, the fields keep their previous values and
     * the log repeats them.
     */
    public void getProcessMemSize() {
        String processName;
        List<ActivityManager.RunningAppProcessInfo> procList = mActivityManager.getRunningAppProcesses();
        for (Iterator<ActivityManager.RunningAppProcessInfo> iterator = procList.iterator(); iterator.hasNext();)
        {
            ActivityManager.RunningAppProcessInfo procInfo = iterator.next();
            processName = procInfo.processName;
            if (processName.indexOf(getPackageName()) == -1)
                continue;
            int pids[] = new int[1];
            pids[0] = procInfo.pid;
            Debug.MemoryInfo[] memoryInfo;
            memoryInfo = mActivityManager.getProcessMemoryInfo(pids);
            dPrivateDirty = memoryInfo[0].dalvikPrivateDirty;    //The private dirty pages used by dalvik.
            dPss = memoryInfo[0].dalvikPss;                    //The proportional set size for dalvik.
            dSharedDirty = memoryInfo[0].dalvikSharedDirty;                //The shared dirty pages used by dalvik.

            processUSSMem = memoryInfo[0].getTotalPrivateDirty();
            processPSSMem = memoryInfo[0].getTotalPss();
            processRSSMem = memoryInfo[0].getTotalSharedDirty();
            break;
        }
        Log.i(LOGTAG, "Process Memory: dalvik(PrivateDirty/PSS/SharedDirty)="+dPrivateDirty+"KB/"+dPss+"KB/"+dSharedDirty+"KB PSS="+processPSSMem+"KB RSS="+processRSSMem+"KB USS="+processUSSMem+"KB");
    }

    private String formatFileSize(long size) {
        return Formatter.formatFileSize(this, size);
    }
    
    /**
     * Maps a numeric codec id to a display name for type "video" or "audio", returning "NONE" for
     * an id without a case. Any other type string returns null, since neither branch runs.
     */
    private String getFormatDesc(int id, String type) {
        String ret = null;
        if (type.equals("video"))
        {
            switch (id) {
            case 1:
                ret = "H264";
                break;
            case 3:
                ret = "MPEG4";
                break;
            case 0:
                ret = "H263";
                break;
            case 2:
                ret = "VP8";
                break;
            case 4:
                ret = "MPEG2";
                break;
            case 5:
                ret = "XVID";
                break;
            case 6:
                ret = "DIVX";
                break;
            default:
                ret = "NONE";
                break;
            }
        }
        if (type.equals("audio"))
        {
            switch (id) {
            case 0:
                ret = "AAC";
                break;
            case 2:
                ret = "AC3";
                break;
            case 8:
                ret = "DTS";
                break;
            case 6:
                ret = "AMR";
                break;
            case 9:
                ret = "SPEEX";
                break;
            case 4:
                ret = "MP3";
                break;
            case 3:
                ret = "HEAAC";
                break;
            case 5:
                ret = "WMA";
                break;
            case 1:
                ret = "Plus";
                break;
            case 12:
                ret = "PCM_ALAW";
                break;
            case 11:
                ret = "PCM_MULAW";
                break;
            case 10:
                ret = "MPEG2";
                break;
            case 7:
                ret = "PCMS16E";
                break;
            default:
                ret = "NONE";
                break;
            }
        }
        return ret;
    }
}
