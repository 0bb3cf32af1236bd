/*
 * Shows a full-screen splash image and starts a background sound. The sound plays through
 * BackgroundSoundService with the sound resource and a no-repeat flag as Intent extras. After 2000
 * ms a ShowImageRunnable, given this activity and the image view, is posted on the main thread.
 */
package io.aida.carrot.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import io.aida.carrot.services.daemons.BackgroundSoundService;
import io.aida.carrot.titanbam.R;

public class ImageRotationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // remove title
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.image_rotation);
        ImageView imageView = (ImageView) findViewById(R.id.image);
        Intent serviceIntent = new Intent(this, BackgroundSoundService.class);
        serviceIntent.putExtra("soundId", R.raw.sound_bg);
        // The service reads these two extras; false here asks for a single play of the sound.
        serviceIntent.putExtra("shouldRepeat", false);
        startService(serviceIntent);
        imageView.setImageDrawable(getResources().getDrawable(
                R.drawable.custom_splash1));
        Handler handler = new Handler();
        // The Handler is created on the main thread, so the runnable runs there after the
        // two-second delay.
        handler.postDelayed(new ShowImageRunnable(this, imageView), 2000);
    }
}
