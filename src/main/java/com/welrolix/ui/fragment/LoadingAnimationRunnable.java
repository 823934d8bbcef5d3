/*
 * Background loop that, while the fragment's startThread flag stays true, posts the running
 * loadingIndex to the fragment's handler every 800 ms and then increments it.
 */
package com.welrolix.ui.fragment;

class LoadingAnimationRunnable implements Runnable {

    final BaseListFragment mBaseListFragment;

    LoadingAnimationRunnable(BaseListFragment baseListFragment) {
        mBaseListFragment = baseListFragment;
    }

    @Override
    public void run() {
        // Clearing startThread ends the loop; an interrupt during the sleep is only logged and
        // does not stop it.
        while (mBaseListFragment.startThread) {
            mBaseListFragment.handler.sendMessage(mBaseListFragment.handler.obtainMessage(mBaseListFragment.loadingIndex));
            mBaseListFragment.loadingIndex++;
            try {
                Thread.sleep(800);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

}
