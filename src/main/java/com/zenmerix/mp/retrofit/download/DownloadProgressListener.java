package com.zenmerix.mp.retrofit.download;

/**
 * 文件下载的进度接口
 */

public interface DownloadProgressListener {


    /**
     * @param bytesRead 已经下载或上传字节数
     * @param contentLength 总字节数
     * @param done 是否完成
     * @param tag 当前的Tag
     */
    void update(long bytesRead, long contentLength, boolean done, String tag);

}
