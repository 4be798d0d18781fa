package com.brivabex;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Path;

import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.player.LocalPlayer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the client with the mod once for each test class, which Surefire runs in a JVM of its own.
 * Each test leaves the camera unlocked and no view saved.
 */
abstract class ClientTest {

    @TempDir
    static Path gameDir;

    static CommandDispatcher<FabricClientCommandSource> dispatcher;
    static String feedback;
    static LocalPlayer player;

    @BeforeAll
    static void startClient() throws Exception {
        dispatcher = Main.start(gameDir);
        player = Minecraft.getInstance().player;
    }

    static int run(String command) throws CommandSyntaxException {
        return dispatcher.execute(command, message -> feedback = message.getString());
    }

    static void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(Minecraft.getInstance());
    }
}
