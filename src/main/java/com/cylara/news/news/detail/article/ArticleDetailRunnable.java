/*
 * Runnable that performs one of two deferred actions on an ArticleDetailFragment, picked by the
 * mode fixed at construction.
 */
package com.cylara.news.news.detail.article;

public final class ArticleDetailRunnable implements Runnable {
    public final int mode;
    public final ArticleDetailFragment mainFragment;

    public ArticleDetailRunnable(ArticleDetailFragment fragment, int mode) {
        this.mode = mode;
        this.mainFragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Mode 0 refreshes the sticky state and shows the video; any other value, such as 1, plays
        // the fragment's pending video.
        switch (this.mode) {
            case 0:
                ArticleDetailFragment articleDetailFragment = this.mainFragment;
                // Each branch does nothing once getViewCreated() is false.
                if (articleDetailFragment.getViewCreated()) {
                    articleDetailFragment.updateStickyState();
                    articleDetailFragment.setVideoVisibility(true);
                }
                break;
            default:
                ArticleDetailFragment articleDetailFragment2 = this.mainFragment;
                if (articleDetailFragment2.getViewCreated()) {
                    articleDetailFragment2.playVideo(articleDetailFragment2.getPendingVideo());
                }
                break;
        }
    }
}
