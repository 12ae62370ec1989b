package com.telritra.android.maker.ui.activity.make;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telritra.android.bean.BaseEvent;
import com.telritra.android.bean.SceneGroup;
import com.telritra.android.bean.Story;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.R;
import com.telritra.android.maker.StandInServerRule;
import com.telritra.android.maker.data.bean.network.Permission;
import com.telritra.android.maker.data.bean.network.Token;
import com.telritra.android.maker.data.bean.network.User;
import com.telritra.android.maker.ui.activity.HomeActivity;
import com.telritra.android.storage.database.StoryDatabase;
import com.telritra.android.storage.local.path.LocalStorePaths;
import com.telritra.android.utils.EventType;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The make screens from Home as teacher t1: subjects of a pavilion and their scene groups. */
@RunWith(RobolectricTestRunner.class)
public class MakeTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    /**
     * The activity controllers are kept so a test can recreate MakeActivity or destroy the group
     * screen.
     */
    private ActivityController<MakeActivity> makeController;
    private MakeActivity make;
    private ActivityController<StoryGroupListActivity> screenController;

    @Before
    public void openMakeFromHome() {
        // Sticky events persist across tests in the default EventBus; clearing them keeps an
        // earlier SCENE_GROUP_SELECTED from being read.
        EventBus.getDefault().removeAllStickyEvents();
        JsonObject json = server.server.store.find("users", "id", "201");
        Token token = new Token();
        token.accessToken = server.server.store.issueToken("201");
        List<Permission> permissions = new ArrayList<>();
        for (JsonElement code : json.getAsJsonArray("permissions")) {
            Permission permission = new Permission();
            permission.code = code.getAsString();
            permissions.add(permission);
        }
        MakerApp app = MakerApp.getInstance();
        app.setUserId("201");
        app.saveLogin(new Gson().fromJson(json, User.class), token, null);
        app.setPermissions(permissions);
        // The current student is set after saveLogin because a teacher login does not choose one.
        app.getUserManager().saveCurrentStudent(new Gson().fromJson(server.server.store.find("users", "id", "101"), User.class));
        boolean[] loaded = {false};
        app.getSchoolManager().load(() -> loaded[0] = true);
        waitFor(() -> loaded[0]);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.makeView).performClick();
        idle();
        makeController = Robolectric.buildActivity(MakeActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        make = makeController.get();
        // The grid is filled asynchronously; one subject is the server's locked subject that later
        // tests open at position 0.
        waitFor(() -> MakerApp.getInstance().getTopicTypeManager().getTopicType(1) != null && subjects().getAdapter().getItemCount() == 1);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The first pavilion's subject grid. */
    private RecyclerView subjects() {
        // Takes the first fragment the manager holds and casts its root view, so the first page's
        // root must be the grid.
        Fragment page = make.getSupportFragmentManager().getFragments().get(0);
        return (RecyclerView) page.getView();
    }

    private static View item(RecyclerView grid, int position) {
        // An exact 1200 by 1200 pass makes the RecyclerView lay out and bind its holders. Without
        // it, findViewHolderForAdapterPosition has no holder to return.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1200, 1200);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search that returns the first view of the type, or null if there is none.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Creates a subject through "创建主题" and opens it as the grid does. */
    private StoryGroupListActivity createAndOpenSubject(String name) {
        // The create dialog is an AlertDialog whose only EditText takes the name; the positive
        // button confirms it.
        make.tvCreateTheme.performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Two items means the server subject plus the new one, which sits at position 1 and is
        // opened.
        waitFor(() -> subjects().getAdapter().getItemCount() == 2);
        return open(1);
    }

    private StoryGroupListActivity open(int position) {
        item(subjects(), position).performClick();
        // Opening may wait on async work, so the test polls with peek, which does not consume the
        // intent, before taking it.
        waitFor(() -> shadowOf(make).peekNextStartedActivity() != null);
        screenController = Robolectric.buildActivity(StoryGroupListActivity.class, shadowOf(make).getNextStartedActivity()).setup();
        return screenController.get();
    }

    /** Confirms DialogCreateSceneGroup (opened from the guide bar or the clone button) with the name. */
    private static void confirmGroup(StoryGroupListActivity screen, String name, int count) {
        // Idling first lets the dialog show. The wait ends once the subject holds count groups, so
        // a count already reached returns at once.
        idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_group_name)).setText(name);
        dialog.findViewById(R.id.btn_group_create).performClick();
        waitFor(() -> screen.subject.getSceneGroups().size() == count);
    }

    private static void createGroup(StoryGroupListActivity screen, String name) {
        // Child 2 of the guide bar is the create-group button, the same one hidden for a locked
        // subject.
        screen.guideBar.getChildAt(2).performClick();
        confirmGroup(screen, name, screen.subject.getSceneGroups().size() + 1);
    }

    private JsonArray serverGroupIds(String subjectId) {
        // The server keeps a subject's group order as its sceneGroupUUIDs array.
        return server.server.store.find("make_subjects", "id", subjectId).getAsJsonArray("sceneGroupUUIDs");
    }

    private static JsonArray localGroupIds(String subjectId) throws Exception {
        // The device copy of the subject is read from story/<subjectId>/subject.json under the
        // app's root path.
        File file = new File(MakerApp.getInstance().getPathManager().getRootPath(), "story/" + subjectId + "/subject.json");
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), "UTF-8")).getAsJsonObject().getAsJsonArray("sceneGroupUUIDs");
    }

    private static File groupRecord(String subjectId, String groupId) {
        return new File(new LocalStorePaths().getSceneGroupPath(subjectId, groupId), "scene_group.json");
    }

    private static JsonArray ids(List<String> ids) {
        // Ids are turned into a JsonArray so they can be compared with the stored arrays by
        // equals.
        return new Gson().toJsonTree(ids).getAsJsonArray();
    }

    @Test
    public void createASubjectAndASceneGroupThenOpenTheGroup() {
        StoryGroupListActivity screen = createAndOpenSubject("春游");
        assertEquals("春游", screen.tvName.getText().toString());
        String subjectId = screen.subject.getId();
        assertTrue(new File(MakerApp.getInstance().getPathManager().getRootPath(), "story/" + subjectId + "/subject.json").isFile());

        createGroup(screen, "出发");
        SceneGroup group = screen.subject.getSceneGroups().get(0);
        assertEquals(1, screen.mRecycleView.getAdapter().getItemCount());
        assertEquals("出发", server.server.store.find("scene_groups", "id", group.getId()).get("name").getAsString());
        // Server and device must both record the new group, and its ids are compared in order.
        assertEquals(ids(Arrays.asList(group.getId())), serverGroupIds(subjectId));
        assertTrue(groupRecord(subjectId, group.getId()).isFile());

        item(screen.mRecycleView, 0).performClick();
        idle();
        // Opening a group publishes a sticky SCENE_GROUP_SELECTED event carrying the group with
        // topic type "1", then starts StoryListActivity.
        BaseEvent event = EventBus.getDefault().getStickyEvent(BaseEvent.class);
        assertEquals(EventType.SCENE_GROUP_SELECTED, event.eId);
        assertEquals(group.getId(), ((SceneGroup) event.data).getId());
        assertEquals("1", ((SceneGroup) event.data).getTopicType());
        assertEquals(StoryListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cloneReorderAndDeleteSceneGroups() throws Exception {
        StoryGroupListActivity first = createAndOpenSubject("秋天");
        String subjectId = first.subject.getId();
        createGroup(first, "甲");
        createGroup(first, "乙");
        // A story in 甲, stored as the story editor stores it.
        SceneGroup a = first.subject.getSceneGroups().get(0);
        // The story is written straight to the local database for group 甲, as the story editor
        // would store it.
        Story story = Story.newInstance(a.getId());
        story.setSubjectId(subjectId);
        LocalStorePaths paths = new LocalStorePaths();
        StoryDatabase database = new StoryDatabase(paths, paths, paths);
        database.addStory(database.getSceneGroup(subjectId, a.getId()), story);
        // Destroying the screen saves the subject, so the wait is for subject.json to list both
        // groups.
        screenController.pause().stop().destroy();
        waitFor(() -> {
            try {
                return localGroupIds(subjectId).size() == 2;
            } catch (Exception e) {
                return false;
            }
        });

        // The reopened screen must read the saved subject; edit mode is entered and the first
        // group is selected before cloning.
        StoryGroupListActivity screen = open(1);
        screen.btnEdit.performClick();
        item(screen.mRecycleView, 0).performClick();
        screen.btnClone.performClick();
        confirmGroup(screen, "甲二", 3);
        SceneGroup clone = screen.subject.getSceneGroups().get(2);
        assertEquals("甲二", clone.getName());
        assertEquals(1, clone.getStories().size());
        // The clone copies the story under a new UUID, and the local database lists the same story
        // ids.
        assertFalse(story.getUUID().equals(clone.getStoryUUIDs().get(0)));
        assertEquals(clone.getStoryUUIDs(), database.getSceneGroup(subjectId, clone.getId()).getStoryUUIDs());
        waitFor(() -> serverGroupIds(subjectId).size() == 3);

        RecyclerView grid = screen.mRecycleView;
        // The ItemTouchHelper is attached as the grid's first item decoration; its callback is
        // read from the private mCallback field.
        ItemTouchHelper.Callback drag = (ItemTouchHelper.Callback) field(grid.getItemDecorationAt(0), "mCallback");
        RecyclerView.ViewHolder moved = grid.getChildViewHolder(item(grid, 0));
        // Moving item 0 onto item 2 and then ending the drag turns 甲, 乙, 甲二 into 乙, 甲二, 甲.
        // clearView commits that order to the server and device.
        drag.onMove(grid, moved, grid.getChildViewHolder(item(grid, 2)));
        drag.clearView(grid, moved);
        List<String> order = new ArrayList<>(screen.subject.getSceneGroupUUIDs());
        assertEquals(Arrays.asList("乙", "甲二", "甲"), names(screen));
        // The toast shows the saved order reached the server; both stores must then match the
        // screen's order exactly.
        waitFor(() -> "编辑顺序成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(ids(order), serverGroupIds(subjectId));
        assertEquals(ids(order), localGroupIds(subjectId));

        item(grid, 0).findViewById(R.id.btn_group_more).performClick();
        // The popup's content view is clicked as a whole to take its delete action, and the
        // confirmation dialog is accepted.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Position 0 now holds 乙, so its record, server entry and list slot must all go.
        String deleted = order.get(0);
        waitFor(() -> screen.subject.getSceneGroups().size() == 2);
        assertEquals(Arrays.asList("甲二", "甲"), names(screen));
        assertEquals(2, grid.getAdapter().getItemCount());
        assertFalse(groupRecord(subjectId, deleted).exists());
        assertNull(server.server.store.find("scene_groups", "id", deleted));
        waitFor(() -> serverGroupIds(subjectId).size() == 2);

        // With the server gone, a clone ends its wait and says that it failed.
        server.server.stop();
        screen.btnEdit.performClick();
        item(grid, 0).performClick();
        screen.btnClone.performClick();
        // A count of 2 is already met, so the wait returns and the test then waits for the failure
        // toast and the closed dialog.
        confirmGroup(screen, "甲三", 2);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("克隆失败"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Recreated after a rotation, the screen creates a subject through the page the pager shows. */
    @Test
    public void afterARotationASubjectIsStillCreated() {
        // Recreating simulates a configuration change; the new activity must reload the grid
        // before a subject is created.
        makeController.recreate();
        make = makeController.get();
        waitFor(() -> subjects().getAdapter().getItemCount() == 1);
        assertEquals("冬天", createAndOpenSubject("冬天").tvName.getText().toString());
    }

    @Test
    public void aLockedSubjectFromTheServerCannotBeExtendedAndItsGroupsAreNotHere() {
        StoryGroupListActivity screen = open(0);
        assertEquals("春天来了", screen.tvName.getText().toString());
        // The server's locked subject hides the create-group button, and opening its group fails
        // with a toast and no new screen.
        assertEquals(View.GONE, screen.guideBar.getChildAt(2).getVisibility());
        item(screen.mRecycleView, 0).performClick();
        idle();
        assertEquals("获取资源失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Left (the subject is saved) and opened again: its groups, on the server only, are still listed.
        screenController.pause().stop().destroy();
        // Waits one second of wall-clock time while idling so the save on leaving can finish
        // before the screen is reopened.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        // Its one group, stored only on the server, must still be listed.
        assertEquals(1, open(0).mRecycleView.getAdapter().getItemCount());
    }

    private static List<String> names(StoryGroupListActivity screen) {
        List<String> names = new ArrayList<>();
        for (SceneGroup group : screen.subject.getSceneGroups()) names.add(group.getName());
        return names;
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the owner's own class, so the field must be declared
        // there and not in a superclass.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
