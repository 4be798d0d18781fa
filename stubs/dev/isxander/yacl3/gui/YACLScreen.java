// Replacement for YACL's config screen: typing sets pending values, Save Changes applies them.
package dev.isxander.yacl3.gui;

import dev.isxander.yacl3.api.ButtonOption;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionFlag;
import dev.isxander.yacl3.api.YetAnotherConfigLib;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class YACLScreen extends Screen {

    public final YetAnotherConfigLib config;
    private final Screen parent;

    public YACLScreen(YetAnotherConfigLib config, Screen parent) {
        super(config.title());
        this.config = config;
        this.parent = parent;
    }

    /** The options of all categories in order; option n is options().get(n - 1). */
    public List<Option<?>> options() {
        return config.categories().stream().flatMap(category -> category.options().stream()).toList();
    }

    public void set(int number, String text) {
        options().get(number - 1).requestSet(text);
    }

    public void click(int number) {
        if (!(options().get(number - 1) instanceof ButtonOption button)) {
            throw new IllegalArgumentException("Option " + number + " is no button");
        }
        button.action().accept(this, button);
    }

    /** Save Changes. Returns whether a changed option needs the game to restart. */
    public boolean save() {
        boolean restart = false;
        for (Option<?> option : options()) {
            if (option.applyValue()) restart |= option.flags().contains(OptionFlag.GAME_RESTART);
        }
        config.saveFunction().run();
        return restart;
    }

    @Override
    public void onClose() {
        Minecraft.getInstance().setScreen(parent);
    }
}
