// Replacement for YACL's controller: turns typed text into an option's value.
package dev.isxander.yacl3.api.controller;

public interface ControllerBuilder<T> {

    T parse(String text);
}
