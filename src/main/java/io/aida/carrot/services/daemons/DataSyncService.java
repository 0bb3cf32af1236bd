/*
 * Background worker that, for each intent it receives, runs a fixed series of downloads and then
 * uploads for the event and edition stored in ActivityUtils; when offline it only logs. Each step
 * builds its own service objects and catches every Exception, so a failing step is logged and the
 * next one still runs. Most steps pass results to callback classes such as EditionUpdateCallback,
 * PollsDownloadCallback and QuizzesDownloadCallback. syncUserImages is the step that explicitly
 * blocks, on a SimpleFuture completed by UserImagesCallback. IntentService handles intents one at
 * a time on its worker thread.
 */
package io.aida.carrot.services.daemons;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.koushikdutta.async.future.SimpleFuture;

import io.aida.carrot.data.EditionRepository;
import io.aida.carrot.models.EditionUpdate;
import io.aida.carrot.services.AttendeeLocationService;
import io.aida.carrot.services.ContactService;
import io.aida.carrot.services.EditionDataService;
import io.aida.carrot.services.GroupService;
import io.aida.carrot.services.ImageService;
import io.aida.carrot.services.PollService;
import io.aida.carrot.services.QuizzesService;
import io.aida.carrot.services.SessionStatusService;
import io.aida.carrot.services.UserImageService;
import io.aida.carrot.utils.ActivityUtils;
import io.aida.carrot.utils.ConnectivityChecker;
import io.aida.carrot.utils.ResultCallback;

import java.util.UUID;

public class DataSyncService extends IntentService {

    /**
     * One callback instance serves every syncEvent run of this service instance.
     */
    private ResultCallback<EditionUpdate> editionCallback = new EditionUpdateCallback(this);

    public DataSyncService() {
        // The UUID suffix gives each instance's worker thread a different name.
        super("DSS|" + UUID.randomUUID());
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // Connectivity is checked once, before any step runs. When offline, every step is skipped
        // together.
        if (ConnectivityChecker.from(this).isOnline()) {
            syncEvent();
            syncSpeakerImages();
            syncCatalogueImages();
            syncItemCategoryImages();
            syncSponsorImages();
            syncAttractionImages();
            syncVenueMapImages();
            syncEditionImage();
            syncPolls();
            syncQuizzes();
            // This step waits for the user image list before syncing the files. Every step after
            // it, including all the uploads, starts only once that wait ends.
            syncUserImages();
            uploadContacts();
            uploadRatings();
            uploadPollAnswers();
            uploadQuizAnswers();
            uploadRsvps();
            uploadItemRsvps();
            uploadLocations();
        }
        else {
            Log.d("DSS", "No Internet");
        }
    }

    /**
     * Fetches the current edition and hands the result to EditionUpdateCallback, which brings each
     * listed item up to its reported version.
     */
    private void syncEvent() {
        try {
            Log.d("DSS | updateEvent", "Starting..");
            int editionId = ActivityUtils.getEditionId(this);
            EditionRepository updater = new EditionRepository(this, false);
            updater.fetchEdition(editionId, editionCallback);
            Log.d("DSS | updateEvent", "Done..");
        } catch (Exception e) {
            Log.e("DSS | updateEvent", "Error", e);
        }
    }

    /**
     * Session token, user id and edition id are read fresh on each run, so values stored since the
     * last run are used.
     */
    private void uploadRsvps() {
        try {
            Log.d("DSS | uploadRsvps", "Starting..");
            EditionDataService service = new EditionDataService(this);

            String token = ActivityUtils.getSessionToken(this);
            String id = ActivityUtils.getUserId(this);
            int editionId = ActivityUtils.getEditionId(this);

            service.uploadRsvps(token, id, editionId);
            Log.d("DSS | uploadRsvps", "Done.");
        } catch (Exception e) {
            Log.e("DSS | uploadRsvps", "Error", e);
        }
    }

    /**
     * Takes the same inputs as uploadRsvps, but item-level RSVPs go through SessionStatusService.
     */
    private void uploadItemRsvps() {
        try {
            Log.d("DSS | uploadItemRsvps", "Starting..");
            SessionStatusService service = new SessionStatusService(this, false);

            String token = ActivityUtils.getSessionToken(this);
            String id = ActivityUtils.getUserId(this);
            int editionId = ActivityUtils.getEditionId(this);

            service.uploadItemRsvps(token, id, editionId);
            Log.d("DSS | uploadItemRsvps", "Done.");
        } catch (Exception e) {
            Log.e("DSS | uploadItemRsvps", "Error", e);
        }
    }

    /**
     * Unlike the RSVP uploads, locations also need the event id.
     */
    private void uploadLocations() {
        try {
            Log.d("DSS | uploadLocations", "Starting..");
            AttendeeLocationService service = new AttendeeLocationService(this);

            String token = ActivityUtils.getSessionToken(this);
            String id = ActivityUtils.getUserId(this);
            int editionId = ActivityUtils.getEditionId(this);
            int eventId = ActivityUtils.getEventId(this);

            service.syncDirtyLocations(token, id, eventId, editionId);

            Log.d("DSS | uploadLocations", "Done.");
        } catch (Exception e) {
            Log.e("DSS | uploadLocations", "Error", e);
        }
    }

    /**
     * The download result reaches only PollsDownloadCallback, which logs it; nothing here waits
     * for it.
     */
    private void syncPolls() {
        try {
            Log.d("DSS | downloadPolls", "Starting..");
            PollService pollService = new PollService(this);

            int editionId = ActivityUtils.getEditionId(this);
            int eventId = ActivityUtils.getEventId(this);

            pollService.downloadPolls(editionId, eventId,
                    new PollsDownloadCallback(this));
        } catch (Exception e) {
            Log.e("DSS | downloadPolls", "Error", e);
        }
    }

    /**
     * The false argument becomes QuizzesService's cacheEnabled, which it passes on to its
     * HttpClient. Only quizzes published after the stored sync timestamp are requested.
     */
    private void syncQuizzes() {
        try {
            Log.d("DSS | downloadQuizzes", "Starting..");
            QuizzesService quizzesService = new QuizzesService(this, false);
            int editionId = ActivityUtils.getEditionId(this);
            int eventId = ActivityUtils.getEventId(this);
            quizzesService.fetchPublishedQuizzes(editionId, eventId, new QuizzesDownloadCallback(this));
        } catch (Exception e) {
            Log.e("DSS | downloadQuizzes", "Error", e);
        }
    }

    /**
     * Ratings go through GroupService, which also takes the event id and the device identity.
     */
    private void uploadRatings() {
        try {
            Log.d("DSS | uploadRatings", "Starting..");
            GroupService ratingService = new GroupService(this);

            String token = ActivityUtils.getSessionToken(this);
            String id = ActivityUtils.getUserId(this);
            int editionId = ActivityUtils.getEditionId(this);
            int eventId = ActivityUtils.getEventId(this);

            ratingService.uploadRatings(token, id, editionId,
                    eventId, ActivityUtils.getDeviceIdentity(this));
            Log.d("DSS | uploadRatings", "Done.");
        } catch (Exception e) {
            Log.e("DSS | uploadRatings", "Error", e);
        }
    }

    private void uploadPollAnswers() {
        try {
            Log.d("DSS | uploadPollAnswers", "Starting..");
            PollService pollService = new PollService(this);

            String token = ActivityUtils.getSessionToken(this);
            String id = ActivityUtils.getUserId(this);
            int editionId = ActivityUtils.getEditionId(this);
            int eventId = ActivityUtils.getEventId(this);

            pollService.uploadPollAnswers(token, id,
                    editionId, eventId, ActivityUtils.getDeviceIdentity(this));
            Log.d("DSS | uploadPollAnswers", "Done.");
        } catch (Exception e) {
            Log.e("DSS | uploadPollAnswers", "Error", e);
        }
    }

    /**
     * Only attempts marked complete are sent, one request each, with the device identity in the
     * body.
     */
    private void uploadQuizAnswers() {
        try {
            Log.d("DSS | uploadQuizAnswers", "Starting..");
            QuizzesService quizzesService = new QuizzesService(this, false);
            String token = ActivityUtils.getSessionToken(this);
            String id = ActivityUtils.getUserId(this);
            int editionId = ActivityUtils.getEditionId(this);

            quizzesService.uploadQuizAnswers(token, id, editionId, ActivityUtils.getDeviceIdentity(this));
            Log.d("DSS | uploadQuizAnswers", "Done.");
        } catch (Exception e) {
            Log.e("DSS | uploadQuizAnswers", "Error", e);
        }
    }

    /**
     * Each image step builds a fresh ImageService and passes the edition id before the event id.
     * The same pattern repeats for attraction, catalogue, item category, sponsor, venue map and
     * edition images.
     */
    private void syncSpeakerImages() {
        try {
            Log.d("DSS | SpeakerImages", "Starting..");
            int editionId = ActivityUtils.getEditionId(this);
            int eventId = ActivityUtils.getEventId(this);
            ImageService imageService = new ImageService(this);
            imageService.syncSpeakerImages(editionId, eventId);
            Log.d("DSS | SpeakerImages", "Done.");
        } catch (Exception e) {
            Log.e("DSS | SpeakerImages", "Error", e);
        }
    }

    private void syncAttractionImages() {
        try {
            Log.d("DSS | AttractionImages", "Starting..");
            int editionId = ActivityUtils.getEditionId(this);
            int eventId = ActivityUtils.getEventId(this);
            ImageService imageService = new ImageService(this);
            imageService.syncAttractionImages(editionId, eventId);
            Log.d("DSS | AttractionImages", "Done.");
        } catch (Exception e) {
            Log.e("DSS | AttractionImages", "Error", e);
        }
    }

    private void syncCatalogueImages() {
        try {
            Log.d("DSS | CatalogueImages", "Starting..");
            int editionId = ActivityUtils.getEditionId(this);
            int eventId = ActivityUtils.getEventId(this);
            ImageService imageService = new ImageService(this);
            imageService.syncCatalogueImages(editionId, eventId);
            Log.d("DSS | CatalogueImages", "Done.");
        } catch (Exception e) {
            Log.e("DSS | CatalogueImages", "Error", e);
        }
    }

    private void syncItemCategoryImages() {
        try {
            Log.d("DSS|ItemCategoryImages", "Starting..");
            int editionId = ActivityUtils.getEditionId(this);
            int eventId = ActivityUtils.getEventId(this);
            ImageService imageService = new ImageService(this);
            imageService.syncItemCategoryImages(editionId, eventId);
            Log.d("DSS|ItemCategoryImages", "Done.");
        } catch (Exception e) {
            Log.e("DSS|ItemCategoryImages", "Error", e);
        }
    }

    private void syncSponsorImages() {
        try {
            Log.d("DSS | SponsorImages", "Starting..");
            int editionId = ActivityUtils.getEditionId(this);
            int eventId = ActivityUtils.getEventId(this);
            ImageService imageService = new ImageService(this);
            imageService.syncSponsorImages(editionId, eventId);
            Log.d("DSS | SponsorImages", "Done.");
        } catch (Exception e) {
            Log.e("DSS | SponsorImages", "Error", e);
        }
    }

    private void syncVenueMapImages() {
        try {
            Log.d("DSS | VenueMapImages", "Starting..");
            int editionId = ActivityUtils.getEditionId(this);
            int eventId = ActivityUtils.getEventId(this);
            ImageService imageService = new ImageService(this);
            imageService.syncVenueMapImages(editionId, eventId);
            Log.d("DSS | VenueMapImages", "Done.");
        } catch (Exception e) {
            Log.e("DSS | VenueMapImages", "Error", e);
        }
    }

    /**
     * Fetches the user image list first and waits for the fetch to report. Only then does it sync
     * the image files.
     */
    private void syncUserImages() {
        try {
            Log.d("DSS | UserImages", "Starting..");
            final int editionId = ActivityUtils.getEditionId(this);
            final int eventId = ActivityUtils.getEventId(this);

            UserImageService userImageService = new UserImageService(this);
            // The same object goes to the callback, which calls setComplete on it once the fetch reports a
            // result.
            final SimpleFuture future = new SimpleFuture();

            // The argument order here is event id then edition id, the reverse of the ImageService
            // calls.
            userImageService.fetchUserImages(eventId, editionId,
                    new UserImagesCallback(this, future));

            // get has no timeout, so this worker thread waits as long as the fetch takes to
            // report.
            future.get();

            // A new ImageService is created only after get returns, so the file sync always
            // follows the list fetch.
            ImageService imageService = new ImageService(this);
            imageService.syncUserImages(editionId, eventId);

            Log.d("DSS | UserImages", "Done.");
        } catch (Exception e) {
            Log.e("DSS | UserImages", "Error", e);
        }
    }

    /**
     * Unlike syncUserImages, the edition image needs no list fetch first.
     */
    private void syncEditionImage() {
        try {
            Log.d("DSS | EditionImage", "Starting..");
            final int editionId = ActivityUtils.getEditionId(this);
            final int eventId = ActivityUtils.getEventId(this);

            ImageService imageService = new ImageService(this);
            imageService.syncEditionImage(editionId, eventId);
            Log.d("DSS | EditionImage", "Done.");
        } catch (Exception e) {
            Log.e("DSS | EditionImage", "Error", e);
        }
    }

    /**
     * Contacts need only the session token and the edition id, with no user id or event id.
     */
    private void uploadContacts() {
        try {
            Log.d("DSS | uploadContacts", "Starting..");
            String token = ActivityUtils.getSessionToken(this);
            int editionId = ActivityUtils.getEditionId(this);
            ContactService contactService = new ContactService(this);
            contactService.uploadContacts(token, editionId);
            Log.d("DSS | uploadContacts", "Done.");
        } catch (Exception e) {
            Log.e("DSS | uploadContacts", "Error", e);
        }
    }

}
