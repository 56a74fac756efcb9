/*
 * Shows a small draggable overlay window for an ongoing audio or video call. onCreate adds the
 * inflated layout to the WindowManager and wires touch and click handling. onBind then reads the
 * peer account, channel type and status from the intent, shows the audio or video panel, and
 * attaches the remote video once the status is the dialog state. Dragging changes the shared
 * wmParams in place and reapplies them, and a tap brings back NERTCVideoCallActivity. onDestroy
 * removes the window and releases the video view.
 */
package com.netease.yunxin.nertc.ui;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import logging.ErrorLogger.AppLogger;

import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.yunxin.nertc.nertcvideocall.model.NERTCVideoCall;

/**
 * 悬浮窗Sevice
 */
public class FloatAVWindowService extends Service {

    private static final String LOG_TAG = "FloatAVWindowService";

    /**
     * 自定义IBinder对象，用于传输当前Service。
     */
    public class MyBinder extends Binder {

        /**
         * 获取当前Service的实例
         */
        public FloatAVWindowService getService() {
            // Lets a bound client call updateStatus directly on this running instance.
            return FloatAVWindowService.this;
        }
    }

    /**
     * 悬浮窗根布局
     */
    private View mFloatingLayout;

    /**
     * Audio and video panels; initData shows exactly one of them, depending on callType.
     */
    private FrameLayout flAudio, flVideo;

    /**
     * Both labels are hidden once the call reaches the dialog status.
     */
    private TextView tvAudioStatus, tvVideoStatus;

    /**
     * Receives the remote stream in the dialog status and is released in onDestroy.
     */
    private NERtcVideoView videoView;

    /**
     * 悬浮窗口布局相关的LayoutParams对象
     */
    private WindowManager.LayoutParams wmParams;

    /**
     * WindowManager管理对象实例，气泡对象等同于android的window，具有唯一性，拥有WindowManager对窗体的管理权限
     */
    private WindowManager mWindowManager;

    /**
     * 配置LayoutParams参数
     */
    private WindowManager.LayoutParams getLayoutParams() {
        // Builds a fresh object and also stores it in wmParams, which initWindow and the drag
        // listener later change. From API 26, app overlays must use TYPE_APPLICATION_OVERLAY,
        // hence the version check below.
        wmParams = new WindowManager.LayoutParams();
        /**
         * TYPE_SYSTEM_ALERT：　　　系统提示，出现在所有应用程序之上。 <br>
         * TYPE_PHONE：　　　　　　电话，其它应用程序都放在它的下面。 <br>
         * TYPE_SYSTEM_OVERLAY：　系统顶层，出现在所有应用程序之上。 <br>
         * TYPE_PRIORITY_PHONE：　用户动作优先的电话界面 <br>
         * TYPE_SYSTEM_DIALOG：　 系统对话框 使用TYPE_PHONE呼出的窗口，可以点击，不能获取焦点，无法输入文字。
         * 使用TYPE_SYSTEM_ALERT呼出的窗口编辑框可以获得焦点，但仍然无法输入文字。 SDK26开始需要对应特别注意。
         **/
        wmParams.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        /**
         * FLAG_NOT_TOUCH_MODAL：　 窗口区域外的触摸事件传给后面的窗口。 <br>
         * FLAG_NOT_FOCUSABLE:　　　 不能获得按键焦点。 <br>
         * FLAG_LAYOUT_IN_SCREEN：　窗口按整个屏幕布局。 <br>
         */
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

        // 设置悬浮窗宽高
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return wmParams;
    }

    /**
     * 初始化组件
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        flAudio = mFloatingLayout.findViewById(R.id.fl_audio);
        flVideo = mFloatingLayout.findViewById(R.id.fl_video);
        tvAudioStatus = mFloatingLayout.findViewById(R.id.tv_audio_status);
        tvVideoStatus = mFloatingLayout.findViewById(R.id.tv_video_status);
        videoView = mFloatingLayout.findViewById(R.id.video_view);
        // onTouch returns true only when a gesture ends as a move, which consumes the up event so
        // no click fires; otherwise it returns false and the click opens the call screen.
        mFloatingLayout.setOnTouchListener(new FloatingListener());
        mFloatingLayout.setOnClickListener(v -> {
            // 启动音视频界面
            Intent intent = new Intent(this, NERTCVideoCallActivity.class);
            // NEW_TASK is required because the activity is started from a Service context, not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
    }

    /**
     * A tap on the small window (ClickDispatchListener 2): the call screen comes back.
     */
    static void onFloatViewClick(FloatAVWindowService service, View view) {
        // Same launch as the click listener in initView, with the service passed in explicitly.
        Intent intent = new Intent(service, NERTCVideoCallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(intent);
    }

    /**
     * 初始化windowManager
     */
    private void initWindow() {
        mWindowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        // 设置window type
        wmParams = getLayoutParams();

        // 设置悬浮窗
        wmParams.gravity = Gravity.END | Gravity.TOP;

        // With END|TOP gravity, x is the distance from the right edge and y from the top, so the
        // window starts flush right and 210 px down.
        wmParams.x = 0;
        wmParams.y = 210;

        // 设置悬浮窗布局属性
        mFloatingLayout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.float_av_layout, null);
        // Inflated with no parent, so wmParams alone decides the window's size and position.
        mWindowManager.addView(mFloatingLayout, wmParams);

    }

    /**
     * mFloatingLayout的触摸监听
     */
    public class FloatingListener implements View.OnTouchListener {
        private FloatingListener() {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 获取按下时的坐标x,y
                    isMove = false;
                    mTouchStartX = (int) event.getRawX();
                    mTouchStartY = (int) event.getRawY();

                    // These view-relative points are only compared at ACTION_UP to decide whether
                    // the gesture counts as a move.
                    mStartX = (int) event.getX();
                    mStartY = (int) event.getY();

                    break;
                case MotionEvent.ACTION_MOVE:
                    mTouchCurrentX = (int) event.getRawX();
                    mTouchCurrentY = (int) event.getRawY();
                    // Deltas are incremental. For example, a down at raw x 100 followed by a move
                    // to 130 subtracts 30 from wmParams.x (measured from the right edge), and 130
                    // becomes the next start.
                    wmParams.x -= mTouchCurrentX - mTouchStartX;
                    // y is measured from the top, so it moves with the finger and needs no sign
                    // flip.
                    wmParams.y += mTouchCurrentY - mTouchStartY;

                    // The new position is applied on every move event, so the window tracks the
                    // finger.
                    mWindowManager.updateViewLayout(mFloatingLayout, wmParams);

                    // 以当前坐标作为下一次移动的起点
                    mTouchStartX = mTouchCurrentX;
                    mTouchStartY = mTouchCurrentY;
                    break;
                case MotionEvent.ACTION_UP:
                    mStopX = (int) event.getX();
                    mStopY = (int) event.getY();
                    // A difference of one pixel or more between the down and up points on either
                    // axis marks the gesture as a move.
                    if (Math.abs(mStartX - mStopX) >= 1 || Math.abs(mStartY - mStopY) >= 1) {
                        isMove = true;
                    }
                    break;
            }
            // Returning false on down and on move keeps the view receiving events, so a tap can
            // still become a click.
            return isMove;
        }
    }

    /**
     * Cleared on each ACTION_DOWN and set only at ACTION_UP; onTouch returns it.
     */
    private boolean isMove;

    /**
     * 开始触控的坐标，移动时的坐标（相对于屏幕左上角的坐标）
     */
    private int mTouchStartX, mTouchStartY, mTouchCurrentX, mTouchCurrentY;
    private int mStartX, mStartY, mStopX, mStopY;

    /**
     * Both come from the bind intent; status holds an AVChatActivityStatus statusValue.
     */
    private int callType, status;
    private String imId;

    /**
     * 初始化数据，显示提示信息
     */
    private void initData() {
        // Any channel type other than video shows the audio panel.
        if (callType == ChannelType.VIDEO.getValue()) {
            flAudio.setVisibility(View.GONE);
            flVideo.setVisibility(View.VISIBLE);
        } else {
            flAudio.setVisibility(View.VISIBLE);
            flVideo.setVisibility(View.GONE);
        }
        // Applies the status that came with the bind, so binding mid-call sets up the dialog view
        // at once.
        updateStatus(status);
    }

    /**
     * Stores the new status. For the dialog status it hides both labels and, on video calls, shows
     * the remote stream of imId in videoView. Other statuses only change the field and leave the
     * views as they are. The dialog branch tests the stored value, not whether it changed, so
     * repeated calls repeat the setup.
     */
    public void updateStatus(int newStatus) {
        if (status != newStatus) {
            status = newStatus;
        }
        if (status == AVChatActivityStatus.STATUS_DIALOG.statusValue) {
            tvVideoStatus.setVisibility(View.GONE);
            tvAudioStatus.setVisibility(View.GONE);

            if (callType == ChannelType.VIDEO.getValue()) {
                NERTCVideoCall.sharedInstance().setupRemoteView(videoView, imId);
            }
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        AppLogger.INSTANCE.log(LOG_TAG + ":onBind");
        // A missing channel_type defaults to video and a missing av_status to idle; imId stays
        // null if account_id is absent.
        imId = intent.getStringExtra("account_id");
        callType = intent.getIntExtra("channel_type", ChannelType.VIDEO.getValue());
        status = intent.getIntExtra("av_status", AVChatActivityStatus.STATUS_IDLE.statusValue);
        initData();
        // Clients reach this instance through getService on the returned binder.
        return new FloatAVWindowService.MyBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppLogger.INSTANCE.log(LOG_TAG + ":onCreate");
        // initWindow must run first, because initView looks up children of the layout it inflates.
        initWindow();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.INSTANCE.log(LOG_TAG + ":onDestroy");
        // Tears down only if the layout was inflated; the window is removed before the video view
        // is released.
        if (mFloatingLayout != null) {
            mWindowManager.removeView(mFloatingLayout);
            videoView.release();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        AppLogger.INSTANCE.log(LOG_TAG + ":onUnbind");
        return super.onUnbind(intent);
    }
}
