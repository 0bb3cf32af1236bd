/*
 * Records how an attendee moves around an edition's venues as beacons detect them, keeping
 * per-venue counters in a local store and pushing changed rows to the server. Each of the four add
 * methods maps a beacon to a venue through the edition and copies the stored counters into a new
 * JSON object with one counter raised by one. It saves that object inside a DAO transaction and
 * then tries a sync. syncDirtyLocations posts every dirty row and marks each accepted row as
 * synced. The first sync with an accepted row enters the user in a contest and posts a one-off
 * notification.
 */
package io.aida.carrot.services;

import android.app.NotificationManager;
import android.content.Context;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import io.aida.carrot.models.Beacon;
import io.aida.carrot.dao.AttendeeLocationDao;
import io.aida.carrot.models.AttendeeLocation;
import io.aida.carrot.models.Edition;
import io.aida.carrot.models.Venue;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityUtils;
import io.aida.carrot.utils.ConnectivityChecker;
import io.aida.carrot.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendeeLocationService
{
  /**
   * Kept for the connectivity check, server URL lookups, contest flags and the notification
   * service.
   */
  private Context context;
  private final EditionDataService editionService;
  private final AttendeeLocationDao locationDao;
  /**
   * Filled in order with the event id, the row's edition id and its location id; for example 7, 3
   * and 12 give /events/7/editions/3/locations/12/location_attendees.
   */
  private String urlFormat = "/events/%s/editions/%s/locations/%s/location_attendees";
  
  public AttendeeLocationService(Context paramContext)
  {
    this.context = paramContext;
    this.locationDao = new AttendeeLocationDao(paramContext);
    this.editionService = new EditionDataService(paramContext);
  }
  
  public void addEntry(String paramString1, String paramString2, int paramInt1, int paramInt2, Beacon paramBeacon)
  {
    // paramInt2 selects the edition and becomes the edition id of the stored row, while paramInt1
    // is only passed on to the sync.
    Edition localEdition = this.editionService.getEdition(paramInt2);
    // Without an edition, or without a venue that matches the beacon's uuid, major and minor,
    // nothing is stored or synced.
    if (localEdition == null)
    {
      Log.d("ALS | addEntry", "No edition | " + paramBeacon);
    }
    else
    {
      Venue localVenue = localEdition.findVenue(paramBeacon.getUuid(), paramBeacon.getMajor(), paramBeacon.getMinor());
      if (localVenue == null)
      {
        Log.d("ALS | addEntry", "No location found for beacon | " + paramBeacon);
      }
      else
      {
        // The stored row is read before the transaction starts, and a missing row is replaced by
        // one built from an empty JSON object.
        AttendeeLocation localLocation = findLocation(paramInt2, localVenue);
        try
        {
          this.locationDao.beginTransaction();
          if (localLocation == null) {
            localLocation = new AttendeeLocation(paramInt2, localVenue.getId(), new JSONObject());
          }
          JSONObject localJSONObject = new JSONObject();
          // Only entry is raised, by 1.0, so a stored entry of 2 is saved as 3.0; the other
          // counters are copied unchanged and the state becomes entered.
          localJSONObject.put("entry", localLocation.getEntry().doubleValue() + 1.0D);
          localJSONObject.put("stable", localLocation.getStable());
          localJSONObject.put("unstable", localLocation.getUnstable());
          localJSONObject.put("exit", localLocation.getExit());
          localJSONObject.put("state", "entered");
          AttendeeLocation localUpdated = new AttendeeLocation(paramInt2, localVenue.getId(), localJSONObject);
          // The row is saved as the string form of a fresh AttendeeLocation built from the new
          // JSON, keyed by edition id and venue id.
          this.locationDao.save(paramInt2, localVenue.getId(), localUpdated.toString());
          this.locationDao.setTransactionSuccessful();
        }
        catch (JSONException localJSONException)
        {
          // On a JSON failure the transaction ends without being marked successful, and the sync
          // below still runs.
          Log.e("ALS | addEntry", "Error creating Attendee Location JSON", localJSONException);
        }
        finally
        {
          this.locationDao.endTransaction();
        }
        try
        {
          // Sync failures are caught and logged so a beacon event never throws to its caller; a
          // row that is not marked synced can be sent by a later call.
          syncDirtyLocations(paramString1, paramString2, paramInt1, paramInt2);
        }
        catch (Exception localException)
        {
          Log.e("ALS | Entry", "Error saving Attendee Location", localException);
        }
      }
    }
  }
  
  public void addExit(String paramString1, String paramString2, int paramInt1, int paramInt2, Beacon paramBeacon)
  {
    Edition localEdition = this.editionService.getEdition(paramInt2);
    if (localEdition == null)
    {
      Log.d("ALS | addExit", "No edition | " + paramBeacon);
    }
    else
    {
      // The venue lookup and the load of the current row follow addEntry; only the counter and the
      // state differ.
      Venue localVenue = localEdition.findVenue(paramBeacon.getUuid(), paramBeacon.getMajor(), paramBeacon.getMinor());
      if (localVenue == null)
      {
        Log.d("ALS | addExit", "No location found for beacon | " + paramBeacon);
      }
      else
      {
        AttendeeLocation localLocation = findLocation(paramInt2, localVenue);
        try
        {
          this.locationDao.beginTransaction();
          if (localLocation == null) {
            localLocation = new AttendeeLocation(paramInt2, localVenue.getId(), new JSONObject());
          }
          JSONObject localJSONObject = new JSONObject();
          localJSONObject.put("entry", localLocation.getEntry());
          localJSONObject.put("stable", localLocation.getStable());
          localJSONObject.put("unstable", localLocation.getUnstable());
          // Only exit is raised by one and the state becomes exited, while entry, stable and
          // unstable are copied unchanged.
          localJSONObject.put("exit", localLocation.getExit().doubleValue() + 1.0D);
          localJSONObject.put("state", "exited");
          AttendeeLocation localUpdated = new AttendeeLocation(paramInt2, localVenue.getId(), localJSONObject);
          this.locationDao.save(paramInt2, localVenue.getId(), localUpdated.toString());
          this.locationDao.setTransactionSuccessful();
        }
        catch (JSONException localJSONException)
        {
          Log.e("ALS | addExit", "Error creating Attendee Location JSON", localJSONException);
        }
        finally
        {
          this.locationDao.endTransaction();
        }
        try
        {
          syncDirtyLocations(paramString1, paramString2, paramInt1, paramInt2);
        }
        catch (Exception localException)
        {
          Log.e("ALS | Exit", "Error saving Attendee Location", localException);
        }
      }
    }
  }
  
  public void addStable(String paramString1, String paramString2, int paramInt1, int paramInt2, Beacon paramBeacon)
  {
    Edition localEdition = this.editionService.getEdition(paramInt2);
    if (localEdition == null)
    {
      Log.d("ALS | addStable", "No edition | " + paramBeacon);
    }
    else
    {
      Venue localVenue = localEdition.findVenue(paramBeacon.getUuid(), paramBeacon.getMajor(), paramBeacon.getMinor());
      if (localVenue == null)
      {
        Log.d("ALS | addStable", "No location found for beacon | " + paramBeacon);
      }
      else
      {
        AttendeeLocation localLocation = findLocation(paramInt2, localVenue);
        try
        {
          this.locationDao.beginTransaction();
          if (localLocation == null) {
            localLocation = new AttendeeLocation(paramInt2, localVenue.getId(), new JSONObject());
          }
          JSONObject localJSONObject = new JSONObject();
          localJSONObject.put("entry", localLocation.getEntry());
          // Only stable is raised by one, and the state is set to entered, the same as on an
          // entry.
          localJSONObject.put("stable", localLocation.getStable().doubleValue() + 1.0D);
          localJSONObject.put("unstable", localLocation.getUnstable());
          localJSONObject.put("exit", localLocation.getExit());
          localJSONObject.put("state", "entered");
          AttendeeLocation localUpdated = new AttendeeLocation(paramInt2, localVenue.getId(), localJSONObject);
          this.locationDao.save(paramInt2, localVenue.getId(), localUpdated.toString());
          this.locationDao.setTransactionSuccessful();
        }
        catch (JSONException localJSONException)
        {
          Log.e("ALS | addStable", "Error creating Attendee Location JSON", localJSONException);
        }
        finally
        {
          this.locationDao.endTransaction();
        }
        try
        {
          syncDirtyLocations(paramString1, paramString2, paramInt1, paramInt2);
        }
        catch (Exception localException)
        {
          Log.e("ALS | Stable", "Error saving Attendee Location", localException);
        }
      }
    }
  }
  
  public void addUnstable(String paramString1, String paramString2, int paramInt1, int paramInt2, Beacon paramBeacon)
  {
    Edition localEdition = this.editionService.getEdition(paramInt2);
    if (localEdition == null)
    {
      Log.d("ALS | addUnstable", "No edition | " + paramBeacon);
    }
    else
    {
      Venue localVenue = localEdition.findVenue(paramBeacon.getUuid(), paramBeacon.getMajor(), paramBeacon.getMinor());
      if (localVenue == null)
      {
        Log.d("ALS | addUnstable", "No location found for beacon | " + paramBeacon);
      }
      else
      {
        AttendeeLocation localLocation = findLocation(paramInt2, localVenue);
        try
        {
          this.locationDao.beginTransaction();
          if (localLocation == null) {
            localLocation = new AttendeeLocation(paramInt2, localVenue.getId(), new JSONObject());
          }
          JSONObject localJSONObject = new JSONObject();
          localJSONObject.put("entry", localLocation.getEntry());
          localJSONObject.put("stable", localLocation.getStable());
          // Only unstable is raised by one, and the state stays entered, so an unstable reading
          // does not count as leaving the venue.
          localJSONObject.put("unstable", localLocation.getUnstable().doubleValue() + 1.0D);
          localJSONObject.put("exit", localLocation.getExit());
          localJSONObject.put("state", "entered");
          AttendeeLocation localUpdated = new AttendeeLocation(paramInt2, localVenue.getId(), localJSONObject);
          this.locationDao.save(paramInt2, localVenue.getId(), localUpdated.toString());
          this.locationDao.setTransactionSuccessful();
        }
        catch (JSONException localJSONException)
        {
          Log.e("ALS | addUnstable", "Error creating Attendee Location JSON", localJSONException);
        }
        finally
        {
          this.locationDao.endTransaction();
        }
        try
        {
          syncDirtyLocations(paramString1, paramString2, paramInt1, paramInt2);
        }
        catch (Exception localException)
        {
          Log.e("ALS | Unstable", "Error saving Attendee Location", localException);
        }
      }
    }
  }
  
  private AttendeeLocation findLocation(int paramInt, Venue paramVenue)
  {
    // Looks up the stored row by edition id and venue id; the four add methods treat a null result
    // as no row yet.
    return this.locationDao.find(paramInt, paramVenue.getId());
  }
  
  public List<AttendeeLocation> getLocations(int paramInt)
  {
    return this.locationDao.findByEdition(paramInt);
  }
  
  /**
   * The beacons of the venues that have stored locations in the edition.
   */
  public List<Beacon> getBeacons(int paramInt)
  {
    List<Beacon> localBeacons = new ArrayList<>();
    Edition localEdition = this.editionService.getEdition(paramInt);
    for (AttendeeLocation localLocation : getLocations(paramInt))
    {
      // A null edition yields no beacons, so the result is empty, and venues whose beacon is null
      // are skipped.
      Beacon localBeacon = localEdition == null ? null : localEdition.getVenue(localLocation.getLocationId()).getBeacon();
      if (localBeacon != null) {
        localBeacons.add(localBeacon);
      }
    }
    return localBeacons;
  }
  
  /**
   * Posts every dirty row, not only the one just changed, each under its own edition. Offline or
   * with a null paramString1, it returns without touching the store.
   */
  public void syncDirtyLocations(String paramString1, String paramString2, int paramInt1, int paramInt2)
  {
    Log.d("ALS | SDL", "Trying To Sync Dirty Locations");
    if (!ConnectivityChecker.getInstance(this.context).isConnected())
    {
      Log.d("ALS | SDL", "No Internet");
    }
    else if (paramString1 == null)
    {
      Log.d("ALS | SDL", "Cannot Sync Locations | Not logged in");
    }
    else
    {
      // Set once any row gets a 200 response, and it decides whether the contest entry can fire
      // after the loop.
      boolean bool = false;
      // Each row is handled in its own try, so a failing row is logged and the loop goes on to the
      // next one.
      for (AttendeeLocation localLocation : getDirtyLocations())
      {
        try
        {
          JSONObject localJSONObject = new JSONObject();
          try
          {
            localJSONObject.put("entry", localLocation.getEntry());
            localJSONObject.put("exit", localLocation.getExit());
            localJSONObject.put("stable", localLocation.getStable());
            localJSONObject.put("unstable", localLocation.getUnstable());
            localJSONObject.put("state", localLocation.getState());
          }
          catch (JSONException localJSONException)
          {
            // A JSON failure is rethrown unchecked and caught by the per-row handler, which skips
            // that row.
            throw new RuntimeException(localJSONException);
          }
          // The event id comes from paramInt1, while the edition and location ids come from the
          // row itself, so rows of other editions are posted to their own paths.
          String str = ActivityUtils.getServerUrl(this.context) + String.format(this.urlFormat, paramInt1, localLocation.getEditionId(), localLocation.getLocationId());
          Log.d("ALS | SDL", "Saving Attendee Locations : " + str);
          // The credential is A:, paramString1, a colon and paramString2, so "t" and "u" give
          // "A:t:u".
          HttpResponse localHttpResponse = HttpUtils.post(str, localJSONObject.toString(), "A:" + paramString1 + ":" + paramString2);
          // Only status 200 counts; a null response or any other status leaves the row unmarked,
          // so a later sync sends it again if findDirty still returns it.
          if ((localHttpResponse != null) && (localHttpResponse.getStatusLine().getStatusCode() == 200))
          {
            Log.d("ALS | SDL", "Saved : " + str);
            saveLocation(localLocation);
            bool = true;
          }
          else
          {
            Log.d("ALS | SDL", "Error Saving : " + str);
          }
        }
        catch (Exception localException)
        {
          Log.e("ALS | SDL", "Error saving Attendee Location", localException);
        }
      }
      // The contest flag is checked and then set before notifying, so the thank-you notification
      // is posted at most once while the flag stays set. It uses the fixed id 1 and auto-cancels
      // on tap.
      if ((!ActivityUtils.hasEnteredContest(this.context)) && (bool))
      {
        ActivityUtils.setEnteredContest(this.context);
        Log.d("ALS | SDL", "Entered Contest!");
        ((NotificationManager)this.context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1, new NotificationCompat.Builder(this.context).setContentTitle("Thank You").setContentText("You have been successfully entered into the contest.").setSmallIcon(R.drawable.custom_appicon).setAutoCancel(true).setStyle(new NotificationCompat.BigTextStyle().bigText("You have been successfully entered into the contest.")).setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).build());
      }
    }
  }
  
  private List<AttendeeLocation> getDirtyLocations()
  {
    return this.locationDao.findDirty();
  }
  
  private void saveLocation(AttendeeLocation paramLocation)
  {
    // markSynced runs in its own transaction; an exception still ends the transaction and then
    // propagates to the per-row handler in syncDirtyLocations.
    try
    {
      this.locationDao.beginTransaction();
      this.locationDao.markSynced(paramLocation);
      this.locationDao.setTransactionSuccessful();
    }
    finally
    {
      this.locationDao.endTransaction();
    }
  }
}
