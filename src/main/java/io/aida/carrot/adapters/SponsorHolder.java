/*
 * Caches a sponsor row's logo and name views, kept as the row's tag.
 */
package io.aida.carrot.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class SponsorHolder {
    ImageView logoView;
    TextView textView;
}
