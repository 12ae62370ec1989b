/*
 * Reaches the server through synchronous Retrofit calls of ApiService. Subjects made on this
 * device are kept as Gson records under the story directory of the app's root path, and scene
 * groups are kept through StoryDatabase. The asynchronous calls wrap their work in a Job that
 * inBackground runs on the app's thread pool; the result or error is posted through mainHandler.
 * Every server answer passes through data or list, which turn a missing body or a nonzero code
 * into an IOException. As a result, every failure reaches a callback as onError with code -1 and a
 * message.
 */
package com.telritra.android.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telritra.android.app.AppContextHolder;
import com.telritra.android.bean.Background;
import com.telritra.android.bean.SceneGroup;
import com.telritra.android.bean.Story;
import com.telritra.android.bean.Subject;
import com.telritra.android.callback.ApiCallback;
import com.telritra.android.editor.AppExecutors;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.api.ApiService;
import com.telritra.android.maker.data.bean.network.SchoolPavilionBean;
import com.telritra.android.storage.database.StoryDatabase;
import com.telritra.android.storage.database.StoryDatabaseFactory;
import com.telritra.android.storage.local.path.LocalStorePaths;
import com.telritra.android.utils.FileUtils;
import com.zack.libs.httpclient.RetrofitClient;
import com.zack.libs.httpclient.data.BaseListResponse;
import com.zack.libs.httpclient.data.BaseResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Subjects and their scene groups, kept on the server and on this device: a subject made here has
 * its record (subject.json, its scene groups by id only) in its directory of the story store,
 * beside the records of its scene groups. createSceneGroup and deleteSceneGroup work on the
 * calling thread, which must not be the main thread; the other calls work in the background and
 * answer on the main thread.
 */
public class SubjectApi {

    /**
     * A directory under the story root counts as a local subject only when it holds a file of this
     * name.
     */
    private static final String SUBJECT_FILE = "subject.json";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One shared instance serves all reads and writes of subject records; Gson instances may be
     * shared between threads.
     */
    private static final Gson GSON = new Gson();
    /**
     * Bound to the main looper, so whatever pool thread ran a job, its callback runs on the main
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * A new service proxy is created from the RetrofitClient instance on every call; nothing is
     * cached here.
     */
    private ApiService api() {
        return RetrofitClient.getInstance().create(ApiService.class);
    }

    private static File storyRoot() {
        return new File(AppContextHolder.getRootPath(), "story");
    }

    /**
     * For subject id s1 this gives <root path>/story/s1/subject.json; the directory may not exist
     * yet, which writeRecord handles.
     */
    private static File subjectFile(String subjectId) {
        return new File(new File(storyRoot(), subjectId), SUBJECT_FILE);
    }

    /**
     * Package-visible so ResourceApi opens the store the same way. A single LocalStorePaths
     * supplies the store, story and child-scene paths, and a new database object is built on every
     * call.
     */
    static StoryDatabase openDatabase(String version) throws IOException {
        LocalStorePaths paths = new LocalStorePaths();
        return StoryDatabaseFactory.newBuilder(version).setStorePathProvider(paths)
                .setStoryPathProvider(paths).setChildScenePathProvider(paths).build();
    }

    private static Subject readSubject(File file) throws IOException {
        // Closes the stream even when Gson throws. A malformed record fails with a Gson
        // RuntimeException rather than an IOException, which is why the callers catch both.
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, Subject.class);
        }
    }

    /** The subject as its record holds it: its scene groups by id only. */
    private static JsonObject toRecord(Subject subject) {
        // sceneGroups is removed after serialising, so full SceneGroup objects with their stories
        // never go into subject.json or into update requests; loadSubject rebuilds the groups from
        // the ids.
        JsonObject record = GSON.toJsonTree(subject).getAsJsonObject();
        record.remove("sceneGroups");
        return record;
    }

    private static void writeRecord(String subjectId, JsonObject record) throws IOException {
        File file = subjectFile(subjectId);
        // Creates the subject directory on the first write. Its result is not checked; a failure
        // shows up as the FileOutputStream exception below.
        file.getParentFile().mkdirs();
        // The stream truncates the old file, so each write replaces the whole record.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            GSON.toJson(record, writer);
        }
    }

    /** The pavilion's subjects made on this device, without their scene groups. */
    private static List<Subject> localSubjects(int pavilionId) {
        List<Subject> subjects = new ArrayList<>();
        // listFiles gives null when the story root is missing or unreadable, which yields an empty
        // list rather than an exception.
        File[] dirs = storyRoot().listFiles();
        if (dirs == null) return subjects;
        for (File dir : dirs) {
            File file = new File(dir, SUBJECT_FILE);
            // Plain files and directories without a record are skipped.
            if (!file.isFile()) continue;
            try {
                Subject subject = readSubject(file);
                // Only records of the requested pavilion are kept, in the order listFiles returns,
                // which is unspecified.
                if (subject.getPavilionId() == pavilionId) subjects.add(subject);
            } catch (IOException | RuntimeException e) {
                // An unreadable record is not listed.
            }
        }
        return subjects;
    }

    /** The data of a successful answer; IOException with the server's message otherwise. */
    private static <T> T data(Call<BaseResponse<T>> call) throws IOException {
        // Blocks the current thread until the answer arrives; transport failures propagate from
        // here as IOException.
        Response<BaseResponse<T>> response = call.execute();
        BaseResponse<T> body = response.body();
        // Retrofit gives a null body for non-2xx answers. For example, HTTP 500 becomes an
        // IOException with the message "HTTP 500", while a body with code 3 becomes one carrying
        // the server's message.
        if (body == null || body.code != 0) {
            throw new IOException(body == null ? "HTTP " + response.code() : body.message);
        }
        // Unlike list, a null data is returned as it is.
        return body.data;
    }

    private static <T> List<T> list(Call<BaseListResponse<T>> call) throws IOException {
        Response<BaseListResponse<T>> response = call.execute();
        BaseListResponse<T> body = response.body();
        if (body == null || body.code != 0) {
            throw new IOException(body == null ? "HTTP " + response.code() : body.message);
        }
        // A successful answer without data becomes an empty list, so callers can iterate without a
        // null check.
        return body.data == null ? new ArrayList<T>() : body.data;
    }

    private static RequestBody body(JsonObject json) {
        return RequestBody.create(JSON, json.toString());
    }

    /**
     * The work inBackground runs off the calling thread; its return value or exception decides
     * which callback is posted.
     */
    private interface Job<T> {
        T run() throws IOException;
    }

    /**
     * A null callback is accepted: the job still runs, and its outcome is discarded.
     */
    private <T> void inBackground(final Job<T> job, final ApiCallback<T> callback) {
        AppExecutors.getInstance().getThreadPool().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The result is held in a final local, so the posted lambda delivers the value
                    // computed on the worker thread.
                    final T result = job.run();
                    if (callback != null) mainHandler.post(() -> callback.onSuccess(result));
                } catch (final IOException | RuntimeException e) {
                    // RuntimeException is caught too, so a Gson failure or null dereference in the
                    // job reaches onError. The code is always -1, and the message may be null.
                    if (callback != null) mainHandler.post(() -> callback.onError(-1, e.getMessage()));
                }
            }
        });
    }

    /** The pavilion's topic types, kept in the TopicTypeManager too. */
    public void loadTopicTypes(final int pavilionId, ApiCallback<List<SchoolPavilionBean.TopicTypeBean>> callback) {
        // The manager is filled on the worker thread before onSuccess is posted, so it already
        // holds the types when the callback runs. This request's key is pavilion_id, unlike the
        // pavilionId used elsewhere.
        inBackground(() -> {
            JsonObject json = new JsonObject();
            json.addProperty("pavilion_id", pavilionId);
            List<SchoolPavilionBean.TopicTypeBean> types = list(api().getTopicTypes(body(json)));
            MakerApp.getInstance().getTopicTypeManager().putTopicTypes(types);
            return types;
        }, callback);
    }

    /**
     * The pavilion's subjects: those on the server, each replaced by this device's copy where it
     * has one, then those only on this device.
     */
    public void loadSubjects(final int pavilionId, ApiCallback<List<Subject>> callback) {
        inBackground(() -> {
            JsonObject json = new JsonObject();
            json.addProperty("pavilionId", pavilionId);
            // put on an existing id replaces the value but keeps that id's first position, so a
            // local copy takes the server entry's place. For example, server [a, b] and local [b',
            // c] give [a, b', c].
            Map<String, Subject> subjects = new LinkedHashMap<>();
            for (Subject subject : list(api().getSubjects(body(json)))) {
                subjects.put(subject.getId(), subject);
            }
            for (Subject subject : localSubjects(pavilionId)) {
                subjects.put(subject.getId(), subject);
            }
            return new ArrayList<>(subjects.values());
        }, callback);
    }

    /**
     * The subject with its scene groups: as stored on this device (stories included) when it was
     * made here, else as the server lists it.
     */
    public void loadSubject(final Subject listed, ApiCallback<Subject> callback) {
        inBackground(() -> {
            File file = subjectFile(listed.getId());
            // Without a record the subject was not made here, and the listed object comes back
            // unchanged, with its groups as the server gave them.
            if (!file.isFile()) return listed;
            Subject subject = readSubject(file);
            // The store is opened with the format version read from the record, not from the
            // listed subject.
            StoryDatabase database = openDatabase(subject.getResourceFormatVersion());
            List<SceneGroup> groups = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            for (String id : subject.getSceneGroupUUIDs()) {
                try {
                    // The id is added only after the group loads, so groups and ids stay the same
                    // length and order. For example, ids [g1, g2, g3] with g2 unreadable give [g1,
                    // g3].
                    groups.add(database.getSceneGroup(subject.getId(), id));
                    ids.add(id);
                } catch (IOException e) {
                    // A group whose record is gone is left out, with its id.
                }
            }
            // The pruned lists are set on the returned object only; the record on disk still lists
            // every id.
            subject.setSceneGroups(groups);
            subject.setSceneGroupUUIDs(ids);
            return subject;
        }, callback);
    }

    /** Creates the subject on the server and keeps it on this device. */
    public void createSubject(final int pavilionId, final String name, final int topicType, ApiCallback<Subject> callback) {
        inBackground(() -> {
            JsonObject json = new JsonObject();
            json.addProperty("pavilionId", pavilionId);
            json.addProperty("name", name);
            json.addProperty("topicType", topicType);
            // The server's answer, not the request fields, is what is kept and returned; its id
            // names the record's directory.
            Subject subject = data(api().saveSubject(body(json)));
            // Having a record is what makes later loads treat this subject as made on this device.
            writeRecord(subject.getId(), toRecord(subject));
            return subject;
        }, callback);
    }

    /**
     * Keeps the subject as it stands on the server, and on this device when it was made here (a
     * record here would hide, on the next load, its groups not stored here); answers with the same
     * subject.
     */
    public void updateSubject(final Subject subject, ApiCallback<Subject> callback) {
        // toRecord builds a fresh JSON tree on the calling thread, so changes the caller makes to
        // subject after this call do not reach the request.
        final JsonObject record = toRecord(subject);
        inBackground(() -> {
            // The local record is written before the server call, so it stays written even when
            // the server then fails and onError is reported.
            if (subjectFile(subject.getId()).isFile()) writeRecord(subject.getId(), record);
            // The answer's data is ignored; the callback receives the subject that was passed in.
            data(api().saveSubject(body(record)));
            return subject;
        }, callback);
    }

    /**
     * Creates a scene group of the subject on the server and in the story store; with a source
     * group, the new group is a clone of it (its stories copied with their files). The caller adds
     * the group to the subject.
     */
    public void createSceneGroup(Subject subject, SceneGroup source, String name, String code, List<String> titleImages,
                                 List<String> backgroundImages, int subjectType, int subjectPavilion, int styleId,
                                 ApiCallback<SceneGroup> callback) {
        // Everything here runs on the calling thread, including the blocking server call and the
        // waits in cloneStory. The callback is called directly, exactly once.
        SceneGroup group;
        try {
            JsonObject json = new JsonObject();
            json.addProperty("subjectId", subject.getId());
            json.addProperty("name", name);
            json.addProperty("code", code);
            json.addProperty("trainType", subjectType);
            json.addProperty("pavilionId", subjectPavilion);
            json.addProperty("styleId", styleId);
            group = data(api().createSceneGroup(body(json)));
            // The group as the server returns it gets the subject's id, topic type (as a string)
            // and format version before anything is stored.
            group.setSubjectId(subject.getId());
            group.setTopicType(String.valueOf(subject.getTopicType()));
            group.setResourceFormatVersion(subject.getResourceFormatVersion());
            // The group's directory is derived from the subject and group ids; the background is
            // saved there.
            String groupDir = new LocalStorePaths().getSceneGroupPath(subject.getId(), group.getId());
            // A given background image wins over the source group's background. With no images, a
            // source that has a background passes on its srcPath; with neither, the group gets no
            // background.
            String backgroundPath = backgroundImages != null && !backgroundImages.isEmpty() ? backgroundImages.get(0)
                    : source != null && source.getBackground() != null ? source.getBackground().getSrcPath() : null;
            if (backgroundPath != null) {
                Background background = new Background();
                background.setSrcPath(backgroundPath);
                background.save(groupDir);
                group.setBackground(background);
            }
            // A copy is stored, so later changes to the caller's list do not reach the group.
            if (titleImages != null) group.setTitleImages(new ArrayList<>(titleImages));
            if (source != null) {
                // Stories are cloned one at a time, in source order, and each copy's UUID is added
                // with it, so the story list and the id list line up.
                for (Story story : source.getStories()) {
                    Story copy = cloneStory(group, story);
                    group.addStory(copy);
                    group.addStoryUUIDs(copy.getUUID());
                }
            }
            // The group is written to the store only after every clone has succeeded; any earlier
            // failure returns through the catch without this write.
            openDatabase(group.getResourceFormatVersion()).updateSceneGroup(group);
        } catch (IOException | RuntimeException e) {
            // The method returns right after reporting, so onSuccess below is reached only when
            // every step succeeded.
            callback.onError(-1, e.getMessage());
            return;
        }
        callback.onSuccess(group);
    }

    /** The story copied into the group by the scene groups manager, which works on the main thread. */
    private static Story cloneStory(SceneGroup group, Story story) throws IOException {
        // Turns the manager's callback into a blocking call: either callback releases the latch
        // the calling thread waits on. With the manager answering on the main thread, the call
        // cannot complete if it is made from that thread.
        final CountDownLatch done = new CountDownLatch(1);
        // A one-slot array lets the anonymous callback hand back either the copy or an
        // IOException; countDown and await make that write visible to the waiting thread.
        final Object[] result = new Object[1];
        MakerApp.getInstance().getSceneGroupsManager().cloneStory(group, story, story.getLanguage(), new ApiCallback<Story>() {
            @Override
            public void onSuccess(Story copy) {
                result[0] = copy;
                done.countDown();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                result[0] = new IOException(errorMsg);
                done.countDown();
            }
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            // Interruption becomes an IOException, so createSceneGroup's catch reports it through
            // onError.
            throw new IOException(e);
        }
        // An error is rethrown; anything else is cast to the copied story.
        if (result[0] instanceof IOException) throw (IOException) result[0];
        return (Story) result[0];
    }

    /** Deletes the scene group on the server and its files on this device. */
    public void deleteSceneGroup(Subject subject, SceneGroup group) throws IOException {
        JsonObject json = new JsonObject();
        json.addProperty("subjectId", subject.getId());
        json.addProperty("id", group.getId());
        // The server delete comes first and throws on failure, so the local files are removed only
        // after the server has confirmed.
        data(api().deleteSceneGroup(body(json)));
        // The group's directory is derived from the subject and group ids, the same way
        // createSceneGroup derived it.
        FileUtils.deleteFile(new File(new LocalStorePaths().getSceneGroupPath(subject.getId(), group.getId())));
    }
}
