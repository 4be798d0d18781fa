// Stand-in for the game's key mapping: counts the presses of its key until they are consumed.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class KeyMapping {

    private static final Map<Integer, KeyMapping> BY_KEY = new HashMap<>();

    private final int keyCode;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, Category category) {
        this.keyCode = keyCode;
        BY_KEY.put(keyCode, this);
    }

    /** A press of the key with this code, as the game's keyboard handler reports it. */
    public static void click(int keyCode) {
        KeyMapping mapping = BY_KEY.get(keyCode);
        if (mapping != null) mapping.clickCount++;
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** Letters and digits have their own character as key code. */
    public Component getTranslatedKeyMessage() {
        return Component.literal(String.valueOf((char) keyCode));
    }

    public record Category(Identifier id) {

        public static Category register(Identifier id) {
            return new Category(id);
        }
    }
}
