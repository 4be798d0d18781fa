/*
 * Drives the mod's commands through the client dispatcher and checks each result, 1 for done and 0
 * for refused, along with the last feedback line. The tests cover add, list and delete in both the
 * /cameralock form and the short aliases, a lock holding the rotation across a tick, and the
 * refusals.
 */
package com.brivabex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import org.junit.jupiter.api.Test;

class CameraLockCommandsTest extends ClientTest {

    @Test
    void addListAndDelete() throws Exception {
        assertEquals(1, run("cameralock add a 0 0"));
        assertEquals(1, run("cladd b 90 10"));
        assertEquals(1, run("cllist"));
        // Views are listed in the order they were added, so a comes before b.
        assertTrue(feedback.endsWith("  a -> yaw=0.0, pitch=0.0\n  b -> yaw=90.0, pitch=10.0"), feedback);
        assertEquals(1, run("cameralock del a"));
        assertEquals(1, run("cldel b"));
        assertEquals(1, run("cameralock list"));
        assertTrue(feedback.contains("No saved views"), feedback);
    }

    @Test
    void lockHoldsTheViewUntilUnlocked() throws Exception {
        run("cladd v 45 -20");
        assertEquals(1, run("cl v"));
        player.setYRot(0);
        player.setXRot(0);
        // The tick writes the locked angles back over the rotation set just before.
        tick();
        assertEquals(45f, player.getYRot());
        assertEquals(-20f, player.getXRot());

        assertEquals(1, run("cameralock unlock"));
        player.setYRot(5);
        tick();
        // Once unlocked, the tick leaves the rotation as it was set.
        assertEquals(5f, player.getYRot());
        // Deletes the view so later tests in this JVM start with none saved.
        run("cldel v");
    }

    @Test
    void refusedCommands() throws Exception {
        assertEquals(0, run("cameralock lock nope"));
        assertTrue(feedback.contains("No view named 'nope'. Use /cameralock add"), feedback);
        assertEquals(0, run("cameralock del nope"));
        assertTrue(feedback.endsWith("No view named 'nope'."), feedback);
        assertEquals(0, run("cul"));
        assertTrue(feedback.endsWith("Camera is not locked."), feedback);
        // 180.5 matches the number pattern, so the throw comes from the yaw argument's range
        // check, before the command runs.
        assertThrows(CommandSyntaxException.class, () -> run("cladd x 180.5 0"));
    }
}
