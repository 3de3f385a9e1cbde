package com.zenmerix.mp.retrofit;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * Observer of a file download (DownloadManager). saveFile writes the body to disk on a worker
 * thread; the result arrives on the main thread: onDownLoadSuccess with the file, onDownError
 * when reading or writing failed (IOException), onDownLoadFail for any other failure.
 */
public abstract class FileDownLoadObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onDownLoadSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof IOException) {
            onDownError();
        } else {
            onDownLoadFail(e);
        }
    }

    @Override
    public void onComplete() {
    }

    public abstract void onDownLoadSuccess(T t);

    public abstract void onDownLoadFail(Throwable throwable);

    public abstract void onDownError();

    /**
     * @param progress percent written so far
     * @param downSize bytes written so far
     */
    public abstract void onProgress(int progress, long downSize);

    /**
     * Writes the body to destFileDir/destFileName, replacing a file already there. Progress is
     * posted to the main thread as it goes.
     */
    public File saveFile(ResponseBody responseBody, String destFileDir, String destFileName) throws IOException {
        File dir = new File(destFileDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + destFileDir);
        }
        File file = new File(dir, destFileName);
        final long total = responseBody.contentLength();
        byte[] buf = new byte[8192];
        long sum = 0;
        try (InputStream is = responseBody.byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                final long downSize = sum;
                final int progress = total > 0 ? (int) (downSize * 100 / total) : 0;
                AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                    @Override
                    public void run() {
                        onProgress(progress, downSize);
                    }
                });
            }
            fos.flush();
        } finally {
            responseBody.close();
        }
        return file;
    }
}
