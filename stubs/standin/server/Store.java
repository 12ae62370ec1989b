/*
 * The stand-in server's data (part of the back-end stand-in, see StandInServer): the collections
 * of every *.json in its data folder (lists of the same name joined), kept in memory, and the
 * tokens it has issued.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Seeds are read in name order. A list whose key came earlier gets the later list appended, and
 * any other key is replaced by the later file. Routes change these objects in place, so changes
 * last only while the process runs.
 */
public class Store {

    private final JsonObject data;
    private final File filesDir;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    Store(File dataDir) throws IOException {
        data = new JsonObject();
        File[] seeds = dataDir.listFiles((dir, name) -> name.endsWith(".json"));
        Arrays.sort(seeds);
        for (File seed : seeds) {
            JsonObject part = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : part.entrySet()) {
                if (entry.getValue().isJsonArray() && data.has(entry.getKey())) {
                    data.getAsJsonArray(entry.getKey()).addAll(entry.getValue().getAsJsonArray());
                } else {
                    data.add(entry.getKey(), entry.getValue());
                }
            }
        }
        filesDir = new File(dataDir, "files");
    }

    /** A collection of the seed, e.g. "users"; an empty one is made on first use. */
    public synchronized JsonArray list(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    /** The first object of the collection whose field has the value, or null. */
    public synchronized JsonObject find(String name, String field, String value) {
        for (JsonElement element : list(name)) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(field) && !object.get(field).isJsonNull() && object.get(field).getAsString().equals(value)) {
                return object;
            }
        }
        return null;
    }

    public String issueToken(String userId) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, userId);
        return token;
    }

    public String userOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** A file under files/, or null when there is none (or the path leaves that folder). */
    public File file(String path) {
        File file = new File(filesDir, path);
        try {
            if (!file.getCanonicalPath().startsWith(filesDir.getCanonicalPath() + File.separator)) return null;
        } catch (IOException e) {
            return null;
        }
        return file.isFile() ? file : null;
    }
}
