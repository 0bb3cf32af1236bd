package io.aida.carrot.services.daemons;

import android.media.MediaPlayer;

/**
 * Stops the sound service once its sound has played, which releases the player.
 */
class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final BackgroundSoundService service;

    PlaybackCompletionListener(BackgroundSoundService service) {
        this.service = service;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        service.stopSelf();
    }
}
