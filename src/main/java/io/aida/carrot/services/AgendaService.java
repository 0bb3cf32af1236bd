/*
 * Builds an edition's timeline by pulling schedule items, entries, polls, posts, quizzes and user
 * images from six services and merging them into one date-sorted list. The services are created
 * once per instance from the given context and reused on every getAgenda call.
 */
package io.aida.carrot.services;

import android.content.Context;

import io.aida.carrot.models.EditionEntry;
import io.aida.carrot.models.EditionEntryList;
import io.aida.carrot.models.EditionPost;
import io.aida.carrot.models.EditionPostList;
import io.aida.carrot.models.Poll;
import io.aida.carrot.models.PollList;
import io.aida.carrot.models.Quiz;
import io.aida.carrot.models.ScheduleItem;
import io.aida.carrot.models.ScheduleItemList;
import io.aida.carrot.models.TimelineItem;
import io.aida.carrot.models.UserImage;
import io.aida.carrot.models.UserImageList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AgendaService
{
  private final EditionDataService editionService;
  private final PollService pollService;
  private final EditionPostsService postsService;
  private final QuizzesService quizzesService;
  private final ScheduleItemService scheduleService;
  private final UserImageService userImageService;
  
  public AgendaService(Context paramContext)
  {
    this.pollService = new PollService(paramContext);
    this.editionService = new EditionDataService(paramContext);
    this.scheduleService = new ScheduleItemService(paramContext);
    this.postsService = new EditionPostsService(paramContext, true);
    this.quizzesService = new QuizzesService(paramContext, true);
    this.userImageService = new UserImageService(paramContext);
  }
  
  /**
   * The ids are not used uniformly: quizzes load by paramInt1, entries, posts and images by
   * paramInt2, polls by paramInt1, and schedule items receive both.
   */
  public List<TimelineItem> getAgenda(int paramInt1, int paramInt2)
  {
    // A raw list holds the mixed item types, and everything added must be a TimelineItem because
    // the comparator casts each element.
    ArrayList localArrayList = new ArrayList<>();
    ScheduleItemList localScheduleItems = this.scheduleService.getScheduleItem(paramInt1, paramInt2);
    EditionEntryList localEntries = this.editionService.getEntries(paramInt2);
    PollList localPolls = this.pollService.getPolls(paramInt1, null);
    EditionPostList localPosts = this.postsService.getPosts(paramInt2);
    List<Quiz> localQuizzes = this.quizzesService.loadQuizzes(paramInt1);
    // The user images come back already content-filtered by getUserImages and are then narrowed
    // again with forEdition using both ids.
    UserImageList localImages = this.userImageService.getUserImages(paramInt2).forEdition(paramInt1, paramInt2);
    // Items are appended in a fixed order: schedule items, entries, polls, posts, quizzes and then
    // images.
    for (ScheduleItem localScheduleItem : localScheduleItems) {
      localArrayList.add(localScheduleItem);
    }
    for (EditionEntry localEntry : localEntries) {
      localArrayList.add(localEntry);
    }
    for (Poll localPoll : localPolls) {
      localArrayList.add(localPoll);
    }
    for (EditionPost localPost : localPosts) {
      localArrayList.add(localPost);
    }
    for (Quiz localQuiz : localQuizzes) {
      localArrayList.add(localQuiz);
    }
    for (UserImage localImage : localImages) {
      localArrayList.add(localImage);
    }
    // Collections.sort is stable, so items with the same date keep their append order; a schedule
    // item and a poll at the same instant leave the schedule item first.
    Collections.sort(localArrayList, new AgendaItemComparator(this));
    return localArrayList;
  }
}
