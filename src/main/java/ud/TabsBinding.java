/*
 * Extends VisibilityBinding with setters a presenter calls to fill and mark the tabs, plus one
 * IntConsumer the view calls back.
 */
package ud;

import java.util.List;
import java.util.function.IntConsumer;

import binding.VisibilityBinding;

/**
 * A row of tabs whose titles and selected tab a presenter sets (-1 selects none); the driver's
 * pick of a tab reaches the listener by its index.
 */
public interface TabsBinding extends VisibilityBinding {
    void setSelectedIndex(int index);

    void setTitles(List<String> titles);

    void setListener(IntConsumer listener);
}
