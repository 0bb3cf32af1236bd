/*
 * Android service that plays the raw sound resource named in its start intent, optionally looping
 * it. Starting it again with a new sound replaces the one already playing.
 */
package io.aida.carrot.services.daemons;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

public class BackgroundSoundService extends Service {

    private MediaPlayer player;

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // -1 stands for "no sound". A null intent, which Android passes when it restarts a sticky
        // service, also leaves the value at -1.
        int soundId = -1;
        boolean shouldRepeat = false;
        boolean success = true;
        if (intent != null) {
            soundId = intent.getIntExtra("soundId", -1);
            shouldRepeat = intent.getBooleanExtra("shouldRepeat", false);
        }
        if (soundId != -1) {
            // A sound still playing from an earlier start gives way to the new one.
            if (player != null) {
                player.stop();
                player.release();
            }
            player = MediaPlayer.create(this, soundId);
            player.setLooping(shouldRepeat);
            player.setVolume(100, 100);
            player.start();
            // The completion listener is attached after start, once the player for this sound
            // exists.
            player.setOnCompletionListener(new PlaybackCompletionListener(this));
        }
        else
        {
            success = false;
        }

        // Only a start that played a sound asks to be sticky. A start without a soundId returns
        // START_NOT_STICKY.
        return success ? START_STICKY : START_NOT_STICKY;
    }

    @Override
    public void onDestroy()
    {
        // No player exists when no sound was ever started
        if (player != null) {
            player.stop();
            player.release();
        }
    }
}
