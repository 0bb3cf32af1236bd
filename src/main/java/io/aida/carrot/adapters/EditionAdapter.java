/*
 * Shows one row per edition with its name, its date and a download button. downloadStates maps an
 * edition id to whether it has been downloaded. Only an entry equal to TRUE counts, so a missing
 * or false entry shows an enabled Download button. A tap goes to DownloadClickListener, which runs
 * EditionDownloadTask with this adapter's service.
 */
package io.aida.carrot.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import io.aida.carrot.models.EditionItem;
import io.aida.carrot.services.EditionDataService;
import io.aida.carrot.titanbam.R;

import java.util.Map;

/**
 * Edition rows with a Download button, or a disabled Downloaded one for editions already taken up.
 */
public class EditionAdapter extends ArrayAdapter<EditionItem> {
    private final int layoutId;
    private final Map<Integer, Boolean> downloadStates;
    final EditionDataService service;

    public EditionAdapter(Context context, int layoutId, EditionItem[] editions, Map<Integer, Boolean> downloadStates,
                          EditionDataService service) {
        super(context, layoutId, editions);
        this.layoutId = layoutId;
        this.downloadStates = downloadStates;
        this.service = service;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused. Every field below is set again, so nothing from its previous
        // edition remains.
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        EditionItem edition = getItem(position);
        ((TextView) row.findViewById(R.id.name)).setText(edition.getName() + "\n" + edition.getDate());
        Button download = (Button) row.findViewById(R.id.download);
        // Boolean.TRUE.equals also copes with a null lookup for an id that has no entry, where
        // unboxing would throw.
        boolean downloaded = Boolean.TRUE.equals(downloadStates.get(edition.getId()));
        download.setText(downloaded ? "Downloaded" : "Download");
        download.setEnabled(!downloaded);
        // A new listener is set on every call, so a recycled row downloads its current edition.
        download.setOnClickListener(new DownloadClickListener(this, edition));
        return row;
    }
}
