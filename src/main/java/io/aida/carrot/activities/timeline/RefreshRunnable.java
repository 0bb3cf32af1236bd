/*
 * One delayed step of a card's image loop. Each run shows the holder's next image.
 */
package io.aida.carrot.activities.timeline;

class RefreshRunnable implements Runnable {
    final TimelineViewHolder holder;

    RefreshRunnable(TimelineViewHolder holder) {
        this.holder = holder;

    }

    @Override
    public void run() {
        holder.showNextImage();
    }
}
