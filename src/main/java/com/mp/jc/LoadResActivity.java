/*
 * Prepares the game's main obb expansion file before the app moves on, showing a progress bar
 * while it works. If the file is already in the obb directory, it is checked at once. Otherwise
 * every file under the asset folder obbfiles is copied to the obb directory on a worker thread.
 * After the copy, the UI-thread handler merges the .part files, and messages with
 * CODE_UPDATE_PROGRESS_BAR_PROGRESS advance the bar. At 100 the file's MD5 is compared with a
 * fixed value: a match ends the activity with RESULT_OK, and a mismatch deletes the file and
 * copies again.
 */
package com.mp.jc;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.mp.jc.utils.JCSplitAndMergeFileUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LoadResActivity extends Activity {
    /**
     * Message codes handled by mHandler: 0 starts the merge after copying, and 1 adds one step to
     * the progress bar.
     */
    public static final int CODE_COPY_TO_ASSETS_COMPLETE = 0;
    public static final int CODE_UPDATE_PROGRESS_BAR_PROGRESS = 1;

    private static final String TAG = LoadResActivity.class.getSimpleName();
    private String mGameObbPath;
    private ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is looked up by name at run time rather than through R. getIdentifier returns
        // 0 if no layout named activity_init_res exists.
        int resId = getResources().getIdentifier("activity_init_res", "layout", getPackageName());
        getWindow().setDimAmount(0.0f);
        setContentView(resId);
        // Touching outside the window does not close the activity, so the copy and check cannot be
        // dismissed that way.
        setFinishOnTouchOutside(false);
        FrameLayout contentViews = findViewById(android.R.id.content);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Takes the first child of the layout's root as the progress bar. The layout must place a
        // ProgressBar first inside a ViewGroup root, or the cast fails.
        mProgressBar = (ProgressBar) ((ViewGroup) contentViews.getChildAt(0)).getChildAt(0);
        initGameObbFile();
    }

    /**
     * mergeObbFiles
     */
    private void mergeObbFiles() {
        try {
            JCSplitAndMergeFileUtil.setHandler(mHandler);
            // Joins the .part files in the obb directory into mGameObbPath, passing 2 MiB (1024 ×
            // 1024 × 2 = 2,097,152 bytes) as the size argument.
            JCSplitAndMergeFileUtil.mergePartFiles(getObbDir().getAbsolutePath(), ".part",
                    1024 * 1024 * 2, mGameObbPath);
        } catch (IOException e) {
            e.printStackTrace();
            // Without a merged file there is nothing to check, so the activity ends without
            // RESULT_OK.
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }


    /**
     * updateProgressBar
     */
    private void updateProgressBar() {
        // Each message adds 2, so from 0 the bar reaches 100 after 50 messages, and only then is
        // the file checked.
        mProgressBar.setProgress(mProgressBar.getProgress() + 2);
        if (mProgressBar.getProgress() == 100) {
            toNextActivity();
        }
    }

    /**
     * toNextActivity
     */
    private void toNextActivity() {
        File f = new File(mGameObbPath);
        String originFileMD5 = this.getOriginObbFileMD5();
        String currentFileMD5 = JCSplitAndMergeFileUtil.getFileMD5(f);
        // originFileMD5 is the receiver, so a null result from getFileMD5 counts as a mismatch
        // rather than throwing.
        if (originFileMD5.equals(currentFileMD5)) {
            // On a match the handler reference is dropped, and RESULT_OK goes back to the activity
            // that started this one for a result.
            mHandler = null;
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            // On a mismatch the bar restarts at 0 and the file is deleted, so the next check
            // follows a fresh copy and merge.
            if (mProgressBar != null) {
                mProgressBar.setProgress(0);
            }
            f.delete();
            copyAssetsFile();
        }
    }

    /**
     * 判断obb包是否存在, 不存在拷贝obb包到存储目录
     */
    private void initGameObbFile() {
        File obbDir = getObbDir();
        // getObbDir can return null when shared storage is unavailable. That case and a failed
        // mkdirs both throw, ending onCreate with an exception.
        if (obbDir != null) {
            if (obbDir.exists() || obbDir.mkdirs()) {
                // Compose the correct name for the main obb file
                mGameObbPath = obbDir.getAbsolutePath() + File.separator + "main." + 12 + "."
                        + getPackageName() + ".obb";
                // With package com.mp.jc, mGameObbPath is <obbDir>/main.12.com.mp.jc.obb. An
                // existing file there skips copying and goes straight to the MD5 check.
                File gameObbFile = new File(mGameObbPath);
                if (gameObbFile.exists()) {
                    Log.i(TAG, "init: obb files already exists");
                    toNextActivity();
                    return;
                }
                // copy assets obb files
                copyAssetsFile();
            } else {
                throw new RuntimeException("create obbDir is failure");
            }
        } else {
            throw new RuntimeException("Storage is not available");
        }
    }

    /**
     * 拷贝assets中的obb分包文件
     */
    private void copyAssetsFile() {
        try {
            // Each name listed in obbfiles is copied under the same name into the obb directory,
            // which is where the merge looks for .part files.
            final String[] fileList = getAssets().list("obbfiles");
            if (fileList == null) {
                throw new RuntimeException("obbfiles is not exists");
            }
            // Copying runs on one worker thread so the UI thread stays free to draw the progress
            // bar. Files are copied in list order.
            ExecutorService executorService = Executors.newSingleThreadExecutor();
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    for (String str : fileList) {
                        JCSplitAndMergeFileUtil.copyAssetsFileToExtStore(LoadResActivity.this,
                                "obbfiles" + File.separator + str,
                                LoadResActivity.this.getObbDir().getAbsolutePath() + File.separator + str);
                    }
                    // Posted through mHandler, so mergeObbFiles runs on the UI thread only after
                    // every file has been copied.
                    mHandler.sendEmptyMessage(CODE_COPY_TO_ASSETS_COMPLETE);
                }
            });
            // The copy already handed over still runs; the worker thread ends after it.
            executorService.shutdown();
        } catch (Exception e) {
            // The RuntimeException thrown for a null list is caught here too. It is only printed,
            // and the activity stays open with no further step.
            e.printStackTrace();
        }
    }

    /**
     * 获取obb文件原始md5
     *
     * @return obb文件原始md5
     */
    //原obb md5
    public String getOriginObbFileMD5() {
        // The fixed expected MD5 of the merged obb file, compared in toNextActivity.
        return "3af2ef3d411888635d3a59db739a6799";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Home, Back and All Apps are named, but every key code reaches return true, so this
        // activity consumes all key-down events, including Back.
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ALL_APPS:
                return true;
            default:
                break;
        }
        return true;
    }

    /**
     * Built without an explicit Looper, so it uses the looper of the thread creating the activity,
     * which is the UI thread. Both the worker's completion message and the progress messages are
     * handled there, one at a time.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Code 0 starts the merge, code 1 advances the bar, and other codes are ignored.
            // Returning true marks each message as handled.
            switch (msg.what) {
                case CODE_COPY_TO_ASSETS_COMPLETE:
                    mergeObbFiles();
                    break;
                case CODE_UPDATE_PROGRESS_BAR_PROGRESS:
                    updateProgressBar();
                    break;
                default:
                    break;
            }
            return true;
        }
    });

}
