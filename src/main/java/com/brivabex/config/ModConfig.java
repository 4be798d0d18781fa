/*
 * Keeps one shared settings object: load swaps it for the one Gson reads from the mod's JSON file
 * in the config folder, get hands it out, and save writes it back pretty-printed. A change to its
 * fields reaches the file only when save runs.
 */
package com.brivabex.config;

import com.brivabex.CameraLock;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The names of the short alias commands, kept in config/cameralock.json. Names that the file lacks
 * keep their defaults.
 */
public class ModConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Starts with the field defaults, so get works even when load finds no file.
     */
    private static ModConfig instance = new ModConfig();

    public String commandPrefix = "cl";
    public String unlockCommandPrefix = "cul";
    public String addCommandName = "cladd";
    public String deleteCommandName = "cldel";
    public String listCommandName = "cllist";
    public String helpCommandName = "clhelp";

    private static Path path() {
        return FabricLoader.getInstance().getConfigDir().resolve(CameraLock.MOD_ID + ".json");
    }

    public static void load() {
        if (!Files.exists(path())) return;
        try {
            // Gson builds through the no-argument constructor, so any key absent from the file
            // keeps its field default.
            instance = GSON.fromJson(Files.readString(path()), ModConfig.class);
        } catch (IOException e) {
            // After a failed read the earlier instance stays in use.
            CameraLock.LOGGER.error("Could not read " + path(), e);
        }
    }

    public static ModConfig get() {
        return instance;
    }

    public static void save() {
        try {
            Files.writeString(path(), GSON.toJson(instance));
        } catch (IOException e) {
            CameraLock.LOGGER.error("Could not write " + path(), e);
        }
    }
}
