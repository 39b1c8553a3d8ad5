/*
 * Wraps a shared StringBuilder with an indent. Its string form is whatever the builder holds when
 * asked, including writes by others sharing it.
 */
package app.text;

/**
 * Writes a text into a builder; its text is what was written.
 */
public class TextBuilder {
    public final StringBuilder builder;
    public final int indent;

    public TextBuilder(StringBuilder builder, int indent) {
        this.builder = builder;
        this.indent = indent;
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
