/*
 * Animates a ProgressBar's secondary progress from 1 to 100, one step every 100 ms, about ten
 * seconds per sweep. A worker thread runs the loop and posts each step to the Handler's thread.
 */
package com.lanvefen.me.chargefaster;

import android.os.Handler;
import android.widget.ProgressBar;

public class ProgressManager {
    private int mSecondaryProgress = 0;
    /**
     * The Handler is bound to the thread that creates this object; MainActivity creates it in
     * onCreate, so bar updates run on the main thread.
     */
    private Handler mHandler = new Handler();


    protected void updateSecondaryProgress(final ProgressBar progressBar) {
        mSecondaryProgress = 0;
        // Start long running operation in a background thread
        new Thread(new Runnable() {
            public void run() {
                while (mSecondaryProgress < 100) {
                    mSecondaryProgress = mSecondaryProgress + 1;
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Update the secondary progress on the handler's thread
                    mHandler.post(new Runnable() {
                        public void run() {
                            progressBar.setSecondaryProgress(mSecondaryProgress);
                            // At 100 the layer is reset to 0, so each sweep ends empty.
                            if (mSecondaryProgress == 100){
                                progressBar.setSecondaryProgress(0);
                            }
                        }
                    });
                }
            }
        }).start();
    }
}
