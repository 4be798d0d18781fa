/*
 * Holds one client-wide camera lock (a flag, a yaw, a pitch and the name of the last view used) in
 * static fields that the commands and the config screen share. Startup loads the config and saved
 * views, registers a rebindable toggle key and the client commands, and hooks the end of every
 * client tick. At each tick end, queued toggle presses are handled and, while locked, the stored
 * angles are written back onto the player. lock() sets the state and turns the player at once;
 * unlock() clears only the flag, so the hotkey can later restore the same view.
 */
package com.brivabex;

import com.brivabex.command.CameraLockCommands;
import com.brivabex.config.ModConfig;
import com.brivabex.storage.ViewStorage;
import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CameraLock implements ClientModInitializer {

    public static final String MOD_ID = "cameralock";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Read at the end of every tick to decide whether the player's rotation is forced back to the
     * stored angles.
     */
    private static boolean locked = false;
    private static float lockedYaw = 0f;
    private static float lockedPitch = 0f;
    /**
     * Stays null until the first lock() call, so before that the toggle key can unlock but never
     * lock.
     */
    private static String lastUsedView = null;

    public static final KeyMapping.Category KEY_CATEGORY = KeyMapping.Category.register(
            Identifier.fromNamespaceAndPath(MOD_ID, "keys")
    );

    public static KeyMapping toggleKey;

    @Override
    public void onInitializeClient() {
        // Both stores are loaded before the command callback is registered, because
        // CameraLockCommands.register reads alias names from ModConfig.get() and the lock commands
        // read views from ViewStorage.
        ModConfig.load();
        ViewStorage.load();

        // Register configurable keybind
        toggleKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.cameralock.toggle",
                InputConstants.Type.KEYSYM,
                InputConstants.KEY_U,
                KEY_CATEGORY
        ));

        // Register commands
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            CameraLockCommands.register(dispatcher);
        });

        // Hotkey: toggle lock/unlock (U by default)
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // With no player (for example on the title screen), the tick returns early and presses
            // are left unconsumed.
            if (client.player == null) return;

            // Drains every press queued since the last tick, and each press flips the state, so
            // two presses in one tick lock and then unlock again.
            while (toggleKey.consumeClick()) {
                if (locked) {
                    unlock();
                } else if (lastUsedView != null && ViewStorage.getView(lastUsedView) != null) {
                    float[] angles = ViewStorage.getView(lastUsedView);
                    lock(angles[0], angles[1], lastUsedView);
                }
            }

            // Enforce locked camera
            if (locked && client.player != null) {
                // Writing the angles every tick overrides any mouse turning made during that tick,
                // which holds the view fixed.
                client.player.setYRot(lockedYaw);
                client.player.setXRot(lockedPitch);
            }
        });

        LOGGER.info("Camera Lock initialized.");
    }

    public static void lock(float yaw, float pitch, String viewName) {
        locked = true;
        lockedYaw = yaw;
        lockedPitch = pitch;
        lastUsedView = viewName;

        // Turns the player immediately instead of waiting for the next tick; if there is no player
        // yet, the tick handler applies the angles once one exists.
        Minecraft client = Minecraft.getInstance();
        if (client.player != null) {
            client.player.setYRot(yaw);
            client.player.setXRot(pitch);
        }
    }

    public static void unlock() {
        // Keeps lockedYaw, lockedPitch and lastUsedView as they are, so the toggle key can lock
        // again to the same view.
        locked = false;
    }

    public static boolean isLocked() {
        return locked;
    }

    public static float getLockedYaw() {
        return lockedYaw;
    }

    public static float getLockedPitch() {
        return lockedPitch;
    }

    public static String getLastUsedView() {
        return lastUsedView;
    }
}
