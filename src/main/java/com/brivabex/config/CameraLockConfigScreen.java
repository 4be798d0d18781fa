/*
 * Builds a YetAnotherConfigLib screen with three categories: per-view yaw and pitch fields,
 * editable alias names, and a button that opens the vanilla key-binding screen. View fields read
 * and write ViewStorage directly through their bindings. Alias fields write into the ModConfig
 * fields, and the screen's save action calls ModConfig.save. The view list and the key label are
 * captured when create runs, so views added or keys rebound while the screen is open appear only
 * after it is reopened. It reads CameraLock.toggleKey, so it needs the client initializer to have
 * run first.
 */
package com.brivabex.config;

import com.brivabex.CameraLock;
import com.brivabex.storage.ViewStorage;

import dev.isxander.yacl3.api.ButtonOption;
import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.OptionFlag;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.FloatFieldControllerBuilder;
import dev.isxander.yacl3.api.controller.StringControllerBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.controls.KeyBindsScreen;
import net.minecraft.network.chat.Component;

public class CameraLockConfigScreen {

    public static Screen create(Screen parent) {
        // The alias setters below change fields on this object; those changes reach disk through
        // the ModConfig::save hook at the end.
        ModConfig cfg = ModConfig.get();

        // Build per-view yaw/pitch options from stored views
        List<Option<?>> viewOptions = new ArrayList<>();
        Map<String, float[]> views = ViewStorage.getAllViews();

        // Adds two options per stored view, yaw first and then pitch, in the map's iteration
        // order.
        for (Map.Entry<String, float[]> entry : views.entrySet()) {
            String viewName = entry.getKey();
            float[] angles = entry.getValue();

            // The first binding argument is the default used for reset, which is the angle at the
            // moment the screen was built, not a fixed constant. This field sets no range, whereas
            // the add command limits yaw to -180..180.
            viewOptions.add(Option.<Float>createBuilder()
                    .name(Component.literal(viewName + " - Yaw"))
                    .description(OptionDescription.of(Component.literal("Horizontal angle for view '" + viewName + "'")))
                    .binding(
                            angles[0],
                            () -> {
                                // Reads the current value from the store rather than the captured
                                // array, so the field reflects changes made elsewhere; a view that
                                // no longer exists reads as 0.
                                float[] a = ViewStorage.getView(viewName);
                                return a != null ? a[0] : 0f;
                            },
                            val -> {
                                // addView takes both angles, so the current pitch is looked up to
                                // keep it. Example: with north at yaw 0 and pitch 10, setting yaw
                                // to 90 calls addView("north", 90, 10). If the view has been
                                // removed, it is recreated with pitch 0.
                                float[] a = ViewStorage.getView(viewName);
                                ViewStorage.addView(viewName, val, a != null ? a[1] : 0f);
                            }
                    )
                    .controller(FloatFieldControllerBuilder::create)
                    .build());

            viewOptions.add(Option.<Float>createBuilder()
                    .name(Component.literal(viewName + " - Pitch"))
                    .description(OptionDescription.of(Component.literal("Vertical angle for view '" + viewName + "'")))
                    .binding(
                            angles[1],
                            () -> {
                                // Same lookup as for yaw, this time returning the pitch slot.
                                float[] a = ViewStorage.getView(viewName);
                                return a != null ? a[1] : 0f;
                            },
                            val -> {
                                float[] a = ViewStorage.getView(viewName);
                                // This mirrors the yaw setter: the stored yaw is kept and only the
                                // pitch is replaced.
                                ViewStorage.addView(viewName, a != null ? a[0] : 0f, val);
                            }
                    )
                    .controller(FloatFieldControllerBuilder::create)
                    .build());
        }

        // With no stored views, a single disabled text row is added instead, which keeps the
        // category from being empty and shows how to create a view; its binding ignores every
        // write.
        if (viewOptions.isEmpty()) {
            viewOptions.add(Option.<String>createBuilder()
                    .name(Component.literal("No views saved"))
                    .description(OptionDescription.of(Component.literal(
                            "Use /cameralock add <name> <yaw> <pitch> in-game to create views.")))
                    .binding("", () -> "", v -> {})
                    .controller(StringControllerBuilder::create)
                    .available(false)
                    .build());
        }

        // Alias options carry GAME_RESTART because commands register once at startup, and their
        // binding defaults match the stock alias names. The key button's label is computed once
        // from the current binding. Its action passes the config screen as the parent of
        // KeyBindsScreen, so closing the controls screen returns here. View edits reach
        // ViewStorage through their setters, while save runs ModConfig::save.
        return YetAnotherConfigLib.createBuilder()
                .title(Component.literal("Camera Lock Config"))
                .category(ConfigCategory.createBuilder()
                        .name(Component.literal("Saved Views"))
                        .tooltip(Component.literal("Edit the yaw and pitch of your saved camera views."))
                        .options(viewOptions)
                        .build())
                .category(ConfigCategory.createBuilder()
                        .name(Component.literal("Commands"))
                        .tooltip(Component.literal("Rename the short alias commands. Takes effect on next game launch."))
                        .option(Option.<String>createBuilder()
                                .name(Component.literal("Lock alias"))
                                .description(OptionDescription.of(Component.literal("Default: cl")))
                                .binding("cl", () -> cfg.commandPrefix, v -> cfg.commandPrefix = v)
                                .controller(StringControllerBuilder::create)
                                .flag(OptionFlag.GAME_RESTART)
                                .build())
                        .option(Option.<String>createBuilder()
                                .name(Component.literal("Unlock alias"))
                                .description(OptionDescription.of(Component.literal("Default: cul")))
                                .binding("cul", () -> cfg.unlockCommandPrefix, v -> cfg.unlockCommandPrefix = v)
                                .controller(StringControllerBuilder::create)
                                .flag(OptionFlag.GAME_RESTART)
                                .build())
                        .option(Option.<String>createBuilder()
                                .name(Component.literal("Add alias"))
                                .description(OptionDescription.of(Component.literal("Default: cladd")))
                                .binding("cladd", () -> cfg.addCommandName, v -> cfg.addCommandName = v)
                                .controller(StringControllerBuilder::create)
                                .flag(OptionFlag.GAME_RESTART)
                                .build())
                        .option(Option.<String>createBuilder()
                                .name(Component.literal("Delete alias"))
                                .description(OptionDescription.of(Component.literal("Default: cldel")))
                                .binding("cldel", () -> cfg.deleteCommandName, v -> cfg.deleteCommandName = v)
                                .controller(StringControllerBuilder::create)
                                .flag(OptionFlag.GAME_RESTART)
                                .build())
                        .option(Option.<String>createBuilder()
                                .name(Component.literal("List alias"))
                                .description(OptionDescription.of(Component.literal("Default: cllist")))
                                .binding("cllist", () -> cfg.listCommandName, v -> cfg.listCommandName = v)
                                .controller(StringControllerBuilder::create)
                                .flag(OptionFlag.GAME_RESTART)
                                .build())
                        .option(Option.<String>createBuilder()
                                .name(Component.literal("Help alias"))
                                .description(OptionDescription.of(Component.literal("Default: clhelp")))
                                .binding("clhelp", () -> cfg.helpCommandName, v -> cfg.helpCommandName = v)
                                .controller(StringControllerBuilder::create)
                                .flag(OptionFlag.GAME_RESTART)
                                .build())
                        .build())
                .category(ConfigCategory.createBuilder()
                        .name(Component.literal("Keybinds"))
                        .tooltip(Component.literal("Open Minecraft's Controls screen to rebind the lock toggle."))
                        .option(ButtonOption.createBuilder()
                                .name(Component.literal("Toggle Lock: " + CameraLock.toggleKey.getTranslatedKeyMessage().getString()))
                                .description(OptionDescription.of(Component.literal(
                                        "Opens Minecraft's Controls screen where you can rebind the lock toggle key.")))
                                .action((yaclScreen, button) ->
                                        Minecraft.getInstance().setScreen(
                                                new KeyBindsScreen(yaclScreen, Minecraft.getInstance().options)))
                                .build())
                        .build())
                .save(ModConfig::save)
                .build()
                .generateScreen(parent);
    }
}
