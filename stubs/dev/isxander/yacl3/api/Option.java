// Replacement for YACL's option: a value bound to a getter and a setter, which the screen edits as a pending value.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.ControllerBuilder;

import java.util.EnumSet;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public interface Option<T> {

    Component name();

    T pendingValue();

    default boolean available() {
        return true;
    }

    default Set<OptionFlag> flags() {
        return Set.of();
    }

    /** Text typed into the option, which its controller turns into the pending value. */
    default void requestSet(String text) {
        throw new IllegalStateException(name().getString() + " takes no input");
    }

    /** Calls the setter when the pending value differs from the getter's, and returns whether it did. */
    default boolean applyValue() {
        return false;
    }

    static <T> Builder<T> createBuilder() {
        return new Builder<>();
    }

    class Builder<T> {

        private Component name;
        private Supplier<T> getter;
        private Consumer<T> setter;
        private Function<Option<T>, ControllerBuilder<T>> controller;
        private boolean available = true;
        private final Set<OptionFlag> flags = EnumSet.noneOf(OptionFlag.class);

        public Builder<T> name(Component name) {
            this.name = name;
            return this;
        }

        public Builder<T> description(OptionDescription description) {
            // The description is dropped here, while YACL keeps it for the option.
            return this;
        }

        /** The default is what YACL's reset button restores; this screen has none. */
        public Builder<T> binding(T defaultValue, Supplier<T> getter, Consumer<T> setter) {
            this.getter = getter;
            this.setter = setter;
            return this;
        }

        public Builder<T> controller(Function<Option<T>, ControllerBuilder<T>> controller) {
            this.controller = controller;
            return this;
        }

        public Builder<T> available(boolean available) {
            this.available = available;
            return this;
        }

        public Builder<T> flag(OptionFlag... flags) {
            this.flags.addAll(Set.of(flags));
            return this;
        }

        public Option<T> build() {
            return new Option<>() {
                private final ControllerBuilder<T> parser = controller.apply(this);
                private T pendingValue = getter.get();

                @Override
                public Component name() {
                    return name;
                }

                @Override
                public T pendingValue() {
                    return pendingValue;
                }

                @Override
                public boolean available() {
                    return available;
                }

                @Override
                public Set<OptionFlag> flags() {
                    return flags;
                }

                @Override
                public void requestSet(String text) {
                    if (!available) Option.super.requestSet(text);
                    // Parses the typed text through the controller; YACL's own requestSet takes a
                    // value of the option's type.
                    pendingValue = parser.parse(text);
                }

                @Override
                public boolean applyValue() {
                    if (Objects.equals(pendingValue, getter.get())) return false;
                    setter.accept(pendingValue);
                    return true;
                }
            };
        }
    }
}
