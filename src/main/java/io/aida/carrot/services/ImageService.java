/*
 * Collects image names from an edition's stored content, from its entries or from the stored user
 * images. It passes them with a target folder to download, which fetches each missing file from
 * the server's /images path at the device's image width and height. Most kinds use folders chosen
 * by image size, while venue maps and the edition image go to a per-edition folder. A failed
 * request is logged and skipped, and a failed write deletes the partial file, so a later sync
 * tries again.
 */
package io.aida.carrot.services;

import android.content.Context;
import android.util.Log;

import io.aida.carrot.data.EditionRepository;
import io.aida.carrot.models.Edition;
import io.aida.carrot.models.FeedEntry;
import io.aida.carrot.models.EditionEntry;
import io.aida.carrot.models.Session;
import io.aida.carrot.models.Speaker;
import io.aida.carrot.models.UserImage;
import io.aida.carrot.models.Venue;
import io.aida.carrot.dao.UserImageDao;
import io.aida.carrot.utils.ActivityRouter;
import io.aida.carrot.utils.ActivityUtils;
import io.aida.carrot.utils.HttpUtils;

import org.apache.http.HttpResponse;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads the images named in an edition's stored content into the folders the screens read.
 * Files already present are kept; each call runs on the caller's thread.
 */
public class ImageService {
    private final Context context;
    private final EditionRepository repository;

    public ImageService(Context context) {
        this.context = context;
        this.repository = new EditionRepository(context);
    }

    public void syncSpeakerImages(int editionId, int eventId) {
        List<String> names = new ArrayList<>();
        // Null names are kept here and skipped in download.
        for (Speaker speaker : repository.getItem(editionId).getSpeakers()) {
            names.add(speaker.getImageName());
        }
        // The folder depends on the current image size, so a new size downloads into a different
        // folder.
        download(names, ActivityRouter.getSpeakerImageDirectory(width(), height()));
    }

    public void syncAttractionImages(int editionId, int eventId) {
        download(imagesOf(repository.getItem(editionId).getList("attractions")),
                ActivityRouter.getAttractionImageDirectory(width(), height()));
    }

    /**
     * The images of the edition's news entries, shown on the timeline cards.
     */
    public void syncCatalogueImages(int editionId, int eventId) {
        List<String> names = new ArrayList<>();
        // Each edition entry can carry several image entries, and the names of all of them are
        // gathered.
        for (EditionEntry entry : new EditionDataService(context).getEntries(editionId)) {
            for (FeedEntry image : entry.getEntries()) {
                names.add(image.getImageName());
            }
        }
        download(names, ActivityRouter.getTimelineImagesDir(width(), height()));
    }

    /**
     * The images of the edition's sessions.
     */
    public void syncItemCategoryImages(int editionId, int eventId) {
        List<String> names = new ArrayList<>();
        for (Session session : repository.getItem(editionId).getSessions()) {
            names.add(session.getImageName());
        }
        download(names, ActivityRouter.getSessionImageDirectory(width(), height()));
    }

    public void syncSponsorImages(int editionId, int eventId) {
        download(imagesOf(repository.getItem(editionId).getList("sponsors")),
                ActivityRouter.getSponsorImageDirectory(width(), height()));
    }

    public void syncVenueMapImages(int editionId, int eventId) {
        List<String> names = new ArrayList<>();
        for (Venue venue : repository.getItem(editionId).getVenues()) {
            names.add(venue.getMapImage());
        }
        // Venue maps are filed per edition and event rather than per image size, though the
        // request still asks for the current width and height.
        download(names, ActivityRouter.getImageDirectory(editionId, eventId));
    }

    /**
     * The images of the edition's stored user images.
     */
    public void syncUserImages(int editionId, int eventId) {
        List<String> names = new ArrayList<>();
        for (UserImage image : new UserImageDao(context).findAll(editionId)) {
            names.add(image.getImageName());
        }
        download(names, ActivityRouter.getUserImageDirectory(width(), height()));
    }

    public void syncEditionImage(int editionId, int eventId) {
        Edition edition = repository.getItem(editionId);
        List<String> names = new ArrayList<>();
        names.add(edition.getImageFileName());
        download(names, ActivityRouter.getImageDirectory(editionId, eventId));
    }

    private List<String> imagesOf(List<JSONObject> items) {
        List<String> names = new ArrayList<>();
        for (JSONObject item : items) {
            // A missing image key gives null, which download skips.
            names.add(item.optString("image", null));
        }
        return names;
    }

    private void download(List<String> names, File folder) {
        // The folder is created before the batch so a first sync has somewhere to write; the
        // result of mkdirs is not checked.
        folder.mkdirs();
        for (String name : names) {
            // The File is built before the null check, with null turned into text, but it is not
            // used when the name is null.
            File file = new File(folder, String.valueOf(name));
            // An existing file counts as done, so a changed image under the same name is not
            // fetched again.
            if (name == null || file.exists()) {
                continue;
            }
            // Example: name a.png at width 480 and height 800 asks for /images/a.png?w=480&h=800
            // under the server URL.
            String url = ActivityUtils.getServerUrl(context) + "/images/" + name + "?w=" + width() + "&h=" + height();
            HttpResponse response = HttpUtils.get(url, null, null);
            if (response == null || response.getStatusLine().getStatusCode() != 200) {
                Log.d("ImageService", "Error downloading : " + url);
                continue;
            }
            // try-with-resources closes the stream before the catch runs, so the delete can remove
            // the partial file.
            try (OutputStream out = new FileOutputStream(file)) {
                response.getEntity().writeTo(out);
            } catch (IOException e) {
                Log.e("ImageService", "Error saving : " + file, e);
                file.delete();
            }
        }
    }

    /**
     * The size is read from ActivityUtils on each call rather than cached.
     */
    private int width() {
        return ActivityUtils.getImageWidth(context);
    }

    private int height() {
        return ActivityUtils.getImageHeight(context);
    }
}
