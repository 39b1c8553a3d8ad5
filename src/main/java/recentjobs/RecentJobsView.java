/*
 * Contract between the recent-jobs screen and its component. The screen exposes bindings for the
 * empty text, the progress and the list, plus header and row widgets. The component supplies the
 * adapter and loads pages on request.
 */
package recentjobs;

import binding.ButtonBinding;
import binding.TextBinding;
import binding.VisibilityBinding;
import list.ItemAdapter;

/**
 * The driver's recent (past) jobs, in sections under sticky headers, loaded page by page.
 */
public interface RecentJobsView {
    /** Rebinds every row after the component's jobs changed. */
    void notifyJobsChanged();

    TextBinding getNoOrdersTextWidget();

    VisibilityBinding getProgressWidget();

    VisibilityBinding getJobsListWidget();

    /** The screen's component: it owns the jobs and loads more of them. */
    interface Component {
        /**
         * The adapter gives the sections, their sizes and their items, and binds headers and rows.
         */
        ItemAdapter<HeaderWidgets, ItemWidgets, Object> getListAdapter();

        /** Loads the jobs after the first itemsCount. */
        void loadMore(int itemsCount);
    }

    /** A section header. */
    interface HeaderWidgets {
        TextBinding getTitleWidget();
    }

    /** A job row. */
    interface ItemWidgets {
        /**
         * The whole row as a button; its listener opens the job.
         */
        ButtonBinding getItemWidget();

        TextBinding getTimeWidget();

        TextBinding getPickupLine1Widget();

        TextBinding getPickupLine2Widget();

        TextBinding getDropoffsCountWidget();

        VisibilityBinding getDropOffContainerWidget();

        TextBinding getDropOffLine1Widget();

        TextBinding getDropOffLine2Widget();

        TextBinding getCostWidget();

        TextBinding getDistanceDurationWidget();

        TextBinding status();
    }
}
