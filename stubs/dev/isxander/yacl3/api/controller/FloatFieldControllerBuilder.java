// Replacement for YACL's float field, which refuses text that is no number.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

public interface FloatFieldControllerBuilder extends ControllerBuilder<Float> {

    static FloatFieldControllerBuilder create(Option<Float> option) {
        return Float::parseFloat;
    }
}
