/*
 * Runs on the thread that startLoading creates. While isLoading stays true it sends loadingTick to
 * loadingHandler, increments it and sleeps 800 ms; clearing isLoading ends the loop.
 */
package com.welrolix.ui.fragment;

class LoadingTextRunnable implements Runnable {
    final RefreshListFragment fragment;
    LoadingTextRunnable(RefreshListFragment fragment) {
         this.fragment=fragment;
     }

        public void run() {
            while (fragment.isLoading) {
                fragment.loadingHandler.sendMessage(fragment.loadingHandler.obtainMessage(fragment.loadingTick));
                fragment.loadingTick++;
                try {
                    Thread.sleep(800);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
