package presenter;

/**
 * A screen presenter that an activity creates for itself through BaseActivity.createPresenter().
 */
public interface Presenter {
}
