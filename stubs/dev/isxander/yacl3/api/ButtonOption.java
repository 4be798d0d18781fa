// Replacement for YACL's button option: takes no input, and runs its action when pressed.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.gui.YACLScreen;

import java.util.function.BiConsumer;

import net.minecraft.network.chat.Component;

public record ButtonOption(Component name, BiConsumer<YACLScreen, ButtonOption> action)
        implements Option<BiConsumer<YACLScreen, ButtonOption>> {

    public static Builder createBuilder() {
        return new Builder();
    }

    @Override
    public BiConsumer<YACLScreen, ButtonOption> pendingValue() {
        return action;
    }

    public static class Builder {

        private Component name;
        private BiConsumer<YACLScreen, ButtonOption> action;

        public Builder name(Component name) {
            this.name = name;
            return this;
        }

        /**
         * This stub drops the description, which YACL keeps and shows with the button.
         */
        public Builder description(OptionDescription description) {
            return this;
        }

        public Builder action(BiConsumer<YACLScreen, ButtonOption> action) {
            this.action = action;
            return this;
        }

        public ButtonOption build() {
            return new ButtonOption(name, action);
        }
    }
}
