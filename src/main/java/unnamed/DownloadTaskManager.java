/*
 * Routes image load tasks onto executors taken from a LoaderConfig. enqueueRequest first hops onto
 * a dispatch executor, checks the disk cache there, then hands the task to the network or file
 * executor. Before each hand-off refreshExecutors replaces any non-custom executor that has been
 * shut down. The class also keeps a synchronized map from image id to path and hands out one
 * ReentrantLock per path key.
 */
package unnamed;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 下载任务管理器
 */

public class DownloadTaskManager {

    /**
     * 图片下载配置
     */
    public final LoaderConfig config;

    /**
     * Wrapped with Collections.synchronizedMap, so each put, get and remove is atomic across
     * threads; keyed by ImageSource.getId().
     */
    public final Map<Integer, String> taskPaths;

    /**
     * A WeakHashMap is not thread-safe by itself; getLock guards it by synchronizing on this
     * manager. Keys are held weakly.
     */
    public final Map<String, ReentrantLock> pathLocks;

    public final AtomicBoolean started = new AtomicBoolean(false);

    public final AtomicBoolean cancelled = new AtomicBoolean(false);

    public final AtomicBoolean finished = new AtomicBoolean(false);

    public final Object lockObject = new Object();

    public Executor fileExecutor;

    public Executor networkExecutor;

    public Executor dispatchExecutor;

    public DownloadTaskManager(final LoaderConfig cfg) {
        config = cfg;
        taskPaths = Collections.synchronizedMap(new HashMap<>());
        pathLocks = new WeakHashMap<>();
        fileExecutor = config.fileExecutor;
        networkExecutor = config.networkExecutor;
        dispatchExecutor = ExecutorFactory.createDispatchExecutor();
    }

    public void removeTaskPath(ImageSource uri) {
        taskPaths.remove(uri.getId());
    }

    public final Executor createExecutor() {
        return ExecutorFactory.createExecutor(config.threadPoolSize, config.threadPriority, config.queueType);
    }

    public void execute2(final Runnable r) {
        dispatchExecutor.execute(r);
    }

    public void putTaskPath(ImageSource uri, String path) {
        taskPaths.put(uri.getId(), path);
    }

    public String getTaskPath(ImageSource uri) {
        return taskPaths.get(uri.getId());
    }

    /**
     * Returns the same lock for equal keys while the entry lives, creating it on the first
     * request.
     */
    public synchronized ReentrantLock getLock(String key) {
        ReentrantLock lock = pathLocks.get(key);
        if (lock == null) {
            lock = new ReentrantLock();
            pathLocks.put(key, lock);
        }

        return lock;
    }

    public AtomicBoolean getStarted() {
        return started;
    }

    public Object getLockObject() {
        return lockObject;
    }

    public boolean isCancelled() {
        return cancelled.get();
    }

    public boolean isFinished() {
        return finished.get();
    }

    public final void refreshExecutors() {

        // 如果非自定义，且线程池关闭了，则重新创建线程池
        // 每次提交任务时检查
        if (!config.customFileExecutor && ((ExecutorService) fileExecutor).isShutdown()) {
            fileExecutor = createExecutor();
        }
        if (!config.customNetworkExecutor && ((ExecutorService) networkExecutor).isShutdown()) {
            networkExecutor = createExecutor();
        }
    }

    public void enqueueRequest(ImageLoadTask request) {
        dispatchExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The disk lookup runs on the dispatch executor rather than on the caller's
                // thread.
                File cacheFile = config.diskCache.get(request.getUri());
                boolean isFileExists = cacheFile != null && cacheFile.exists();
                refreshExecutors();
                if (isFileExists) {
                    networkExecutor.execute(request);
                } else {
                    fileExecutor.execute(request);
                }
            }
        });
    }

    public void submitTask(BitmapPostProcessor task) {
        // Refreshes first, so a shut-down pool is rebuilt before the task is submitted.
        refreshExecutors();
        networkExecutor.execute(task);
    }

}
