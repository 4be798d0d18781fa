// Replacement for YACL's option flags: what a change needs before it takes effect.
package dev.isxander.yacl3.api;

public enum OptionFlag {
    GAME_RESTART
}
