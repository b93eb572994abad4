/*
 * Connects a native meeting engine, reached through JNA, to Android camera, screen and microphone
 * capture and to app callbacks. The constructor creates the native handle with this object as the
 * message callback. onMsg copies each event's struct out of its pointer and posts the work to a
 * Handler on the TaskManager looper, so app callbacks and recorder changes run there. Recorders
 * are created lazily, push media through mNative and mHandler, and stream-state changes are
 * reported back with ez_meeting_sync_stream_state. Audio and screen sharing start in two steps: a
 * request goes to native, and a later result event starts the recorder, with applyLock ordering
 * that against the matching stop call.
 */
package com.oblatix.videotalk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Surface;

import com.oblatix.mediarecoder.camera.CameraHolder;
import com.oblatix.mediarecoder.configuration.AudioConfiguration;
import com.oblatix.mediarecoder.configuration.CameraConfiguration;
import com.oblatix.mediarecoder.configuration.VideoConfiguration;
import com.oblatix.mediarecoder.controller.audio.NormalAudioController;
import com.oblatix.mediarecoder.utils.LogUtil;
import com.oblatix.mediarecoder.video.MyRenderer;
import com.oblatix.videotalk.custom.SoftAudioController;
import com.oblatix.videotalk.jna.BavClientAudioAvailable;
import com.oblatix.videotalk.jna.BavClientMoveOut;
import com.oblatix.videotalk.jna.BavClientNetQuality;
import com.oblatix.videotalk.jna.BavClientOpenMic;
import com.oblatix.videotalk.jna.BavClientScreenShare;
import com.oblatix.videotalk.jna.BavClientShareAvailable;
import com.oblatix.videotalk.jna.BavClientStatistics;
import com.oblatix.videotalk.jna.BavClientVideoAvailable;
import com.oblatix.videotalk.jna.StructureConfluenceParam;
import com.oblatix.videotalk.videomeeting.ConstVideoMeeting;
import com.oblatix.videotalk.videomeeting.VideoMeetingParam;
import com.sun.jna.Pointer;

import java.io.File;
import java.util.Locale;

public class EZVideoMeetingImpl implements JNAApi.MsgCallback {
    private static final String TAG = "EZVideoMeetingImpl";

    static {
        EZVideoTalk.getSdkVersionInfo();
    }

    /**
     * Native handle returned by ez_meeting_create and passed to every native call and to every
     * recorder; enterMeeting returns -1 while it is 0.
     */
    private long mNative;
    private Context mContext;
    /**
     * Bound to the TaskManager looper; after release quits that looper, posts to it no longer run,
     * so later native events stop reaching the app.
     */
    private Handler mHandler;
    private TaskManager mTaskManager;

    private MyRenderer myRenderer;
    private EZCameraRecorder mVideoRecorder;
    private EZCameraRecorder mSmallVideoRecorder;
    private EZScreenRecorder mEzScreenRecorder;
    private EZMicPhoneRecorder mAudioRecorder;
    private EZVideoMeetingCallBack mCallBack;
    private AudioConfiguration mAudioConfiguration;
    private VideoConfiguration videoConfiguration;
    private VideoConfiguration shareScreenConfig;
    private VideoConfiguration smallVideoConfiguration;
    private EZLogCallback mEZLogCallback;
    /**
     * Which camera streams are being published. BAV_STREAM_INVALID means none, and isVideoStarted
     * reads it; each change is sent to native with ez_meeting_sync_stream_state.
     */
    private ConstVideoMeeting.StreamState mStreamState = ConstVideoMeeting.StreamState.BAV_STREAM_INVALID;
    /**
     * Request code given to the screen-capture permission request, kept so onActivityResult
     * accepts only that result.
     */
    private int requestMediaProjection;

    /**
     * A non-null listener means an audio request is waiting for event 18; stopAudio clears it so
     * later results are ignored.
     */
    private EZVideoMeeting.OnAudioStartListener onAudioStartListener;
    private EZVideoMeeting.OnScreenStartListener onScreenStartListener;
    /**
     * Orders event 17 and 18 handling against start/stop of audio and screen sharing and against
     * onActivityResult, which all touch the listeners and recorders.
     */
    private final Object applyLock = new Object();

    /**
     * Dispatches on the (eventType, eventCode) pair. Each branch that uses msgPointer calls read()
     * before posting, so the posted Runnable only holds Java fields copied from native memory.
     * Pairs with no branch go through filteredBySDK and, if not filtered, to sendEventCodeToApp.
     * The return value is always 0.
     */
    @Override
    public int onMsg(final int eventType, final int eventCode, Pointer msgPointer, final int msgParam, final long reserved, final int clientId) {
        // Event (0,1) is only logged; nothing is forwarded.
        if (0 == eventType && 1 == eventCode){
            LogUtil.i(TAG, "开始推流");
        } else if (0 == eventType && 2 == eventCode) {
            // m_enInfoType 0 passes m_iMaxBitRate to the camera recorder's bitrate; 1 asks both
            // the camera and the screen recorder for a sync frame. Other values do nothing.
            final JNAApi.SBavCmd cmd = new JNAApi.SBavCmd(msgPointer);
            cmd.read();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (cmd.m_enInfoType == 0) {
                        if (mVideoRecorder != null) {
                            mVideoRecorder.setVideoBps(cmd.m_struEncode.m_iMaxBitRate);
                        }
                        LogUtil.i(TAG, "调整编码器参数 m_iMaxBitRate = " + cmd.m_struEncode.m_iMaxBitRate);
                    } else if (cmd.m_enInfoType == 1) {
                        LogUtil.i(TAG, "强制I帧");
                        if (mVideoRecorder != null) {
                            mVideoRecorder.requestSyncFrame();
                        }
                        if (mEzScreenRecorder != null) {
                            mEzScreenRecorder.requestSyncFrame();
                        }
                    }
                }
            });
        } else if (0 == eventType && 4 == eventCode) {
            final JNAApi.BavJoinInfo joinInfo = new JNAApi.BavJoinInfo(msgPointer);
            joinInfo.read();
            LogUtil.i(TAG, "onMsg----有客户端加入房间" + joinInfo.toString());
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallBack != null) {
                        mCallBack.onJoinRoom(joinInfo);
                    }
                }
            });
        } else if (0 == eventType && 5 == eventCode) {
            LogUtil.i(TAG, "onMsg----有客户端退出房间");

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallBack != null) {
                        // The room id is read from native status when the Runnable runs, not taken
                        // from the message; clientId comes from the onMsg argument.
                        int iRoomId = JNAApi.sJNAApi.ez_talk_getStatusParam(mNative).iRoomId;
                        mCallBack.onQuitRoom(iRoomId, clientId);
                    }
                }
            });
        } else if (0 == eventType && 9 == eventCode) {
            final JNAApi.BavJoinInfo updateInfo = new JNAApi.BavJoinInfo(msgPointer);
            updateInfo.read();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallBack != null) {
                        mCallBack.onClientUpdated(updateInfo);
                    }
                }
            });
        } else if (0 == eventType && 10 == eventCode) {
            final JNAApi.BavClientVolume clientVolume = new JNAApi.BavClientVolume(msgPointer);
            clientVolume.read();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallBack != null) {
                        mCallBack.onClientVolume(clientVolume.m_uClientId, clientVolume.m_sVolume);
                    }
                }
            });
        } else if (0 == eventType && 1003 == eventCode) {
            LogUtil.i(TAG, "onMsg----首帧显示");
            final JNAApi.VIDEO_TALK_VIDEO_SIZE videoInfo = new JNAApi.VIDEO_TALK_VIDEO_SIZE(msgPointer);
            videoInfo.read();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    int width = videoInfo.width;
                    int height = videoInfo.height;
                    if (mCallBack != null) {
                        mCallBack.onFirstFrameDisplayed(width, height, clientId);
                    }
                    LogUtil.i(TAG, "首帧显示:width = " + width + ",height = " + height);
                }
            });
        } else if (0 == eventType && 1004 == eventCode) {
            // Unlike the other branches, onBadNet runs on the thread that called onMsg rather than
            // through mHandler, and msgParam is logged as a duration in milliseconds.
            if (mCallBack != null) {
                mCallBack.onBadNet(msgParam, clientId);
                LogUtil.w(TAG, "onMsg----onBadNet " + msgParam + "ms");
            }
        } else if (0 == eventType && 11 == eventCode) {
            final BavClientAudioAvailable audioAvailable = new BavClientAudioAvailable(msgPointer);
            audioAvailable.read();
            LogUtil.i(TAG, "onMsg----" + String.format(Locale.CHINA, "音频状态变更[用户%d][%d]", audioAvailable.m_uClientId, audioAvailable.m_sAvailable));
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallBack != null) {
                        mCallBack.onClientAudioAvailable(audioAvailable);
                    }
                }
            });
        } else if (0 == eventType && 12 == eventCode) {
            final BavClientVideoAvailable videoAvailable = new BavClientVideoAvailable(msgPointer);
            videoAvailable.read();
            LogUtil.i(TAG, "onMsg----" + String.format(Locale.CHINA, "视频状态变更[用户%d][%d]", videoAvailable.m_uClientId, videoAvailable.m_sAvailable));
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallBack != null) {
                        mCallBack.onClientVideoAvailable(videoAvailable);
                    }
                }
            });
        } else if (0 == eventType && 13 == eventCode) {
            final BavClientShareAvailable shareAvailable = new BavClientShareAvailable(msgPointer);
            shareAvailable.read();
            LogUtil.i(TAG, "onMsg----" + String.format(Locale.CHINA, "分享状态变更[用户%d][%d]", shareAvailable.m_uClientId, shareAvailable.m_sAvailable));
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallBack != null) {
                        mCallBack.onShareStateChange(shareAvailable);
                    }
                }
            });

        } else if (0 == eventType && 19 == eventCode) {
            final BavClientNetQuality netQuality = new BavClientNetQuality(msgPointer);
            netQuality.read();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallBack != null) {
                        // m_sType is converted to a NetQuality value with NetQuality.make before
                        // the callback.
                        mCallBack.onClientNetQuality(netQuality.m_uClientId, ConstVideoMeeting.NetQuality.make(netQuality.m_sType));
                    }
                }
            });
        } else if (0 == eventType && 18 == eventCode) {
            final BavClientOpenMic openMic = new BavClientOpenMic(msgPointer);
            openMic.read();
            // The listener is checked before posting and again inside the lock, because stopAudio
            // can clear it between the two.
            if (onAudioStartListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (applyLock) {
                            if (onAudioStartListener != null) {
                                LogUtil.i(TAG, "onMsg----openMic.m_sResult " + openMic.m_sResult);
                                // Only result 1 starts the microphone and hands its session id to
                                // ez_talk_setSoundMode; the listener receives the result whatever
                                // its value.
                                if(openMic.m_sResult == 1) {
                                    startAudioInner();
                                    JNAApi.sJNAApi.ez_talk_setSoundMode(mNative, 0, mAudioRecorder.getSessionId());
                                }
                                onAudioStartListener.onAudioStartResult(openMic.m_sResult);
                            }
                        }
                    }
                });
            }

        } else if (0 == eventType && 17 == eventCode) {
            final BavClientScreenShare screenShare = new BavClientScreenShare(msgPointer);
            screenShare.read();
            if (onScreenStartListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (applyLock) {
                            // Result 1 lets the screen recorder push and starts it; this happens
                            // whether or not the listener is still set when the Runnable runs.
                            if (screenShare.m_sResult == 1) {
                                mEzScreenRecorder.setCanPushData(true);
                                mEzScreenRecorder.start();
                            }

                            if (onScreenStartListener != null) {
                                onScreenStartListener.onScreenShareResult(screenShare.m_sResult);
                            }
                        }
                    }
                });
            }
        } else if (1 == eventType && 50011 == eventCode) {
            LogUtil.i(TAG, "onMsg----房间号无效");
            // Posting here, and again inside sendEventCodeToApp, means onError reaches the app two
            // queue turns after the event.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    sendEventCodeToApp(eventType, eventCode);
                }
            });
        } else if (0 == eventType && 21 == eventCode) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallBack != null) {
                        mCallBack.onJoinSucceed();
                    }
                }
            });
        } else if (0 == eventType && 22 == eventCode) {
            final BavClientMoveOut bavClientMoveOut = new BavClientMoveOut(msgPointer);
            bavClientMoveOut.read();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallBack != null) {
                        // m_sReason is mapped to a MoveRoomReason before onMoveOut is called.
                        mCallBack.onMoveOut(ConstVideoMeeting.MoveRoomReason.make(bavClientMoveOut.m_sReason));
                    }
                }
            });
        } else if (0 == eventType && 20 == eventCode) {
            final BavClientStatistics statistics = new BavClientStatistics(msgPointer);
            statistics.read();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallBack != null) {
                        mCallBack.onNetStatistics(statistics);
                    }
                }
            });
        } else if (!filteredBySDK(eventType, eventCode)){
            LogUtil.i(TAG,"onMsg----msg type is: " + eventType +", msg code is " + eventCode);
            sendEventCodeToApp(eventType,eventCode);
        }
        return 0;
    }

    /**
     * Reads the native log as a C string from offset 0 and drops null strings. The native level
     * argument is not used; onRcvLog always receives 1.
     */
    private JNAApi.LogCallback mLogCallback = new JNAApi.LogCallback() {
        @Override
        public void onLog(Pointer logData, int level, long reserved) {
            String log = logData.getString(0L);
            if (log == null) {
                return;
            }
            if (mEZLogCallback != null) {
                mEZLogCallback.onRcvLog(1, log);
            }
        }
    };



    /**
     * mHandler is assigned before ez_meeting_create, so native callbacks arriving from then on
     * find a handler to post to. The renderer uses the application context.
     */
    public EZVideoMeetingImpl(Context context) {
        mContext = context;
        mTaskManager = new TaskManager();
        mHandler = new Handler(mTaskManager.getLooper());
        mNative = JNAApi.sJNAApi.ez_meeting_create(this, mLogCallback);
        myRenderer = new MyRenderer(context.getApplicationContext());

    }

    /**
     * Creates the camera recorder once, applying videoConfiguration only at creation, so a later
     * setVideoConfig does not reach an existing recorder. It starts capture but does not enable
     * pushing; startVideo does that.
     */
    public void startVideoDefault() {
        if (mVideoRecorder == null) {
            mVideoRecorder = new EZCameraRecorder(myRenderer);
            mVideoRecorder.setHandler(mNative, mHandler, 1);
            if (videoConfiguration != null) {
                mVideoRecorder.setVideoConfiguration(videoConfiguration);
            }
            mVideoRecorder.start();
        }
    }

    /**
     * No effect until startShareScreen has created the screen recorder.
     */
    public void setPortrait(boolean portrait) {
        if (mEzScreenRecorder != null) {
            mEzScreenRecorder.setPortrait(portrait);
        }
    }

    /**
     * 设置远端视频显示窗口
     *
     * @param window     显示界面句柄
     * @param clientId   目标客户端ID
     * @param streamType 显示码流
     * @return 显示界面索引号
     */
    public int setRemoteWindow(Surface window, int clientId, ConstVideoMeeting.StreamState streamType) {
        // A null stream type returns -1 without any native call; otherwise the native display
        // index is returned.
        if (streamType == null) {
            return -1;
        }
        return NativeAPI.setDisplay(mNative, window, clientId, streamType.getValue());
    }

    /**
     * 设置本地预览界面
     */
    public void setLocalView(Surface surface, int w, int h) {
        // A non-null surface makes sure camera capture is running before the renderer gets it. A
        // null surface only detaches the preview and leaves the camera recorder running.
        if (surface != null) {
            startVideoDefault();
        }
        myRenderer.setPreviewSurface(surface, w, h);
    }

    /**
     * 入会
     */
    public synchronized int enterMeeting(VideoMeetingParam videoMeetingParam) {
        LogUtil.d(TAG, "enterConfluence");
        if (mNative == 0) {
            return -1;
        }
        // m_iCltType is always 3 here; room id and client id come straight from the parameter.
        StructureConfluenceParam.ByReference confluenceParam = new StructureConfluenceParam.ByReference();
        confluenceParam.m_iCltType = 3;
        confluenceParam.m_iRoomId = videoMeetingParam.roomId;
        confluenceParam.m_uClientId = videoMeetingParam.clientId;

        // Bytes use the platform default charset and are copied to the start of each fixed array.
        // A string longer than the array makes System.arraycopy throw, and a null string throws
        // NullPointerException.
        System.arraycopy(videoMeetingParam.password.getBytes(), 0, confluenceParam.m_szPassword, 0, videoMeetingParam.password.getBytes().length);
        System.arraycopy(videoMeetingParam.customerId.getBytes(), 0, confluenceParam.m_szCustomId, 0, videoMeetingParam.customerId.getBytes().length);
        System.arraycopy(videoMeetingParam.stsServer.getBytes(), 0, confluenceParam.m_szStsAddr, 0, videoMeetingParam.stsServer.getBytes().length);
        System.arraycopy(videoMeetingParam.vcServer.getBytes(), 0, confluenceParam.m_szVcAddr, 0, videoMeetingParam.vcServer.getBytes().length);
        // Ports are narrowed to short: 8080 stays 8080, while 40000 becomes 40000 - 65536 =
        // -25536, which keeps the same 16-bit pattern.
        confluenceParam.m_iStsPort = (short) videoMeetingParam.stsPort;
        confluenceParam.m_iVcPort = (short) videoMeetingParam.vcPort;
        System.arraycopy(videoMeetingParam.extensions.getBytes(), 0, confluenceParam.m_szExtensionParas, 0, videoMeetingParam.extensions.getBytes().length);
        System.arraycopy(videoMeetingParam.debugFilePath.getBytes(), 0, confluenceParam.m_szFilePath, 0, videoMeetingParam.debugFilePath.getBytes().length);
        // Uses 0 when setAudioConfiguration has not been called, so the audio configuration must
        // be set before entering to take effect here.
        confluenceParam.m_audioType = mAudioConfiguration != null ? mAudioConfiguration.audioType : 0;
        // Copies the Java fields into the structure's native memory before it is handed to
        // ez_meeting_enter.
        confluenceParam.write();
        LogUtil.d(TAG, "enterConfluence" + confluenceParam.toJson());
        int result = JNAApi.sJNAApi.ez_meeting_enter(mNative, confluenceParam);
        return result;
    }

    /**
     * 退出
     */
    public synchronized void exitMeeting() {
        // Only asks native to leave; recorders keep running until stopVideo, stopAudio or release.
        JNAApi.sJNAApi.ez_meeting_exit(mNative, 0);
    }

    public synchronized void dissolveMeeting() {
        JNAApi.sJNAApi.ez_meeting_dissolve(mNative);
    }

    /**
     * 获取统计信息
     */
    public synchronized String getStatistics() {
        return JNAApi.sJNAApi.ez_get_statistics(mNative);
    }

    /**
     * First step of screen sharing. It stores the listener and request code, creates the screen
     * recorder once, and asks the user for capture permission; onActivityResult continues the flow
     * and event 17 finally starts the recorder.
     */
    public void startShareScreen(Activity activity, int requestMediaProjection, String shareName, EZVideoMeeting.OnScreenStartListener onScreenStartListener) {
        this.onScreenStartListener = onScreenStartListener;
        if (mEzScreenRecorder == null) {
            mEzScreenRecorder = new EZScreenRecorder(mNative, mHandler);
        }
        this.requestMediaProjection = requestMediaProjection;
        mEzScreenRecorder.requestPermission(activity, requestMediaProjection, shareName);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        synchronized (applyLock) {
            if (mEzScreenRecorder == null) {
                return;
            }
            // Both the OK result and the stored request code are required. Any other result that
            // arrives while a recorder exists, including one for a different request code, drops
            // the screen recorder.
            if (resultCode == Activity.RESULT_OK && requestCode == this.requestMediaProjection) {
                mEzScreenRecorder.createMediaProjection(data);
                // The share configuration is applied after the media projection is created, and
                // only if one was set.
                if (shareScreenConfig != null) {
                    mEzScreenRecorder.setVideoConfiguration(shareScreenConfig);
                }
                // Flag 1 asks native to begin sharing under the recorder's share name; the
                // recorder itself starts only when event 17 reports result 1.
                JNAApi.sJNAApi.ez_talk_shareScreen(mNative, mEzScreenRecorder.getShareName(), 1); // 开始共享屏幕
            } else {
                mEzScreenRecorder = null;
                return;
            }
        }
    }

    /**
     * Clearing the listener first means event 17 messages arriving afterwards are not posted. The
     * recorder is stopped but kept, and native is told with flag 0.
     */
    public void stopShareScreen() {
        synchronized (applyLock) {
            this.onScreenStartListener = null;
            if (mEzScreenRecorder != null) {
                mEzScreenRecorder.stop();
                JNAApi.sJNAApi.ez_talk_shareScreen(mNative, mEzScreenRecorder.getShareName(), 0); // 停止共享屏幕
            }
        }
    }

    /**
     * Only tells native the mic is unmuted; the microphone starts later, when event 18 reports
     * result 1 and calls startAudioInner.
     */
    public void startAudio(EZVideoMeeting.OnAudioStartListener onAudioStartListener) {
        synchronized (applyLock) {
            this.onAudioStartListener = onAudioStartListener;
            JNAApi.sJNAApi.ez_talk_syncMuteStat(mNative, false);
        }
    }

    /**
     * The microphone recorder is stopped but kept, so the next granted request reuses it with its
     * original controller and configuration.
     */
    public void stopAudio() {
        synchronized (applyLock) {
            this.onAudioStartListener = null;
            JNAApi.sJNAApi.ez_talk_syncMuteStat(mNative, true);
            if (mAudioRecorder != null) {
                mAudioRecorder.stop();
            }
        }
    }

    /**
     * Called under applyLock from the event 18 Runnable. audioType 1 selects SoftAudioController
     * and anything else NormalAudioController, chosen once when the recorder is created. It
     * returns the recorder's start result.
     */
    private int startAudioInner() {
        if (mAudioRecorder == null) {
            if (mAudioConfiguration != null && mAudioConfiguration.audioType == 1) {
                mAudioRecorder = new EZMicPhoneRecorder(mContext, new SoftAudioController(mContext));
            } else {
                mAudioRecorder = new EZMicPhoneRecorder(mContext, new NormalAudioController());
            }
            mAudioRecorder.setHandler(mNative, mHandler, 2);
            if (mAudioConfiguration != null) {
                mAudioRecorder.setAudioConfig(mAudioConfiguration);
            }
        }
        mAudioRecorder.setCanPushData(true);
        return mAudioRecorder.start();
    }

    //-------------------control-------------------

    public void muteLocal(boolean enable) {
        // Has effect only once the microphone recorder exists, which happens only after audio has
        // been granted through event 18.
        if (mAudioRecorder != null) {
            mAudioRecorder.mute(enable);
        }
    }

    /**
     * With no recorder it creates and starts one; with an existing one it asks for a sync frame
     * before pushing resumes. Either way the state becomes big stream and the native sync result
     * is returned.
     */
    public synchronized int startVideo() {
        if (mVideoRecorder == null) {
            startVideoDefault();
        } else {
            mVideoRecorder.requestSyncFrame();
        }
        mVideoRecorder.setCanPushData(true);
        //更新流状态为大流
        mStreamState = ConstVideoMeeting.StreamState.BAV_SUB_STREAM_BIG_VIDEO;
        return JNAApi.sJNAApi.ez_meeting_sync_stream_state(mNative, mStreamState.getValue());
    }

    /**
     * Stops the small-stream recorder and disables camera pushing, but the camera keeps capturing
     * for preview. The state is set to INVALID only when a camera recorder exists; the return
     * value is always 0.
     */
    public synchronized int stopVideo() {
        if (mSmallVideoRecorder != null) {
            mSmallVideoRecorder.stop();
        }
        if (mVideoRecorder != null) {
            mVideoRecorder.setCanPushData(false);
            //更新流状态为无视频
            mStreamState = ConstVideoMeeting.StreamState.BAV_STREAM_INVALID;
            JNAApi.sJNAApi.ez_meeting_sync_stream_state(mNative, mStreamState.getValue());
        }
        return 0;
    }

    /**
     * Creates the small-stream recorder once, with the extra true flag and stream value 11, and
     * applies smallVideoConfiguration only at creation. The state becomes both streams even if the
     * big stream is not pushing.
     */
    public synchronized int startSmallVideo() {
        if (mSmallVideoRecorder == null) {
            mSmallVideoRecorder = new EZCameraRecorder(myRenderer, true);
            mSmallVideoRecorder.setHandler(mNative, mHandler, 11);
            if (smallVideoConfiguration != null) {
                mSmallVideoRecorder.setVideoConfiguration(smallVideoConfiguration);
            }
        }
        mSmallVideoRecorder.setCanPushData(true);
        mSmallVideoRecorder.start();
        //更新流状态为大小流混合
        mStreamState = ConstVideoMeeting.StreamState.BAV_SUB_STREAM_BOTH_VIDEO;
        return JNAApi.sJNAApi.ez_meeting_sync_stream_state(mNative, mStreamState.getValue());
    }

    /**
     * Not synchronized, unlike the other stream methods. BOTH drops to BIG; any other state is
     * kept and re-sent, e.g. after stopVideo it stays INVALID. Without a small recorder nothing is
     * sent.
     */
    public int stopSmallVideo() {
        if (mSmallVideoRecorder != null) {
            mSmallVideoRecorder.stop();
            //根据当前已有的流更新流状态
            if (mStreamState == ConstVideoMeeting.StreamState.BAV_SUB_STREAM_BOTH_VIDEO) {
                mStreamState = ConstVideoMeeting.StreamState.BAV_SUB_STREAM_BIG_VIDEO;
            }
            JNAApi.sJNAApi.ez_meeting_sync_stream_state(mNative, mStreamState.getValue());
        }
        return 0;
    }


    /**
     * The camera and microphone recorders are stopped and cleared, and the TaskManager looper quits
     * once its queued work has run. The screen recorder is left as it is.
     */
    public synchronized void release() {
        if (mVideoRecorder != null) {
            mVideoRecorder.stop();
            mVideoRecorder = null;
        }
        if (mAudioRecorder != null) {
            mAudioRecorder.stop();
            mAudioRecorder = null;
        }
        mHandler.getLooper().quitSafely();
    }

    /**
     * Missing parent directories are created. false means they could not be made, there is no
     * camera recorder, or the recorder refused to start.
     */
    public synchronized boolean startLocalVideoRecord(String filePath) {
        // A path with no parent directory, such as a bare file name, gives a null parentFile here.
        File parentFile = new File(filePath).getParentFile();
        if (!parentFile.exists() && !parentFile.mkdirs()) {
            return false;
        }
        if (mVideoRecorder == null) {
            return false;
        }
        return mVideoRecorder.startLocalVideoRecord(filePath);
    }

    /**
     * Always returns true, even when there is no camera recorder.
     */
    public synchronized boolean stopLocalVideoRecord() {
        if (mVideoRecorder != null) {
            mVideoRecorder.stopLocalVideoRecord();
        }
        return true;
    }

    /**
     * The same directory check as local recording; streamType is passed to native unchanged and
     * native decides the result.
     */
    public synchronized boolean startRemoteVideoRecord(String filePath, int streamType) {
        File parentFile = new File(filePath).getParentFile();
        if (!parentFile.exists() && !parentFile.mkdirs()) {
            return false;
        }
        return JNAApi.sJNAApi.ez_talk_startRecordingRemote(mNative, filePath, streamType);
    }

    public synchronized boolean stopRemoteVideoRecord(int clientId) {
        return JNAApi.sJNAApi.ez_talk_stopRecordingRemote(mNative, clientId);
    }

    /**
     * Stored only; it is applied when startVideoDefault next creates the camera recorder.
     */
    public void setVideoConfig(VideoConfiguration configuration) {
        videoConfiguration = configuration;
    }

    /**
     * Stored only; it is applied when startSmallVideo next creates the small-stream recorder.
     */
    public void setSmallVideoConfig(VideoConfiguration configuration) {
        smallVideoConfiguration = configuration;
    }

    /**
     * Applied in onActivityResult after permission is granted, so it must be set before the user
     * answers the permission request.
     */
    public void setShareScreenConfig(VideoConfiguration configuration) {
        shareScreenConfig = configuration;
    }

    /**
     * Read by enterMeeting for m_audioType and by startAudioInner when the microphone recorder is
     * created.
     */
    public void setAudioConfiguration(AudioConfiguration audioConfiguration) {
        mAudioConfiguration = audioConfiguration;
    }

    /**
     * True for both BIG and BOTH states, so it also reports true while only the small stream was
     * last started.
     */
    public boolean isVideoStarted() {
        return mStreamState != ConstVideoMeeting.StreamState.BAV_STREAM_INVALID;
    }

    public void setMsgCallBack(EZVideoMeetingCallBack callBack) {
        mCallBack = callBack;
    }

    public void setLogCallback(EZLogCallback logCallback) {
        mEZLogCallback = logCallback;
    }

    /**
     * Goes to the CameraHolder singleton, so it affects every recorder that uses that holder, not
     * just this instance.
     */
    public void setPreviewConfig(CameraConfiguration config) {
        CameraHolder.instance().setConfiguration(config);
    }


    /**
     * Runs only for pairs no branch in onMsg handled. Type 0 drops codes 7 and 8; every other type
     * drops 50001, 60032, 50032 and 1001. Example: type 1 code 1001 is logged and dropped, while
     * type 0 code 1001 is forwarded.
     */
    private boolean filteredBySDK(int eventType, int eventCode) {
        /**
         * 通知类消息中要过滤的
         */
        boolean result = false;
        if (eventType == 0) {
            if (eventCode == 8 || eventCode == 7) {
                result = true;
            }
        } else {
            /**
             *  其余类型消息中要过滤的
             */
            if (eventCode == 50001 || eventCode == 60032 || eventCode == 50032) {
                result = true;
            } else if (eventCode == 1001){
                LogUtil.i(TAG,"流头达到");
                result = true;
            }
        }
        return result;
    }

    /**
     * Returns early when no callback is set at posting time and checks again when the Runnable
     * runs. Type 0 becomes onNotify and type 1 onError; any other type, e.g. 2, is dropped.
     */
    private void sendEventCodeToApp(final int eventType, final int eventCode) {
        if (mCallBack == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallBack != null) {
                    if (eventType == 0) {
                        mCallBack.onNotify(eventCode);
                    } else if (eventType == 1) {
                        mCallBack.onError(eventCode);
                    }
                }
            }
        });
    }
}
