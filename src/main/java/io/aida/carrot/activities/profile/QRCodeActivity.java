/*
 * Builds a QR image of the signed-in attendee's contact card. The profile's name, email,
 * organization, mobile and phone go into a JSON object under those keys. ZXing encodes its text
 * into a SIZE by SIZE bit matrix, which is copied pixel by pixel into a bitmap for the image view.
 * The keys must match the ones ScannerActivity reads with optString.
 */
package io.aida.carrot.activities.profile;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import io.aida.carrot.activities.BaseActivity;
import io.aida.carrot.models.UserProfile;
import io.aida.carrot.services.GroupService;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in attendee's contact details as a QR code, for another attendee's scanner.
 */
public class QRCodeActivity extends BaseActivity {
    /**
     * Side of the square code in pixels; the pixel array below holds 400 * 400 = 160000 entries.
     */
    static final int SIZE = 400;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayout(savedInstanceState, R.layout.qr_code);
        UserProfile profile = new GroupService(this).getUserProfile(ActivityUtils.getUserId(this));
        try {
            JSONObject card = new JSONObject().put("name", profile.getName()).put("email", profile.getEmail())
                    .put("organization", profile.getOrganization()).put("mobile", profile.getMobile())
                    .put("phone", profile.getPhone());
            BitMatrix matrix = new QRCodeWriter().encode(card.toString(), BarcodeFormat.QR_CODE, SIZE, SIZE);
            int[] pixels = new int[SIZE * SIZE];
            for (int i = 0; i < pixels.length; i++) {
                // Row-major mapping: index i is column i % SIZE and row i / SIZE, so i = 401 is x
                // 1, y 1. Set bits become black and clear bits white.
                pixels[i] = matrix.get(i % SIZE, i / SIZE) ? Color.BLACK : Color.WHITE;
            }
            ((ImageView) findViewById(R.id.qr_code))
                    .setImageBitmap(Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888));
        } catch (JSONException | WriterException e) {
            // Checked failures are rethrown unchecked and propagate out of onCreate instead of
            // leaving a blank image.
            throw new RuntimeException(e);
        }
    }

    @Override
    protected String getTitleText() {
        return "My QR Code";
    }
}
