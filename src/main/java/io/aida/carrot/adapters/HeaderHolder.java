/*
 * Caches a sticky header's title view, kept as the header view's tag.
 */
package io.aida.carrot.adapters;

import android.widget.TextView;

class HeaderHolder {
    TextView titleView;
}
