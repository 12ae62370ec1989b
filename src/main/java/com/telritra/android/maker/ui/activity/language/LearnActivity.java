/*
 * Runs a learning session over a list of stories. The bean arrives by a sticky EventBus event, and
 * showStory swaps in one FragmentLearnStoryFive per index. The end of each story reaches
 * onStoryFinished, which posts the score and then calls next. storyIndex and totalStars carry the
 * run's progress between those calls, and getStory resolves an index against the bean's scene
 * results.
 */
package com.telritra.android.maker.ui.activity.language;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telritra.android.bean.BaseEvent;
import com.telritra.android.bean.Story;
import com.telritra.android.maker.R;
import com.telritra.android.maker.api.ApiService;
import com.telritra.android.maker.data.bean.local.CommitScoreBean;
import com.telritra.android.maker.data.bean.local.IntentLearnBean;
import com.telritra.android.maker.ui.fragment.language.learn.FragmentLearnStoryFive;
import com.telritra.android.ui.activity.BaseActivity;
import com.telritra.android.utils.EventType;
import com.telritra.android.utils.ToastUtils;
import com.zack.libs.httpclient.RetrofitClient;
import com.zack.libs.httpclient.data.BaseResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The learning screen. It takes its IntentLearnBean from the sticky START_LEARN event and learns the
 * stories of its scene results in order, one FragmentLearnStoryFive each. Each story's result is
 * committed (CommitScoreBean) when it ends; after the last, the stars of the run are shown.
 */
public class LearnActivity extends BaseActivity {

    /**
     * Null until the START_LEARN event is handled; every method that reads it relies on that event
     * having arrived.
     */
    IntentLearnBean learnBean;
    int storyIndex;
    /**
     * Sum of the stars of every story finished in this run, starting at 0.
     */
    int totalStars;
    private View resultPanel;
    private TextView tvResult;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LearnActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_learn;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        resultPanel = findViewById(R.id.learn_result_panel);
        tvResult = findViewById(R.id.learn_result);
        findViewById(R.id.learn_close).setOnClickListener(v -> finish());
    }

    /** Registers once the views are there: the sticky event comes at once. */
    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        if (EventType.START_LEARN == event.eId) {
            // Removed at once so that a later LearnActivity does not receive the same bean again.
            EventBus.getDefault().removeStickyEvent(event);
            learnBean = (IntentLearnBean) event.data;
            showStory(0);
        }
    }

    public Story getStory(int index) {
        // The index is a position in sceneResults, not a story id; each entry's data is cast to
        // Story.
        return (Story) learnBean.sceneResultsGroup.sceneResults.get(index).getData();
    }

    private void showStory(int index) {
        storyIndex = index;
        // replace drops the previous story's fragment, so the container holds only one story
        // fragment at a time.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.learn_container, FragmentLearnStoryFive.newInstance(index))
                .commit();
    }

    /** Commits the story's result, then learns the next story, or shows the run's stars after the last. */
    public void onStoryFinished(Story story, int stars, int asrScore) {
        // Stars are added before the request, so they count even if the commit fails: stars of 3,
        // 2 and 3 over three stories show a total of 8.
        totalStars += stars;
        CommitScoreBean bean = new CommitScoreBean();
        bean.sceneGroupId = story.getSceneGroupId();
        bean.storyId = story.getUUID();
        bean.pavilionId = learnBean.pavilionId;
        bean.stars = stars;
        bean.asrScore = asrScore;
        // The bean is sent as a JSON body built with Gson.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(bean));
        RetrofitClient.getInstance().create(ApiService.class).commitScore(body).enqueue(new Callback<BaseResponse<Object>>() {
            @Override
            public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {
                BaseResponse<Object> result = response.body();
                if (!response.isSuccessful() || result == null || result.code != 0) {
                    ToastUtils.show(LearnActivity.this, getString(R.string.learn_commit_failed));
                }
                // The session goes on whether or not the commit succeeded; a failure only shows a
                // toast.
                next();
            }

            @Override
            public void onFailure(Call<BaseResponse<Object>> call, Throwable throwable) {
                ToastUtils.show(LearnActivity.this, getString(R.string.learn_commit_failed));
                next();
            }
        });
    }

    private void next() {
        // A response that arrives after the screen has been closed does nothing.
        if (isFinishing()) return;
        // With 3 stories, finishing index 1 shows index 2, and finishing index 2 shows the result
        // panel.
        if (storyIndex + 1 < learnBean.sceneResultsGroup.sceneResults.size()) {
            showStory(storyIndex + 1);
            return;
        }
        tvResult.setText(getString(R.string.learn_result, totalStars));
        resultPanel.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
