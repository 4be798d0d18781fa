// Replacement for Brigadier's command: runs with the parsed arguments and returns its result.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface Command<S> {

    int run(CommandContext<S> context) throws CommandSyntaxException;
}
