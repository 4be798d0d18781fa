// Stand-in for Fabric Loader: the game folder, and the entrypoints that the mod's fabric.mod.json lists.
package net.fabricmc.loader.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class FabricLoader {

    private static final FabricLoader INSTANCE = new FabricLoader();

    /** Set by the client from --gameDir. */
    public Path gameDir;

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        // Fabric Loader creates this folder when it is missing; this stub doesn't.
        return gameDir.resolve("config");
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        try (Reader reader = new InputStreamReader(getClass().getResourceAsStream("/fabric.mod.json"))) {
            JsonArray names = JsonParser.parseReader(reader).getAsJsonObject()
                    .getAsJsonObject("entrypoints").getAsJsonArray(key);
            for (int i = 0; names != null && i < names.size(); i++) {
                // Only plain class names; Fabric also takes method and field references.
                entrypoints.add(type.cast(Class.forName(names.get(i).getAsString()).getConstructor().newInstance()));
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not create the " + key + " entrypoints", e);
        }
        return entrypoints;
    }
}
