// Stand-in for the game client: loads the mod as Fabric Loader does and reads what a player does from standard input.
package net.minecraft.client.main;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.isxander.yacl3.api.ButtonOption;
import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionFlag;
import dev.isxander.yacl3.gui.YACLScreen;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandBuildContext;

/**
 * Runs each client entrypoint and the command registration once, then turns each input line into a
 * command, key click, camera turn or config screen action, followed by one end-of-tick event and a
 * printout when the screen changed; the real client runs a windowed render loop instead.
 */
public class Main {

    /** Starts the mods, puts a player in a world and returns the filled client command dispatcher. */
    public static CommandDispatcher<FabricClientCommandSource> start(Path gameDir) throws IOException {
        FabricLoader.getInstance().gameDir = gameDir;
        Files.createDirectories(FabricLoader.getInstance().getConfigDir());
        for (ClientModInitializer mod : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            mod.onInitializeClient();
        }
        Minecraft.getInstance().player = new LocalPlayer();
        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, new CommandBuildContext());
        return dispatcher;
    }

    public static void main(String[] args) throws IOException {
        // The real client parses its options by name in any order, but here --gameDir counts only
        // as the first argument, and otherwise the folder is run.
        var dispatcher = start(Path.of(args.length > 1 && args[0].equals("--gameDir") ? args[1] : "run"));
        FabricClientCommandSource chat = message -> System.out.println("[Chat] " + message.getString());
        Minecraft client = Minecraft.getInstance();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("quit"); ) {
            Screen screen = client.screen;
            String[] words = line.split(" ", 3);
            try {
                switch (line.startsWith("/") ? "/" : words[0]) {
                    case "/" -> dispatcher.execute(line.substring(1), chat);
                    case "key" -> KeyMapping.click(Character.toUpperCase(words[1].charAt(0)));
                    case "turn" -> {
                        client.player.setYRot(Float.parseFloat(words[1]));
                        client.player.setXRot(Float.parseFloat(words[2]));
                    }
                    case "look" -> System.out.println("Yaw " + client.player.getYRot() + ", pitch " + client.player.getXRot());
                    case "modmenu" -> client.setScreen(FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)
                            .get(0).getModConfigScreenFactory().create(client.screen));
                    case "set" -> ((YACLScreen) screen).set(Integer.parseInt(words[1]), words.length > 2 ? words[2] : "");
                    case "click" -> ((YACLScreen) screen).click(Integer.parseInt(words[1]));
                    case "save" -> System.out.println(((YACLScreen) screen).save() ? "Saved; restart the game to apply." : "Saved.");
                    case "done" -> screen.onClose();
                    default -> System.out.println("Type /<command>, key, turn, look, modmenu, set, click, save, done or quit.");
                }
            } catch (CommandSyntaxException e) {
                System.out.println("[Error] " + e.getMessage());
            } catch (RuntimeException e) {
                System.out.println("Can't do '" + line + "' here: " + e);
            }
            // One tick per input line, where the real client ticks 20 times a second.
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
            if (client.screen != screen) print(client.screen);
        }
    }

    private static void print(Screen screen) {
        System.out.println(screen == null ? "Back in the game." : "Screen: " + screen.getTitle().getString());
        if (!(screen instanceof YACLScreen yacl)) return;
        int number = 0;
        for (ConfigCategory category : yacl.config.categories()) {
            System.out.println(category.name().getString());
            for (Option<?> option : category.options()) {
                System.out.println("  " + ++number + ". " + option.name().getString()
                        + (option instanceof ButtonOption ? " [button]" : ": " + option.pendingValue())
                        + (option.available() ? "" : " (unavailable)")
                        + (option.flags().contains(OptionFlag.GAME_RESTART) ? " (needs restart)" : ""));
            }
        }
    }
}
