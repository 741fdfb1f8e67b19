/*
 * Makes a MediaPlayer loop once it has finished preparing. Each instance carries a variant number
 * chosen at construction, and onPrepared switches on it. Checked case by case, variants 0 to 7 and
 * every other value all call setLooping(true), so the outcome does not depend on the variant. A
 * null player is ignored in each branch.
 */
package app.export;

import ai.prinolix.photoeditor.home.HomeFragment;

import android.media.MediaPlayer;


public final /* synthetic */ class LoopingMediaListener implements MediaPlayer.OnPreparedListener {
    /**
     * Selects a branch in onPrepared. Any int is accepted, and values outside 0 to 7 go to the
     * default branch.
     */
    public final /* synthetic */ int variant;

    public /* synthetic */ LoopingMediaListener(int variant2) {
        this.variant = variant2;
    }

    /**
     * Called by MediaPlayer when the player is prepared. With looping on, playback jumps back to
     * the start when it reaches the end instead of finishing.
     */
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (variant) {
            case 0:
                {
                    int defaultIndex = HomeFragment.DEFAULT_INDEX;
                    // Because of the null check, a call without a player returns without doing
                    // anything.
                    if (mediaPlayer != null) {
                        mediaPlayer.setLooping(true);
                    }
                    return;
                }
            case 1:
                {
                    int defaultIndex = HomeFragment.DEFAULT_INDEX;
                    if (mediaPlayer != null) {
                        mediaPlayer.setLooping(true);
                    }
                    return;
                }
            case 2:
                {
                    int defaultIndex = HomeFragment.DEFAULT_INDEX;
                    if (mediaPlayer != null) {
                        mediaPlayer.setLooping(true);
                    }
                    return;
                }
            case 3:
                if (mediaPlayer != null) {
                    mediaPlayer.setLooping(true);
                }
                return;
            case 4:
                {
                    if (mediaPlayer != null) {
                        mediaPlayer.setLooping(true);
                    }
                    return;
                }
            case 5:
                {
                    if (mediaPlayer != null) {
                        mediaPlayer.setLooping(true);
                    }
                    return;
                }
            case 6:
                {
                    if (mediaPlayer != null) {
                        mediaPlayer.setLooping(true);
                    }
                    return;
                }
            case 7:
                {
                    if (mediaPlayer != null) {
                        mediaPlayer.setLooping(true);
                    }
                    return;
                }
            default:
                {
                    if (mediaPlayer != null) {
                        mediaPlayer.setLooping(true);
                    }
                    return;
                }
        }
    }
}
