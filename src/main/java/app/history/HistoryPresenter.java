package app.history;

/**
 * The past jobs screen's presenter.
 */
public class HistoryPresenter {
    public final HistoryView view;

    public HistoryPresenter(HistoryView view) {
        this.view = view;
    }

    public HistoryView getView() {
        return view;
    }
}
