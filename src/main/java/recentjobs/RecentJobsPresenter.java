package recentjobs;

import java.util.ArrayList;
import java.util.List;

import de.ItemPosition;
import list.ItemAdapter;
import list.ListItem;

/**
 * The recent-jobs screen's component. It keeps the jobs in sections, one per day: each job is a
 * ListItem whose value is its day (shown in the section's header) and whose binder fills its row.
 */
public class RecentJobsPresenter implements RecentJobsView.Component,
        ItemAdapter<RecentJobsView.HeaderWidgets, RecentJobsView.ItemWidgets, Object> {
    public final RecentJobsView view;
    public final List<List<ListItem<RecentJobsView.ItemWidgets, String>>> sections = new ArrayList<>();

    public RecentJobsPresenter(RecentJobsView view) {
        this.view = view;
    }

    @Override
    public ItemAdapter<RecentJobsView.HeaderWidgets, RecentJobsView.ItemWidgets, Object> getListAdapter() {
        return this;
    }

    /** Shows the progress until the next jobs come. */
    @Override
    public void loadMore(int itemsCount) {
        view.getProgressWidget().setVisible(true);
    }

    @Override
    public int getSectionCount() {
        return sections.size();
    }

    @Override
    public int getSectionSize(int section) {
        return sections.get(section).size();
    }

    @Override
    public Object getItem(ItemPosition position) {
        return sections.get(position.section).get(position.index);
    }

    @Override
    public void bindHeader(Object day, RecentJobsView.HeaderWidgets header) {
        header.getTitleWidget().setValue((String) day);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bindItem(Object item, RecentJobsView.ItemWidgets row) {
        ((ListItem<RecentJobsView.ItemWidgets, String>) item).bind(row);
    }
}
