package com.brivabex.storage;

import com.brivabex.CameraLock;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Saved views, name to {yaw, pitch}, in the order they were first added. Nothing else saves them,
 * so every change is written to config/cameralock_views.json at once.
 */
public class ViewStorage {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Type VIEWS_TYPE = new TypeToken<LinkedHashMap<String, float[]>>() {}.getType();

    private static Map<String, float[]> views = new LinkedHashMap<>();

    private static Path path() {
        return FabricLoader.getInstance().getConfigDir().resolve(CameraLock.MOD_ID + "_views.json");
    }

    public static void load() {
        if (!Files.exists(path())) return;
        try {
            views = GSON.fromJson(Files.readString(path()), VIEWS_TYPE);
        } catch (IOException e) {
            CameraLock.LOGGER.error("Could not read " + path(), e);
        }
    }

    public static Map<String, float[]> getAllViews() {
        return views;
    }

    /** {yaw, pitch}, or null when no view has this name. */
    public static float[] getView(String name) {
        return views.get(name);
    }

    /** A view of the same name is replaced and keeps its place. */
    public static void addView(String name, float yaw, float pitch) {
        views.put(name, new float[]{yaw, pitch});
        save();
    }

    public static boolean removeView(String name) {
        if (views.remove(name) == null) return false;
        save();
        return true;
    }

    private static void save() {
        try {
            Files.writeString(path(), GSON.toJson(views, VIEWS_TYPE));
        } catch (IOException e) {
            CameraLock.LOGGER.error("Could not write " + path(), e);
        }
    }
}
