/*
 * Receives a theme and its stories through a sticky event, lists the stories by name, and turns a
 * tap into a learning session. learn builds a SceneResultsGroup from the tapped story onward and
 * wraps it in an IntentLearnBean. It posts that bean as the sticky START_LEARN event before
 * starting LearnActivity, which picks it up when it registers. The topic type travels in the
 * intent extras and is read back when a story is tapped.
 */
package com.telritra.android.maker.ui.activity.language;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telritra.android.bean.BaseEvent;
import com.telritra.android.bean.Story;
import com.telritra.android.maker.R;
import com.telritra.android.maker.data.bean.SceneResult;
import com.telritra.android.maker.data.bean.SceneResultsGroup;
import com.telritra.android.maker.data.bean.local.IntentLearnBean;
import com.telritra.android.maker.data.bean.network.SchoolPavilionBean;
import com.telritra.android.maker.data.bean.network.Theme;
import com.telritra.android.ui.activity.BaseActivity;
import com.telritra.android.utils.EventType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * A theme's detail: its title and its stories (图景), as the sticky OPEN_THEME_DETAIL event hands
 * them over (data: the Theme, data2: its stories) right after this screen is started. A tap on a
 * story starts learning the theme's stories from it, as the story list's trial does.
 */
public class ProspectHomeActivity extends BaseActivity {

    private static final String KEY_STAGE_ID = "KEY_STAGE_ID";
    private static final String KEY_TOPIC_TYPE = "KEY_TOPIC_TYPE";
    private static final String KEY_YEAR = "KEY_YEAR";
    private static final String KEY_WEEK = "KEY_WEEK";

    private TextView titleView;
    private ListView storyList;
    private Theme theme;
    private final List<Story> stories = new ArrayList<>();

    /**
     * The topic type is stored as a Serializable extra and read back with getSerializableExtra in
     * learn.
     */
    public static void start(Context context, int stageId, SchoolPavilionBean.TopicTypeBean topicType, int year, int week) {
        Intent intent = new Intent(context, ProspectHomeActivity.class);
        intent.putExtra(KEY_STAGE_ID, stageId);
        intent.putExtra(KEY_TOPIC_TYPE, topicType);
        intent.putExtra(KEY_YEAR, year);
        intent.putExtra(KEY_WEEK, week);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_prospect_home;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        titleView = findViewById(R.id.prospect_title);
        storyList = findViewById(R.id.prospect_story_list);
        findViewById(R.id.prospect_back).setOnClickListener(v -> finish());
        // The list stays empty until the theme event fills it, so a tap always finds theme and
        // stories set.
        storyList.setOnItemClickListener((parent, view, position, id) -> learn(position));
    }

    private void learn(int position) {
        SceneResultsGroup group = new SceneResultsGroup();
        group.sceneResults = new ArrayList<>();
        // Learning starts at the tapped story and goes on through the ones after it.
        for (Story story : stories.subList(position, stories.size())) {
            SceneResult<Story> result = new SceneResult<>();
            result.setData(story);
            group.sceneResults.add(result);
        }
        SchoolPavilionBean.TopicTypeBean topicType = (SchoolPavilionBean.TopicTypeBean) getIntent().getSerializableExtra(KEY_TOPIC_TYPE);
        // isEnd is true only when the tapped story is the last. With 5 stories, a tap at position
        // 4 gives a one-story group and isEnd true, while a tap at 2 gives stories 2 to 4 and
        // isEnd false.
        boolean isEnd = position == stories.size() - 1;
        IntentLearnBean bean = new IntentLearnBean(theme.pavilionType, topicType.getType(), 5, stories.get(position).getSceneGroupId(),
                theme.author, group, position, 0, null, -1, -1, null, null, -1, isEnd, 0, 0, true, theme.pavilionId);
        // Posted sticky before LearnActivity starts, so the event is already waiting when that
        // activity registers.
        EventBus.getDefault().postSticky(new BaseEvent(EventType.START_LEARN, bean));
        LearnActivity.start(this);
    }

    /** Registers once the views are there: the sticky event comes at once. */
    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        if (EventType.OPEN_THEME_DETAIL == event.eId) {
            // Removed so the same theme is not delivered again to a later registration.
            EventBus.getDefault().removeStickyEvent(event);
            theme = (Theme) event.data;
            stories.clear();
            // data2 is cast unchecked to a list of Story; the list is replaced, not appended to.
            stories.addAll((List<Story>) event.data2);
            showTheme();
        }
    }

    private void showTheme() {
        titleView.setText(theme.title);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < stories.size(); i++) {
            String name = stories.get(i).getName();
            // An unnamed story gets a fixed label plus its 1-based position, so the label of the
            // third unnamed story ends in 3.
            names.add(name != null ? name : "图景" + (i + 1));
        }
        storyList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
