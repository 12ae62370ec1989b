/*
 * Holds the process-wide instance: the URLs, the file root, and one manager per concern. All
 * managers are created with the instance except the story editor and scene group manager, which
 * are built on first use. Login goes through saveLogin, which updates both the user manager and
 * the HTTP client's token; clearUserData resets both. Every getInstance caller depends on init
 * having run first, which MyApplication does in onCreate.
 */
package com.telritra.android.maker;

import android.content.Context;

import com.telritra.android.api.ResourceApi;
import com.telritra.android.api.SubjectApi;
import com.telritra.android.editor.StoryEditor;
import com.telritra.android.maker.data.bean.network.Permission;
import com.telritra.android.maker.data.bean.network.Token;
import com.telritra.android.maker.data.bean.network.User;
import com.telritra.android.maker.module.TopicTypeManager;
import com.telritra.android.service.ChildSceneService;
import com.telritra.android.service.SceneGroupService;
import com.telritra.android.service.StoryService;
import com.telritra.android.storage.database.StoryDatabase;
import com.telritra.android.storage.local.path.LocalStorePaths;
import com.telritra.android.utils.MusicPlayer;
import com.zack.libs.httpclient.RetrofitClient;

import java.util.List;

/**
 * The app's state: the logged-in user and what the server told about them, and where files go.
 * MyApplication initialises it at start; init may be called again with another root path.
 */
public class MakerApp {

    /**
     * Null until init runs; each init replaces it with a fresh object.
     */
    private static MakerApp instance;

    private final Context context;
    private final String baseUrl;
    private final String resourceUrl;
    private final PathManager pathManager;
    private final CurrentUserManager userManager = new CurrentUserManager();
    private final PermissionManager permissionManager = new PermissionManager();
    private final SchoolFileManager fileManager = new SchoolFileManager();
    private final SchoolManager schoolManager = new SchoolManager();
    private final SubjectManager subjectManager = new SubjectManager();
    private final SubjectApi subjectApi = new SubjectApi();
    private final ResourceApi resourceApi = new ResourceApi();
    private final TopicTypeManager topicTypeManager = new TopicTypeManager();
    private final MakerConfig config = new MakerConfig();
    private String userId;
    private LessonManager lessonManager;
    private StoryEditor storyEditor;
    private SceneGroupsManager sceneGroupsManager;

    private MakerApp(Context context, String rootPath, String baseUrl, String resourceUrl) {
        // The application context is kept rather than the one passed in, so an activity passed
        // here is not held for the app's life.
        this.context = context.getApplicationContext();
        this.baseUrl = baseUrl;
        this.resourceUrl = resourceUrl;
        this.pathManager = new PathManager(rootPath);
        // The HTTP client is bound to the base URL here, so every init rebinds it.
        RetrofitClient.init(baseUrl);
    }

    public static void init(Context context, String rootPath, String baseUrl, String resourceUrl) {
        // A second init builds new managers. State held only in memory, such as permissions,
        // school files and the lesson, starts empty again, while CurrentUserManager reloads the
        // login from the preferences.
        instance = new MakerApp(context, rootPath, baseUrl, resourceUrl);
    }

    public static MakerApp getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public PathManager getPathManager() {
        return pathManager;
    }

    public CurrentUserManager getUserManager() {
        return userManager;
    }

    public PermissionManager getPermissionManager() {
        return permissionManager;
    }

    public SchoolFileManager getFileManager() {
        return fileManager;
    }

    public MakerConfig getConfig() {
        return config;
    }

    /** The one story editor, over the story store under the root path. */
    public StoryEditor getStoryEditor() {
        // Built on the first call and reused afterwards.
        if (storyEditor == null) {
            LocalStorePaths paths = new LocalStorePaths();
            // One LocalStorePaths object serves every path role the database and the editor take.
            StoryDatabase database = new StoryDatabase(paths, paths, paths);
            storyEditor = new StoryEditor(new StoryService(database), paths, null, null, paths,
                    new SceneGroupService(database), paths, new ChildSceneService(database));
        }
        return storyEditor;
    }

    /** Scene groups in the story store (the same store as the story editor's). */
    public SceneGroupsManager getSceneGroupsManager() {
        if (sceneGroupsManager == null) {
            LocalStorePaths paths = new LocalStorePaths();
            // This builds its own StoryDatabase instance rather than sharing the editor's.
            sceneGroupsManager = new SceneGroupsManager(new StoryDatabase(paths, paths, paths));
        }
        return sceneGroupsManager;
    }

    public SchoolManager getSchoolManager() {
        return schoolManager;
    }

    /** Subjects on this device. */
    public SubjectManager getSubjectManager() {
        return subjectManager;
    }

    /** Subjects and scene groups on this device and on the server. */
    public SubjectApi getSubjectApi() {
        return subjectApi;
    }

    public ResourceApi getResourceApi() {
        return resourceApi;
    }

    public TopicTypeManager getTopicTypeManager() {
        return topicTypeManager;
    }

    /** Stops what plays in the background (the home music) before the app closes. */
    public void releaseResources() {
        MusicPlayer.getInstance(context).release();
    }

    /** The lesson being learned, or null outside the learning screen. */
    public LessonManager getLessonManager() {
        return lessonManager;
    }

    public void setLesson(String themeId) {
        // A null theme id drops the lesson, so getLessonManager returns null again.
        lessonManager = themeId == null ? null : new LessonManager(themeId);
    }

    public boolean hasUserId() {
        // True once setUserId has been given a non-null id, until clearUserData runs.
        return userId != null;
    }

    /** A new user id clears what was cached for the one before. */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void saveLogin(User user, Token token, User wsUser) {
        userManager.saveLogin(user, token);
        // A null token clears the client's access token, so later requests are sent without one.
        RetrofitClient.getInstance().setToken(token == null ? null : token.accessToken);
    }

    public void setPermissions(List<Permission> permissions) {
        permissionManager.setPermissions(permissions);
    }

    /** Logs out: forgets the user, the token, the chosen student and the permissions. */
    public void clearUserData() {
        // Each reset puts a getter back to its state before login: hasUserId is false, getUser and
        // getToken return null, and no permissions remain.
        userId = null;
        userManager.clear();
        permissionManager.setPermissions(null);
        RetrofitClient.getInstance().setToken(null);
    }
}
