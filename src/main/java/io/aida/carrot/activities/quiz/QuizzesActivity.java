/*
 * Lists the quizzes of the current edition. Each resume marks which quiz ids are saved for the
 * edition and fills the list at once from locally stored quizzes. It then asks the service for the
 * published quizzes of the edition and event. One callback sorts and shows whichever list arrives.
 */
package io.aida.carrot.activities.quiz;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import io.aida.carrot.activities.NavigationActivity;
import io.aida.carrot.adapters.QuizzesAdapter;
import io.aida.carrot.models.Quiz;
import io.aida.carrot.services.QuizzesService;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityUtils;
import io.aida.carrot.utils.ResultCallback;

import java.util.List;

public class QuizzesActivity extends NavigationActivity {

    private QuizzesService quizService;
    QuizzesAdapter adapter;
    /**
     * The same instance serves the local load and the fetch, so both results pass through the same
     * sort and adapter refresh.
     */
    private ResultCallback<List<Quiz>> loadCallback = new QuizzesLoadCallback(this);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreateWithLayout(bundle, R.layout.quizzes);

        quizService = new QuizzesService(this);
        adapter = new QuizzesAdapter(this);
        RecyclerView quizList = (RecyclerView) findViewById(R.id.quiz_list);
        quizList.setAdapter(adapter);
        quizList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        int editionId = ActivityUtils.getEditionId(this);
        int eventId = ActivityUtils.getEventId(this);
        adapter.setReadQuizIds(quizService.getSavedQuizIds(editionId));
        loadCallback.onResult(quizService.loadQuizzes(editionId));
        quizService.fetchPublishedQuizzes(editionId, eventId, loadCallback);

    }



    @Override
    public String getTitleText() {
        return "Quiz";
    }
    
}
