/*
 * Starts the client's main class in a child JVM on this test's classpath, writes the scripted
 * lines, closes its input and returns everything it printed. One test edits options on the config
 * screen and checks that the next start uses them. The other opens the key binds screen through a
 * button and checks the empty-views placeholder.
 */
package com.brivabex;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Plays the client as the README's start command runs it: each start in a JVM of its own, with the
 * player's lines piped in.
 */
class ClientSessionTest {

    /**
     * A new folder for each test method, shared by both starts within that test, so the second
     * start reads what the first saved.
     */
    @TempDir
    Path gameDir;

    String play(String lines) throws Exception {
        Process client = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), Main.class.getName(), "--gameDir", gameDir.toString())
                .redirectErrorStream(true).start();
        try (OutputStream in = client.getOutputStream()) {
            in.write(lines.getBytes());
        }
        // Blocks until the client closes its output, which, with stdin already closed, ends the
        // session.
        return new String(client.getInputStream().readAllBytes());
    }

    @Test
    void configScreenChangesAreSavedAndReadInTheNextStart() throws Exception {
        String first = play("/cladd p 1 2\nmodmenu\nset 1 30\nset 3 go\nsave");
        assertTrue(first.contains("Saved; restart the game to apply."), first);
        String next = play("/go p\n/clhelp");
        assertTrue(next.contains("Locked to 'p' (yaw=30.0, pitch=2.0)"), next);
        assertTrue(next.contains("Short aliases: /go, /cul, /cladd"), next);
    }

    @Test
    void keybindsButtonAndTheNoViewsPlaceholder() throws Exception {
        String out = play("modmenu\nclick 8\ndone");
        assertTrue(out.contains("1. No views saved:  (unavailable)"), out);
        assertTrue(out.contains("Screen: Key Binds\nScreen: Camera Lock Config"), out);
    }
}
