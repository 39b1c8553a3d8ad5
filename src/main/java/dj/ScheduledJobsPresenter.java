package dj;

import java.util.ArrayList;
import java.util.List;

import de.ItemPosition;
import list.ItemAdapter;
import list.ListItem;

/**
 * The scheduled-jobs screen's component. It keeps the jobs in titled sections; each job is a
 * ListItem whose binder fills its row. A job is known to the screen by its ItemPosition.
 */
public class ScheduledJobsPresenter implements ScheduledJobsView.Callback,
        ItemAdapter<ScheduledJobsView.HeaderView, ScheduledJobsView.ItemView, ItemPosition> {
    public final ScheduledJobsView view;
    public final List<String> titles = new ArrayList<>();
    public final List<List<ListItem<ScheduledJobsView.ItemView, ?>>> sections = new ArrayList<>();

    public ScheduledJobsPresenter(ScheduledJobsView view) {
        this.view = view;
    }

    @Override
    public ItemAdapter<ScheduledJobsView.HeaderView, ScheduledJobsView.ItemView, ItemPosition> getListBinder() {
        return this;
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
    public ItemPosition getItem(ItemPosition position) {
        return position;
    }

    @Override
    public void bindHeader(Object section, ScheduledJobsView.HeaderView header) {
        header.getTitle().setValue(titles.get((Integer) section));
    }

    @Override
    public void bindItem(ItemPosition job, ScheduledJobsView.ItemView row) {
        sections.get(job.section).get(job.index).bind(row);
    }
}
