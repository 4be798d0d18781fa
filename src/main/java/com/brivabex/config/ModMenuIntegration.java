/*
 * Gives Mod Menu a factory that builds the config screen, with the current screen as its parent.
 */
package com.brivabex.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return CameraLockConfigScreen::create;
    }
}
