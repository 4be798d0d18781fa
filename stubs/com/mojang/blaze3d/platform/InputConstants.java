// Stand-in for the game's input constants (GLFW key codes).
package com.mojang.blaze3d.platform;

public class InputConstants {

    public static final int KEY_U = 85;

    public enum Type {
        KEYSYM
    }
}
