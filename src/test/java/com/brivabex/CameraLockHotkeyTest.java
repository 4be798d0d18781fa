/*
 * Checks that U toggles the lock to the last view locked by command. Before any view is used the
 * press does nothing, the first press after /cl v unlocks, and the next press locks to yaw 45
 * again.
 */
package com.brivabex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

import org.junit.jupiter.api.Test;

class CameraLockHotkeyTest extends ClientTest {

    static void pressU() {
        KeyMapping.click(InputConstants.KEY_U);
        tick();
    }

    @Test
    void hotkeyTogglesTheLastViewUsed() throws Exception {
        pressU();
        assertFalse(CameraLock.isLocked(), "no view used yet");
        run("cladd v 45 -20");
        run("cl v");
        pressU();
        assertFalse(CameraLock.isLocked());
        pressU();
        assertTrue(CameraLock.isLocked());
        assertEquals(45f, player.getYRot());
    }
}
