package ud;

import binding.VisibilityBinding;

/**
 * A row of tabs whose selected tab a presenter sets; -1 selects none.
 */
public interface TabsBinding extends VisibilityBinding {
    void setSelectedIndex(int index);
}
