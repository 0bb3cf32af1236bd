package io.aida.carrot.models;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Exhibitors grouped by category, in list order. Rows of one category share a header id.
 */
public class ExhibitorSet extends ArrayList<Exhibitor> {

    public ExhibitorSet(Collection<Exhibitor> exhibitors) {
        super(exhibitors);
    }

    public ExhibitorSet copy() {
        return new ExhibitorSet(this);
    }

    /**
     * The exhibitors whose name contains the query, ignoring case.
     */
    public ExhibitorSet search(String query) {
        ExhibitorSet result = new ExhibitorSet(new ArrayList<Exhibitor>());
        for (Exhibitor exhibitor : this) {
            if (exhibitor.getName().toLowerCase().contains(query.toLowerCase())) {
                result.add(exhibitor);
            }
        }
        return result;
    }

    public void setItems(ExhibitorSet exhibitors) {
        clear();
        addAll(exhibitors);
    }

    public long getHeaderId(int position) {
        return String.valueOf(get(position).getCategory()).hashCode();
    }
}
