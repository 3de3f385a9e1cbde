/*
 * Shows the back camera's preview on a SurfaceView. The view registers itself as its holder's
 * callback and starts the preview through the shared CameraUtil singleton when the surface is
 * created. It restarts the preview on each size or format change and releases the camera when the
 * surface is destroyed. The display rotation is read once, at construction, and passed to every
 * preview start. A failure to connect to the camera service becomes a camera permission request on
 * the hosting context.
 */
package com.zenmerix.mvp.widgets;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.hardware.Camera.CameraInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zenmerix.mvp.interfaces.PermissionExceptionCallback;
import com.zenmerix.mvp.util.CameraUtil;

/**
 * *          SurfaceView 和 SurfaceHolder.Callback 两个类
 * *          SurfaceView 顾名思义就是 surface 的 view，即从 View 基类中派生出来的显示图像的画布。
 * *          Surface 对应于图像流中的每一帧，SurfaceView 控制这个 Surface 的格式和尺寸。Surface 由双缓冲机制来管理。
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    public int rotation;
    public Context context;
    public SurfaceHolder holder;
    public PermissionExceptionCallback exceptionCallback;

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The context must implement PermissionExceptionCallback, and initSurface needs it to be
        // an Activity; either cast throws ClassCastException otherwise.
        setExceptionCallback((PermissionExceptionCallback) context);
        initSurface();
    }

    private void setExceptionCallback(PermissionExceptionCallback exceptionCallback) {
        this.exceptionCallback = exceptionCallback;
    }


    public final void initSurface() {
//         实例化 surfaceHolder 对象，并注册回调，Surface 即显示画面的东西
        holder = getHolder();
        holder.addCallback(this);
//            找到当前屏幕的方向
        rotation = ((Activity) context).getWindowManager().getDefaultDisplay().getRotation();
    }

    public void startPreview() {
        try {
            //启动预览
            CameraUtil.getInstance().startPreviewBack(holder, CameraInfo.CAMERA_FACING_BACK, rotation);
        } catch (RuntimeException e) {
            // Only a RuntimeException whose message is exactly "Fail to connect to camera service"
            // leads to the permission request; any other message, or a null or empty one, ends
            // here with nothing further done.
            if (!TextUtils.isEmpty(e.getMessage())) {
                switch (e.getMessage()) {
                    case "Fail to connect to camera service":
                        exceptionCallback.requestPermisson(Manifest.permission.CAMERA);
                        break;
                }
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        //开启相机
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        CameraUtil.getInstance().stopPreview();
        //初始化相机
       startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        //释放相机
        CameraUtil.getInstance().releaseCameraBack();
    }
}
