/*
 * Click handler for a settings row that opens either the playback speed or the audio track adapter
 * in the control view, or resets the layout.
 */
package com.cylara.news.videoplayer.view;

import android.view.View;

public final class SettingClickListener implements View.OnClickListener {
    

    public final NbcPlayerControlView controlView;
    public final NbcPlayerControlView.SettingViewHolder holder;

    public SettingClickListener(
            NbcPlayerControlView controlView,
            NbcPlayerControlView.SettingViewHolder holder
    ) {
        this.controlView = controlView;
        this.holder = holder;
    }

    @Override
    public final void onClick(View View) {
        
        // Read at click time rather than at construction, so the holder's current value decides; 0
        // and 1 pick an adapter, anything else falls back to resetLayout.
        switch (holder.c()) {
            
            case 0:
                controlView.showSettings(controlView.playbackSpeedAdapter);
                break;
                
            case 1:
                controlView.showSettings(controlView.audioTrackAdapter);
                break;
                
            default:
                controlView.resetLayout();
                break;
        }
    }
}
