/*
 * Loads local image files into ImageViews off the main thread, scaled to the view's size and kept
 * in an in-memory LRU cache. loadImage tags the view with the path and sends a cache hit straight
 * to uiHandler. On a miss it queues a decode task via addTask, which posts one message to the pull
 * thread's looper; that thread's handler takes one task with pollTask (FIFO or LIFO) and hands it
 * to the fixed pool. threadSemaphore caps the number of dispatched, unfinished tasks at
 * threadCount, and uiHandler drops any result whose view has since been tagged with another path.
 */
package com.zenmerix.mp.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.collection.LruCache;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

public class LocalImageLoader {


    /**
     * Order in which queued tasks are taken; init overwrites it, turning a null argument into
     * LIFO.
     */
    public Type taskType = Type.LIFO;

    public enum Type {
        FIFO, LIFO
    }

    /**
     * Keyed by file path; the capacity and each entry's size are both in bytes (see init).
     */
    public LruCache<String, Bitmap> memoryCache;
    /**
     * 定义存放向线程池中添加任务前的队列
     */
    public LinkedList<Runnable> taskQueue;

    /**
     * 执行加载任务的线程池
     */
    public ExecutorService threadPool;

    /**
     * Background thread that owns a Looper; workerHandler runs on it, so dispatch is serialized
     * there and can block on threadSemaphore without stalling callers of loadImage.
     */
    public Thread pull;
    public Handler workerHandler;

    /**
     * 信号量（线程同步的一种工具），用来限制当前线程的个数
     */
    public volatile Semaphore threadSemaphore;

    /**
     * 注意：pull 线程还未创建 workerHandler 时，
     * 在 addTask 方法中 workerHandler 可能为 null，
     * 因此用这个信号量等待 workerHandler 初始化完成
     */
    public volatile Semaphore handlerReady = new Semaphore(0);


    public static LocalImageLoader instance;

    /**
     * Lazily creates the shared instance with one worker thread and LIFO order, using
     * double-checked locking.
     */
    public static LocalImageLoader getInstance() {
        if (instance == null) {
            synchronized (LocalImageLoader.class) {
                if (instance == null) {
                    instance = new LocalImageLoader(1, Type.LIFO);
                }
            }
        }
        return instance;
    }

    /**
     * The arguments take effect only if this call creates the instance; once either overload has
     * created one, it is returned unchanged.
     */
    public static LocalImageLoader getInstance(int threadCount, Type type) {
        if (instance == null) {
            synchronized (LocalImageLoader.class) {
                if (instance == null) {
                    instance = new LocalImageLoader(threadCount, type);
                }
            }
        }
        return instance;
    }

    public LocalImageLoader(int threadCount, Type type) {
        init(threadCount, type);
    }

    public final void init(int threadCount, Type type) {
        pull = new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                // Created inside run so it binds to this thread's Looper. Messages carry no data;
                // each one only means that one task is waiting in taskQueue.
                workerHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 线程池取出一个任务进行执行
                        threadPool.execute(pollTask());
                        // Dispatch first, then take a permit. With threadCount permits, the
                        // message after threadCount unfinished tasks blocks this looper until a
                        // task releases, so later tasks stay in taskQueue, where LIFO order can
                        // still reorder them.
                        try {
                            // 信号量减1，当信号量减为0的时候，线程就会阻塞。
                            threadSemaphore.acquire();
                        } catch (InterruptedException e) {
                        }
                    }
                };
                // 释放一个信号量
                handlerReady.release();
                // Messages sent between the release above and this call wait on the already
                // prepared Looper and are handled once the loop starts.
                Looper.loop();
            }
        };
        pull.start();
        // 获取应用程序最大可用内存
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // One eighth of the heap ceiling, in bytes; for example, a 256 MB limit gives a 32 MB
        // cache.
        int cacheSize = maxMemory / 8;
        memoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            public int sizeOf(String key, Bitmap value) {
                // Counts each bitmap by its pixel storage in bytes, to match the byte-based
                // capacity; a 100x100 ARGB_8888 bitmap has 400 row bytes and counts as 40,000.
                return value.getRowBytes() * value.getHeight();
            }
        };
        // 创建线程池
        threadPool = Executors.newFixedThreadPool(threadCount);
        // Permits equal the pool size, so at most threadCount tasks are dispatched and not yet
        // finished.
        threadSemaphore = new Semaphore(threadCount);
        taskQueue = new LinkedList<Runnable>();
        if (type == null) {
            this.taskType = Type.LIFO;
        } else {
            this.taskType = type;
        }
    }

    /**
     * 从任务队列中取得一个任务
     */
    public final synchronized Runnable pollTask() {
        // Called from workerHandler once per message and synchronized with addTask. Each message
        // follows exactly one add, so the queue holds at least one task here.
        Runnable runnable = null;
        if (taskType == Type.FIFO) {
            runnable = taskQueue.removeFirst();
        } else if (taskType == Type.LIFO) {
            // LIFO takes the most recently added task, so the newest request is decoded first when
            // many are waiting.
            runnable = taskQueue.removeLast();
        }
        return runnable;
    }

    public void loadImage(final String url, final ImageView imageView) {
        // The tag holds the last path requested for this view; uiHandler compares against it when
        // a result arrives.
        imageView.setTag(url);//给 imageview 添加 tag 签名，或者唯一标识，防止图片乱序

        // Created on the first caller's thread by the no-argument Handler constructor, which needs
        // that thread to have a Looper; all later results are delivered on that thread.
        if (uiHandler == null)
            uiHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    //能来这里，说明图片已经准备加载好了
                    ImageHolder holder = (ImageHolder) msg.obj;
                    ImageView target = holder.imageView;//目标 imageview
                    Bitmap bitmap = holder.bitmap;//目标图片
                    String path = holder.url;//目标图片 tag 标记路径
                    // A recycled view may have been tagged with another path since this load
                    // began; only a view whose tag still matches gets the bitmap.
                    if (target.getTag().toString().equals(path)) {
                        //需要防止错位，即准备的数据 和 需要接收数据的 imageview 不统一
                        target.setImageBitmap(bitmap);
                    }
                }
            };

        //1、在缓存中取数据，如果取到了，直接使用
        Bitmap bitmap = getBitmapFromCache(url);
        // Even a cache hit goes through uiHandler instead of setting the bitmap directly, so the
        // view is updated later on that handler's thread.
        if (bitmap != null) {
            //有数据加载
            //通过handler将相关的内容发送到ui消息队列中
            ImageHolder holder = new ImageHolder();
            holder.bitmap = bitmap;
            holder.imageView = imageView;
            holder.url = url;
            //发送消息到 handler
            Message msg = Message.obtain();
            msg.obj = holder;
            uiHandler.sendMessage(msg);
        } else {
            //缓存中没有取到数据，addTask ,没有就在 handler 中压入任务即可。
            addTask(new Runnable() {
                @Override
                public void run() {
                    //1、图片的压缩
                    //图片的压缩需要知道 imageView 的大小
                    ImageSize imageSize = measureImageView(imageView);
                    int width = imageSize.width;
                    int height = imageSize.height;

                    //图片根据压缩的大小进行压缩
                    Bitmap tempBitmap = decodeSampledBitmapFromResource(url, width, height);
                    // Puts only if the path is absent, so reading back from the cache below gives
                    // whichever bitmap is stored for this path; if the decode failed and nothing
                    // was cached, that is null.
                    addBitmapToCache(url, tempBitmap);
                    //通过handler将相关的内容发送到ui消息队列中
                    ImageHolder holder = new ImageHolder();
                    holder.bitmap = getBitmapFromCache(url);
                    holder.imageView = imageView;
                    holder.url = url;
                    //发送消息到 handler
                    Message msg = Message.obtain();
                    msg.obj = holder;
                    // The release that follows returns the permit the pull thread took when it
                    // dispatched this task.
                    uiHandler.sendMessage(msg);
                    //必须释放信号量，否则只能进行一次处理
                    threadSemaphore.release();
                }
            });


        }
    }

    public Handler uiHandler;

    public class ImageHolder {
        public Bitmap bitmap;
        public ImageView imageView;
        public String url;
    }

    /**
     * 根据图片需要显示的宽度与高度，对图片进行压缩
     */
    public Bitmap decodeSampledBitmapFromResource(String path, int width, int heigth) {
        // 获得图片的宽和高，并不加载进内存
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass only fills outWidth and outHeight; decodeFile returns no bitmap in this mode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The factor is set before the second decode; a factor of 4 keeps every fourth pixel in
        // each direction, about one sixteenth of the pixels.
        options.inSampleSize = calculateInSampleSize(options, width, heigth);
        // 使用获取到的inSampleSize再次解析图片
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        return bitmap;
    }

    /**
     * @param options 图片的配置参数
     * @param reqWith 图片的需要显示的宽度
     * @param reqHigh 图片的需要显示的高度
     * @return int 图片的变化幅度
     */
    public final int calculateInSampleSize(BitmapFactory.Options options, int reqWith, int reqHigh) {
        int with = options.outWidth;
        int height = options.outHeight;
        int change = 1;
        // Scales only when both sides exceed the target, using the rounded width ratio: 2000x1500
        // into 500x400 gives round(4.0) = 4, while 600x300 into 500x400 stays 1.
        if (with > reqWith && height > reqHigh) {
            float widthRadio = (float) with / reqWith;
            change = Math.max(Math.round(widthRadio), Math.round(widthRadio));
        }
        return change;
    }

    /**
     * 获取imageView 需要压缩的尺寸
     */
    public final ImageSize measureImageView(ImageView imageView) {
        //完成图片压缩的尺寸认定，需要获取imageView 的宽和高
        ImageSize imageSize = new ImageSize();
        //获取屏幕的大小，最大不能超过 屏幕的大小，否则可能引起OOM
        DisplayMetrics displayMetrics = imageView.getContext().getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        /**
         * 1、wrap_content 中尺寸测量控制
         * 2、超过最大允许屏幕宽度的处理
         * 3、测量的宽度
         */
        int width = layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView.getWidth();//实际布局中的值，如果wrap_content ，为0 ，后面另作处理
        if (width <= 0) {//实际的布局值，wrap_content 获取到的值，因为wrapcontent 类型宽度为负数
            // A fixed pixel size from the layout params is used while the view is unmeasured;
            // wrap_content and match_parent are negative constants and fall through.
            width = layoutParams.width;
        }
        if (width <= 0) {//允许最大的宽度值
            // Last resort: the full screen width.
            width = displayMetrics.widthPixels;
        }
        // Height goes through the same three steps as width.
        int heigth = layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView.getHeight();
        if (heigth <= 0) {
            heigth = layoutParams.height;
        }
        if (heigth <= 0) {
            heigth = displayMetrics.heightPixels;
        }
        imageSize.width = width;
        imageSize.height = heigth;
        return imageSize;
    }

    /**
     * 封装一个宽和高的 bean，用来实现宽和高的保存
     */
    public class ImageSize {
        public int width;
        public int height;
    }

    /**
     * 获得缓存图片
     */
    public final Bitmap getBitmapFromCache(String url) {
        return memoryCache.get(url);
    }

    public final void addBitmapToCache(String url, Bitmap bitmap) {
        // Keeps the first bitmap stored for a path; a null decode result is never cached.
        if (getBitmapFromCache(url) == null && bitmap != null) {
            memoryCache.put(url, bitmap);
        }
    }


    /**
     * 将下载图片的任务加入到队列之中，并且通知线程进行工作。
     */
    public final synchronized void addTask(Runnable runnable) {
        // Synchronized with pollTask, so the queue is not changed while the pull thread removes
        // from it. Only the first caller before handler setup takes handlerReady's single permit;
        // later callers see workerHandler set and skip the wait.
        try {
            //请求信号量，防止 workerHandler 未初始化时使用它而出现 null 的情况
            if (workerHandler == null) {
                handlerReady.acquire();//该方法调用后，信号量减1 ，当信号量为0，线程阻塞，直到 handlerReady.release() 后线程才会向下执行。
            }
        } catch (InterruptedException e) {
        }
        taskQueue.add(runnable);
        // Exactly one message per queued task; workerHandler never reads the what value.
        workerHandler.sendEmptyMessage(0X110);
    }


}
