package com.solravia.android.extends_ui.image;

class ShowResultTask implements Runnable {
    final ImageViewLoadTask task;

    ShowResultTask(ImageViewLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // A null resource matches neither branch, so the view keeps whatever it was showing; so
        // does a view whose tag a later request has taken over.
        if (!task.cacheKey.equals(task.imageView.getTag())) {
            // 视图已被复用来显示别的图片
        } else if (task.resource instanceof BitmapFrame) {// 静态图赋值，不用播放
            BitmapFrame bitmapResource = (BitmapFrame) task.resource;
            task.imageView.setImageBitmap(bitmapResource.getBitmap());
        } else if (task.resource instanceof GifImage) {// 动态图赋值
            GifAnimation animation = new GifAnimation(task.context, (GifImage) task.resource);
            task.imageView.setImageDrawable(animation);// 只有Drawable才能播放动画
            animation.setVisible(true, true);// 控制播放
            animation.setOneShot(false);
            animation.start();
        }
        if (task.imageCallback != null && task.state != ImageCache.STATE_IN_MEMORY) {//图片已加载完毕，如果进行了回调，并且没有命中内存（当当前图片完全命中内存时，图片直接显示出来了，不再需要执行回调了）
            task.imageCallback.onImageLoaded(task.imageView);
        }
        if (task.listener != null) {
            // This must stay last, because it may submit the next waiting request for the same
            // URL.
            task.listener.onTaskComplete(task);// 因为手头已经没事了，就不再复用当前任务了
        }
    }
}
