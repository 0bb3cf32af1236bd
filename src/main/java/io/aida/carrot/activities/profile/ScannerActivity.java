/*
 * Reads a QR contact card from camera frames and stores it. CameraFrames is opened on resume and
 * closed on pause, and it hands bitmaps to onFrame. Each frame becomes an ARGB pixel array, which
 * ZXing decodes and the result is parsed as JSON. The first frame that decodes adds or updates a
 * contact, shows a toast, returns to the contacts screen and finishes this activity.
 */
package io.aida.carrot.activities.profile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import io.aida.carrot.activities.BaseActivity;
import io.aida.carrot.camera.CameraFrames;
import io.aida.carrot.services.ContactService;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads another attendee's QR code from the camera: the first frame holding one adds that attendee
 * to the contacts and shows them; other frames are passed over.
 */
public class ScannerActivity extends BaseActivity implements CameraFrames.FrameCallback {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayout(savedInstanceState, R.layout.scanner);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CameraFrames.open(this);
    }

    @Override
    protected void onPause() {
        // The camera is closed before super.onPause, so it is released while the activity is still
        // pausing.
        CameraFrames.close();
        super.onPause();
    }

    @Override
    public void onFrame(Bitmap frame) {
        int width = frame.getWidth(), height = frame.getHeight();
        int[] pixels = new int[width * height];
        // The stride equals the width, so rows are packed without gaps into the width * height
        // array that RGBLuminanceSource takes.
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        JSONObject card;
        try {
            card = new JSONObject(new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText());
        } catch (ReaderException | JSONException e) {
            // A frame with no readable code, or with text that is not JSON, is dropped, and
            // scanning goes on with the next frame.
            return;
        }
        // optString turns a missing key into an empty string, and fields the card doesn't carry
        // are passed as "". A result of 0 is reported as a new contact, and any other value as an
        // update of one with the same mobile number.
        int r = new ContactService(this).addContact(card.optString("name"), card.optString("email"), "",
                card.optString("organization"), "", card.optString("mobile"), card.optString("phone"), "", "", "",
                ActivityUtils.getEventId(this));
        Toast.makeText(this, r == 0 ? "New contact added to your contact list."
                : "Existing contact with same mobile number has been updated.", Toast.LENGTH_LONG).show();
        // CLEAR_TOP removes any screens stacked above an existing MyContactsActivity. Its onResume
        // then reloads the grid, which includes the new contact.
        startActivity(new Intent(this, MyContactsActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @Override
    protected String getTitleText() {
        return "Scan QR Code";
    }
}
