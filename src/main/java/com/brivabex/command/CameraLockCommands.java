/*
 * Maps chat commands onto the shared lock state and the view store. It registers one /cameralock
 * tree with lock, unlock, add, del, list and help subcommands, and also registers separate
 * top-level aliases whose names come from the config. Every route ends in an execute* method that
 * sends chat feedback and returns 1 on success or 0 on failure, which is the Brigadier command
 * result. Alias names are read only once, during registration, so renaming an alias has no effect
 * until commands are registered again.
 */
package com.brivabex.command;

import com.brivabex.CameraLock;
import com.brivabex.config.ModConfig;
import com.brivabex.storage.ViewStorage;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.Map;

import net.fabricmc.fabric.api.client.command.v2.ClientCommands;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.network.chat.Component;

public class CameraLockCommands {

    public static void register(CommandDispatcher<FabricClientCommandSource> dispatcher) {
        // Captured once; its alias names become fixed literals, and the same object is passed to
        // executeLock and executeHelp. View names use StringArgumentType.word(), so a name must be
        // a single unquoted token with no spaces.
        ModConfig cfg = ModConfig.get();

        // Main command: /cameralock lock <name>, /cameralock add <n> <y> <p>, etc.
        dispatcher.register(
                ClientCommands.literal("cameralock")
                        .then(ClientCommands.literal("lock")
                                .then(ClientCommands.argument("name", StringArgumentType.word())
                                        .executes(ctx -> executeLock(ctx.getSource(),
                                                StringArgumentType.getString(ctx, "name"), cfg))))
                        .then(ClientCommands.literal("unlock")
                                .executes(ctx -> executeUnlock(ctx.getSource())))
                        .then(ClientCommands.literal("add")
                                .then(ClientCommands.argument("name", StringArgumentType.word())
                                        .then(ClientCommands.argument("yaw", FloatArgumentType.floatArg(-180f, 180f))
                                                .then(ClientCommands.argument("pitch", FloatArgumentType.floatArg(-90f, 90f))
                                                        .executes(ctx -> executeAdd(ctx.getSource(),
                                                                StringArgumentType.getString(ctx, "name"),
                                                                FloatArgumentType.getFloat(ctx, "yaw"),
                                                                FloatArgumentType.getFloat(ctx, "pitch")))))))
                        .then(ClientCommands.literal("del")
                                .then(ClientCommands.argument("name", StringArgumentType.word())
                                        .executes(ctx -> executeDelete(ctx.getSource(),
                                                StringArgumentType.getString(ctx, "name")))))
                        .then(ClientCommands.literal("list")
                                .executes(ctx -> executeList(ctx.getSource())))
                        .then(ClientCommands.literal("help")
                                .executes(ctx -> executeHelp(ctx.getSource(), cfg)))
        );

        // Short alias: /cl <name> -> lock (shortcut: just pass the view name directly)
        dispatcher.register(
                ClientCommands.literal(cfg.commandPrefix)
                        .then(ClientCommands.argument("name", StringArgumentType.word())
                                .executes(ctx -> executeLock(ctx.getSource(),
                                        StringArgumentType.getString(ctx, "name"), cfg)))
        );

        // Short alias: /cul -> unlock
        dispatcher.register(
                ClientCommands.literal(cfg.unlockCommandPrefix)
                        .executes(ctx -> executeUnlock(ctx.getSource()))
        );

        // Short alias: /cladd <n> <y> <p>
        dispatcher.register(
                ClientCommands.literal(cfg.addCommandName)
                        .then(ClientCommands.argument("name", StringArgumentType.word())
                                .then(ClientCommands.argument("yaw", FloatArgumentType.floatArg(-180f, 180f))
                                        .then(ClientCommands.argument("pitch", FloatArgumentType.floatArg(-90f, 90f))
                                                .executes(ctx -> executeAdd(ctx.getSource(),
                                                        StringArgumentType.getString(ctx, "name"),
                                                        FloatArgumentType.getFloat(ctx, "yaw"),
                                                        FloatArgumentType.getFloat(ctx, "pitch"))))))
        );

        // Short alias: /cldel <name>
        dispatcher.register(
                ClientCommands.literal(cfg.deleteCommandName)
                        .then(ClientCommands.argument("name", StringArgumentType.word())
                                .executes(ctx -> executeDelete(ctx.getSource(),
                                        StringArgumentType.getString(ctx, "name"))))
        );

        // Short alias: /cllist
        dispatcher.register(
                ClientCommands.literal(cfg.listCommandName)
                        .executes(ctx -> executeList(ctx.getSource()))
        );

        // Short alias: /clhelp
        dispatcher.register(
                ClientCommands.literal(cfg.helpCommandName)
                        .executes(ctx -> executeHelp(ctx.getSource(), cfg))
        );
    }

    /**
     * A null lookup means no such view, and the lock state is left unchanged. On success the name
     * is passed to lock(), which makes it the view that the toggle key restores.
     */
    private static int executeLock(FabricClientCommandSource source, String name, ModConfig cfg) {
        float[] angles = ViewStorage.getView(name);
        if (angles == null) {
            source.sendFeedback(Component.literal(
                    "[Camera Lock] No view named '" + name + "'. Use /cameralock add to create one."));
            return 0;
        }
        CameraLock.lock(angles[0], angles[1], name);
        source.sendFeedback(Component.literal(
                "[Camera Lock] Locked to '" + name + "' (yaw=" + angles[0] + ", pitch=" + angles[1] + ")"));
        return 1;
    }

    private static int executeUnlock(FabricClientCommandSource source) {
        // Unlocking when not locked is reported as a failure (0) and leaves the state as it is.
        if (!CameraLock.isLocked()) {
            source.sendFeedback(Component.literal("[Camera Lock] Camera is not locked."));
            return 0;
        }
        CameraLock.unlock();
        source.sendFeedback(Component.literal("[Camera Lock] Camera unlocked."));
        return 1;
    }

    /**
     * Brigadier rejects yaw outside -180..180 and pitch outside -90..90 before this runs, so the
     * values are in range here. The config screen also uses addView to change an existing view. An
     * active lock keeps the angles it copied, so an edit takes effect only after locking again.
     * Example: "/cameralock add north 0 10" saves north as yaw=0.0, pitch=10.0.
     */
    private static int executeAdd(FabricClientCommandSource source, String name, float yaw, float pitch) {
        ViewStorage.addView(name, yaw, pitch);
        source.sendFeedback(Component.literal(
                "[Camera Lock] Saved view '" + name + "' (yaw=" + yaw + ", pitch=" + pitch + ")"));
        return 1;
    }

    private static int executeDelete(FabricClientCommandSource source, String name) {
        // removeView reports whether a view was removed. Deleting the locked view does not unlock
        // the camera, but afterwards the hotkey cannot relock to it.
        if (ViewStorage.removeView(name)) {
            source.sendFeedback(Component.literal("[Camera Lock] Deleted view '" + name + "'."));
            return 1;
        } else {
            source.sendFeedback(Component.literal("[Camera Lock] No view named '" + name + "'."));
            return 0;
        }
    }

    private static int executeList(FabricClientCommandSource source) {
        Map<String, float[]> all = ViewStorage.getAllViews();
        // An empty store is not treated as an error, so this path still returns 1.
        if (all.isEmpty()) {
            source.sendFeedback(Component.literal(
                    "[Camera Lock] No saved views. Use /cameralock add <name> <yaw> <pitch>."));
            return 1;
        }
        StringBuilder sb = new StringBuilder("[Camera Lock] Saved views:\n");
        // Entries appear in the map's iteration order, one line per view.
        for (Map.Entry<String, float[]> entry : all.entrySet()) {
            // Float appends print a decimal, so yaw 90 and pitch -15 give "  north -> yaw=90.0,
            // pitch=-15.0".
            sb.append("  ").append(entry.getKey()).append(" -> yaw=").append(entry.getValue()[0])
                    .append(", pitch=").append(entry.getValue()[1]).append("\n");
        }
        // trim() removes the trailing newline left after the last entry.
        source.sendFeedback(Component.literal(sb.toString().trim()));
        return 1;
    }

    private static int executeHelp(FabricClientCommandSource source, ModConfig cfg) {
        // Alias names come from the config, so the help text matches the names actually registered
        // at startup.
        source.sendFeedback(Component.literal(
                "[Camera Lock] Commands:\n" +
                "  /cameralock lock <name>              - Lock to a saved view\n" +
                "  /cameralock unlock                   - Unlock\n" +
                "  /cameralock add <name> <yaw> <pitch> - Save a view\n" +
                "  /cameralock del <name>               - Delete a view\n" +
                "  /cameralock list                     - List all views\n" +
                "  Short aliases: /" + cfg.commandPrefix + ", /" + cfg.unlockCommandPrefix +
                ", /" + cfg.addCommandName + ", /" + cfg.deleteCommandName +
                ", /" + cfg.listCommandName + "\n" +
                "  Hotkey: U - Toggle lock/unlock (rebindable in Controls)"
        ));
        return 1;
    }
}
